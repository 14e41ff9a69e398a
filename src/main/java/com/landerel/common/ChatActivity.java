/*
 * Runs a one-to-one chat screen. It loads the conversation from the server in pages of ten and
 * shows it with the newest message at the bottom of a reversed list. It sends text, image and
 * location messages, and lets either party block or unblock the other. Requests go out through
 * AsyncHttpResponse, and the activity, as its listener, gets replies in onAsyncHttpResponseGet,
 * which routes each one by API name to the matching response method. The shared arrayList feeds
 * ChatAdapter with index 0 as the newest message, so sent and broadcast messages are inserted
 * there while older pages are appended. Setup runs from onCreate through intiUI, and paging state
 * (min, pro_count, loading, pageRequested) and block state (block_status, chat_block_status) are
 * updated by the view-chat and block replies.
 */
package com.landerel.common;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.handlers.ChatAdapter;
import com.landerel.managers.ConfigurationManager;
import com.landerel.managers.Logging.LogEntry;
import com.landerel.managers.Logging.LogManager;
import com.landerel.model.ChatListModel;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.user.BookingServiceProviderActivity;
import com.landerel.utils.AppIntegers;
import com.landerel.utils.AppMethods;
import com.landerel.utils.PermissionUtil;
import com.landerel.utils.SessionManager;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, HTTP-reply, swipe-refresh and popup-menu listener, so every view and
 * request in the screen reports back into this single object and its shared fields.
 */
public class ChatActivity extends AppCompatActivity implements View.OnClickListener, AsyncHttpResponse.AsyncHttpResponseListener, SwipeRefreshLayout.OnRefreshListener, PopupMenu.OnMenuItemClickListener {
    private static final String TAG = "ChatActivity";
    RelativeLayout chat_back_rl, chat_rl, chat_msg_attach_rl, chat_main_rl, chat_send_rl, chat_block_unblock_rl;
    SwipeRefreshLayout chat_srl;
    EditText chat_msg_et;
    TextView chat_block_unblock_tv, chat_warning_msg;
    LinearLayout chat_button_book_now_container;
    SessionManager sm;
    ChatAdapter adapter;
    private FirebaseAnalytics firebaseAnalytics;
    LinearLayoutManager manager;
    RecyclerView chat_rv;
    /**
     * Backing list owned by this activity and handed to each new ChatAdapter by reference.
     * Position 0 is drawn at the bottom because the layout manager is reversed, so it holds the
     * newest message.
     */
    ArrayList<ChatListModel> arrayList = new ArrayList<>();
    /**
     * Filled from the launching intent. Either senderID or receiverID may be the logged-in user,
     * so later code compares both against the session user_id before deciding who sends and who is
     * the provider.
     */
    String senderID = "", receiverID = "", chatID = "", providerID = "";
    /**
     * Passed through unchanged as conversation_type on every send request. It stays 0 when the
     * intent has no such extra.
     */
    int conversationType = 0;
    /**
     * min is the row offset sent to view_chat and grows by 10 per page, while max stays 10 as the
     * page size. pro_count holds the server's count, which gates further paging, and admin_status
     * is refreshed from each view_chat reply.
     */
    int min = 0, max = 10, pro_count = 0, admin_status = 0;                                                             // to call the chat list in parts.
    /**
     * Reset to true by any scroll state change and set to false once the end of the list is
     * reached, so a single gesture triggers at most one end-of-list check.
     */
    boolean loading = true;                                                                                             // to identify whether the scroll has reached end of list
    boolean pageRequested = false;                                                                                      // true while a scroll page request awaits its reply
    String selected_image_path = ""; // for attaching images through chat
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    File image_file;
    private BroadcastReceiver receiver;
    Button book_now_button;
    /**
     * These four values come from the provider-details reply and are forwarded to the booking
     * screen. Until that reply arrives they keep their empty or zero defaults.
     */
    String hourlyRate = "";
    Integer negotiableStatus = 0;
    String available_status = "";
    String job_status = "";

