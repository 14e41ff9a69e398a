/*
 * Shows the service provider's notifications in a paged, pull-to-refresh list, with a switch that
 * turns notifications on or off on the server. Every request goes through AsyncHttpResponse with
 * this fragment as listener, and each reply comes back into onAsyncHttpResponseGet, which picks a
 * parser by comparing the request URL. The switch first shows the value cached in SessionManager
 * under "notificationStatus", then is overwritten by the server's answer. Paging shares the fields
 * min, pro_count, loading and pageRequested between the scroll listener, the request method and
 * the reply parser, and onRefresh resets them to start again from offset 0.
 */
package com.landerel.serviceprovider;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landerel.R;
import com.landerel.handlers.ServiceNotificationsAdapter;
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

public class ServiceNotificationsFragment extends Fragment implements AsyncHttpResponse.AsyncHttpResponseListener, SwipeRefreshLayout.OnRefreshListener {

    SessionManager sm;
    SwitchCompat notification_sc;
    TextView notification_tv;
    SwipeRefreshLayout service_notification_srl;
    RecyclerView service_notification_rv;

    /**
     * min is the offset of the last page asked for, and max is the page size; both are sent with
     * each request, and max is only ever 10. pro_count holds the "count" from the last successful
     * reply, and a further page is asked for only while it exceeds min. With count 25, scrolling
     * to the end requests offsets 10, 20 and 30, then stops because 25 > 30 fails.
     */
    int min=0,max=10,pro_count=0;

    ServiceNotificationsAdapter adapter;
    ArrayList<NotificationsModel> arrayList;

    /**
     * Cleared when the end of the list is reached and set again on every scroll state change, so
     * reaching the end triggers at most one check until the scroll state next changes.
     */
    boolean loading = true;
    /**
     * True while a scroll page request awaits its reply, so no further page is asked for meanwhile.
     */
    boolean pageRequested = false;
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;

