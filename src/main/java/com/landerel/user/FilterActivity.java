/*
 * Lets the user choose price, distance and rating filters and hands them back to the screen that
 * launched it. initUI seeds two seekbars and four rating boxes from the incoming extras "price",
 * "distance" and "rate", then the seekbars' transformers keep the price and distance fields and
 * their labels in step as the bars move. Each rating box is a pair of selected/unselected images,
 * and their visibility is the only record of the selection; checkData reads it back into the rate
 * string. Apply returns all three values through setResult and finishes, while back finishes
 * without setting any result.
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.utils.AppIntegers;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class FilterActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "FilterActivity";


    RelativeLayout filter_back_rl;

    ImageView filter_clear_iv;

    ImageView filter_unselect_one_iv;

    ImageView filter_select_one_iv;

    ImageView filter_unselect_two_iv;

    ImageView filter_select_two_iv;

    ImageView filter_unselect_three_iv;

    ImageView filter_select_three_iv;

    ImageView filter_unselect_four_iv;

    ImageView filter_select_four_iv;

    DiscreteSeekBar filter_price_sb;

    DiscreteSeekBar filter_distance_sb;

    RelativeLayout filter_rate_one_rl;

    RelativeLayout filter_rate_two_rl;

    RelativeLayout filter_rate_three_rl;

    RelativeLayout filter_rate_four_rl;

    TextView filter_clear_tv;

    TextView filter_apply_tv;

    TextView filter_price_range_tv;

    TextView filter_distance_range_tv;

    /**
     * Current filter values as strings; initUI overwrites all three from the launching intent, so
     * these empty defaults only hold before that call.
     */
    String distance = "";
    String price = "";
    String rate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Thread.setDefaultUncaughtExceptionHandler sets the default for every thread of the
        // process, not only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        initUI();
    }

    private void initUI() {
        Intent intent=getIntent();
        // Each extra is dereferenced below through isEmpty or split, so the caller has to supply
        // all three; price and distance must be either empty or a decimal integer that
        // Integer.parseInt accepts.
        rate=intent.getStringExtra("rate");
        distance=intent.getStringExtra("distance");
        price=intent.getStringExtra("price");

        filter_back_rl = (RelativeLayout) findViewById(R.id.filter_back_rl);
        filter_clear_iv = (ImageView) findViewById(R.id.filter_clear_iv);
        filter_unselect_one_iv = (ImageView) findViewById(R.id.filter_unselect_one_iv);
        filter_select_one_iv = (ImageView) findViewById(R.id.filter_select_one_iv);
        filter_unselect_two_iv = (ImageView) findViewById(R.id.filter_unselect_two_iv);
        filter_select_two_iv = (ImageView) findViewById(R.id.filter_select_two_iv);
        filter_unselect_three_iv = (ImageView) findViewById(R.id.filter_unselect_three_iv);
        filter_select_three_iv = (ImageView) findViewById(R.id.filter_select_three_iv);
        filter_unselect_four_iv = (ImageView) findViewById(R.id.filter_unselect_four_iv);
        filter_select_four_iv = (ImageView) findViewById(R.id.filter_select_four_iv);
        filter_price_sb = (DiscreteSeekBar) findViewById(R.id.filter_price_sb);
        filter_distance_sb = (DiscreteSeekBar) findViewById(R.id.filter_distance_sb);
        filter_rate_one_rl = (RelativeLayout) findViewById(R.id.filter_rate_one_rl);
        filter_rate_two_rl = (RelativeLayout) findViewById(R.id.filter_rate_two_rl);
        filter_rate_three_rl = (RelativeLayout) findViewById(R.id.filter_rate_three_rl);
        filter_rate_four_rl = (RelativeLayout) findViewById(R.id.filter_rate_four_rl);

        filter_clear_tv = (TextView) findViewById(R.id.filter_clear_tv);
        filter_apply_tv = (TextView) findViewById(R.id.filter_apply_tv);
        filter_price_range_tv = (TextView) findViewById(R.id.filter_price_range_tv);
        filter_distance_range_tv = (TextView) findViewById(R.id.filter_distance_range_tv);

        // An empty price puts the bar at 0, and setPriceValue shows "1" for both empty and "0", so
        // a missing price and a zero price look the same on screen.
        if (price.isEmpty()) {
            filter_price_sb.setProgress(0);
            setPriceValue(price);
        } else {
            filter_price_sb.setProgress(Integer.parseInt(price));
            setPriceValue(price);
        }


         if (distance.isEmpty()) {
            filter_distance_sb.setProgress(0);
            setDistanceValue(distance);
        } else {
            filter_distance_sb.setProgress(Integer.parseInt(distance));
            setDistanceValue(distance);
        }

        Log.e(TAG, "initUI: "+rate );

        // The split pieces are logged and regrouped into consecutive pairs for the selection below.
        String rateArray[]=rate.split(",");
        // Starting with ";" wraps every pair, the first included, as ";a,b;". An empty rate splits
        // into one empty piece, so no pair is added and no box gets selected; an odd trailing
        // piece is dropped.
        String pairs=";";
        for (int i = 0; i < rateArray.length; i++) {
            Log.e(TAG, "initUI:--------------> "+rateArray[i] );
            if (i % 2 == 1) {
                pairs += rateArray[i - 1] + "," + rateArray[i] + ";";
            }
        }

        // rate has the format produced by checkData, e.g. "1,2,2,3" when boxes one and two were
        // chosen. Each box counts as selected when its own pair is one of the consecutive pairs.
        if (pairs.contains(";1,2;")){
            filter_select_one_iv.setVisibility(View.VISIBLE);
            filter_unselect_one_iv.setVisibility(View.GONE);
        }

        // Matching whole pairs matters here: boxes one and three produce rate "1,2,3,4", whose
        // pairs are ";1,2;3,4;", so box two stays unselected even though the raw string contains
        // "2,3".
        if (pairs.contains(";2,3;")){
            filter_select_two_iv.setVisibility(View.VISIBLE);
            filter_unselect_two_iv.setVisibility(View.GONE);
        }
        if (pairs.contains(";3,4;")){
            filter_select_three_iv.setVisibility(View.VISIBLE);
            filter_unselect_three_iv.setVisibility(View.GONE);
        }
        if (pairs.contains(";4,5;")){
            filter_select_four_iv.setVisibility(View.VISIBLE);
            filter_unselect_four_iv.setVisibility(View.GONE);
        }
        // The seekbar calls transform to get the number it displays; returning the value unchanged
        // keeps that number, while the side effect stores it in price, which is the value apply
        // sends back.
        filter_price_sb.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {
                price = String.valueOf(value);
                setPriceValue(price);
                return value;
            }
        });

        // Same pattern for distance: the value shown is unchanged and the distance field and its
        // label follow it.
        filter_distance_sb.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {
                distance = String.valueOf(value);
                setDistanceValue(distance);
                return value;
            }
        });


        filter_back_rl.setOnClickListener(this);
        filter_clear_iv.setOnClickListener(this);
        filter_apply_tv.setOnClickListener(this);
        filter_rate_one_rl.setOnClickListener(this);
        filter_rate_two_rl.setOnClickListener(this);
        filter_rate_four_rl.setOnClickListener(this);
        filter_rate_three_rl.setOnClickListener(this);

    }

    /**
     * Empty or "0" input shows "1", so the label never reads zero; "100" switches to a separate
     * string resource, and any other value is passed through, e.g. "45" fills price_range_1_1 with
     * "45".
     */
    public void setPriceValue(String value) {
        if (value.isEmpty()) {
            filter_price_range_tv.setText(getString(R.string.price_range_1_1, "1"));
        } else if (value.equals("0")) {
            filter_price_range_tv.setText(getString(R.string.price_range_1_1, "1"));
        } else if (value.equals("100")) {
            filter_price_range_tv.setText(getString(R.string.price_range_1_100, value));
        } else {
            filter_price_range_tv.setText(getString(R.string.price_range_1_1, value));
        }
    }

    /**
     * Same rule as setPriceValue without a special top value: empty or "0" shows "1", and e.g.
     * "12" fills filter_distance_miles with "12".
     */
    public void setDistanceValue(String value) {
        if (value.isEmpty()) {
            filter_distance_range_tv.setText(getString(R.string.filter_distance_miles, "1"));
        } else if (value.equals("0")) {
            filter_distance_range_tv.setText(getString(R.string.filter_distance_miles, "1"));
        } else {
            filter_distance_range_tv.setText(getString(R.string.filter_distance_miles, value));
        }
    }

    /**
     * Shows its first argument and hides its second; updateBG passes each box's unselected image
     * first, so every call there leaves that box deselected.
     */
    public void unSelectedRate(ImageView iv_select, ImageView iv_unselect) {
        iv_unselect.setVisibility(View.GONE);
        iv_select.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles one box: if its unselected image is visible the box becomes selected, otherwise it
     * goes back to unselected.
     */
    public void selectedRate(ImageView iv_un_select, ImageView iv_select) {
        if (iv_un_select.getVisibility() == View.VISIBLE) {
            iv_select.setVisibility(View.VISIBLE);
            iv_un_select.setVisibility(View.GONE);
        } else {
            iv_select.setVisibility(View.GONE);
            iv_un_select.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets all four boxes to unselected, so the next checkData returns an empty string.
     */
    public void updateBG() {
        unSelectedRate(filter_unselect_one_iv, filter_select_one_iv);
        unSelectedRate(filter_unselect_two_iv, filter_select_two_iv);
        unSelectedRate(filter_unselect_three_iv, filter_select_three_iv);
        unSelectedRate(filter_unselect_four_iv, filter_select_four_iv);
    }
    /**
     * The result code is AppIntegers.filterData rather than RESULT_OK, so the caller has to
     * compare against that constant; rate here is the string built by checkData.
     */
    public void redirectToCategorySelectedListActivity(String price,String distance,String rate) {
        Intent intent = new Intent();
        intent.putExtra("price", price);
        intent.putExtra("distance", distance);
        intent.putExtra("rate", rate);
        this.setResult(AppIntegers.filterData, intent);
        finish();
    }
    /**
     * Resets both bars to 0 and deselects every box through updateBG; nothing reaches the caller
     * until apply is pressed.
     */
    public void clearFilterData() {
        filter_price_sb.setProgress(0);
        filter_distance_sb.setProgress(0);
        updateBG();
    }
    /**
     * Builds rate from box visibility: each selected box adds its two bounds, the list prints as
     * "[a, b, ...]" and the brackets and spaces are stripped. Boxes one and two give "1,2,2,3",
     * and no selection gives an empty string. The order of these checks fixes the pair order that
     * initUI parses.
     */
    public String checkData() {
        ArrayList<String> values=new ArrayList<>();

        if (filter_select_one_iv.getVisibility()== View.VISIBLE){
            values.add("1");
            values.add("2");
        }
        if (filter_select_two_iv.getVisibility()==View.VISIBLE){
            values.add("2");
            values.add("3");
        }
        if (filter_select_three_iv.getVisibility()== View.VISIBLE){
            values.add("3");
            values.add("4");
        }
        if (filter_select_four_iv.getVisibility()== View.VISIBLE){
            values.add("4");
            values.add("5");
        }
        return values.toString().replace("[","").replace("]","").replace(" ","");
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_back_rl:
                // Back closes without calling setResult, so the caller receives no filter data.
                finish();
                break;
            case R.id.filter_clear_iv:
                clearFilterData();
                break;
            case R.id.filter_rate_one_rl:
                selectedRate(filter_unselect_one_iv, filter_select_one_iv);
                checkData();
                break;
            case R.id.filter_rate_two_rl:
                selectedRate(filter_unselect_two_iv, filter_select_two_iv);
                checkData();
                break;
            case R.id.filter_rate_three_rl:
                selectedRate(filter_unselect_three_iv, filter_select_three_iv);
                checkData();
                break;
            case R.id.filter_rate_four_rl:
                selectedRate(filter_unselect_four_iv, filter_select_four_iv);
                checkData();
                break;
            case R.id.filter_apply_tv:
                // Rate is recomputed from the boxes at the moment of apply, while price and
                // distance come from the fields the transformers last wrote.
                redirectToCategorySelectedListActivity(price,distance,checkData());
                break;
        }
    }
}