    /**
     * chat_block_status is the integer twin of block_status and should hold 1 when blocked.
     * provider_available_status starts at 1, meaning available, until checkStatus reads the intent
     * extra. chat_enable is copied from each view_chat reply.
     */
    int chat_enable, provider_available_status = 1, chat_block_status=0;
    /**
     * Set after the blocked-chat alert is shown, so reloading pages or refreshing does not show it
     * again during the life of this activity instance.
     */
    boolean displayedChatBlockNotification = false;
    /**
     * Block flag kept as the string "0" or "1" because it is sent as-is in the block request.
     * flipBlockStatus decides from this string, not from the integer.
     */
    private String block_status = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // register the crash handler
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(this));

        // log activity visited
        LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeInfo, "LoginActivity created"));

        // All view binding, listener wiring, the first load and the status checks happen in
        // intiUI.
        intiUI();
    }

    /**
     * Reads the chat identity from the intent, wires the views, starts the first page load and the
     * provider-details request, and applies the availability check taken from the intent extras.
     */
    private void intiUI() {
        sm = new SessionManager(this);
        Intent intent = getIntent();
        // get values from chat list (or) chat notification
        sm = new SessionManager(this);
        // getStringExtra returns null for a missing extra, so an absent sender or receiver
        // replaces the empty-string default with null here.
        try {
            senderID = intent.getStringExtra("senderID");
            receiverID = intent.getStringExtra("receiverID");
            chatID = intent.getStringExtra("chatID");
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeInfo, "Chat launched for sender: " + senderID + " receiver: " + receiverID + " with chatID: " + chatID));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without this extra, conversationType keeps its default of 0.
        if (intent.hasExtra("conversationType"))
            conversationType = intent.getIntExtra("conversationType", 0);

        // finding ids of all views used in this class
        chat_send_rl = (RelativeLayout) findViewById(R.id.chat_send_rl);
        chat_main_rl = (RelativeLayout) findViewById(R.id.chat_main_rl);
        chat_back_rl = (RelativeLayout) findViewById(R.id.chat_back_rl);
        chat_rl = (RelativeLayout) findViewById(R.id.chat_rl);
        chat_msg_attach_rl = (RelativeLayout) findViewById(R.id.chat_msg_attach_rl);
        chat_srl = (SwipeRefreshLayout) findViewById(R.id.chat_srl);
        chat_rv = (RecyclerView) findViewById(R.id.chat_rv);
        chat_button_book_now_container = (LinearLayout) findViewById(R.id.chat_button_book_now_container);
        chat_warning_msg = (TextView) findViewById(R.id.chat_warning_tv);
        book_now_button = (Button) findViewById(R.id.chat_button_book_now);
        chat_block_unblock_rl = findViewById(R.id.chat_block_unblock_rl);
        chat_block_unblock_tv = findViewById(R.id.chat_block_unblock_tv);
        chat_block_unblock_rl.setOnClickListener(this);
        chat_msg_et = (EditText) findViewById(R.id.chat_msg_et);
        chat_back_rl.setOnClickListener(this);
        chat_send_rl.setOnClickListener(this);
        chat_msg_attach_rl.setOnClickListener(this);
        chat_srl.setOnRefreshListener(this);
        chat_srl.setColorSchemeResources(R.color.green);
        // Posted rather than called directly, so the first load and the refresh spinner start
        // after intiUI has finished wiring views and setting providerID.
        chat_srl.post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
        // carry out chat notification action
        chatNotificationReceiver();
        Log.e(TAG, "viewChatListResponse:sender_id-----> "+senderID);
        Log.e(TAG, "viewChatListResponse:receiver_id-----> "+receiverID);
        Log.e(TAG, "viewChatListResponse:userID-----> "+sm.getStringData("user_id"));

        Log.e(TAG, "...............................................................................");

        // User type "1" is treated as the customer. Any other type gets the provider warning, and
        // the Book Now button itself is hidden, so it stays hidden even when later code shows its
        // container.
        if (sm.getStringData("user_type").equals("1")) {
            chat_warning_msg.setText(getString(R.string.chat_warning_customer));
        } else {
            chat_warning_msg.setText(getString(R.string.chat_warning_provider));
            book_now_button.setVisibility(View.GONE);
        }

        // The party that is not the logged-in user becomes providerID. Example: user 7 with
        // senderID 7 and receiverID 12 gives providerID 12, and the details request goes out for
        // user 7 and provider 12.
        if (sm.getStringData("user_id").equalsIgnoreCase(senderID)) {
            providerID = receiverID;

            getServiceProviderDetailsApi(senderID,providerID);
        } else {
            providerID = senderID;
            getServiceProviderDetailsApi(receiverID,providerID);
        }

        book_now_button.setOnClickListener(this);
        // Runs on intent extras alone, before any server reply, so an unavailable or
        // admin-rejected chat hides the input row immediately.
        callAdmin_reject_status();
    }


    /**
     * Fetches rate, negotiability and availability for the booking shortcut. It uses
     * postApiAsyncHttp without the session api key, unlike the other requests, and the reply
     * arrives in getServiceProviderDetailsResponse.
     */
    private void getServiceProviderDetailsApi(String senderId, String receiverId) {
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams requestParams = new RequestParams();
            requestParams.put("user_id",senderId);
            requestParams.put("service_provider_id", receiverId);
            asyncHttpResponse.postApiAsyncHttp(RestApis.get_service_providerinfo, requestParams);
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * "details" is read as a string and parsed a second time as its own object. Any parse failure
     * is swallowed, so the booking fields keep their previous values.
     */
    public void getServiceProviderDetailsResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status").equals("success")) {
                JSONObject jsonObject1 = new JSONObject(jsonObject.optString("details"));
                hourlyRate = jsonObject1.optString("price");
                negotiableStatus = jsonObject1.optInt("negotiable");
                available_status = jsonObject1.optString("available_status");
                job_status = jsonObject1.optString("job_status");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a one-item menu whose label reads Block when chat_block_status is 0 and Unblock
     * otherwise.
     */
    private void showMoreMenu() {
        // Inflating the popup_menu using PopUpMenu.
        PopupMenu popupMenu = new PopupMenu(this, chat_block_unblock_rl, Gravity.TOP);
        String blockUnblock = chat_block_status==0?getString(R.string.block):getString(R.string.unblock);
        popupMenu.getMenu().add(blockUnblock);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    /**
     * The menu has a single item, so any click toggles the block state without checking which item
     * was chosen.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        item.getTitle().toString();
        clickBlockUnblock();
        return false;
    }

    /**
     * Example: block_status "0" flips to "1" with chat_block_status 1. The request then carries
     * status "1", and the block analytics event is logged because the check runs after the flip.
     */
    public void clickBlockUnblock(){
        Log.e(TAG, "clickBlockUnblock: "+block_status );
        // The local block state flips before the request is sent. setchatBlockStatus runs only
        // after a success response, and a failure flips the values back.
        flipBlockStatus();
        Log.e(TAG, "clickBlockUnblock ss: "+block_status );

        Bundle params = new Bundle();

        // In both roles the customer's id goes as user_id and the provider's id as
        // service_provider_id, and the request's user_type tells the server which side acted.
        if (sm.getStringData("user_type").equals("1")) { // customer side
            if(senderID.equals(sm.getStringData("user_id"))) {
                params.putString("Customer", senderID);
                params.putString("Provider", receiverID);
                getserviceproviderBlockUnblock(senderID, receiverID, block_status);
            } else {
                params.putString("Customer", receiverID);
                params.putString("Provider", senderID);
                getserviceproviderBlockUnblock(receiverID, senderID, block_status);
            }
            if (chat_block_status == 1) {
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatBlockProvider, params);
                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "User chose to block provider"));
            } else {
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatUnblockProvider, params);
                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "User chose to unblock provider"));
            }
        } else if (sm.getStringData("user_type").equals("2")) { // provider
            if(senderID.equals(sm.getStringData("user_id"))) {
                params.putString("Customer", receiverID);
                params.putString("Provider", senderID);
                getserviceproviderBlockUnblock(receiverID, senderID, block_status);
            } else {
                params.putString("Customer", senderID);
                params.putString("Provider", receiverID);
                getserviceproviderBlockUnblock(senderID, receiverID, block_status);
            }

            if (chat_block_status == 1) {
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatBlockCustomer, params);
                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "Provider chose to block customer"));
            } else {
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatUnblockCustomer, params);
                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "Provider chose to unblock customer"));
            }
        }
        // Offline, getserviceproviderBlockUnblock only shows the no-internet alert and sends
        // nothing, so this second flip restores the pre-click state.
        if (!AppMethods.isConnectingToInternet(this)) flipBlockStatus();
    }



