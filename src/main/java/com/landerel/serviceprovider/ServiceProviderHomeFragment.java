/*
 * Shows the service provider's bookings of one type in a paged, pull-to-refresh list, reloading
 * from the first page each time the fragment resumes. Pages are requested from the dashboard
 * endpoint, with min, pro_count, loading and pageRequested shared between the scroll listener, the
 * request and the reply parser in the same way as in the notifications list. Each reply also
 * stores "accountstatus" in the session. An empty list shows the placeholder layout instead of the
 * list, and an account status of "0" brings up an alert.
 */
package com.landerel.serviceprovider;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landerel.R;
import com.landerel.handlers.ServiceProviderBookingAdapter;
import com.landerel.model.ServiceProviderBookingsModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceProviderHomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,AsyncHttpResponse.AsyncHttpResponseListener {


    /**
     * Tag for the log line that prints each dashboard reply.
     */
    private static final String TAG = "ServiceProviderHomeFrag";
    SessionManager sm;
    SwipeRefreshLayout service_home_srl;
    RecyclerView service_home_rv;
    RelativeLayout service_home_ll;

    ServiceProviderBookingAdapter adapter;
    ArrayList<ServiceProviderBookingsModel> arrayList;

    /**
     * min is the offset of the last page asked for, max is the fixed page size of 10, and
     * pro_count is the total from the last successful reply. With a count of 15, offsets 0, 10 and
     * 20 are requested.
     */
    int min=0, max=10, pro_count=0;

    boolean loading = true;
    boolean pageRequested = false;
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    int type=0;

    LinearLayoutManager manager;
    /**
     * Needed by Android to recreate the fragment; the type is then restored from the arguments in
     * initUI.
     */
    public ServiceProviderHomeFragment(){}

    /**
     * The type is also kept in the arguments, which Android hands back when it recreates the
     * fragment through the empty constructor. It is passed to the adapter and sent with every page
     * request.
     */
    public ServiceProviderHomeFragment(int type) {
        this.type=type;
        Bundle arguments=new Bundle();
        arguments.putInt("type",type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v= inflater.inflate(R.layout.fragment_service_provider_home, container, false);
    initUI(v);
    return v;
    }

    private void initUI(View v) {
       sm=new SessionManager(getActivity());
       // Restores the type from the arguments before the adapter is built, since the adapter and
       // every request use it.
       if (getArguments()!=null) type=getArguments().getInt("type");

       service_home_srl=v.findViewById(R.id.service_home_srl);
       service_home_rv=v.findViewById(R.id.service_home_rv);
        service_home_ll = v.findViewById(R.id.service_home_ll);


       arrayList=new ArrayList<>();
       adapter=new ServiceProviderBookingAdapter(getActivity(),arrayList,type);
       manager=new LinearLayoutManager(getActivity());

       service_home_rv.setAdapter(adapter);
       service_home_rv.setLayoutManager(manager);

       service_home_srl.setOnRefreshListener(this);
       service_home_srl.setColorSchemeResources(R.color.green);

       minMax();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Posted so the reload starts after the current frame. It runs on every resume, so
        // returning to this screen always shows fresh bookings.
        service_home_srl.post(()->onRefresh());
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter from the RecyclerView being destroyed; initUI builds a new list and
        // adapter when the view is created again.
        service_home_rv.setAdapter(null);
        super.onDestroyView();
    }

    // Loads the next page of bookings when the list is scrolled to its end
    public void minMax() {
        // Same end-of-list test as elsewhere: first visible index plus visible child count
        // reaching the item count triggers the next page, at most once until the scroll state
        // changes.
        service_home_rv.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager.findFirstVisibleItemPosition();
                if (loading && !pageRequested) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;
                        if (pro_count>min) {
                            min=min+10;
                            pageRequested = true;
                            serviceProviderBookingsApi(min,max);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                loading = true;
            }
        });
    }

    /**
     * Sends the offset, page size and type. Without a connection, the spinner and guard are
     * cleared here, since no reply will arrive to clear them.
     */
    public void serviceProviderBookingsApi(int min,int max) {
      if (AppMethods.isConnectingToInternet(getActivity())){
          AsyncHttpResponse asyncHttpResponse=new AsyncHttpResponse(this,false);
          RequestParams bodyParams=new RequestParams();
          bodyParams.put("service_provider_id",sm.getStringData("user_id"));
          bodyParams.put("min",min);
          bodyParams.put("max",max);
          bodyParams.put("type",type);

          asyncHttpResponse.postAsyncHttp(RestApis.service_provider_dashboard,bodyParams,sm.getStringData("api_key"));
      }
      else {
          pageRequested = false;
          service_home_srl.setRefreshing(false);
          AppMethods.alertForNoInternet(getActivity());
      }
    }

    public void serviceProviderBookingResponse(String response) {
       // Cleared before parsing so a failed reply still stops the spinner and unblocks paging.
       service_home_srl.setRefreshing(false);
       pageRequested = false;
       try {
           JSONObject jsonObject=new JSONObject(response);
           // Stored before the status check, so even a failure reply updates it; optString gives
           // an empty string when the key is absent.
           sm.setStringData("accountstatus",jsonObject.optString("accountstatus"));
           if (jsonObject.optString("status").equals("success")) {
               pro_count=Integer.parseInt(jsonObject.optString("count"));
               // Bookings are appended to the list; only onRefresh empties it. A missing or
               // non-numeric count makes parseInt throw, and the page is skipped.
               JSONArray jsonArray=new JSONArray(jsonObject.optString("bookings"));
               for (int i=0;i<jsonArray.length();i++){
                   JSONObject object=jsonArray.getJSONObject(i);
                   ServiceProviderBookingsModel model=new ServiceProviderBookingsModel();
                   model.setBooking_id(object.optString("booking_id"));
                   model.setService_provider_id(object.optString("service_provider_id"));
                   model.setDescription(object.optString("description"));
                   model.setImmediate_status(object.optString("immediate_status"));
                   model.setCreated_at(AppMethods.getDate1(object.optString("created_at")));
                   model.setMedia(object.optString("media"));
                   model.setBooking_status(object.optString("booking_status"));
                   model.setUser_id(object.optString("user_id"));
                   model.setUser_name(object.optString("user_name"));
                   model.setCount_down(object.optString("count_down"));
                   model.setCount_down_timestamp(object.optString("count_down_timestamp"));
                   model.setCustomer_amount(object.optString("customer_amount"));
                   model.setProvider_amount(object.optString("provider_amount"));
                   model.setTip_amount(object.optString("tip_amount"));

                   arrayList.add(model);
               }
               adapter.notifyDataSetChanged();
           }

           // Decided from the whole accumulated list, so a later empty page does not hide rows
           // already shown.
           if (arrayList.size()==0){
               service_home_ll.setVisibility(View.VISIBLE);
               service_home_srl.setVisibility(View.GONE);
           }
           else {
               service_home_ll.setVisibility(View.GONE);
               service_home_srl.setVisibility(View.VISIBLE);
           }

           // Checked on every reply, including paging replies, so the alert can appear more than
           // once.
           if (sm.getStringData("accountstatus").equals("0")){
               AppMethods.alertWithMsg(getActivity());
           }
       }
       catch (Exception e) {
           e.printStackTrace();
       }
    }

    @Override
    public void onRefresh() {
        // Resets paging to offset 0 and empties the list before requesting the first page,
        // notifying the adapter so the old rows disappear at once.
        pageRequested = false;
        min=0;
        max=10;
        try {
            service_home_srl.setRefreshing(true);
            if (!arrayList.isEmpty()) {
                arrayList.clear();
                serviceProviderBookingsApi(min, max);
                adapter.notifyDataSetChanged();
            } else {
                serviceProviderBookingsApi(min,max);
            }

        }
        catch (Exception e){
            e.printStackTrace();

        }
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String url) throws JSONException {
      // Only dashboard replies are handled; replies for any other URL are ignored.
      if (url.equals(RestApis.service_provider_dashboard)) {
          Log.e(TAG, "onAsyncHttpResponseGet: "+response );
          serviceProviderBookingResponse(response);
      }

    }
}
