/*
 * Loads completed bookings that await a rating into a pull-to-refresh list, page by page,
 * switching endpoint and parameters on the type argument. Every onResume and every swipe runs
 * onRefresh, which resets the offset, clears the list and requests the first page. The scroll
 * listener from minMax asks for the next page when the last row is visible and the server's count
 * exceeds the current offset. Replies come through onAsyncHttpResponseGet and are parsed into
 * models appended to the list the adapter shares, while pageRequested keeps one scroll-triggered
 * request in flight at a time.
 */
package com.landerel.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.handlers.WriteReviewAdapter;
import com.landerel.model.WriteReviewModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteReviewListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,AsyncHttpResponse.AsyncHttpResponseListener {

    TextView write_review_tv;
    SwipeRefreshLayout write_review_srl;
    RecyclerView write_review_rv;
    SessionManager sm;
    /**
     * min is the offset of the last page that arrived, pending_min the offset of the request in
     * flight, and pro_count the total from the last successful reply; max stays 10 because it is
     * only ever reset to 10.
     */
    int type=0,min=0,max=10,pro_count=0,pending_min=0;
    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place and
     * each change is followed by notifyDataSetChanged rather than replacing the list.
     */
    ArrayList<WriteReviewModel> arrayList;
    WriteReviewAdapter adapter;
    LinearLayoutManager manager;
    /**
     * loading is re-armed by every scroll-state change and cleared once the end is reached, so one
     * gesture triggers at most one end check; pageRequested stays true from a request until its
     * reply or a no-internet result.
     */
    boolean loading=true;
    boolean pageRequested=false;
    int pastVisiblesItems, visibleItemCount, totalItemCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_write_review_list, container, false);
        // Replaces the process-wide uncaught-exception handler with one bound to the hosting
        // activity each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        initUI(view);
        return view;
    }

    private void initUI(View view) {

        sm = new SessionManager(getActivity());
        // The arguments must carry "type": 1 selects the user-side endpoint and ids, and any other
        // value selects the provider side.
        type=getArguments().getInt("type");
        write_review_tv=(TextView)view.findViewById(R.id.write_review_tv);
        write_review_srl=(SwipeRefreshLayout)view.findViewById(R.id.write_review_srl);
        write_review_rv=(RecyclerView)view.findViewById(R.id.write_review_rv);

        arrayList=new ArrayList<>();
        adapter=new WriteReviewAdapter(getActivity(),arrayList);
        manager=new LinearLayoutManager(getActivity());

        write_review_rv.setAdapter(adapter);
        write_review_rv.setLayoutManager(manager);

        write_review_srl.setOnRefreshListener(this);
        write_review_srl.setColorSchemeResources(R.color.green);

        minMax();
    }

    public void minMax()
    {
        write_review_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager.findFirstVisibleItemPosition();

                if (loading && !pageRequested) {
                    // The end counts as reached when the first visible position plus the visible
                    // child count covers the item count: with 10 items and 4 rows visible from
                    // position 6, 4 + 6 >= 10.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;
                        // The next page is requested at min + 10, and only while the server's total
                        // exceeds the current offset. min advances when that page arrives.
                        if(pro_count > min)
                        {
                            pageRequested = true;
                            getServiceProviderCompletedListApi(min + 10,max);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                loading=true;
            }
        });
    }

    public void getServiceProviderCompletedListApi(int min,int max)
    {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse response = new AsyncHttpResponse(this, false);
            // Only the requested offset is recorded here; min itself moves when a successful reply
            // is parsed, so a page that fails leaves min unchanged and the same offset is
            // requested on the next end-reach.
            pending_min = min;
            RequestParams params = new RequestParams();
            params.put("min", min);
            params.put("max", max);
            if(type==1)
            {
                // For type 1 the session id goes out as user_id, otherwise as service_provider_id.
                params.put("user_id", sm.getStringData("user_id"));
                response.postAsyncHttp(RestApis.user_completed_bookings_for_rating_provider, params, sm.getStringData("api_key"));
            }else
            {
                params.put("service_provider_id",sm.getStringData("user_id"));
                response.postAsyncHttp(RestApis.serviceprovider_completed_bookings_for_rating_user, params, sm.getStringData("api_key"));
            }

        } else {
            // Without a connection no reply will arrive to release the flag and stop the spinner,
            // so both are done here.
            pageRequested = false;
            write_review_srl.setRefreshing(false);
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    public void getServiceProviderCompletedListResponse(String response)
    {
        // Runs before parsing so the spinner and the in-flight flag are reset even when the reply
        // fails to parse.
        write_review_srl.setRefreshing(false);
        pageRequested = false;

        try
        {
            JSONObject jsonObject=new JSONObject(response);
            String status=jsonObject.optString("status");
            if(status.equals("success"))
            {
                // count arrives as a string; a missing or non-numeric value makes parseInt throw,
                // the exception is printed, and nothing from this reply is added.
                pro_count= Integer.parseInt(jsonObject.optString("count"));
                JSONArray bookingArr=new JSONArray(jsonObject.optString("bookings"));
                min = pending_min;
                for(int i=0; i<bookingArr.length(); i++)
                {
                    JSONObject bookingObj=bookingArr.getJSONObject(i);
                    WriteReviewModel model=new WriteReviewModel();
                    model.setBooking_id(bookingObj.optString("booking_id"));
                    model.setDescription(bookingObj.optString("description"));
                    model.setImmediate_status(bookingObj.optString("immediate_status"));
                    model.setBooking_date(bookingObj.optString("booking_date"));
                    model.setEstimate_hours(bookingObj.optString("estimate_hours"));
                    model.setActual_amount(bookingObj.optString("actual_amount"));
                    model.setActual_hours(bookingObj.optString("actual_hours"));
                    model.setEstimated_amount(bookingObj.optString("estimated_amount"));
                    model.setStatus(bookingObj.optString("status"));
                    model.setMedia(bookingObj.optString("media"));
                    model.setProfile_pic(bookingObj.optString("profile_pic"));
                    model.setCity(bookingObj.optString("city"));
                    model.setType(type);
                    // For type 1 the other party is the provider named in the booking and the
                    // session holds the user; otherwise the roles swap and the booking's user_name
                    // fills the provider-name field, so that field holds the other party's name in
                    // both branches.
                    if(type==1)
                    {
                        model.setService_provider_id(bookingObj.optString("service_provider_id"));
                        model.setUser_id(sm.getStringData("user_id"));
                        model.setService_provider_name(bookingObj.optString("service_provider_name"));
                    }else
                    {
                        model.setService_provider_id(sm.getStringData("user_id"));
                        model.setUser_id(bookingObj.optString("user_id"));
                        model.setService_provider_name(bookingObj.optString("user_name"));
                    }

                    arrayList.add(model);
                }
                adapter.notifyDataSetChanged();
            }
            // Runs for any status, so when nothing is listed the server message replaces the list,
            // while a failed later page leaves the existing rows shown.
            if(arrayList.size()==0)
            {
                write_review_tv.setVisibility(View.VISIBLE);
                write_review_srl.setVisibility(View.GONE);
                write_review_tv.setText(jsonObject.optString("message"));
            }else
            {
                write_review_tv.setVisibility(View.GONE);
                write_review_srl.setVisibility(View.VISIBLE);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {

        // Resets paging so the reload starts from offset 0 even if a scroll-triggered request was
        // still marked pending.
        pageRequested=false;
        min=0;
        max=10;
        try
        {
            write_review_srl.setRefreshing(true);
            // The list is emptied before the request goes out, so the notify that follows redraws
            // an empty list and the rows return when the reply is parsed.
            if(!arrayList.isEmpty()) {
                arrayList.clear();
                getServiceProviderCompletedListApi(min, max);
                adapter.notifyDataSetChanged();
            }else
            {
                getServiceProviderCompletedListApi(min, max);
            }
        }catch (Exception e){}
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String extraValues) throws JSONException {

        // Both endpoints reply in the same shape, so either goes to the one parser, and replies
        // from any other endpoint are ignored.
        if(extraValues.equals(RestApis.user_completed_bookings_for_rating_provider))
        {
            getServiceProviderCompletedListResponse(response);
        }else if(extraValues.equals(RestApis.serviceprovider_completed_bookings_for_rating_user))
        {
            getServiceProviderCompletedListResponse(response);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Queues onRefresh on the view's message queue instead of running it inside onResume, and
        // because this runs on every resume, returning to this screen reloads the list from the
        // first page.
        write_review_srl.post(new Runnable() {
            public void run() {

                onRefresh();
            }
        });
    }
}