    LinearLayoutManager manager;
    /**
     * Id of the notification in the last delete request; deleteNotificationResponse reads it to
     * find the row to remove.
     */
    String notificationId;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
   View v=inflater.inflate(R.layout.fragment_service_notifications, container, false);
   initUI(v);
   return v;
   }

    private void initUI( View v){

       sm=new SessionManager(getActivity());
       notification_sc=v.findViewById(R.id.notification_sc);
       notification_tv=v.findViewById(R.id.notification_tv);
       service_notification_srl=v.findViewById(R.id.service_notification_srl);
       service_notification_rv=v.findViewById(R.id.service_notification_rv);

       arrayList=new ArrayList<>();
       adapter=new ServiceNotificationsAdapter(getActivity(),arrayList,this);
       manager=new LinearLayoutManager(getActivity());

       service_notification_rv.setAdapter(adapter);
       service_notification_rv.setLayoutManager(manager);

       service_notification_srl.setOnRefreshListener(this);
       service_notification_srl.setColorSchemeResources(R.color.green);
       // The scroll listener is attached before the first load so that paging works as soon as
       // rows arrive.
       minMax();

       // Posting defers the first load until the layout's message queue runs it, after this setup
       // returns.
       service_notification_srl.post(new Runnable() {
           @Override
           public void run() {
               onRefresh();
           }
       });

    // The cached value is shown at once, and the server query on the next line replaces it when
    // its reply arrives.
    getNotificationStatus();
    getNotificationsStatus();

       notification_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
       {
           @Override
           public void onCheckedChanged(CompoundButton view, boolean isChecked) {
               // setChecked calls from the status parsers also fire this listener. Only a real
               // press sends an update, so a server reply is not echoed back as a new update
               // request.
               if (view.isPressed())
               {
                   if(isChecked){
                       updateNotifications(1);
                   }else {
                       updateNotifications(0);
                   }

               }
           }
       });
   }

    /**
     * The user id is appended to the URL, and onAsyncHttpResponseGet rebuilds the same string to
     * recognise this reply, so both must stay in step.
     */
    public void getNotificationsStatus() {
        if (AppMethods.isConnectingToInternet(getActivity())){
            AsyncHttpResponse asyncHttpResponse=new AsyncHttpResponse(this,true);
            asyncHttpResponse.getAsync(RestApis.get_notification_status+sm.getStringData("user_id"),sm.getStringData("api_key"));
        }
        else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * Sends 1 for on and 0 for off. The reply is parsed by getNotificationResponse, so the switch
     * ends up showing whatever status the server returns.
     */
    public void updateNotifications(int status) {
       if (AppMethods.isConnectingToInternet(getActivity())){
           AsyncHttpResponse asyncHttpResponse=new AsyncHttpResponse(this,true);
           RequestParams bodyParams=new RequestParams();
           bodyParams.put("user_id",sm.getStringData("user_id"));
           bodyParams.put("status",status);
           asyncHttpResponse.postAsyncHttp(RestApis.update_notification_status,bodyParams,sm.getStringData("api_key"));
       }
       else {
           AppMethods.alertForNoInternet(getActivity());
       }
    }

    /**
     * Handles both the status query reply and the update reply. A "notification_status" of "1"
     * checks the switch; any other value, including a missing one, unchecks it. A non-success
     * reply shows the server message, and a parse failure is only printed.
     */
    public void getNotificationResponse(String response) {
       try {
           JSONObject jsonObject=new JSONObject(response);
           if (jsonObject.optString("status").equals("success")){
               if (jsonObject.optString("notification_status").equals("1")) {
                   notification_sc.setChecked(true);
                   notification_tv.setText(getResources().getString(R.string.do_you_want_to_switch_off_notifications));
               }else  {
                   notification_tv.setText(getResources().getString(R.string.do_you_want_to_switch_on_notifications));
                   notification_sc.setChecked(false);
               }
               // Caches the server's value so getNotificationStatus can show it the next time the
               // view is built.
               sm.setBooleanData("notificationStatus",notification_sc.isChecked());
           }
           else {
               AppMethods.alertWithOk(getActivity(),jsonObject.optString("message"));
           }
       }
       catch (Exception e){
           e.printStackTrace();
       }
    }

    public void getNotificationStatus() {
        if (sm.getBooleanData("notificationStatus")){
            notification_tv.setText(getResources().getString(R.string.do_you_want_to_switch_off_notifications));
        }else {
            notification_tv.setText(getResources().getString(R.string.do_you_want_to_switch_on_notifications));
        }
        notification_sc.setChecked(sm.getBooleanData("notificationStatus"));
    }

    // Loads the next page of notifications when the list is scrolled to its end
    public void minMax() {
        service_notification_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                            // Set before the call so that further scroll events cannot request the
                            // same page again while this one is pending.
                            pageRequested = true;
                            getNotifications(min,max);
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
     * Appends the requested page through getNotificationsResponse. Without a connection, the guard
     * and spinner are cleared here, since no reply will come to clear them and paging would
     * otherwise stay blocked.
     */
    public void getNotifications(int min,int max) {
       if (AppMethods.isConnectingToInternet(getActivity())){
           AsyncHttpResponse asyncHttpResponse=new AsyncHttpResponse(this,false);
           RequestParams bodyParams=new RequestParams();
           bodyParams.put("min",min);
           bodyParams.put("max",max);
           bodyParams.put("service_provider_id",sm.getStringData("user_id"));
           asyncHttpResponse.postAsyncHttp(RestApis.getserviceprovidernotifications,bodyParams,sm.getStringData("api_key"));
       }
       else {
           pageRequested = false;
           service_notification_srl.setRefreshing(false);
           AppMethods.alertForNoInternet(getActivity());
       }
    }

    /**
     * The spinner and guard are cleared before parsing, so even a failed or unparseable reply lets
     * paging continue.
     */
    public void getNotificationsResponse(String response) {
        service_notification_srl.setRefreshing(false);
        pageRequested = false;
       try {
           JSONObject jsonObject=new JSONObject(response);
           if (jsonObject.optString("status").equals("success")) {
               // If "count" is missing or not a number, parseInt throws, and the catch drops the
               // whole page without adding rows.
               pro_count=Integer.parseInt(jsonObject.optString("count"));
               // The array is read as a string and then parsed again into a JSONArray.
               JSONArray jsonArray=new JSONArray(jsonObject.optString("notifications"));
               for (int i=0;i<jsonArray.length();i++){
                   JSONObject object=jsonArray.getJSONObject(i);

                   NotificationsModel model=new NotificationsModel();
                   model.setBooking_id(object.optString("booking_id"));
                   model.setCreated_at(object.optString("created_at"));
                   model.setMessage(object.optString("message"));
                   model.setNotification_id(object.optString("notification_id"));
                   model.setProfile_pic(object.optString("profile_pic"));
                   model.setService_provider_name(object.optString("service_provider_name"));
                   model.setUser_id(object.optString("user_id"));
                   model.setType(object.optString("type"));
                   model.setBooking_status(object.optString("booking_status"));
                   model.setService_provider_id(object.optString("service_provider_id"));
                   model.setTitle(object.optString("title"));

                   // Rows are appended, so the list grows page by page; only onRefresh empties it.
                   arrayList.add(model);
               }
               adapter.notifyDataSetChanged();
           }
       }
catch (Exception e){
           e.printStackTrace();
       }

    }


    /**
     * Asks for confirmation before deleting. The material alert theme is used from Lollipop on,
     * and the default dialog theme below it.
     */
    public void deleteConfirmationAlert(final String notificationId) {
        android.app.AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new android.app.AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new android.app.AlertDialog.Builder(getActivity());
        }
        builder.setMessage(R.string.delete_confirmation)
                .setCancelable(false)
                .setPositiveButton(getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                       deleteNotification(notificationId);
                       dialog.cancel();
                    }
                })
                .setNegativeButton(getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                       dialog.cancel();
                    }
                });
        android.app.AlertDialog alert = builder.create();
        alert.show();

    }

    public void deleteNotification(String notificationId) {
        // Stored before the connection check so the reply handler knows which row to drop.
        this.notificationId=notificationId;
        if (AppMethods.isConnectingToInternet(getActivity())){
            AsyncHttpResponse asyncHttpResponse=new AsyncHttpResponse(this,true);
            RequestParams bodyParams=new RequestParams();
            bodyParams.put("user_id",sm.getStringData("user_id"));
            bodyParams.put("notification_id",notificationId);

            asyncHttpResponse.postAsyncHttp(RestApis.delete_notiifcation,bodyParams,sm.getStringData("api_key"));
        }
        else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    /**
     * On success, rows whose id matches the stored id are removed from the list and the adapter.
     * The server message is shown in both the success and failure cases.
     */
    public void deleteNotificationResponse(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (this.notificationId.equals(arrayList.get(i).getNotification_id())) {
                        arrayList.remove(i);
                        adapter.notifyItemRemoved(i);
                        adapter.notifyDataSetChanged();
                    }
                }
                AppMethods.alertWithOk(getActivity(),jsonObject.optString("message"));

            }
            else {
                AppMethods.alertWithOk(getActivity(),jsonObject.optString("message"));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String url) throws JSONException {
    // Replies are routed by exact URL match; a URL matching none of the four branches is ignored.
    if (url.equals(RestApis.get_notification_status+sm.getStringData("user_id"))) {
        getNotificationResponse(response);
    }
    else if (url.equals(RestApis.update_notification_status)){
        getNotificationResponse(response);
    }
    else if (url.equals(RestApis.getserviceprovidernotifications)){
       getNotificationsResponse(response);
    }
    else if (url.equals(RestApis.delete_notiifcation)) {
        deleteNotificationResponse(response);
    }
    }

    @Override
    public void onRefresh() {
        // Clearing the guard and offsets starts paging again from the first page of 10.
        pageRequested = false;
        min=0;
        max=10;
        try {
            service_notification_srl.setRefreshing(true);
             // The list is emptied before the request and the adapter notified, so the old rows
             // disappear while the first page loads. Both branches request offset 0.
             if (!arrayList.isEmpty()) {
                arrayList.clear();
                getNotifications(min,max);
                adapter.notifyDataSetChanged();
            } else {
                getNotifications(min,max);
            }
          }catch (Exception e) {
               e.printStackTrace();
               }
    }
}
