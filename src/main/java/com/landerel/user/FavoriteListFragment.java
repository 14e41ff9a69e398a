/*
 * Shows the user's favourite service providers in a pull-to-refresh list, loaded ten at a time
 * from RestApis.user_favorite_serviceproviders. initUI binds one shared ArrayList to
 * FavoritesListAdapter and posts an initial onRefresh. onRefresh clears the list and requests from
 * offset 0, and a scroll listener requests further pages once the end of the list is reached.
 * Replies come through onAsyncHttpResponseGet into favoritesListResponse, which appends the parsed
 * providers and shows the server's message in place of the list when it stays empty. The loading
 * and pageRequested flags keep the scroll listener from sending another page while one is
 * outstanding.
 */
package com.landerel.user;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.handlers.FavoritesListAdapter;
import com.landerel.model.CategoryListModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AsyncHttpResponse.AsyncHttpResponseListener {
    private static final String TAG = "FavoriteListFragment";
    SwipeRefreshLayout favorite_srl;
    FavoritesListAdapter adapter;
    ArrayList<CategoryListModel> arrayList;
    RecyclerView favorite_rv;
    LinearLayoutManager manager;
    SessionManager sm;
    TextView fav_no_data_tv;
    /**
     * min is the offset sent to the server and grows by 10 for each page; max stays 10. The first
     * three hold the layout manager's counts from the latest scroll.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems, min = 0, max = 10;
    /**
     * Total from the last successful reply's "count"; a further page is requested only while it is
     * greater than min.
     */
    int pro_count = 0;
    /**
     * Arms the scroll listener for a single request and is cleared as soon as the end of the list
     * is seen.
     */
    boolean loading = true;
    /**
     * True from sending a page until its reply, a network failure or a refresh. While it is set,
     * scroll-state changes cannot re-arm loading.
     */
    boolean pageRequested = false;

    public FavoriteListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favorite_list, container, false);
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        initUI(view);
        return view;

    }

    private void initUI(View view) {
        sm = new SessionManager(getActivity());
        fav_no_data_tv = (TextView) view.findViewById(R.id.fav_no_data_tv);
        favorite_srl = (SwipeRefreshLayout) view.findViewById(R.id.favorite_srl);
        favorite_rv = (RecyclerView) view.findViewById(R.id.favorite_rv);
        arrayList = new ArrayList<>();
        adapter = new FavoritesListAdapter(getActivity(), arrayList);
        manager = new LinearLayoutManager(getActivity());
        favorite_rv.setAdapter(adapter);
        favorite_rv.setLayoutManager(manager);
        favorite_srl.setOnRefreshListener(this);
        favorite_srl.setColorSchemeResources(R.color.green);
        minMax();
        // Runs the first load through the view's message queue, after onCreateView has returned
        // the view.
        favorite_srl.post(new Runnable() {
                              @Override
                              public void run() {
                                  onRefresh();

                              }
                          }
        );
    }

    public void minMax() {
        favorite_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager.findFirstVisibleItemPosition();

                if (loading) {
                    // Fires once the last item is visible: with 10 items, first visible position 4
                    // and 6 children, 4 + 6 ≥ 10. With a count of 25, pages go out at min 10, 20
                    // and 30, after which 25 > 30 fails and no more are requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;
                        if (pro_count > min) {
                            min = min + 10;
                            pageRequested = true;
                            favoritesListApi(min, max);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!pageRequested) {
                    loading = true;
                }
            }
        });
    }

    /**
     * Posts user_id, min and max with the session's api_key, and the reply arrives later in
     * onAsyncHttpResponseGet. When offline it clears pageRequested so scrolling can re-arm
     * loading, and stops the spinner.
     */
    public void favoritesListApi(int min, int max) {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse resp = new AsyncHttpResponse(this, false);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("min", min);
            params.put("max", max);
            resp.postAsyncHttp(RestApis.user_favorite_serviceproviders, params, sm.getStringData("api_key"));
        } else {
            pageRequested = false;
            AppMethods.alertForNoInternet(getActivity());
            favorite_srl.setRefreshing(false);
        }
    }

    public void favoritesListResponse(String response) {
        Log.e(TAG, "favoritesListResponse: " + response);
        // Reset before parsing so scrolling can be re-armed even if the body fails to parse.
        pageRequested = false;
        favorite_srl.setRefreshing(false);
        fav_no_data_tv.setVisibility(View.GONE);
        favorite_srl.setVisibility(View.VISIBLE);
        try {
            JSONObject object = new JSONObject(response);
            if (object.optString("status").equals("success")) {
                // parseInt throws on a missing or non-numeric count, and the catch below then
                // skips the adapter update for this reply.
                pro_count = Integer.parseInt(object.optString("count"));
                // "providers" is read as a string and parsed again, which accepts either a JSON
                // array or its text form.
                JSONArray array = new JSONArray(object.optString("providers"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    CategoryListModel ldm = new CategoryListModel();
                    ldm.setRating(jsonObject.optString("rating"));
                    ldm.setService_provider_id(jsonObject.optString("service_provider_id"));
                    ldm.setUser_name(jsonObject.optString("user_name"));
                    ldm.setProfile_pic(jsonObject.optString("profile_pic"));
                    ldm.setAvailable_status(jsonObject.optString("available_status"));
                    // Rows are appended, so each page adds to what earlier pages loaded; only
                    // onRefresh clears the list.
                    arrayList.add(ldm);
                }
            }
            // Also runs for non-success statuses, so a refresh that cleared the list and got an
            // error reply shows the empty state with the server's message.
            adapter.notifyDataSetChanged();
            if (arrayList.size() == 0) {
                fav_no_data_tv.setVisibility(View.VISIBLE);
                favorite_srl.setVisibility(View.GONE);
                fav_no_data_tv.setText(object.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging to the first page and reloads. The list is cleared before the request so
        // the reply is not added to stale rows, and both branches send the same request.
        // Exceptions are swallowed silently.
        pageRequested = false;
        min = 0;
        max = 10;
        try {
            favorite_srl.setRefreshing(true);
            if (!arrayList.isEmpty()) {
                arrayList.clear();
                favoritesListApi(min, max);
                adapter.notifyDataSetChanged();
            } else {
                favoritesListApi(min, max);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String apiType) throws JSONException {
        // Only replies tagged with this endpoint are handled; any other apiType is ignored.
        if (apiType.equals(RestApis.user_favorite_serviceproviders)) {
            favoritesListResponse(response);
        }
    }
}
