/*
 * Supplies ViewPager pages, one for each PortfolioModel, each page showing that model's picture.
 * instantiateItem inflates row_banner, loads the image through AppMethods.setImage, adds the page
 * to the pager and returns the view itself as the page key. As a result, isViewFromObject compares
 * by reference and destroyItem removes that same view. The list is held by reference, so getCount
 * follows its current size.
 */
package com.landerel.handlers;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landerel.R;
import com.landerel.model.PortfolioModel;
import com.landerel.utils.AppMethods;

import java.util.ArrayList;

public class BannerViewPagerAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<PortfolioModel> arrayList;

    public BannerViewPagerAdapter(Activity activity, ArrayList<PortfolioModel> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast needs the row_banner root to be a LinearLayout; the page is matched by
        // reference.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without attaching so that it joins the pager only once, through
        // addView below.
        View view = inflater.inflate(R.layout.row_banner, container, false);

        holder.row_banner_iv = (ImageView) view.findViewById(R.id.row_banner_iv);

        // position indexes the list directly and must be below getCount.
        AppMethods.setImage(holder.row_banner_iv, arrayList.get(position).getPic(), activity);

        ((ViewPager) container).addView(view);

        // The returned view is the key that destroyItem and isViewFromObject receive.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        ((ViewPager) container).removeView((LinearLayout) object);
    }

    /**
     * A new holder is made for each page and is not reused.
     */
    class ViewHolder {
        ImageView row_banner_iv;
    }
}
