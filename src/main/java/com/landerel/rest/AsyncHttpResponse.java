package com.landerel.rest;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landerel.managers.Logging.LogEntry;
import com.landerel.managers.Logging.LogManager;
import com.landerel.utils.AppMethods;
import com.landerel.widgets.ACProgressFlower;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * Sends one request to the backend and hands the reply body to the listener together with the
 * URL exactly as it was requested. The listener is the Activity, Fragment or Service that made
 * the call; for an Activity or Fragment, showProgress covers its activity with a progress dialog
 * until the reply arrives. Authenticated calls carry the api key in the X-API-KEY header.
 */
public class AsyncHttpResponse {

    private static final String TAG = "AsyncHttpResponse";

    private AsyncHttpResponseListener listener;
    private AsyncHttpResponseListenerwithID listenerWithID;
    private String id;
    private Activity activity;
    private boolean showProgress;

    public AsyncHttpResponse(AsyncHttpResponseListener listener, boolean showProgress) {
        this.listener = listener;
        this.showProgress = showProgress;
        this.activity = hostActivity(listener);
    }

    /**
     * The reply goes to the listener with id, which names the item the request was about.
     */
    public AsyncHttpResponse(AsyncHttpResponseListenerwithID listener, boolean showProgress, String id) {
        this.listenerWithID = listener;
        this.showProgress = showProgress;
        this.id = id;
        this.activity = hostActivity(listener);
    }

    private static Activity hostActivity(Object listener) {
        if (listener instanceof Activity) {
            return (Activity) listener;
        } else if (listener instanceof Fragment) {
            return ((Fragment) listener).getActivity();
        }
        return null;
    }

    public void postApiAsyncHttp(String url, RequestParams params) {
        post(url, params, new Header[0]);
    }

    public void postAsyncHttp(String url, RequestParams params, String apiKey) {
        post(url, params, new Header[]{new BasicHeader("X-API-KEY", apiKey)});
    }

    public void getAsyncHttp(String url) {
        get(url, new Header[0]);
    }

    public void getAsync(String url, String apiKey) {
        get(url, new Header[]{new BasicHeader("X-API-KEY", apiKey)});
    }

    private void post(String url, RequestParams params, Header[] headers) {
        log(LogManager.LogType.LogTypeNetworkCommunication, "POST " + url + " params: " + params);
        // The handler is built here, on the calling (main) thread, so loopj posts its callbacks
        // to this thread's looper.
        RestBase.client.post(null, url, headers, params, null, new ResponseHandler(url, showProgressDialog()));
    }

    private void get(String url, Header[] headers) {
        log(LogManager.LogType.LogTypeNetworkCommunication, "GET " + url);
        RestBase.client.get(null, url, headers, null, new ResponseHandler(url, showProgressDialog()));
    }

    private Dialog showProgressDialog() {
        if (!showProgress || activity == null || activity.isFinishing()) {
            return null;
        }
        Dialog dialog = new ACProgressFlower.Builder(activity)
                .text("Loading...")
                .build();
        dialog.show();
        return dialog;
    }

    private void log(LogManager.LogType type, String message) {
        if (activity instanceof FragmentActivity) {
            LogManager.getSharedManager((FragmentActivity) activity).writeLog(new LogEntry(TAG, type, message));
        } else if (type == LogManager.LogType.LogTypeError) {
            Log.e(TAG, message);
        } else {
            Log.d(TAG, message);
        }
    }

    private void deliver(String url, String response) {
        try {
            if (listenerWithID != null) {
                listenerWithID.onAsyncHttpResponseGet(response, url, id);
            } else {
                listener.onAsyncHttpResponseGet(response, url);
            }
        } catch (JSONException e) {
            log(LogManager.LogType.LogTypeError, "Reply of " + url + " could not be read: " + e);
        }
    }

    /**
     * A reply with a body, whatever its status code, goes to the listener. A failure without a
     * body is taken as no connection.
     */
    private class ResponseHandler extends TextHttpResponseHandler {
        private final String url;
        private final Dialog dialog;

        ResponseHandler(String url, Dialog dialog) {
            this.url = url;
            this.dialog = dialog;
        }

        private void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissDialog();
            log(LogManager.LogType.LogTypeNetworkCommunication, "Reply " + statusCode + " from " + url + ": " + responseString);
            deliver(url, responseString);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissDialog();
            if (responseString != null) {
                log(LogManager.LogType.LogTypeNetworkCommunication, "Reply " + statusCode + " from " + url + ": " + responseString);
                deliver(url, responseString);
            } else {
                log(LogManager.LogType.LogTypeError, "Request to " + url + " failed: " + throwable);
                if (activity != null) {
                    AppMethods.alertForNoInternet(activity);
                }
            }
        }
    }

    public interface AsyncHttpResponseListener {
        void onAsyncHttpResponseGet(String response, String url) throws JSONException;
    }

    public interface AsyncHttpResponseListenerwithID {
        void onAsyncHttpResponseGet(String response, String url, String id) throws JSONException;
    }
}