// to block service provider
    private void getserviceproviderBlockUnblock(String userId,String serviceproviderId,String status) {
        // Sends the already-flipped status together with the acting user's type and the session
        // api key. The reply is handled by serviceproviderBlockUnblockResponse.
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams requestParams = new RequestParams();
            requestParams.put("user_id",userId);
            requestParams.put("service_provider_id", serviceproviderId);
            requestParams.put("status", status);
            requestParams.put("user_type",sm.getStringData("user_type"));

            asyncHttpResponse.postAsyncHttp(RestApis.serviceprovider_block_unblock, requestParams, sm.getStringData("api_key"));
        } else {
            AppMethods.alertForNoInternet(this);
        }
    }

    /**
     * Decides only from the string and then forces the integer to match it. Example: block_status
     * "1" with chat_block_status 0, as a server reply can set them, becomes "0" and 0.
     */
    private void flipBlockStatus() {
        if (block_status.equals("0")) {
            chat_block_status = 1;
            block_status = "1";
        } else {
            chat_block_status = 0;
            block_status = "0";
        }
    }

    /**
     * Hides the message input row and the Book Now container if either flag says blocked, and
     * shows both when neither does.
     */
    public void setchatBlockStatus(){
        if(block_status.equals("1") ||chat_block_status == 1){
         chat_rl.setVisibility(View.GONE);
         chat_button_book_now_container.setVisibility(View.GONE);
        }else{
            chat_rl.setVisibility(View.VISIBLE);
            chat_button_book_now_container.setVisibility(View.VISIBLE);
        }

        boolean condition = chat_block_status == 1;

        // The block/unblock label is hidden only when the two flags disagree in one way: the
        // string is "0" and the integer is 1. Every other combination shows it.
        if (block_status.equals("0") & condition){
            chat_block_unblock_tv.setVisibility(View.GONE);
        }else{
            chat_block_unblock_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a role-specific alert and hides the input when chat_block_status is 1. Customers, user
     * type "1", get the provider-blocked message, and every other type gets the customer-blocked
     * one.
     */
    public void setchathideBlockStatus(){
        Log.e(TAG, "setchathideBlockStatus: "+chat_block_status );
        if (chat_block_status==1 && !displayedChatBlockNotification){
            Bundle params = new Bundle();
            params.putString("SenderID", senderID);
            params.putString("ReceiverID", receiverID);
            if (sm.getStringData("user_type").equals("1")) { // customer side
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatToBlockedProvider, params);
                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "User attempted to chat blocked provider"));
                AppMethods.alertWithOk(this, getString(R.string.block_message_user));
                chat_rl.setVisibility(View.GONE);
                chat_button_book_now_container.setVisibility(View.GONE);

            } else {
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatToBlockedCustomer, params);
                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "Provider attempted to chat blocked customer"));
                AppMethods.alertWithOk(this, getString(R.string.block_message_provider));
                chat_rl.setVisibility(View.GONE);
                chat_button_book_now_container.setVisibility(View.GONE);
            }
            // Set once the alert has been shown, so later page loads that call this again skip the
            // alert.
            displayedChatBlockNotification = true;
    }
    }
    /**
     * When checkStatus reports admin rejection or unavailability, it shows a role-specific alert,
     * logs one shared analytics event with providerID, and hides the input and booking rows.
     * Otherwise it shows both rows.
     */
    private void callAdmin_reject_status() {
        if (checkStatus()) {
            Bundle params = new Bundle();
            if (sm.getStringData("user_type").equals("1")) {
                AppMethods.alertWithOk(this, getString(R.string.status_message));
            }
            else {
                AppMethods.alertWithOk(this, getString(R.string.status_message_2));
            }
            params.putString("ProviderID", providerID);
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatToUnavailableProvider, params);
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "User attempted to chat with unavailable provider"));
           chat_rl.setVisibility(View.GONE);
            chat_button_book_now_container.setVisibility(View.GONE);
        }
        else {

            chat_rl.setVisibility(View.VISIBLE);
            chat_button_book_now_container.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Recomputed from the intent on every call, with both role branches reading the same extra
     * with default 1. The local admin_status shadows the field of the same name, which view_chat
     * replies fill. Example: admin_reject_status 0 with provider_available_status 0 returns true.
     */
    public boolean checkStatus() {
        Log.e(TAG, "checkStatus user_type: "+sm.getStringData("user_type") );
        Log.e(TAG, "checkStatus provider_available_status: "+provider_available_status );
        if (sm.getStringData("user_type").equals("2")) {
            provider_available_status = getIntent().getIntExtra("provider_available_status", 1);
        }
        else {
            provider_available_status = getIntent().getIntExtra("provider_available_status", 1);
        }
        try {
            int admin_status = getIntent().getIntExtra("admin_reject_status", 0);
            if (admin_status == 1)
                return true;
            
            else if (provider_available_status == 0)
                return true;
            else
                return false;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // carry out the action when chat notification is displayed
    public void chatNotificationReceiver() {
        // Only builds the receiver; it is registered in onStart and unregistered in onStop. Each
        // broadcast's extras are copied into a ChatListModel marked as an incoming message.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // receive message and set in list arrayList
                ChatListModel chatListModel = new ChatListModel();
                chatListModel.setSender_id(intent.getStringExtra("sender_id"));
                chatListModel.setReceiver_id(intent.getStringExtra("receiver_id"));
                chatListModel.setChat_id(intent.getStringExtra("chat_id"));
                // The raw timestamp is converted by DateToAgoFormat before storage, matching how
                // sent and paged messages are stored.
                chatListModel.setTime_stamp(AppMethods.DateToAgoFormat(intent.getStringExtra("time_stamp")));
                chatListModel.setChat_message(intent.getStringExtra("message"));
                chatListModel.setSender_name(intent.getStringExtra("sender_name"));
                chatListModel.setSender_profile_pic(intent.getStringExtra("sender_profile_pic"));
                chatListModel.setReceiver_name(intent.getStringExtra("receiver_name"));
                chatListModel.setReceiver_profile_pic(intent.getStringExtra("receiver_profile_pic"));
                chatListModel.setUserType("other");
                chatListModel.setChat_type(intent.getStringExtra("chat_type"));
                chatListModel.setChat_image(intent.getStringExtra("chat_image"));
                chatListModel.setLatitude(intent.getStringExtra("latitude"));
                chatListModel.setLongitude(intent.getStringExtra("longitude"));

                // Broadcasts for messages the logged-in user sent are dropped, since
                // sendMsgResponse already inserts those from the send reply.
                if (!intent.getStringExtra("sender_id").equals(sm.getStringData("user_id"))) {
                    // Inserted at index 0 so it appears at the bottom of the reversed list. The
                    // adapter may not exist yet if the first page has not loaded, in which case
                    // the row waits in the list.
                    arrayList.add(0, chatListModel);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }
        };
    }

    // for counting the visibile number of chats
    public void minMax() {
        Log.e(TAG, "onScrolled");
        chat_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager.findFirstVisibleItemPosition();

                if (loading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;

                        if (pro_count > min) {
                            min = min + 10;
                            viewChatList(min, max, sm.getStringData("api_key"));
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

    // call for send chat api
    public void sendMsgApi(String sender_id, String receiver_id, int conversation_type, int chat_type, File imageFile, String latitude, String longitude) {
        // The chat types used here are 1 for text, 2 for an image file and 4 for a location. The
        // message field always carries whatever is in the input box, whatever the chat type.
        if (AppMethods.isConnectingToInternet(this)) {

            Bundle params = new Bundle();
            params.putString("SenderID", sender_id);
            params.putString("ReceiverID", receiver_id);
            params.putString("ChatType", chat_type + "");
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatMessageSent, params);
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeNetworkCommunication, "Sending from: " + sender_id + " to: " + receiver_id + " with message: " + chat_msg_et.getText().toString()));

            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams requestParams = new RequestParams();
            requestParams.put("sender_id", sender_id);
            requestParams.put("receiver_id", receiver_id);
            requestParams.put("conversation_type", conversation_type);
            requestParams.put("message", chat_msg_et.getText().toString());
            requestParams.put("chat_type", chat_type);
            requestParams.put("latitude", latitude);
            requestParams.put("longitude", longitude);
            // Text messages send an empty chat_image. Other types attach the file, and any
            // FileNotFoundException from put is caught and printed while the request still goes
            // out.
            if (chat_type == 1)
                requestParams.put("chat_image", "");
            else {
                try {
                    requestParams.put("chat_image", imageFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Sent with the session api key. The reply comes back to sendMsgResponse.
            asyncHttpResponse.postAsyncHttp(RestApis.send_chat, requestParams, sm.getStringData("api_key"));
        } else
            AppMethods.alertForNoInternet(this);
    }

    // bind response of send chat api
    public void sendMsgResponse(String response) {
        // On success it builds the sent message from the reply's details, marks it as mine and
        // inserts it at the bottom. Failure replies and parse errors are both reported to
        // analytics and the log, differing only in the error text.
        LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeNetworkCommunication, "Send chat request returned: " + response));
        try {
            JSONObject jsonObject1 = new JSONObject(response);
            if (jsonObject1.optString("status").equals("success")) {
                JSONObject jsonObject = new JSONObject(jsonObject1.optString("details"));
                ChatListModel chatListModel = new ChatListModel();
                chatListModel.setSender_id(jsonObject.optString("sender_id"));
                chatListModel.setReceiver_id(jsonObject.optString("receiver_id"));
                chatListModel.setChat_id(jsonObject.optString("chat_id"));
                chatListModel.setTime_stamp(AppMethods.DateToAgoFormat(jsonObject.optString("time_stamp")));
                chatListModel.setChat_message(jsonObject.optString("chat_message"));
                chatListModel.setSender_name(jsonObject.optString("sender_name"));
                chatListModel.setSender_profile_pic(jsonObject.optString("sender_profile_pic"));
                chatListModel.setReceiver_name(jsonObject.optString("receiver_name"));
                chatListModel.setReceiver_profile_pic(jsonObject.optString("receiver_profile_pic"));
                chatListModel.setUserType("mine");
                chatListModel.setChat_type(jsonObject.optString("chat_type"));
                chatListModel.setChat_image(jsonObject.optString("chat_image"));
                chatListModel.setLatitude(jsonObject.optString("latitude"));
                chatListModel.setLongitude(jsonObject.optString("longitude"));
                // A new manager and adapter are created on every successful send. The scroll
                // listener reads the manager field, so it follows this replacement.
                manager = new LinearLayoutManager(this);
                adapter = new ChatAdapter(this, arrayList);
                chat_rv.setAdapter(adapter);
                manager.setReverseLayout(true);
                manager.setStackFromEnd(true);
                chat_rv.setLayoutManager(manager);

                // Index 0 puts the sent message at the bottom. The input box is cleared only on
                // success, so text from a failed send stays for another try.
                arrayList.add(0, chatListModel);
                adapter.notifyDataSetChanged();
                chat_msg_et.setText("");
            } else {
                Bundle params = new Bundle();
                params.putString("SenderID", senderID);
                params.putString("ReceiverID", receiverID);
                params.putString("Error", "Unknown Error");
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatSendError, params);
                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeError, "Send chat failed with unknown error"));
            }
        } catch (Exception e) {
            Bundle params = new Bundle();
            params.putString("SenderID", senderID);
            params.putString("ReceiverID", receiverID);
            params.putString("Error", e.toString());
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatSendError, params);
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeError, "Send chat failed with error: " + e.toString()));
            e.printStackTrace();
        }
    }

    // bind response of block unblock api
    public void serviceproviderBlockUnblockResponse(String response) {
        // The local flags were flipped before sending, so success only applies them to the views.
        // A failure reply or a parse error flips them back to the pre-click state before
        // reporting.
        Bundle params = new Bundle();
        try {
            JSONObject jsonObject1 = new JSONObject(response);
            if (jsonObject1.optString("status").equals("success")) {
                params.putString("Result", "Success");
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatBlockStatusChange, params);
                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeInfo, "Block status successfully changed"));
                setchatBlockStatus();
                AppMethods.alertWithOk(this, jsonObject1.optString("message"));
            } else {
                flipBlockStatus();
                params.putString("Result", "Failure");
                params.putString("Error", jsonObject1.optString("message"));
                firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatBlockStatusChange, params);
                LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeInfo, "Block status change failed with error: " + jsonObject1.optString("message")));
                AppMethods.alertWithOk(this, jsonObject1.optString("message"));
            }
        } catch (Exception e) {
            flipBlockStatus();
            params.putString("Result", "Failure");
            params.putString("Error", e.toString());
            firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatBlockStatusChange, params);
            LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeInfo, "Block status change failed with error: " + e.toString()));
            e.printStackTrace();
        }
    }


    // call for view chat list
    public void viewChatList(int min, int max, String api_key) {
        // Requests one page of the conversation starting at offset min with page size max, using
        // the api key read fresh from the session. No loading dialog is requested, since the swipe
        // spinner shows progress instead.
        SessionManager lg = new SessionManager(this);
        String apiKey = lg.getStringData("api_key");

        Log.e(TAG, "viewChatList");
        if (AppMethods.isConnectingToInternet(this)) {
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, false);
            RequestParams requestParams = new RequestParams();
            requestParams.put("sender_id", senderID);
            requestParams.put("receiver_id", receiverID);
            requestParams.put("min", min);
            requestParams.put("max", max);
            requestParams.put("chat_id", "");
            asyncHttpResponse.postAsyncHttp(RestApis.view_chat, requestParams, apiKey);
        } else {
            // Offline, the page flag and spinner are cleared so a later scroll or swipe can retry;
            // no alert is shown here.
            pageRequested = false;
            chat_srl.setRefreshing(false);
        }
    }

    // bind response of view chat list api
    public void viewChatListResponse(String response) {
        // Cleared first, so the next page can be requested even if parsing this reply fails.
        pageRequested = false;
        try {
            JSONObject jsonObject1 = new JSONObject(response);
            // These two values are read before the status check, so they update on failure replies
            // as well.
            admin_status = jsonObject1.optInt("admin_status");
            chat_enable = jsonObject1.optInt("chat_enable");
            if (jsonObject1.optString("status").equals("success")) {
                // A missing or non-numeric count makes parseInt throw, which jumps to the catch
                // and skips the rows, the block checks and the spinner stop below.
                pro_count = Integer.parseInt(jsonObject1.optString("count"));
                block_status = jsonObject1.optString("block_status");
                chat_block_status = jsonObject1.optInt("chat_block_status");
                Log.e(TAG, "viewChatListResponse: "+chat_block_status );
                // chat_details arrives as a string and is parsed again as an array. Rows are
                // appended in the order the server sends them.
                JSONArray jsonArray = new JSONArray(jsonObject1.optString("chat_details"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ChatListModel chatListModel = new ChatListModel();
                    chatListModel.setSender_id(jsonObject.optString("sender_id"));
                    chatListModel.setReceiver_id(jsonObject.optString("receiver_id"));
                    chatListModel.setChat_id(jsonObject.optString("chat_id"));
                    chatListModel.setTime_stamp(AppMethods.DateToAgoFormat(jsonObject.optString("time_stamp")));
                    chatListModel.setChat_message(jsonObject.optString("chat_message"));
                    chatListModel.setSender_name(jsonObject.optString("sender_name"));
                    chatListModel.setSender_profile_pic(jsonObject.optString("sender_profile_pic"));
                    chatListModel.setReceiver_name(jsonObject.optString("receiver_name"));
                    chatListModel.setReceiver_profile_pic(jsonObject.optString("receiver_profile_pic"));
                    chatListModel.setChat_type(jsonObject.optString("chat_type"));
                    chatListModel.setChat_image(jsonObject.optString("chat_image"));
                    chatListModel.setLatitude(jsonObject.optString("latitude"));
                    chatListModel.setLongitude(jsonObject.optString("longitude"));
                    chatListModel.setChat_enable(jsonObject.optString("chat_enable"));
                    // A row is treated as mine when its sender is the logged-in user, which
                    // decides the side it is drawn on.
                    if (jsonObject.optString("sender_id").equals(sm.getStringData("user_id")))
                        chatListModel.setUserType("mine");
                    else
                        chatListModel.setUserType("other");
                    // Appended at the end of the list, which the reversed layout draws above the
                    // existing rows.
                    arrayList.add(chatListModel);
                }

                // Call smooth scroll
                chat_rv.post(new Runnable() {
                    @Override
                    public void run() {
                        chat_rv.smoothScrollToPosition(0);
                    }
                });

                // min is 0 only for the first page after a refresh, which builds the adapter and
                // scroll listener. Later pages reuse the adapter created then.
                if (min == 0) {
                    setChatRecyclerviewData();
                } else
                    adapter.notifyDataSetChanged();

                // Block handling runs only when the intent-based check passes. Otherwise the input
                // stays hidden by callAdmin_reject_status.
                if (!checkStatus()) {
                    setchatBlockStatus();
                    setchathideBlockStatus();
                }
            }
            // Stops the spinner for both success and non-success replies.
            chat_srl.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // to remove duplicate occurances while updating the chat list
    public void hasDuplicates(List<ChatListModel> items) {
        // Keeps the first model for each chat id and removes later ones through the iterator,
        // which avoids a ConcurrentModificationException. Example: ids a, b, a leave a, b. The
        // seen list is searched linearly, so the work grows with the square of the size.
        List<String> seen = new ArrayList<String>();
        Iterator<ChatListModel> iterator = items.iterator();
        while (iterator.hasNext()) {
            String chatId = iterator.next().getChat_id();
            if (seen.contains(chatId)) {
                iterator.remove();
            } else {
                seen.add(chatId);
            }
        }
    }

    // check permission for location and storage
    public void checkPermission() {
        // With location and storage access already granted it opens the attach options directly.
        // Otherwise it asks for all five permissions on API 23 and above, and does nothing below
        // that level.
        if (PermissionUtil.checkLocationStoragePermission(ChatActivity.this))
            AppMethods.chatAttachOption(this);
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 2 is matched in onRequestPermissionsResult. onActivityResult also
                // uses 2 for the place picker, but the two arrive through different callbacks.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
            }
        }
    }

    // allow permission routine
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 2 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first result, fine location, decides. An empty result array from a
            // cancelled request falls through to the superclass.
            AppMethods.chatAttachOption(this);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Turns picker results into send requests. An image path becomes chat type 2, and a place or
     * edited location becomes chat type 4 with empty image data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

        // for image select
        if (requestCode == 101) {
            // A result without extras makes getExtras return null and throw. The catch absorbs it,
            // so nothing is sent.
            if (data != null) {
                try {
                    selected_image_path = data.getExtras().getString("selected_image_path");
                    image_file = new File(selected_image_path);
                    sendMsgApi(senderID, receiverID, conversationType, 2, image_file, "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //for gps select
        else if (requestCode == 2) {
            // The place picker result is used only on RESULT_OK. Coordinates are sent as their
            // String.valueOf form, for example 12.5 becomes "12.5".
            if (resultCode == RESULT_OK) {
                try {
                    Place place = PlacePicker.getPlace(data, this);
                    Double ddlat = place.getLatLng().latitude;
                    Double ddlng = place.getLatLng().longitude;
                    new LatLng(ddlat, ddlng);
                    sendMsgApi(senderID, receiverID, conversationType, 4, null, String.valueOf(ddlat), String.valueOf(ddlng));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // for google planner select
        else if (requestCode == AppIntegers.locationEditResult) {
            // getDouble returns 0.0 for a missing key, so a result without lat or lng sends a
            // location at 0.0.
            if (data != null) {
                Double ddlat = data.getExtras().getDouble("lat");
                Double ddlng = data.getExtras().getDouble("lng");
                sendMsgApi(senderID, receiverID, conversationType, 4, null, String.valueOf(ddlat), String.valueOf(ddlng));
            }
        }
    }

    // onclick event: all action of buttons in this class
    @Override
    public void onClick(View v) {
        // One handler serves back, Book Now, send, attach and the block menu, dispatching on the
        // clicked view's id.
        Bundle params = new Bundle();
        switch (v.getId()) {
            case R.id.chat_back_rl:
                finish();
                break;
            case R.id.chat_button_book_now:
                // Guest sessions, marked by guestUser 1, get a sign-in dialog instead of the
                // booking screen. Both paths log the same analytics event with a different Status.
                if (sm.getIntData("guestUser") == 1) {
                    params.putString("SenderID", senderID);
                    params.putString("ReceiverID", receiverID);
                    params.putString("Status", "Guest");
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatBookNow, params);
                    LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "Guest User selected Book Now from Chat"));
                    AppMethods.guestUserDialog(this);
                } else {
                    Intent intent = new Intent(this, BookingServiceProviderActivity.class);
                    // The extras come from the provider-details reply. If it has not arrived yet,
                    // the empty and zero defaults are passed.
                    intent.putExtra("serviceProviderID", providerID);
                    intent.putExtra("negotiable", negotiableStatus);
                    intent.putExtra("bookingID", "");
                    intent.putExtra("availableStatus", available_status);
                    intent.putExtra("job_status", job_status);
                    intent.putExtra("hourlyRate", hourlyRate);
                    intent.putExtra("type_from", 2);

                    // The category extra is added only when the session holds a non-empty value.
                    if(!sm.getStringData("service_category_id").isEmpty()) intent.putExtra("service_category_id", sm.getStringData("service_category_id"));
                    params.putString("SenderID", senderID);
                    params.putString("ReceiverID", receiverID);
                    params.putString("Status", "LoggedIn");
                    firebaseAnalytics.logEvent(ConfigurationManager.AnalyticsEventChatBookNow, params);
                    LogManager.getSharedManager(this).writeLog(new LogEntry(this, LogManager.LogType.LogTypeUserAction, "User selected Book Now from Chat for provider: " + receiverID));
                    startActivity(intent);
                }
                break;
            case R.id.chat_send_rl:      // send the message
                // Trimming rejects input that is only spaces.
                if (chat_msg_et.getText().toString().trim().isEmpty())
                    AppMethods.alertWithOk(this, getString(R.string.enter_msg));
                else {

                    // Arguments are ordered so the logged-in user is always sent as sender_id,
                    // whichever side the intent named as sender.
                    if (senderID.equals(sm.getStringData("user_id")))
                        sendMsgApi(senderID, receiverID, conversationType, 1, null, "", "");
                    else
                        sendMsgApi(receiverID, senderID, conversationType, 1, null, "", "");
                }
                break;
            case R.id.chat_msg_attach_rl:      // for image and gps attach
                checkPermission();
                break;
            case R.id.chat_block_unblock_rl:
                showMoreMenu();
                break;
        }
    }

    // method called on receiving response for every api call
    @Override
    public void onAsyncHttpResponseGet(String json, String apiName) throws JSONException {
        // Routes each reply by the API name it came from. Replies for any other name are ignored.
        if (apiName.equals(RestApis.get_service_providerinfo)){
            getServiceProviderDetailsResponse(json);
        }
        else if (apiName.equals(RestApis.view_chat))    // chat list updation
            viewChatListResponse(json);
        else if (apiName.equals(RestApis.send_chat))     // message sent
            sendMsgResponse(json);
        else if (apiName.equals(RestApis.serviceprovider_block_unblock)) // provider block unblock
            serviceproviderBlockUnblockResponse(json);
    }

    // defintion for swipe refresh
    @Override
    public void onRefresh() {
        // Resets paging to the first page and clears any pending page flag, so a refresh is never
        // blocked by an earlier request.
        pageRequested = false;
        min = 0;
        max = 10;
        try {
            chat_srl.setRefreshing(true);
            // The list is emptied before the new first page arrives, and the adapter is notified
            // right away so stale rows disappear while the request is in flight.
            if (!arrayList.isEmpty()) {
                arrayList.clear();
                viewChatList(min, max, sm.getStringData("api_key"));
                adapter.notifyDataSetChanged();
            } else
                viewChatList(min, max, sm.getStringData("api_key"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        // Registered in onStart and removed in onStop, so incoming messages update the list only
        // while the screen is visible. The action string must match the one used by the sender of
        // these broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver), new IntentFilter("com.landerel.common.ChatActivity"));
        super.onStart();
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onStop();
    }

    // chat adapter definition
    public void setChatRecyclerviewData() {
        // Creates the adapter over the shared list and a reversed layout that stacks from the end,
        // so index 0 sits at the bottom.
        manager = new LinearLayoutManager(this);
        adapter = new ChatAdapter(this, arrayList);
        chat_rv.setAdapter(adapter);
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);
        chat_rv.setLayoutManager(manager);

        // Cleared first so each refresh leaves exactly one paging listener instead of adding
        // another.
        chat_rv.clearOnScrollListeners();
        chat_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = manager.getChildCount();
                totalItemCount = manager.getItemCount();
                pastVisiblesItems = manager.findFirstVisibleItemPosition();

                // Example with count 20: after the first page, reaching the end requests offset 10
                // and then offset 20. On the next attempt, 20 > 20 fails and paging stops.
                // pageRequested blocks new requests until a reply or an offline result clears it.
                if (loading && !pageRequested) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = false;

                        if (pro_count > min) {
                            min = min + 10;
                            pageRequested = true;
                            viewChatList(min, max, sm.getStringData("api_key"));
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
}
