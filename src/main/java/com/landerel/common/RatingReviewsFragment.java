/*
 * Lists rating reviews for the session user, fetched by user id when the "type" argument is 1 and
 * by service provider id otherwise, in pages requested through getRatingReviewApi. A pull to
 * refresh, or the first run after the view is built, clears the list and asks for offset 0. A
 * scroll listener asks for the next offset once the last row shows. Responses come back through
 * onAsyncHttpResponseGet into getRatingReviewResponse, which appends rows, stores the total count,
 * advances min, and sets the average text and star icons. The fields min, pending_min, pro_count,
 * loading and pageRequested are shared by the listener, the request and the response.
 */
package com.landerel.common;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.handlers.RatingReviewAdapter;
import com.landerel.model.RatingReviewModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RatingReviewsFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, AsyncHttpResponse.AsyncHttpResponseListener {

    private static final String TAG = "ContentValues";
    SessionManager sm;
    RecyclerView rate_review_rv;
    SwipeRefreshLayout rate_review_srl;
    RatingReviewAdapter adapter;
    ArrayList<RatingReviewModel> arrayList;
    TextView rate_review_tv, rate_avg_tv;
    /**
     * type picks both the endpoint and which id field the session user id fills; min is the offset
     * of the last page that arrived; max is sent unchanged with every request and reset to 10 on
     * refresh.
     */
    int type = 0;
    int min = 0;
    int max = 10;

    LinearLayoutManager manager;
    /**
     * Scroll metrics recomputed on every onScrolled call.
     */
    int visibleItemCount, pastVisiblesItems, totalItemCount;
    /**
     * Total row count reported by the server, compared against min to decide whether another page
     * exists.
     */
    int pro_count = 0;
    /**
     * Offset of the request in flight, copied into min only when a success response arrives, so a
     * failed page does not advance paging.
     */
    int pending_min = 0;
    /**
     * Cleared when the end is reached and set again on any scroll state change, so one scroll
     * gesture triggers at most one end check; pageRequested blocks a second request until a
     * response or a no-internet result.
     */
    boolean loading = true;
    boolean pageRequested = false;
    ImageView rate_star_one_iv, rate_star_two_iv, rate_star_three_iv, rate_star_four_iv, rate_star_five_iv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rating_reviews,
                container, false);
        // The handler is process-wide, covering every thread without its own handler, and is
        // reinstalled each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        initUI(v);
        return v;
    }

    private void initUI(View v) {
        sm = new SessionManager(getActivity());
        // Throws if the fragment was created without arguments; a missing "type" reads as 0, which
        // takes the service provider branch.
        type = getArguments().getInt("type");

        rate_review_srl = (SwipeRefreshLayout) v
                .findViewById(R.id.rate_review_srl);
        rate_review_rv = (RecyclerView) v.findViewById(R.id.rate_review_rv);
        rate_review_tv = (TextView) v.findViewById(R.id.rate_review_tv);
        rate_avg_tv = v.findViewById(R.id.rate_avg_tv);
        manager = new LinearLayoutManager(getActivity());
        arrayList = new ArrayList<>();
        adapter = new RatingReviewAdapter(getActivity(), arrayList, type);
        rate_review_rv.setAdapter(adapter);
        rate_review_rv.setLayoutManager(manager);
        rate_review_srl.setOnRefreshListener(this);
        rate_review_srl.setColorSchemeResources(R.color.green);
        // Posting defers the first load to the UI message queue, so it runs after initUI has
        // finished and the star views below are assigned.
        rate_review_srl.post(new Runnable() {
                                  @Override
                                  public void run() {
                                      onRefresh();
                                  }
                              }
        );

        rate_star_one_iv = v.findViewById(R.id.rate_star_one_iv);
        rate_star_two_iv = v.findViewById(R.id.rate_star_two_iv);
        rate_star_three_iv = v.findViewById(R.id.rate_star_three_iv);
        rate_star_four_iv = v.findViewById(R.id.rate_star_four_iv);
        rate_star_five_iv = v.findViewById(R.id.rate_star_five_iv);


        minMax();
    }
    public void minMax() {
        // Installs the listener that loads further pages; each call adds one more listener.
        rate_review_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager.findFirstVisibleItemPosition();
                if (loading && !pageRequested) {
                    // True when the last row is on screen; for example 10 rows, first visible
                    // position 6 and 4 visible rows gives 6 + 4 >= 10.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;
                        // The next page is requested at min + 10; min advances when that page
                        // arrives. With a count of 20, requests go out at min 10 and 20, then stop.
                        if (pro_count > min) {
                            pageRequested = true;
                            getRatingReviewApi(min + 10, max);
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

    public void getRatingReviewApi(int min, int max) {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, false);
            // Recorded only when a request actually goes out, so min can later be advanced to this
            // offset.
            pending_min = min;
            RequestParams rp = new RequestParams();
            rp.put("min", min);
            rp.put("max", max);
            // Type 1 sends the session user id as user_id to the user endpoint; any other type
            // sends the same id as service_provider_id to the provider endpoint.
            if (type == 1) {
                rp.put("user_id", sm.getStringData("user_id"));
                asyncHttpResponse.postAsyncHttp(RestApis.user_rating_reviews, rp,
                        sm.getStringData("api_key"));
            } else {
                rp.put("service_provider_id", sm.getStringData("user_id"));
                asyncHttpResponse.postAsyncHttp(RestApis.serviceprovider_rating_reviews, rp,
                        sm.getStringData("api_key"));
            }
        } else {
            // Clearing the flag lets a later scroll retry, and the spinner is stopped because no
            // response will arrive.
            pageRequested = false;
            rate_review_srl.setRefreshing(false);
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    public void getRatingReviewResponse(String response) {
        // Reset before parsing so even a malformed response, which lands in the catch below, stops
        // the spinner and re-enables paging.
        rate_review_srl.setRefreshing(false);
        pageRequested = false;
        try {
            JSONObject jobj = new JSONObject(response);
            if (jobj.optString("status").equals("success")) {
                // A non-numeric count throws here and the whole page is skipped.
                pro_count = Integer.parseInt(jobj.optString("count"));
                JSONArray jaray = new JSONArray(jobj.optString("details"));
                // The offset advances only after status, count and details parse, so an error
                // status leaves min where it was.
                min = pending_min;
                for (int i = 0; i < jaray.length(); i++) {
                    JSONObject userObj = jaray.getJSONObject(i);
                    RatingReviewModel model = new RatingReviewModel();
                    model.setRating(userObj.optString("rating"));
                    model.setReview_id(userObj.optString("review_id"));
                    model.setBooking_id(userObj.optString("booking_id"));
                    model.setUser_name(userObj.optString("user_name"));
                    model.setProfile_pic(userObj.optString("profile_pic"));
                    model.setCity(userObj.optString("city"));
                    model.setDescription(userObj.optString("description"));
                    model.setCreated_at(userObj.optString("created_at"));

                    if (type == 1) {
                        // Each row carries both ids; the side the response does not hold is filled
                        // from the session user id.
                        model.setService_provider_id(userObj.optString("service_provider_id"));
                        model.setUser_id(sm.getStringData("user_id"));
                    } else {
                        model.setService_provider_id(sm.getStringData("user_id"));
                        model.setUser_id(userObj.optString("user_id"));
                    }
                    // Rows are appended; onRefresh clears the list before a first page is
                    // requested.
                    arrayList.add(model);
                }
                adapter.notifyDataSetChanged();
                String avg_rating = jobj.optString("avg_rating");

                Log.e(TAG, "getRatingReviewResponse: " + avg_rating);
                // Rounded value as a double so the string reads like "3.0"
                double l = Math.round(Double.parseDouble(avg_rating));
                Double.toString(l);
                Log.e(TAG, "getRatingReviewResponse: " + Double.toString(l));
                // For example an average of "3.6" rounds to 4 and becomes "4.0", lighting four
                // stars, and "2.5" rounds up to three; a missing or non-numeric avg_rating throws
                // at the parse, after the rows are shown, so the average text is left unchanged.
                setOneStar(String.valueOf(l));

                rate_avg_tv.setText(avg_rating+"/5");
            }

            // Runs for any status, so an error response or an empty first page shows the server's
            // message in place of the list.
            if (arrayList.size() == 0) {
                rate_review_tv.setVisibility(View.VISIBLE);
                rate_review_srl.setVisibility(View.GONE);
                rate_review_tv.setText(jobj.optString("message"));
            } else {
                rate_review_tv.setVisibility(View.GONE);
                rate_review_srl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lights the first n star icons for "1.0" through "5.0" and dims the rest; any other string,
     * such as "0.0", leaves all five icons as they were.
     */
    public void setOneStar(String string) {
        Log.e(TAG, "setOneStar: ");
        Log.e(TAG, "setOneStar: "+string);

        if(string.equals("1.0")){
            rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_two_iv.setImageResource(R.mipmap.ratings);
            rate_star_three_iv.setImageResource(R.mipmap.ratings);
            rate_star_four_iv.setImageResource(R.mipmap.ratings);
            rate_star_five_iv.setImageResource(R.mipmap.ratings);
        }else if(string.equals("2.0")){
            rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_three_iv.setImageResource(R.mipmap.ratings);
            rate_star_four_iv.setImageResource(R.mipmap.ratings);
            rate_star_five_iv.setImageResource(R.mipmap.ratings);

        }else if(string.equals("3.0")){
            rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_three_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_four_iv.setImageResource(R.mipmap.ratings);
            rate_star_five_iv.setImageResource(R.mipmap.ratings);

        }else if(string.equals("4.0")){
            rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_three_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_four_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_five_iv.setImageResource(R.mipmap.ratings);

        }else if(string.equals("5.0")){
            rate_star_one_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_two_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_three_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_four_iv.setImageResource(R.mipmap.ratings_selected);
            rate_star_five_iv.setImageResource(R.mipmap.ratings_selected);

        }
    }


    @Override
    public void onRefresh() {
        // Paging restarts from offset 0 with max 10, and the pending flag is dropped so scrolling
        // works again once the new first page arrives.
        pageRequested = false;
        min = 0;
        max = 10;
        try {
            rate_review_srl.setRefreshing(true);
            if (!arrayList.isEmpty()) {
                arrayList.clear();
                getRatingReviewApi(min, max);
                // Notifying after the clear lets the list show empty while the first page loads.
                adapter.notifyDataSetChanged();
            } else {
                getRatingReviewApi(min, max);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onAsyncHttpResponseGet(String jsonString, String url) throws JSONException {
        // Both endpoints share one parser; responses for any other URL are ignored.
        if (url.equals(RestApis.user_rating_reviews)) {
            getRatingReviewResponse(jsonString);
        } else if (url.equals(RestApis.serviceprovider_rating_reviews)) {
            getRatingReviewResponse(jsonString);
        }
    }

}
