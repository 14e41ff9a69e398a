/*
 * Loads a paged list of service providers from the listview endpoint, filtered by category ids,
 * price, rating, distance and the typed search text, and shows it in a RecyclerView with
 * pull-to-refresh. A scroll listener asks for the next block when the last item is visible and the
 * server count is above the current offset. Each reply is appended, de-duplicated by provider id
 * and redrawn. A refresh, a keystroke or a resume resets the offset to 0 and clears the list.
 * getVerifyStatus takes a list position and may reload the user profile to check verification
 * before opening the provider details.
 */
package com.landerel.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.handlers.CategoryAdapter;
import com.landerel.model.CategoryListModel;
import com.landerel.model.PortfolioModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AsyncHttpResponse.AsyncHttpResponseListener, AsyncHttpResponse.AsyncHttpResponseListenerwithID {

    SessionManager sm;
    RecyclerView category_list_rv;
    CategoryAdapter adapter;
    /**
     * Given to the adapter when it is built. The code here changes this list in place and then
     * calls notifyDataSetChanged.
     */
    ArrayList<CategoryListModel> arrayList;
    private static final String TAG = "CategoryListFragment";
    LinearLayoutManager manager;
    /**
     * The total count from the last successful reply. The scroll listener requests another block
     * only while this is greater than min.
     */
    int pro_count = 0;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Set true on every scroll-state change and false once the end is reached, so one scroll
     * gesture runs at most one page check until the state changes again.
     */
    boolean loading = true;
    /**
     * True from the moment a page request is sent until its reply is handled or the no-internet
     * branch runs; while true it blocks another page request.
     */
    boolean pageRequested = false;
    /**
     * min is the offset of the last requested block and moves in steps of 10; max stays 10 and is
     * sent unchanged. pos is the index last passed to getVerifyStatus and is read again when the
     * profile reply arrives.
     */
    int min = 0, max = 10, pos;
    SwipeRefreshLayout category_list_srl;
    TextView no_data_tv;
    EditText category_list_search_et;
    TimeZone timeZone;
    private ArrayList<PortfolioModel> portfolioArrayList;
    /**
     * The handler that was the default before this fragment installed ownHandler; onDestroyView
     * puts it back.
     */
    private Thread.UncaughtExceptionHandler previousHandler, ownHandler;
    /**
     * Filter values read from the arguments and sent unchanged with every list request.
     */
    String categoryIds = "";
    String rate = "";
    String distance = "";
    String price = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_list, container, false);
        // Saves the current default handler before replacing it, so it can be restored when the
        // view is destroyed.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        ownHandler = new UnhandledExceptionCatcher(getActivity());
        Thread.setDefaultUncaughtExceptionHandler(ownHandler);
        intiUI(view);
        return view;
    }

    private void intiUI(View view) {
        sm = new SessionManager(getActivity());
        // getArguments() must not be null, and categoryIDs must be present, because the replace
        // calls below are made on this value.
        categoryIds = getArguments().getString("categoryIDs");
        rate = getArguments().getString("rate");
        price = getArguments().getString("price");
        distance = getArguments().getString("distance");
        // Strips the brackets of a list's string form, for example "[3, 7]" becomes "3, 7".
        categoryIds = categoryIds.replace("[", "");
        categoryIds = categoryIds.replace("]", "");


        no_data_tv = view.findViewById(R.id.no_data_tv);
        category_list_rv = view.findViewById(R.id.category_list_rv);
        category_list_srl = view.findViewById(R.id.category_list_srl);
        category_list_search_et = view.findViewById(R.id.category_list_search_et);
        arrayList = new ArrayList<>();
        portfolioArrayList = new ArrayList<>();
        adapter = new CategoryAdapter(getActivity(), arrayList, this);
        manager = new LinearLayoutManager(getActivity());
        category_list_rv.setLayoutManager(manager);
        category_list_rv.setAdapter(adapter);
        category_list_srl.setOnRefreshListener(this);
        category_list_srl.setColorSchemeResources(R.color.green);
        // Only attaches the paging scroll listener and, after this, the text watcher. No request
        // is sent here; the first load comes from onResume.
        minMax();
        timeZone = TimeZone.getDefault();
        searchData();
    }

    public void minMax() {
        category_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager.findFirstVisibleItemPosition();
                if (loading && !pageRequested) {
                    // Example: with 6 children visible, the first at position 4, and 10 items in
                    // all, 6 + 4 = 10 ≥ 10, so the end counts as reached.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;
                        // Example: with a count of 25 and min 0, min becomes 10 and the request is
                        // sent with min 10 and max 10.
                        if (pro_count > min) {
                            min = min + 10;
                            pageRequested = true;
                            listViewApi(min, max, category_list_search_et.getText().toString());
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every state change (drag, settle, idle) sets loading true again for the next
                // end-of-list check.
                loading = true;
            }
        });
    }

    public void searchData() {
        category_list_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke restarts from offset 0 with the current text. Responses for
                // texts other than the current one are ignored when they arrive.
                onRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void listViewApi(int min, int max, String search_Text) {
        Log.e(TAG, "listViewApi:latitude " + sm.getStringData("edit_address_data"));
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncCall = new AsyncHttpResponse(this, false, search_Text);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            // "1" selects the edited coordinates; any other stored value selects the saved
            // latitude and longitude.
            if (sm.getStringData("edit_address_data").equals("1")) {
                params.put("latitude", sm.getStringData("edit_latitude"));
                params.put("longitude", sm.getStringData("edit_longitude"));
            } else {
                params.put("latitude", sm.getStringData("latitude"));
                params.put("longitude", sm.getStringData("longitude"));
            }
            params.put("category_ids", categoryIds);
            params.put("price", price);
            params.put("rating", rate);
            params.put("distance", distance);
            params.put("min", min);
            params.put("max", max);
            params.put("time_zone", timeZone.getID());
            params.put("search_text", search_Text);
            params.put("address",sm. getStringData("address"));
            params.put("state", sm.getStringData("state"));
            params.put("city", sm.getStringData("city"));
            params.put("zipcode", sm.getStringData("zipcode"));

            asyncCall.postApiAsyncHttp(RestApis.listview, params);

        } else {
            // Clears the spinner and the request flag so a later scroll or refresh can try again.
            // min keeps any step the scroll listener already made.
            pageRequested = false;
            category_list_srl.setRefreshing(false);
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    public void listViewResponse(String result) {
        // The spinner and the flag are cleared before parsing, so they reset even when the reply
        // cannot be parsed.
        category_list_srl.setRefreshing(false);
        pageRequested = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optString("status").equals("success")) {
                // parseInt throws when count is missing or not a number. The catch below then
                // stops the parse before any item from this reply is added.
                pro_count = Integer.parseInt(jsonObject.optString("count"));
                JSONArray jsonArray = new JSONArray(jsonObject.optString("details"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    CategoryListModel listModel = new CategoryListModel();
                    listModel.setCity(jsonObject1.optString("city"));
                    listModel.setRating(jsonObject1.optString("rating"));
                    listModel.setProfile_pic(jsonObject1.optString("profile_pic"));
                    listModel.setService_provider_id(jsonObject1.optString("service_provider_id"));
                    listModel.setUser_name(jsonObject1.optString("user_name"));
                    listModel.setLatitude(jsonObject1.optString("latitude"));
                    listModel.setLongitude(jsonObject1.optString("longitude"));
                    listModel.setProviderBooking(jsonObject1.optString("providerBooking"));
                    listModel.setNegotiable(jsonObject1.optString("negotiable"));
                    listModel.setUser_reviews_count(jsonObject1.optString("user_reviews_count"));
                    listModel.setAvailable_status(jsonObject1.optString("available_status"));
                    listModel.setPrice_per_hour(jsonObject1.optString("price_per_hour"));
                    listModel.setService_categories(jsonObject1.optString("service_categories"));
                    // A new list for each provider, so no two models share one portfolio list.
                    portfolioArrayList = new ArrayList<>();
                    // A missing portfolio key yields an empty string, which JSONArray rejects, so
                    // one malformed entry aborts the rest of this response. Empty tags give no tags.
                    JSONArray porto = new JSONArray(jsonObject1.optString("portfolio"));
                    for (int j = 0; j < porto.length(); j++) {
                        JSONObject portfolio = porto.getJSONObject(j);
                        PortfolioModel portfolioModel = new PortfolioModel();
                        portfolioModel.setId(portfolio.optString("portfolio_id"));
                        List<String> stringList = new ArrayList<>();
                        String tagsValue = portfolio.optString("tags");
                        JSONArray tags = tagsValue.isEmpty() ? new JSONArray() : new JSONArray(tagsValue);
                        for (int k = 0; k < tags.length(); k++) {
                            Object s = tags.get(k);
                            stringList.add(s.toString());
                        }
                        portfolioModel.setTags(stringList);
                        portfolioModel.setMedia_type(portfolio.optString("media_type"));
                        portfolioModel.setDescription(portfolio.optString("description"));
                        portfolioModel.setPic(portfolio.optString("media"));
                        portfolioArrayList.add(portfolioModel);
                    }
                    listModel.setArrayList(portfolioArrayList);
                    arrayList.add(listModel);
                }
                // Runs over the whole accumulated list, so a provider that appears in two pages
                // keeps only its first entry.
                hasDuplicates(arrayList);
                adapter.notifyDataSetChanged();
            }
            // Also runs when status is not success. If the list is still empty, the server's
            // message replaces the list; if earlier pages are loaded, they stay visible.
            if (arrayList.size() == 0) {
                no_data_tv.setText(jsonObject.optString("message"));
                no_data_tv.setVisibility(View.VISIBLE);
                category_list_srl.setVisibility(View.GONE);
            } else {
                no_data_tv.setVisibility(View.GONE);
                category_list_srl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Removes later entries whose service provider id has already been seen
    public void hasDuplicates(List<CategoryListModel> seq) {

        // Keeps the first occurrence of each id. Later ones are removed through the iterator,
        // which allows deleting during the loop without a ConcurrentModificationException. A null
        // id is matched by contains like any other value.
        List<String> list = new ArrayList<>();
        Iterator<CategoryListModel> iterator = seq.iterator();
        String id;
        while (iterator.hasNext()) {
            id = iterator.next().getService_provider_id();
            if (list.contains(id)) {
                iterator.remove();
            } else {
                list.add(id);
            }
        }
    }

    public void getUserProfileApi() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncCall = new AsyncHttpResponse(this, true);
            // The URL built from the user id is the value onAsyncHttpResponseGet compares against
            // to route this reply.
            asyncCall.getAsync(RestApis.get_user_profile + sm.getStringData("user_id"), sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    public void getVerifyStatus(int pos) {
        // Stored so getUserProfileResponse can act on the same item after the network round trip.
        this.pos = pos;
        // Only an email_verify of "0" triggers a profile reload. Any other value goes straight to
        // the booking check.
        if (sm.getStringData("email_verify").equals("0")) {
            getUserProfileApi();
        } else {
            // A providerBooking of "0" shows an alert; any other value opens the provider details.
            if (arrayList.get(pos).getProviderBooking().equals("0")) {
                AppMethods.alertWithOk(getActivity(), "You can book a service provider with in your profile range.");
            } else {
                Intent intent = new Intent(getActivity(), ServiceProviderDetailsActivity.class);
                intent.putExtra("serviceProviderID", arrayList.get(pos).getService_provider_id());
                intent.putExtra("userID", sm.getStringData("user_id"));
                intent.putExtra("service_category_id", "");
                startActivity(intent);

            }
        }
    }

    public void getUserProfileResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                JSONObject jsonObject1 = new JSONObject(jsonObject.optString("details"));
                // Both flags are stored, so the next getVerifyStatus call skips the profile
                // request once email_verify is no longer "0".
                sm.setStringData("email_verify", jsonObject1.optString("email_verify"));
                sm.setStringData("phone_verify", jsonObject1.optString("phone_verify"));

                // Here either flag set to "0" blocks booking, while getVerifyStatus checks only
                // the email flag.
                if (jsonObject1.optString("email_verify").equals("0") || jsonObject1.optString("phone_verify").equals("0")) {
                    AppMethods.alertWithOk(getActivity(), "Please confirm the email we sent you to complete sign-up.");

                } else {
                    if (arrayList.get(pos).getProviderBooking().equals("0")) {
                        AppMethods.alertWithOk(getActivity(), "You can book a service provider with in your profile range.");
                    } else {
                        Intent intent = new Intent(getActivity(), ServiceProviderDetailsActivity.class);
                        intent.putExtra("serviceProviderID", arrayList.get(pos).getService_provider_id());
                        intent.putExtra("userID", sm.getStringData("user_id"));
                        intent.putExtra("service_category_id", "");
                        startActivity(intent);

                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Goes back to the first block of ten and allows a new request at once.
        pageRequested = false;
        min = 0;
        max = 10;
        try {
            category_list_srl.setRefreshing(true);
            // Clearing and notifying empties the visible list while the request runs. Both
            // branches send the same request.
            if (!arrayList.isEmpty()) {
                arrayList.clear();
                listViewApi(min, max, category_list_search_et.getText().toString());
                adapter.notifyDataSetChanged();
            } else {
                listViewApi(min, max, category_list_search_et.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the earlier handler only if ours is still the default, so a handler installed
        // later by another screen is not overwritten.
        if (Thread.getDefaultUncaughtExceptionHandler() == ownHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // post runs the refresh on a later pass of the main thread's message queue, not inside
        // onResume itself.
        category_list_srl.post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
    }

    @Override
    public void onAsyncHttpResponseGet(String result, String URL) throws JSONException {
        // List replies are matched by the endpoint constant. Profile replies are matched by the
        // URL that includes the current user id, so a reply for a different id is ignored.
        if (URL.equals(RestApis.listview)) {
            listViewResponse(result);
        } else if (URL.equals(RestApis.get_user_profile + sm.getStringData("user_id"))) {
            getUserProfileResponse(result);
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String result, String URL, String searchText) throws JSONException {
        // The id is the search text the request was made for; replies for older texts are ignored.
        if (searchText.equals(category_list_search_et.getText().toString())) {
            onAsyncHttpResponseGet(result, URL);
        }
    }
}
