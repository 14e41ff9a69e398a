/*
 * Builds the service provider's main screen: a three-tab pager of ServiceProviderHomeFragment
 * instances, a stats header and an availability switch. onCreateView inflates the layout and runs
 * initUI, which creates the SessionManager that every later request reads its user id and api key
 * from, so it must run before onResume. Each onResume posts an info request, and the availability
 * switch posts a status update. Both replies come back through onAsyncHttpResponseGet and are
 * routed by endpoint url to the method that parses them and updates the views.
 */
package com.landerel.serviceprovider.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landerel.R;
import com.landerel.databinding.FragmentServiceMainBinding;
import com.landerel.handlers.MainPageAdapter;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.serviceprovider.ServiceProviderHomeFragment;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceMainFragment extends Fragment implements AsyncHttpResponse.AsyncHttpResponseListener {

    private FragmentServiceMainBinding binding;
    /**
     * Created in initUI and used by every request for the "user_id" and "api_key" values.
     */
    private SessionManager sm;
    public ServiceMainFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_main, container, false);

        initUI();
        return binding.getRoot();
    }


    private void initUI() {

        sm=new SessionManager(getActivity());
        binding.serviceHomeTab.setTabGravity(TabLayout.GRAVITY_FILL);
        // Child fragment manager and the fragment's own lifecycle tie the pages to this fragment
        // rather than to the activity.
        MainPageAdapter viewPagerAdapter = new MainPageAdapter(getChildFragmentManager(),getLifecycle());

        // The constructor argument gives each page its mode: 1, 2 and 3 in the same order as the
        // tab titles below.
        viewPagerAdapter.addFragment(new ServiceProviderHomeFragment(1),"NEW REQUEST");
        viewPagerAdapter.addFragment(new ServiceProviderHomeFragment(2),"ACTIVE");
        viewPagerAdapter.addFragment(new ServiceProviderHomeFragment(3),"HISTORY");
        binding.serviceHomeVp.setAdapter(viewPagerAdapter);

        // Indexed by pager position in the mediator callback, so its order must match the
        // addFragment calls above; a fourth page without a fourth title would throw
        // ArrayIndexOutOfBoundsException.
        String []title = {"NEW REQUEST","ACTIVE","HISTORY"};
        new TabLayoutMediator(binding.serviceHomeTab, binding.serviceHomeVp,
                (tab, position) -> tab.setText(title[position])
        ).attach();

        // Selecting a tab moves the pager to that tab's index, so tab 2 shows the "HISTORY" page.
        binding.serviceHomeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.serviceHomeVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Only react to user taps, not to programmatic setChecked calls
        binding.mainServiceAvailableSc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The setChecked calls in serviceProviderInfoResponse run on every resume; without
            // this check each of them would post the status back to the server.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    updateAvailableStatus(1);
                } else {
                    updateAvailableStatus(0);
                }
            }

        });

    }

    /**
     * Asks for the totals shown in the header; the reply is handled by serviceProviderInfoResponse
     * through the url routing in onAsyncHttpResponseGet.
     */
    private void serviceProvideInfo() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this,true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id",sm.getStringData("user_id"));
            asyncHttpResponse.postAsyncHttp(RestApis.service_provider_info,params,sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * Sends 1 when the switch is turned on and 0 when it is turned off; with no connection only
     * the alert is shown and nothing is sent.
     */
    private void updateAvailableStatus(int value) {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this,true);
            RequestParams params = new RequestParams();
            params.put("service_provider_id",sm.getStringData("user_id"));
            params.put("available_status",value);
            asyncHttpResponse.postAsyncHttp(RestApis.update_serviceprovider_available_status,
                    params,sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    private void serviceProviderInfoResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Any status other than "success" leaves the header unchanged, and a body that is not
            // JSON is only printed to the log.
            if(jsonObject.optString("status").equals("success")) {
                binding.mainServiceNameTv.setText("Nice Work, "+sm.getStringData("user_name")+"!");
                binding.mainServiceCompletedTv.setText(jsonObject.optString("total_services_completed"));
                binding.mainServiceAvgTv.setText(jsonObject.optString("average_service_income"));
                binding.mainServiceTotalTv.setText(jsonObject.optString("total_service_income"));
                binding.mainServiceTipTotalTv.setText(jsonObject.optString("total_tip_amount"));
                // Only the exact string "1" turns the switch on; "0", any other value or a missing
                // field (optString gives "") turns it off.
                if (jsonObject.optString("available_status").equals("1")) {
                    binding.mainServiceAvailableSc.setChecked(true);
                } else {
                    binding.mainServiceAvailableSc.setChecked(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateAvailableStatusResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The server's message is shown whatever the reported status, so a failed update is
            // surfaced the same way as a success.
            AppMethods.alertWithOk(getActivity(),jsonObject.optString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the totals and switch state are current after returning
        // from another screen.
        serviceProvideInfo();
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String url) throws JSONException {
        // The url passed back is compared with each endpoint constant to pick the parser; a reply
        // from any other url is ignored.
        if(url.equals(RestApis.service_provider_info)){
            serviceProviderInfoResponse(response);
        }else if(url.equals(RestApis.update_serviceprovider_available_status)){
            updateAvailableStatusResponse(response);
        }

    }
}
