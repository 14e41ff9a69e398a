/*
 * Hosts a two-tab job history screen. It inflates the data-bound layout, adds "History" and
 * "Summary" tabs, and attaches a JobHistorypager adapter whose page count is read from the tab
 * count. The tabs must therefore be added before the adapter is built.
 */
package com.landerel.serviceprovider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.landerel.R;
import com.landerel.databinding.FragmentJobHistoryTabBinding;
import com.landerel.handlers.JobHistorypager;

public class JobHistoryTabFragment extends Fragment {
    FragmentJobHistoryTabBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_job_history_tab, container, false);
        initData();
        return binding.getRoot();
    }

    private void initData() {
        binding.parknowTabsTl.addTab(binding.parknowTabsTl.newTab().setText("History"));
        binding.parknowTabsTl.addTab(binding.parknowTabsTl.newTab().setText("Summary"));


        JobHistorypager adapter = new JobHistorypager(getActivity(), getChildFragmentManager(),
                binding.parknowTabsTl.getTabCount(), this.getLifecycle());
        binding.pager.setAdapter(adapter);

        binding.parknowTabsTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection moves the pager without animation. This method only links tab to
                // pager; nothing here moves the tab when the pager changes page.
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
