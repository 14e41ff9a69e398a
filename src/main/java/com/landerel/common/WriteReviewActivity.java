/*
 * Lets the signed-in party rate a completed booking with one to five stars and a written review.
 * The booking, both party ids, the other party's name, picture and city, and a type flag arrive as
 * intent extras in initUI. Star taps store the rating in a field and repaint the stars. The submit
 * tap runs validation, which calls writeReviewApi only when a rating and non-blank text exist. The
 * server's reply comes back through onAsyncHttpResponseGet to writeReviewResponse, and on success
 * alertWithOk closes the screen.
 */
package com.landerel.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.landerel.widgets.KeyboardUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable view and as the HTTP callback, so both entry
 * points dispatch on a view id or an endpoint constant.
 */
public class WriteReviewActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener {

    private static final String TAG="WriteReviewActivity";
    SessionManager sm;
    RelativeLayout wr_back_rl;
    ImageView wr_star_one_iv,wr_star_two_iv,wr_star_three_iv,wr_star_four_iv,wr_star_five_iv,
            wr_user_pic_iv;
    TextView wr_name_tv,wr_city_tv,wr_submit_tv,wr_done_tv;
    EditText wr_review_et;
    /**
     * Filled from intent extras in initUI; getStringExtra yields null for an absent key, which
     * replaces these empty defaults, and the values are sent unchanged as the request's ids.
     */
    String serviceProviderID="",bookingId="",userID="";
    /**
     * rating stays 0 until a star is tapped, and validation refuses to submit at 0, so only 1 to 5
     * reach the server. type picks the endpoint: 1 posts to user_giveratingto_serviceprovider, and
     * any other value, including the default 0 when the extra is missing, posts to
     * provider_giveratingto_user.
     */
    int rating=0,type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_review);
        // Installs a process-wide default handler for uncaught exceptions on any thread, bound to
        // this activity; each onCreate replaces the previous one.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        initUI();
    }

    private void initUI() {

        sm = new SessionManager(this);

        Intent intent=getIntent();
        serviceProviderID=intent.getStringExtra("serviceProviderID");
        bookingId=intent.getStringExtra("bookingID");
        userID=intent.getStringExtra("userID");
        type=intent.getIntExtra("type",0);

        wr_back_rl=(RelativeLayout)findViewById(R.id.wr_back_rl);
        wr_user_pic_iv=(ImageView)findViewById(R.id.wr_user_pic_iv);
        wr_star_one_iv=(ImageView)findViewById(R.id.wr_star_one_iv);
        wr_star_two_iv=(ImageView)findViewById(R.id.wr_star_two_iv);
        wr_star_three_iv=(ImageView)findViewById(R.id.wr_star_three_iv);
        wr_star_four_iv=(ImageView)findViewById(R.id.wr_star_four_iv);
        wr_star_five_iv=(ImageView)findViewById(R.id.wr_star_five_iv);
        wr_name_tv=(TextView)findViewById(R.id.wr_name_tv);
        wr_city_tv=(TextView)findViewById(R.id.wr_city_tv);
        wr_submit_tv=(TextView)findViewById(R.id.wr_submit_tv);
        wr_done_tv=(TextView)findViewById(R.id.wr_done_tv);
        wr_review_et=(EditText)findViewById(R.id.wr_review_et);

        wr_name_tv.setText(intent.getStringExtra("serviceProviderName"));
        AppMethods.setRoundImage(wr_user_pic_iv,intent.getStringExtra("profilePic"),this);
        wr_city_tv.setText(intent.getStringExtra("city"));

        wr_back_rl.setOnClickListener(this);
        wr_submit_tv.setOnClickListener(this);
        wr_star_one_iv.setOnClickListener(this);
        wr_star_two_iv.setOnClickListener(this);
        wr_star_three_iv.setOnClickListener(this);
        wr_star_four_iv.setOnClickListener(this);
        wr_star_five_iv.setOnClickListener(this);
        wr_done_tv.setOnClickListener(this);

        // The done button exists only to dismiss the soft keyboard, so it is shown while the
        // keyboard is up and removed from the layout when the keyboard hides.
        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                Log.e(TAG, "keyboard visible: "+isVisible);
                if(isVisible){
                    wr_done_tv.setVisibility(View.VISIBLE);
                }else {
                    wr_done_tv.setVisibility(View.GONE);
                }
            }
        });
    }

    public void validation()
    {
        // Checks run in order, so with no star and no text only the rating message appears; the
        // text check trims, so whitespace-only input counts as empty.
        if(rating==0)
        {
            AppMethods.alertWithOk(this,getString(R.string.provide_rating));
        }else if(wr_review_et.getText().toString().trim().isEmpty())
        {
            AppMethods.alertWithOk(this,getString(R.string.enter_review));
        }else
        {
            writeReviewApi();
        }

    }

    public void writeReviewApi()
    {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse response = new AsyncHttpResponse(this,true);
            RequestParams params = new RequestParams();
            params.put("user_id",userID);
            params.put("service_provider_id",serviceProviderID);
            params.put("booking_id",bookingId);
            // The text is sent untrimmed; trimming is used only in the emptiness check in
            // validation.
            params.put("description",wr_review_et.getText().toString());
            params.put("rating",rating);
            // Both branches send the same parameters and differ only in endpoint, and
            // onAsyncHttpResponseGet matches the reply by that same endpoint constant.
            if(type==1)
            {
                response.postAsyncHttp(RestApis.user_giveratingto_serviceprovider, params, sm.getStringData("api_key"));
            }else
            {
                response.postAsyncHttp(RestApis.provider_giveratingto_user, params, sm.getStringData("api_key"));
            }

        } else {
            // With no connection nothing is sent, and the chosen rating and typed text stay in
            // place for another attempt.
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * On success the dialog closes the screen. On any other status the screen stays open so the
     * user can submit again. A response that fails to parse is printed and shows an error dialog.
     */
    public void writeReviewResponse(String response)
    {
        try
        {
            JSONObject jsonObject=new JSONObject(response);
            String status=jsonObject.optString("status");
            // The status is compared exactly; a missing status reads as an empty string through
            // optString and is handled as a failure, showing whatever message came back.
            if(status.equals("success"))
            {
                // Uses this class's own alertWithOk rather than the AppMethods one, because its OK
                // button also finishes the activity.
                alertWithOk(jsonObject.optString("message"));
            }else
            {
                AppMethods.alertWithOk(this,jsonObject.optString("message"));
            }
        }catch (Exception e) {
            e.printStackTrace();
            AppMethods.alertWithOk(this,"Could not confirm that the review was saved. Please try again.");
        }
    }


    /**
     * Shows a message whose only exit is OK; setCancelable(false) blocks back-press and outside
     * taps, so after a success the screen can only be left through the finish call below.
     */
    public void alertWithOk(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(message).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });

        final AlertDialog errorAlert = dialogBuilder.create();
        errorAlert.show();
    }

    /**
     * Each star setter stores its count in rating and paints that many stars from the left as
     * selected and the rest as unselected, so going from four stars to two clears stars three and
     * four. Only validation and writeReviewApi read rating.
     */
    public void setOneStar()
    {
        rating=1;
        wr_star_one_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_two_iv.setImageResource(R.mipmap.ratings);
        wr_star_three_iv.setImageResource(R.mipmap.ratings);
        wr_star_four_iv.setImageResource(R.mipmap.ratings);
        wr_star_five_iv.setImageResource(R.mipmap.ratings);
    }
    public void setTwoStar()
    {
        rating=2;
        wr_star_one_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_two_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_three_iv.setImageResource(R.mipmap.ratings);
        wr_star_four_iv.setImageResource(R.mipmap.ratings);
        wr_star_five_iv.setImageResource(R.mipmap.ratings);
    }
    public void setThreeStar()
    {
        rating=3;
        wr_star_one_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_two_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_three_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_four_iv.setImageResource(R.mipmap.ratings);
        wr_star_five_iv.setImageResource(R.mipmap.ratings);
    }
    public void setFourStar()
    {
        rating=4;
        wr_star_one_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_two_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_three_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_four_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_five_iv.setImageResource(R.mipmap.ratings);
    }
    public void setFiveStar()
    {
        rating=5;
        wr_star_one_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_two_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_three_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_four_iv.setImageResource(R.mipmap.ratings_selected);
        wr_star_five_iv.setImageResource(R.mipmap.ratings_selected);
    }

    @Override
    public void onClick(View v) {
        // Back finishes without sending anything, so an unsubmitted rating and text are dropped
        // with the activity.
        switch (v.getId())
        {
            case R.id.wr_back_rl:
                finish();
                break;
            case R.id.wr_submit_tv:
                validation();
                break;
            case R.id.wr_star_one_iv:
                setOneStar();
                break;
            case R.id.wr_star_two_iv:
                setTwoStar();
                break;
            case R.id.wr_star_three_iv:
                setThreeStar();
                break;
            case R.id.wr_star_four_iv:
                setFourStar();
                break;
            case R.id.wr_star_five_iv:
                setFiveStar();
                break;
            case R.id.wr_done_tv:
                AppMethods.hideKeyboard(this);
                break;
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String extraValues) throws JSONException {
        // extraValues is compared with the endpoint constants posted in writeReviewApi, and any
        // other value is ignored; both endpoints reply in the same shape, so both go to
        // writeReviewResponse.
        if(extraValues.equals(RestApis.user_giveratingto_serviceprovider))
        {
            writeReviewResponse(response);
        }else if(extraValues.equals(RestApis.provider_giveratingto_user))
        {
            writeReviewResponse(response);
        }
    }
}
