/*
 * Feeds a ViewPager2 with booking-history tabs. Each page is a new CurrentPreviousHistoryFragment
 * whose arguments carry an int "type" one higher than its position, so pages 0, 1 and 2 get types
 * 1, 2 and 3. getItemCount returns the totalTabs given to the constructor, while createFragment
 * builds fragments only for positions 0 to 2.
 */
package com.landerel.handlers;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landerel.user.CurrentPreviousHistoryFragment;

public class BookingHistorypager extends FragmentStateAdapter {

    private Context myContext;
    int totalTabs;
    String fromdate, todate, type;
    public BookingHistorypager(Context context, FragmentManager fm, int totalTabs, Lifecycle lifecycle) {
        // FragmentStateAdapter uses the manager and the lifecycle to add the page fragments and to
        // save and restore their state.
        super(fm, lifecycle);
        this.myContext = context;
        this.totalTabs = totalTabs;
        this.fromdate = fromdate;
        this.todate = todate;
        this.type = type;
    }
    @Override
    public Fragment createFragment(int position) {

        switch (position) {
            case 0:
                // Each case builds a fresh fragment and bundle, so pages share no argument state.
                Bundle bundle1 = new Bundle();
                CurrentPreviousHistoryFragment setting_profile = new CurrentPreviousHistoryFragment();
                bundle1.putInt("type",1);
                setting_profile.setArguments(bundle1);
                return setting_profile;
            case 1:
                Bundle bundle2 = new Bundle();
                CurrentPreviousHistoryFragment spsd_fragment = new CurrentPreviousHistoryFragment();
                bundle2.putInt("type",2);
                spsd_fragment.setArguments(bundle2);
                return spsd_fragment;
            case 2:
                Bundle bundle3 = new Bundle();
                CurrentPreviousHistoryFragment ms_fragment = new CurrentPreviousHistoryFragment();
                bundle3.putInt("type",3);
                ms_fragment.setArguments(bundle3);
                return ms_fragment;
        }
        // Any position outside 0 to 2 gives null.
        return  null;

    }
    @Override
    public int getItemCount() {
        // The page count comes only from the constructor and is not checked against the three
        // cases above.
        return totalTabs;
    }
}
