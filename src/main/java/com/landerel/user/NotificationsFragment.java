/*
 * Shows the user's notifications in a paged list with pull-to-refresh, plus a switch that turns
 * notifications on or off on the server. The switch first mirrors a cached session flag, and a
 * status reply from the server later sets both the switch and the flag. onRefresh clears the list
 * and asks for the first page, and a scroll listener asks for later pages when the bottom is
 * reached and the server's total says more remain, with each reply appended. Delete and dismiss
 * both store the target id in a field, and a success reply removes the matching rows. Every reply
 * is routed by request URL in onAsyncHttpResponseGet.
 */
package com.landerel.user;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.handlers.NotificationsAdapter;
import com.landerel.model.NotificationsModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsFragment extends Fragment implements AsyncHttpResponse.AsyncHttpResponseListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "NotificationsFragment";
    SwitchCompat notification_sc;
    RecyclerView notification_rv;
    ArrayList<NotificationsModel> arrayList;
    SwipeRefreshLayout notification_srl;
    /**
     * min is the offset sent for the next page and moves in steps of 10; max is sent as 10 on
     * every request.
     */
    int min = 0, max = 10;
    /**
     * Total number of notifications reported in the server's count field; paging continues only
     * while it is greater than min.
     */
    int pro_count = 0;
    /**
     * Set on every scroll state change and cleared once the bottom is reached, so one scroll can
     * trigger at most one page check.
     */
    boolean loading = true;
    /**
     * True while a scroll page request awaits its reply, so no further page is asked for meanwhile.
     */
    boolean pageRequested = false;
    LinearLayoutManager manager;
    /**
     * Scratch values that the scroll listener refreshes on each onScrolled call.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Id of the most recent delete or dismiss request; the reply handler removes rows that match
     * this field, since the reply itself carries no id that is read.
     */
    String notificationId;
    SessionManager sm;
    NotificationsAdapter adapter;
    TextView notification_tv;

    public NotificationsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        // Replaces the process-wide default handler for threads with no handler of their own, and
        // does so again each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        initUI(view);
        return view;

    }

    private void initUI(View view) {
        sm = new SessionManager(getActivity());
        notification_sc = (SwitchCompat) view.findViewById(R.id.notification_sc);
        notification_srl = (SwipeRefreshLayout) view.findViewById(R.id.notification_srl);
        notification_rv = (RecyclerView) view.findViewById(R.id.notification_rv);
        notification_tv = (TextView) view.findViewById(R.id.notification_tv);

        arrayList = new ArrayList<>();
        adapter = new NotificationsAdapter(getActivity(), arrayList, this);
        manager = new LinearLayoutManager(getActivity());
        notification_rv.setAdapter(adapter);
        notification_rv.setLayoutManager(manager);

        // Shows the cached on or off state straight away, before any server reply arrives.
        getNotificationStatus();

        notification_sc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked from code also fires this listener; the pressed check makes only user
            // taps send an update, so the programmatic setChecked calls in this class never cause
            // a request.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    // 1 asks the server to turn notifications on and 0 to turn them off.
                    updateNotifications(1);
                } else {
                    updateNotifications(0);
                }
            }
        });
        notification_srl.setOnRefreshListener(this);
        notification_srl.setColorSchemeResources(R.color.green);
        // Adds the paging scroll listener, once per view creation.
        minMax();
        // Posted so the first load runs after this setup returns; onRefresh is called directly
        // because showing the spinner with setRefreshing does not call the listener.
        notification_srl.post(() -> onRefresh());
    }

    public void minMax() {
        notification_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager.findFirstVisibleItemPosition();

                if (loading && !pageRequested) {
                    // True when the last visible position reaches the item count, e.g. 4 visible
                    // items starting at position 6 of 10 give 10 >= 10.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;
                        // The comparison uses min before it is advanced; with a count of 25 and
                        // min 0, min becomes 10 and items from offset 10 are requested.
                        if (pro_count > min) {
                            min = min + 10;
                            // Blocks further page requests until getNotificationsResponse or the
                            // no-connection branch clears it.
                            pageRequested = true;
                            getNotifications(min, max);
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

    public void getNotifications(int min, int max) {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, false);
            RequestParams params = new RequestParams();
            params.put("min", min);
            params.put("max", max);
            params.put("user_id", sm.getStringData("user_id"));
            asyncHttpResponse.postAsyncHttp(RestApis.getusernotifications, params, sm.getStringData("api_key"));
        } else {
            // Releases the paging guard and stops the spinner so a later scroll or refresh can try
            // again; min keeps any step already taken.
            pageRequested = false;
            notification_srl.setRefreshing(false);
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    public void updateNotifications(int flag) {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            // The reply is routed to getNotificationResponse, which expects the new
            // notification_status in it.
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("status", flag);
            asyncHttpResponse.postAsyncHttp(RestApis.update_notification_status, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    public void getNotificationResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                // A status of "1" means on; any other value, including a missing one, is treated
                // as off.
                if (jsonObject.optString("notification_status").equals("1")) {
                    notification_sc.setChecked(true);
                    notification_tv.setText(getResources().getString(R.string.do_you_want_to_switch_off_notifications));
                } else {
                    notification_tv.setText(getResources().getString(R.string.do_you_want_to_switch_on_notifications));
                    notification_sc.setChecked(false);
                }
                // Caches the switch state so getNotificationStatus shows it the next time the view
                // is built.
                sm.setBooleanData("notificationStatus", notification_sc.isChecked());
            } else {
                AppMethods.alertWithOk(getActivity(), jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getNotificationStatus() {
        if (sm.getBooleanData("notificationStatus")) {
            notification_tv.setText(getResources().getString(R.string.do_you_want_to_switch_off_notifications));
        } else {
            notification_tv.setText(getResources().getString(R.string.do_you_want_to_switch_on_notifications));
        }
        notification_sc.setChecked(sm.getBooleanData("notificationStatus"));
    }

    public void getNotificationsResponse(String response) {
        // The spinner and the paging guard are cleared before parsing, so a bad reply still lets
        // paging and refresh continue.
        notification_srl.setRefreshing(false);
        pageRequested = false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                // A missing or non-numeric count throws here, is caught, and no rows are added
                // from that reply.
                pro_count = Integer.parseInt(jsonObject.optString("count"));
                JSONArray jsonArray = new JSONArray(jsonObject.optString("notifications"));
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject object = jsonArray.getJSONObject(i);
                    NotificationsModel model = new NotificationsModel();
                    model.setBooking_id(object.optString("booking_id"));
                    model.setCreated_at(object.optString("created_at"));
                    model.setMessage(object.optString("message"));
                    model.setNotification_id(object.optString("notification_id"));
                    model.setProfile_pic(object.optString("profile_pic"));
                    model.setService_provider_name(object.optString("service_provider_name"));
                    model.setUser_id(object.optString("user_id"));
                    model.setType(object.optString("type"));
                    model.setService_provider_id(object.optString("service_provider_id"));
                    model.setBooking_status(object.optString("booking_status"));
                    model.setTitle(object.optString("title"));
                    // Rows are appended, never replaced; onRefresh is what empties the list before
                    // the first page.
                    arrayList.add(model);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteConfirmationAlert(String notificationId) {
        AlertDialog.Builder builder;
        // From API 21 on, the dialog uses the light Material alert theme; older versions get the
        // default style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        // The dialog cannot be dismissed with back or an outside tap, and OK dismisses the
        // notification on the server rather than deleting it.
        builder.setMessage(R.string.delete_confirmation).setCancelable(false).setPositiveButton(getActivity().getString(R.string.ok), (dialog, which) -> {
            dismissNotification(notificationId);
            dialog.cancel();
        }).setNegativeButton(getActivity().getString(R.string.cancel), (dialog, which) -> {
            dialog.cancel();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    public void deleteNotification(String notificationId) {
        Log.e(TAG, "deleteNotification: " + notificationId);
        // Stored before the network check, so the id is replaced even when no request is sent.
        this.notificationId = notificationId;
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("notification_id", notificationId);
            asyncHttpResponse.postAsyncHttp(RestApis.delete_notiifcation, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    public void dismissNotification(String notificationId) {
        this.notificationId = notificationId;
        if (AppMethods.isConnectingToInternet(getActivity())) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            params.put("user_id", sm.getStringData("user_id"));
            params.put("notification_id", notificationId);
            asyncHttpResponse.postAsyncHttp(RestApis.dismiss_user_notification, params, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * Serves both delete and dismiss replies, because both URLs are routed here.
     */
    public void deleteNotificationResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                for (int i = 0; i < arrayList.size(); i++) {
                    // Matches on the stored notificationId, so the row removed is the one from the
                    // most recent delete or dismiss call.
                    if (notificationId.equals(arrayList.get(i).getNotification_id())) {
                        arrayList.remove(i);
                        adapter.notifyItemRemoved(i);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // On failure the server's message is shown and the list is left unchanged.
                AppMethods.alertWithOk(getActivity(), jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String res, String url) throws JSONException {
        // The status URL carries the user id, so it is rebuilt with the current user_id to match
        // the request.
        if (url.equals(RestApis.get_notification_status + sm.getStringData("user_id"))) {
            getNotificationResponse(res);
        } else if (url.equals(RestApis.update_notification_status)) {
            getNotificationResponse(res);
        } else if (url.equals(RestApis.getusernotifications)) {
            getNotificationsResponse(res);
        } else if (url.equals(RestApis.delete_notiifcation)) {
            deleteNotificationResponse(res);
        } else if (url.equals(RestApis.dismiss_user_notification)) {
            deleteNotificationResponse(res);
        }
    }

    @Override
    public void onRefresh() {
        // Returns paging to the first page of ten.
        min = 0;
        max = 10;
        try {
            notification_srl.setRefreshing(true);
            // The list is cleared before the request so the reply, which appends, refills it from
            // the first page; the adapter is told at once so the empty list shows while loading.
            if (!arrayList.isEmpty()) {
                arrayList.clear();
                getNotifications(min, max);
                adapter.notifyDataSetChanged();
            } else {
                getNotifications(min, max);
            }
        } catch (Exception e) {
        }

    }
}
