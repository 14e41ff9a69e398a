/*
 * Shows portfolio items full screen in a swipeable pager, with a caption that follows the selected
 * page. onCreate calls initUI, which reads the list and starting index from the launching intent,
 * finds the views and builds the adapter, then setViewPager attaches the adapter and listener. The
 * close area simply finishes the activity.
 */
package com.landerel.common;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.landerel.R;
import com.landerel.handlers.BannerViewPagerAdapter;
import com.landerel.model.PortfolioModel;

import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity {
    ViewPager gallery_vp;
    RelativeLayout gallery_close_rl;
    AppCompatTextView gallery_des_tv;
    BannerViewPagerAdapter adapter;
    ArrayList<PortfolioModel> arrayList;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        initUI();
    }

    private void initUI() {
        // The "portfolioList" extra must be present and hold an item at the starting index, since
        // setViewPager reads that index directly.
        arrayList=(ArrayList< PortfolioModel >) getIntent().getSerializableExtra("portfolioList");
        position=getIntent().getIntExtra("position", 0);
        gallery_vp=findViewById(R.id.gallery_vp);
        gallery_close_rl=findViewById(R.id.gallery_close_rl);
        gallery_des_tv=findViewById(R.id.gallery_des_tv);
        gallery_close_rl.setOnClickListener(view->finish());
        adapter = new BannerViewPagerAdapter(GalleryActivity.this, arrayList);
        setViewPager();
    }

    public void setViewPager() {
        gallery_vp.setAdapter(adapter);
        // Set after the adapter so the page exists. The caption is filled by hand on the next line
        // because the listener is only added afterwards and would not see this initial selection.
        gallery_vp.setCurrentItem(position);
        gallery_des_tv.setText(arrayList.get(position).getDescription());
        gallery_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This position is the page's index argument, not the starting-index field it
                // shadows.
                gallery_des_tv.setText(arrayList.get(position).getDescription());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
