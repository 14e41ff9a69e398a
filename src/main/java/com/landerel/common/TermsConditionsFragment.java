/*
 * Fragment version of the terms screen: it inflates its layout, installs a process-wide uncaught
 * exception handler tied to the host activity, and loads RestApis.termsofuse into a WebView when
 * online. Unlike the activity, it fits the page to the screen width and uses 15 as its font size.
 * getTermsApi and onAsyncHttpResponseGet form the same post-and-route path as
 * TermsConditionsActivity, ending in an empty getTermsResponse.
 */
package com.landerel.common;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;

public class TermsConditionsFragment extends Fragment implements AsyncHttpResponse.AsyncHttpResponseListener {

    private static final String TAG = "TermsConditionsFragment";
    WebView term_wb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms_conditions, container, false);


        // The handler replaces the process default for all threads and is built with the host
        // activity at the time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));

        intiUI(view);
        return view;
    }

    private void intiUI(View view) {
        term_wb = (WebView) view.findViewById(R.id.term_wb);


        if (AppMethods.isConnectingToInternet(getActivity())) {
            term_wb.setVisibility(View.VISIBLE);
            term_wb.getSettings().setJavaScriptEnabled(true);
            // Overview mode with a wide viewport zooms the page out to fit the screen width, and
            // the minimum font size of 15 keeps text from shrinking below that size.
            term_wb.getSettings().setLoadWithOverviewMode(true);
            term_wb.getSettings().setUseWideViewPort(true);
            Log.e(TAG, "c");
            term_wb.getSettings().setDisplayZoomControls(true);
            term_wb.getSettings().setBuiltInZoomControls(true);
            term_wb.getSettings().setSupportZoom(true);
            term_wb.getSettings().setMinimumFontSize(15);
            term_wb.getSettings().setDefaultFontSize(15);
            // No-cache mode plus clearCache means the terms are reloaded from the server each time
            // the view is created.
            term_wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            term_wb.setBackgroundColor(Color.TRANSPARENT);
            term_wb.clearCache(true);
            term_wb.clearHistory();
            term_wb.loadUrl(RestApis.termsofuse);
            term_wb.setNetworkAvailable(AppMethods.isConnectingToInternet(getActivity()));
            term_wb.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }

                // On any load error the page is hidden, the no-internet alert is shown and the
                // failing URL is logged.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    term_wb.setVisibility(View.GONE);
                    AppMethods.alertForNoInternet(getActivity());

                    Log.e(TAG, "onReceivedError: "+failingUrl );

                }
            });
        }
    }


    //api calling

    public void getTermsApi() {
        if (AppMethods.isConnectingToInternet(getActivity())) {

            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();

            asyncHttpResponse.postApiAsyncHttp(RestApis.termsofuse, params);

        } else {

            AppMethods.alertForNoInternet(getActivity());
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String result, String apiName) throws JSONException {

        // Only a reply whose apiName equals the posted terms URL reaches getTermsResponse.
        if (apiName.equals(RestApis.termsofuse)) {
            getTermsResponse(result);
        }
    }

    public void getTermsResponse(String result) {

    }
}
