/*
 * Hosts either the provider list or the map in one frame, with list and map toggle rows, a back
 * row and a filter row. The category ids come from the launching intent. rate, price and distance
 * start empty and are replaced by the values FilterActivity returns, and then the list fragment is
 * rebuilt with them. Each switch replaces the hosted fragment and recolours the two toggles. The
 * filter row is visible only while the list is shown.
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.utils.AppIntegers;

public class CategorySelectedListActivity extends AppCompatActivity implements View.OnClickListener {

    FrameLayout category_fl;
    RelativeLayout category_list_rl, category_map_rl, category_back_rl, category_filter_rl;
    String categoryIDs = "";
    String rate = "";
    String distance = "";
    String price = "";
    String latitude = "";
    String longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_selected_list);
        // CategoryListFragment records this handler as its previous one and reinstates it when its
        // own view is destroyed.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(CategorySelectedListActivity.this));
        initUI();
    }

    private void initUI() {
        Intent intent = getIntent();
        categoryIDs = intent.getStringExtra("categoryIDs");
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        category_fl = findViewById(R.id.category_fl);
        category_list_rl = findViewById(R.id.category_list_rl);
        category_map_rl = findViewById(R.id.category_map_rl);
        category_back_rl = findViewById(R.id.category_back_rl);
        category_filter_rl = findViewById(R.id.category_filter_rl);
        category_back_rl.setOnClickListener(this);
        category_list_rl.setOnClickListener(this);
        category_map_rl.setOnClickListener(this);
        category_filter_rl.setOnClickListener(this);
        // The list is the first view shown.
        setListView();
    }

    public void setMapView() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        MapViewFragment mapViewFragment = new MapViewFragment();
        // The map fragment is created without arguments, so the category ids and filters are not
        // passed to it.
        fragmentTransaction.replace(R.id.category_fl, mapViewFragment, "MapViewFragment");
        fragmentTransaction.commit();
        category_map_rl.setBackgroundColor(getResources().getColor(R.color.map_view));
        category_list_rl.setBackgroundColor(getResources().getColor(R.color.list_view));
        category_filter_rl.setVisibility(View.GONE);
    }

    public void setListView() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A new instance on every call, so the list starts from scratch with the current filter
        // values.
        CategoryListFragment categoryListFragment = new CategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryIDs", categoryIDs);
        bundle.putString("rate", rate);
        bundle.putString("distance", distance);
        bundle.putString("price", price);
        // These keys must match the ones CategoryListFragment reads from its arguments.
        categoryListFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.category_fl, categoryListFragment, "CategoryListFragment");
        fragmentTransaction.commit();
        category_map_rl.setBackgroundColor(getResources().getColor(R.color.list_view));
        // As in BookingHistoryFragment, the selected toggle gets the map_view colour and the other
        // gets list_view.
        category_list_rl.setBackgroundColor(getResources().getColor(R.color.map_view));
        category_filter_rl.setVisibility(View.VISIBLE);
    }

    public void redirectToFilterActivity() {
        Intent intent = new Intent(CategorySelectedListActivity.this, FilterActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("distance", distance);
        intent.putExtra("rate", rate);
        // The result comes back to onActivityResult under the same request code.
        startActivityForResult(intent, AppIntegers.filterData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppIntegers.filterData) {
            // resultCode is not checked. Any non-null data is read, and its extras bundle must
            // exist.
            if (data != null) {
                rate = data.getExtras().getString("rate");
                price = data.getExtras().getString("price");
                distance = data.getExtras().getString("distance");
                // Rebuilding sends the new filters in a fresh request. It also switches to the
                // list view even if the map was showing.
                setListView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_list_rl:
                setListView();
                break;
            case R.id.category_map_rl:
                setMapView();
                break;
            case R.id.category_back_rl:
                // Back closes this screen and returns to whichever one launched it.
                finish();
                break;
            case R.id.category_filter_rl:
                redirectToFilterActivity();
                break;
        }
    }
}
