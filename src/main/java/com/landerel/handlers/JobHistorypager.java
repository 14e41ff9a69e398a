/*
 * Supplies the two pages of a ViewPager2 job history screen. Each page is a new JobHistoryFragment
 * whose "type_from" argument is "history" at position 0 and "summary" at position 1. getItemCount
 * returns totalTabs, and createFragment returns null for any position other than 0 or 1.
 */
package com.landerel.handlers;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landerel.serviceprovider.JobHistoryFragment;

public class JobHistorypager extends FragmentStateAdapter {

    private Context myContext;
    int totalTabs;
    String fromdate, todate, type;

    /**
     * The FragmentManager and Lifecycle go to FragmentStateAdapter, which uses them to add and
     * restore the page fragments.
     */
    public JobHistorypager(Context context, FragmentManager fm, int totalTabs, Lifecycle lifecycle) {
        super(fm, lifecycle);
        myContext = context;
        this.totalTabs = totalTabs;
        this.fromdate = fromdate;
        this.todate = todate;
        this.type = type;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                Bundle bundle = new Bundle();
                JobHistoryFragment homefrag11 = new JobHistoryFragment();

                bundle.putString("type_from", "history");
                homefrag11.setArguments(bundle);
                return homefrag11;

            case 1:
                Bundle bundle1 = new Bundle();
                JobHistoryFragment homefrag112 = new JobHistoryFragment();
                bundle1.putString("type_from", "summary");
                homefrag112.setArguments(bundle1);
                return homefrag112;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return totalTabs;
    }
}
