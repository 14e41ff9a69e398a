/*
 * Inflates the service history layout through data binding and returns its root view, keeping the
 * binding in a field; nothing is fetched or bound to the views here.
 */
package com.landerel.serviceprovider.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.landerel.R;
import com.landerel.databinding.FragmentServiceHistoryBinding;

public class ServiceHistoryFragment extends Fragment {


    private FragmentServiceHistoryBinding binding;


    public ServiceHistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_history, container, false);
        return binding.getRoot();

    }

    private void initUI() {

    }
}
