/*
 * Lists promotions for the signed-in user in a pull-to-refresh RecyclerView, using the same offset
 * paging as the messages list. The first refresh is posted from onCreate; pull-to-refresh restarts
 * at offset 0, and the scroll listener from minMax asks for the next page when the user reaches
 * the bottom. Each request stores its offset in pending_min, and promotionsListResponse copies it
 * into min, records the total in pro_count and appends the rows to the list the adapter reads.
 * Promotion-deletion replies arrive through the id-carrying callback and remove the row whose id
 * matches.
 */
package com.landerel.common;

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
import com.landerel.handlers.PromotionsAdapter;
import com.landerel.model.PromotionModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionsActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AsyncHttpResponse.AsyncHttpResponseListener, AsyncHttpResponse.AsyncHttpResponseListenerwithID {
    private static final String TAG = "PromotionsActivity";
    RelativeLayout promotion_back_rl;
    SwipeRefreshLayout promotion_srl;
    RecyclerView promotion_rv;
    PromotionsAdapter adapter;
    LinearLayoutManager manager;
    /**
     * Replaced in intiUI before the adapter is built; the list handed to the adapter there is the
     * one every later add and clear touches.
     */
    ArrayList<PromotionModel> arrayList = new ArrayList<>();
    /**
     * max is 10 in every request; min is the offset of the last page parsed and pending_min the
     * offset of the request in flight.
     */
    int min = 0, max = 10, pending_min = 0;
    int visibleItemCount, totalItemCount, pastVisiblesItems, pro_count = 0;
    /**
     * loading allows one end-of-list check per scroll gesture; pageRequested blocks a new page
     * request until a reply arrives or the offline branch clears it.
     */
    boolean loading = true;
    boolean pageRequested = false;
    SessionManager sm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions);
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));

        intiUI();


    }

    private void intiUI() {
        sm = new SessionManager(this);
        promotion_back_rl = findViewById(R.id.promotion_back_rl);
        promotion_srl = findViewById(R.id.promotion_srl);
        promotion_rv = findViewById(R.id.promotion_rv);
        arrayList = new ArrayList<>();
        adapter = new PromotionsAdapter(this, arrayList);
        manager = new LinearLayoutManager(this);
        promotion_rv.setAdapter(adapter);
        promotion_rv.setLayoutManager(manager);
        promotion_srl.setOnRefreshListener(this);
        promotion_srl.setColorSchemeResources(R.color.green);
        // Posting runs the first load from the view's message queue after onCreate returns; unlike
        // the messages fragment, the list is not reloaded on resume.
        promotion_srl.post(new Runnable() {
            @Override
            public void run() {
                onRefresh();

            }
        });
        promotion_back_rl.setOnClickListener(this);
        minMax();
    }

    public void minMax() {
        promotion_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager.findFirstVisibleItemPosition();

                if (loading && !pageRequested) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;
                        // Example with count 25: min 0, 10 and 20 request offsets 10, 20 and 30;
                        // once a reply sets min to 30, 25 > 30 is false and paging stops.
                        if (pro_count > min) {
                            pageRequested = true;
                            promotionslist(min + 10, max);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state re-arms the end-of-list check.
                loading = true;
            }
        });
    }

    public void promotionslist(int min, int max) {
        if (AppMethods.isConnectingToInternet(PromotionsActivity.this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, false);
            // The min parameter shadows the field; only pending_min carries it to the reply
            // handler.
            pending_min = min;
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("min", min);
            params.put("max", max);
            params.put("user_type", sm.getStringData("user_type"));
            asyncHttpResponse.postAsyncHttp(RestApis.promotionslist, params, sm.getStringData("api_key"));
        } else {
            // Clearing the flag and spinner lets a later pull or scroll retry.
            pageRequested = false;
            promotion_srl.setRefreshing(false);
            AppMethods.alertForNoInternet(this);
        }
    }

    public void promotionsListResponse(String response) {
        Log.e(TAG, "promotionsListResponse: " + response);
        promotion_srl.setRefreshing(false);
        // Reset before parsing, so a reply that throws still frees the scroll listener for another
        // request.
        pageRequested = false;
        try {
            JSONObject root = new JSONObject(response);
            // No status field is checked here; a missing or non-numeric count makes parseInt
            // throw, and the catch skips the rows and leaves min unchanged.
            pro_count = Integer.parseInt(root.optString("count"));
            Log.e(TAG, "promotionsListResponse: " + pro_count);
            JSONArray jsonArray = new JSONArray(root.optString("promotion_details"));
            // min advances only after both count and the array have been read, so a reply without
            // a readable promotion_details array leaves paging at the old offset.
            min = pending_min;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject promotion_details = jsonArray.getJSONObject(i);
                PromotionModel promotionModel = new PromotionModel();
                promotionModel.setId(promotion_details.optString("id"));
                promotionModel.setTitle(promotion_details.optString("title"));
                promotionModel.setMessage(promotion_details.optString("message"));
                promotionModel.setDate(promotion_details.optString("date"));
                arrayList.add(promotionModel);
            }
            // Rows are appended to what is already shown; onRefresh clears the list before offset
            // 0 is requested.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        pageRequested = false;
        min = 0;
        max = 10;
        try {
            promotion_srl.setRefreshing(true);
            // Clearing before the request and notifying right away empties the screen at once; new
            // rows arrive later through promotionsListResponse.
            if (!arrayList.isEmpty()) {
                arrayList.clear();
                promotionslist(min, max);
                adapter.notifyDataSetChanged();
            } else {
                promotionslist(min, max);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The back control closes the activity.
        if (view.getId() == R.id.promotion_back_rl) {
            finish();
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String apiName) throws JSONException {
        if (apiName.equals(RestApis.promotionslist)) {
            promotionsListResponse(response);
        }
    }

    /**
     * The server's message is shown either way; only a success status removes the promotion whose
     * id equals key.
     */
    private void deletePromotionResponse(String response, String key) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {

                AppMethods.alertWithOk(this, jsonObject.optString("message"));
                updateList(key);
            } else {
                AppMethods.alertWithOk(this, jsonObject.optString("message"));
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void updateList(String key) {
        int pos = getPos(key);
        arrayList.remove(pos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the index of the first row whose id equals key, or -1 when none matches or an
     * exception is caught.
     */
    public int getPos(String key) {
        try {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getId().equals(key)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String apiName, String id) throws JSONException {
        // Replies carrying an id are routed by endpoint; a delete_promotion reply passes the
        // promotion id on to the delete handler.
        if (apiName.equals(RestApis.delete_promotion)) {
            deletePromotionResponse(response, id);
        }
    }
}
