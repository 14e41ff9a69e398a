/*
 * Builds a tab strip with three labelled tabs and a pager whose adapter is created with the tab
 * count. Selecting a tab moves the pager to the same position without animation. The tab listener
 * is the only link between the two widgets here.
 */
package com.landerel.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.databinding.FragmentJobHistoryTabBinding;
import com.landerel.handlers.BookingHistorypager;

public class BookingHistoryTabFragment extends Fragment {
    FragmentJobHistoryTabBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Installs a new process-wide default handler on every view creation, before the layout is
        // inflated.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_job_history_tab, container, false);

        initData();
        return binding.getRoot();
    }


    private void initData() {
        // The tabs must be added before the adapter is built, because getTabCount() is read there
        // and would be 0 without them.
        binding.parknowTabsTl.addTab(binding.parknowTabsTl.newTab().setText("Current History"));
        binding.parknowTabsTl.addTab(binding.parknowTabsTl.newTab().setText("Previous History"));
        binding.parknowTabsTl.addTab(binding.parknowTabsTl.newTab().setText("Summary"));

        final BookingHistorypager adapter = new BookingHistorypager(getActivity(), getChildFragmentManager(), binding.parknowTabsTl.getTabCount(),getLifecycle());
        binding.pager.setAdapter(adapter);
        binding.parknowTabsTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0 to 2 map straight to pager item indexes. Passing false jumps to
                // the page without a smooth-scroll animation.
                binding.pager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
