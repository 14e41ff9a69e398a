/*
 * Shows a paged list of chat conversations for the signed-in user in a pull-to-refresh
 * RecyclerView, plus a card that opens PromotionsActivity. onResume and pull-to-refresh both call
 * onRefresh, which empties the list and requests offset 0. The scroll listener from minMax asks
 * for further pages as the user reaches the bottom, and msgListResponse appends each page to the
 * one list the adapter reads. A request records its offset in pending_min, and min takes that
 * value only once a successful reply is parsed. Chat-deletion replies come back through the
 * id-carrying callback and remove the matching row.
 */
package com.landerel.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.handlers.MessagesListAdapter;
import com.landerel.model.MessagesListModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagesListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AsyncHttpResponse.AsyncHttpResponseListener, AsyncHttpResponse.AsyncHttpResponseListenerwithID,
        View.OnClickListener {

    SwipeRefreshLayout message_list_srl;
    RecyclerView message_list_rv;
    LinearLayoutManager manager;
    ArrayList<MessagesListModel> arrayList;

    TextView message_list_tv;
    CardView message_ll;
    MessagesListAdapter adapter;
    /**
     * max stays 10 in every call, so each request asks for the same page size; min is the offset
     * of the last page loaded and pending_min the offset of the request in flight.
     */
    int min = 0, max = 10, pending_min = 0;
    /**
     * pro_count is the server's total from the last successful reply; the scroll listener stops
     * paging once min reaches it.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems, pro_count = 0;
    /**
     * loading lets the end-of-list check fire once per scroll gesture, and pageRequested blocks a
     * second page request until a reply arrives or the offline branch clears it.
     */
    boolean loading = true;
    boolean pageRequested = false;
    SessionManager sm;
    /**
     * Read from the fragment arguments and only passed on to the adapter.
     */
    int type = 0;

    TextView message_promotion_name_tv;

    public MessagesListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages_list, container, false);
        // Replaces the default handler for uncaught exceptions on every thread in the process, not
        // only this fragment, each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        sm = new SessionManager(getActivity());
        // getArguments() returns null for a fragment built without arguments, so callers must pass
        // a bundle holding "type".
        type = getArguments().getInt("type");
        message_list_srl = view.findViewById(R.id.message_list_srl);
        message_list_rv = view.findViewById(R.id.message_list_rv);
        message_list_tv = view.findViewById(R.id.message_list_tv);
        arrayList = new ArrayList<>();
        // The adapter holds this same list object, so every later add, remove and clear shows
        // after notifyDataSetChanged; the fragment itself is also handed to the adapter.
        adapter = new MessagesListAdapter(getActivity(), arrayList, type, this);
        manager = new LinearLayoutManager(getActivity());
        message_list_rv.setAdapter(adapter);
        message_list_rv.setLayoutManager(manager);
        message_list_srl.setOnRefreshListener(this);
        message_list_srl.setColorSchemeResources(R.color.green);
        message_promotion_name_tv = view.findViewById(R.id.message_promotion_name_tv);
        message_ll = view.findViewById(R.id.message_ll);
        message_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PromotionsActivity.class);
                startActivity(intent);
            }
        });

        // The scroll listener is added once per view creation.
        minMax();
    }

    public void minMax() {
        message_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager.findFirstVisibleItemPosition();

                // The list counts as scrolled to the end when the first visible position plus the
                // number of shown rows reaches the item count, for example 3 + 7 >= 10.
                if (loading && !pageRequested) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;
                        // The next page is requested at min + 10; min advances when that page
                        // arrives. With count 25 this requests offsets 10, 20 and 30, then stops
                        // because 30 is not below 25.
                        if (pro_count > min) {
                            pageRequested = true;
                            msgListApi(min + 10, max);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state re-arms the end-of-list check for the next gesture.
                loading = true;
            }
        });
    }

    /**
     * The min parameter shadows the field; the field keeps its old value until the reply for this
     * offset is parsed.
     */
    public void msgListApi(int min, int max) {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, false);
            // Only one offset is remembered, so a reply is always credited to the most recent
            // request sent.
            pending_min = min;
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("user_type", sm.getStringData("user_type"));
            params.put("min", min);
            params.put("max", max);
            asyncHttpResponse.postAsyncHttp(RestApis.user_messageslist, params, sm.getStringData("api_key"));
        } else {
            // Clearing the flag and spinner here lets a later scroll or pull retry after the
            // alert.
            pageRequested = false;
            message_list_srl.setRefreshing(false);
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    public void msgListResponse(String response) {
        // Spinner and request flag are reset before parsing, so even a reply that fails to parse
        // frees the scroll listener for another try.
        message_list_srl.setRefreshing(false);
        pageRequested = false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                JSONArray jsonArray = new JSONArray(jsonObject.optString("chat_details"));
                // If count is missing or not a number, parseInt throws, the catch drops the whole
                // reply, min stays unchanged and the next scroll asks for the same offset again.
                pro_count = Integer.parseInt(jsonObject.optString("count"));
                min = pending_min;
                // The promotions card is shown for any promotions_count other than the exact
                // string "0", including an absent field.
                if (jsonObject.optString("promotions_count").equals("0")) {
                    message_ll.setVisibility(View.GONE);
                } else {
                    message_ll.setVisibility(View.VISIBLE);
                }
                // Rows are appended, never replaced; onRefresh is what clears the list before
                // offset 0 is fetched.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    MessagesListModel messagesListModel = new MessagesListModel();
                    messagesListModel.setSender_id(jsonObject1.optString("sender_id"));
                    messagesListModel.setReceiver_id(jsonObject1.optString("receiver_id"));
                    messagesListModel.setSender_name(jsonObject1.optString("receiver_name"));
                    messagesListModel.setProfile_pic(jsonObject1.optString("profile_pic"));
                    messagesListModel.setChat_id(jsonObject1.optString("chat_id"));
                    messagesListModel.setTime_stamp(jsonObject1.optString("time_stamp"));
                    messagesListModel.setChat_message(jsonObject1.optString("chat_message"));
                    messagesListModel.setRead_status(jsonObject1.optString("read_status"));
                    messagesListModel.setUnread_count(jsonObject1.optString("unread_count"));
                    messagesListModel.setChat_status(jsonObject1.optString("chat_status"));
                    messagesListModel.setChat_enable(jsonObject1.optString("chat_enable"));
                    messagesListModel.setChat_enable(jsonObject1.optString("chat_enable"));
                    messagesListModel.setAdmin_reject_status(jsonObject1.optInt("admin_reject_status"));
                    messagesListModel.setProvider_available_status(jsonObject1.optInt("provider_available_status"));
                    messagesListModel.setChat_block_status(jsonObject1.optInt("chat_block_status"));
                    arrayList.add(messagesListModel);
                }
                adapter.notifyDataSetChanged();
            }

            // The empty state is also checked for replies without a success status, in which case
            // the server's message text is shown in place of the list.
            if (arrayList.size() == 0) {
                message_list_tv.setVisibility(View.VISIBLE);
                message_list_srl.setVisibility(View.GONE);
                message_list_tv.setText(jsonObject.optString("message"));
            } else {
                message_list_tv.setVisibility(View.GONE);
                message_list_srl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers onRefresh to the view's message queue, so the list reloads from offset 0
        // every time the fragment resumes.
        message_list_srl.post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Paging restarts here: the reply to this call sets min to 0, so the next scroll asks for
        // offset 10.
        pageRequested = false;
        min = 0;
        max = 10;
        try {
            message_list_srl.setRefreshing(true);
            // Clearing before the request and notifying right after empties the visible list at
            // once; the new rows arrive later through msgListResponse. When the list is already
            // empty nothing changed, so no notification is sent.
            if (!arrayList.isEmpty()) {
                arrayList.clear();
                msgListApi(min, max);
                adapter.notifyDataSetChanged();
            } else {
                msgListApi(min, max);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String apiName) throws JSONException {
        // Only replies from the messages-list endpoint are handled on this callback; others are
        // ignored.
        if (apiName.equals(RestApis.user_messageslist)) {
            msgListResponse(response);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }


    @Override
    public void onAsyncHttpResponseGet(String response, String apiName, String id) throws JSONException {
        if (apiName.equals(RestApis.delete_chat)) {
            deletePromotionResponse(response, id);
        }
    }

    /**
     * Both outcomes show the server's message; only a success status removes the row named by key.
     */
    private void deletePromotionResponse(String response, String key) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {

                AppMethods.alertWithOk(getActivity(), jsonObject.optString("message"));
                updateList(key);
            } else {
                AppMethods.alertWithOk(getActivity(), jsonObject.optString("message"));
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void updateList(String key) {
        // The position comes from getPos, which looks the row up by its sender and receiver ids.
        int pos = getPos(key);
        arrayList.remove(pos);
        adapter.notifyDataSetChanged();
    }

    // key holds "senderId,receiverId"
    public int getPos(String key) {
        try {
            // Example: key "12,34" matches the first row whose sender id is "12" and receiver id
            // is "34"; separated[1] is read only after a sender id has matched. If nothing matches
            // or an exception is caught, -1 is returned.
            String[] separated = key.split(",");
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getSender_id().equals(separated[0]) && arrayList.get(i).getReceiver_id().equals(separated[1])) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
