/*
 * Shows a service provider's ratings and reviews in a paged list that can be pulled to refresh.
 * Setup builds the list and posts an initial refresh, then attaches a scroll listener that asks
 * for the next page when the last row comes into view. Each refresh resets paging, clears the list
 * and bumps a refresh counter that is sent with every request. Replies come back through the
 * three-argument callback, which drops replies tagged with an older counter before the JSON is
 * parsed and appended. The loading and requestPending flags together keep a scroll from starting
 * overlapping page loads.
 */
package com.landerel.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.handlers.RateReviewAdapter;
import com.landerel.model.RateReviewModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*************************************************************************************************
 * This class is used to fetch reviews of the services
 */
public class ViewAllRateReviewActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        AsyncHttpResponse.AsyncHttpResponseListener, AsyncHttpResponse.AsyncHttpResponseListenerwithID {

    private static final String TAG = "ViewAllRateReviewActivi";

    //Widgets
    RelativeLayout view_rr_back_rl;
    SwipeRefreshLayout view_rr_srl;
    RecyclerView view_rr_rv;
    LinearLayoutManager manager;
    RateReviewAdapter adapter;
    ArrayList<RateReviewModel> arrayList;


    //VAriables
    int min = 0, max = 10, pro_count = 0;
    /**
     * Scratch values recomputed on every scroll event to test whether the last row is on screen.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    SessionManager sm;
    /**
     * Cleared as soon as a scroll reaches the bottom and set again on any scroll state change, so
     * one scroll gesture starts at most one page load.
     */
    boolean loading = true;
    /**
     * True from sending a request until a reply for the current refresh is parsed; while true,
     * scrolling starts no new page load.
     */
    boolean requestPending = false;
    /**
     * Tag sent with each request and incremented by every refresh, so replies to requests made
     * before the latest refresh can be recognised.
     */
    int refreshCount = 0;
    String serviceProviderID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_rate_review);
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));
        initUI();
    }

    /*************************************************************************************************
     * This method is used to initialize the UI widgets
     */
    private void initUI() {
        // getStringExtra returns null when the extra is absent; the value is sent as
        // service_provider_id on every request.
        serviceProviderID = getIntent().getStringExtra("serviceProviderID");
        sm = new SessionManager(this);
        view_rr_back_rl = (RelativeLayout) findViewById(R.id.view_rr_back_rl);
        view_rr_srl = (SwipeRefreshLayout) findViewById(R.id.view_rr_srl);
        view_rr_rv = (RecyclerView) findViewById(R.id.view_rr_rv);
        manager = new LinearLayoutManager(ViewAllRateReviewActivity.this);
        arrayList = new ArrayList<>();
        adapter = new RateReviewAdapter(ViewAllRateReviewActivity.this, arrayList);
        view_rr_rv.setAdapter(adapter);
        view_rr_rv.setLayoutManager(manager);
        view_rr_srl.setOnRefreshListener(ViewAllRateReviewActivity.this);
        view_rr_srl.setColorSchemeResources(R.color.green);
        // Runs the first load from the view's message queue after setup finishes, not directly
        // inside onCreate.
        view_rr_srl.post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
        view_rr_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        minMax();
    }

    //--------------------Manage Pagination---------------------
    public void minMax() {
        // The bottom counts as reached when the first visible position plus the number of visible
        // rows is at least the item count; for example 10 items, first visible 4 and 6 rows on
        // screen gives 10 >= 10, so a load is considered.
        view_rr_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager.findFirstVisibleItemPosition();

                if (loading && !requestPending) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;
                        // pro_count is the server's total; with a total of 25, pages are requested
                        // at min 10, 20 and 30, and then 25 > 30 fails and paging stops. max is
                        // passed unchanged at 10.
                        if (pro_count > min) {
                            min += 10;
                            getRatingReviewApi(min, max);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a new drag, re-arms the bottom
                // check.
                loading = true;
            }
        });
    }


    /**********************************************************************************************
     * This method is used to Call the rate review api
     */
    public void getRatingReviewApi(int min_i, int max_i) {
        // Without a connection the spinner is stopped and an alert shown; requestPending is left
        // unchanged, so a later scroll can try again.
        if (AppMethods.isConnectingToInternet(ViewAllRateReviewActivity.this)) {
            // The third argument tags the request with the current refresh number, which comes
            // back in the three-argument callback.
            AsyncHttpResponse getRatingrReviewApi = new AsyncHttpResponse(ViewAllRateReviewActivity.this, false, String.valueOf(refreshCount));
            RequestParams getRatingrReviewReq = new RequestParams();
            getRatingrReviewReq.put("min", min_i);
            getRatingrReviewReq.put("max", max_i);
            getRatingrReviewReq.put("service_provider_id", serviceProviderID);
            // Set before posting so scroll events during the request cannot start another page
            // load.
            requestPending = true;
            getRatingrReviewApi.postAsyncHttp(RestApis.serviceprovider_rating_reviews, getRatingrReviewReq, sm.getStringData("api_key"));
        } else {
            view_rr_srl.setRefreshing(false);
            AppMethods.alertForNoInternet(this);
        }
    }


    /**********************************************************************************************
     * This method is used to parse rate review details
     *
     * @param responseData
     */
    public void getRatingReviewResponse(String responseData) {
        // Cleared before parsing so paging can resume even if the reply fails to parse below.
        requestPending = false;
        Log.e(TAG, "getRatingReviewResponse: " + responseData);
        view_rr_srl.setRefreshing(false);
        try {
            JSONObject object = new JSONObject(responseData);
            String status = object.optString("status");
            if (status.equals("success")) {
                // optString gives an empty string when count is missing, and parseInt then throws;
                // the exception is caught below before any row of this page is added or the
                // adapter is notified.
                pro_count = Integer.parseInt(object.optString("count"));
                // details is read as a string and parsed again as an array; each element becomes
                // one model appended after the rows already shown.
                JSONArray details = new JSONArray(object.optString("details"));
                for (int i = 0; i < details.length(); i++) {
                    JSONObject jsonObject = details.getJSONObject(i);
                    RateReviewModel rateReviewModel = new RateReviewModel();
                    rateReviewModel.setRating(jsonObject.optString("rating"));
                    rateReviewModel.setReview_id(jsonObject.optString("review_id"));
                    rateReviewModel.setDescription(jsonObject.optString("description"));
                    rateReviewModel.setCreated_at(jsonObject.optString("created_at"));
                    rateReviewModel.setUser_id(jsonObject.optString("user_id"));
                    rateReviewModel.setUser_name(jsonObject.optString("user_name"));
                    arrayList.add(rateReviewModel);
                }
            }
            // Runs for any status, so a non-success reply adds no rows but still updates
            // visibility.
            adapter.notifyDataSetChanged();
            // The whole refresh layout is hidden when no review has been loaded.
            if (arrayList.size() == 0) {
                view_rr_srl.setVisibility(View.GONE);
            } else {
                view_rr_srl.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************************************************************************
     * This method is used to refresh the screen
     */
    @Override
    public void onRefresh() {
        // Paging restarts at the first page of 10.
        min = 0;
        max = 10;
        refreshCount++;
        try {
            view_rr_srl.setRefreshing(true);
            // The list is cleared before the request so the reply's rows start a fresh list, and
            // the adapter is notified at once so the old rows leave the screen while the request
            // runs.
            if (!arrayList.isEmpty()) {
                arrayList.clear();
                getRatingReviewApi(min, max);
                adapter.notifyDataSetChanged();
            } else {
                getRatingReviewApi(min, max);
            }

        } catch (Exception e) {

        }
    }

    /*************************************************************************************************
     * This used to listen the incoming post webservice's response data
     */
    @Override
    public void onAsyncHttpResponseGet(String response, String url) throws JSONException {
        // Only replies for the rating review endpoint are handled; other URLs are ignored.
        if (url.equals(RestApis.serviceprovider_rating_reviews)) {
            getRatingReviewResponse(response);
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String url, String refreshNumber) throws JSONException {
        // A reply to a request made before the latest refresh is dropped.
        if (refreshNumber.equals(String.valueOf(refreshCount))) {
            onAsyncHttpResponseGet(response, url);
        }
    }
}
