/*
 * Shows the terms-of-use page in a WebView under a toolbar whose back icon closes the screen. On
 * creation it installs a process-wide uncaught exception handler, then loads RestApis.termsofuse
 * only when a connection is detected; a load error hides the WebView and shows the no-internet
 * alert. getTermsApi posts to the same address through AsyncHttpResponse, and
 * onAsyncHttpResponseGet routes the reply by apiName to getTermsResponse, which does nothing with
 * it.
 */
package com.landerel.common;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.landerel.R;
import com.landerel.app.UnhandledExceptionCatcher;
import com.landerel.rest.AsyncHttpResponse;
import com.landerel.rest.RestApis;
import com.landerel.utils.AppMethods;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;

public class TermsConditionsActivity extends AppCompatActivity implements AsyncHttpResponse.AsyncHttpResponseListener {

    private static final String TAG = "TermsConditionsActiv";

    WebView term_wb;
    Toolbar tc_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);

        Log.e(TAG, "onCreate: 112233" );

        // Replaces the default handler for every thread in the process, not just this screen, so
        // it stays in effect after the activity closes.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(TermsConditionsActivity.this));

        intiUI();

    }

    private void intiUI() {
        term_wb = (WebView) findViewById(R.id.term_wb);

        tc_toolbar = (Toolbar) findViewById(R.id.tc_toolbar);

        setuptoolbar();

        // When offline, nothing is loaded and no alert is shown here; the alert appears only from
        // onReceivedError or getTermsApi.
        if (AppMethods.isConnectingToInternet(TermsConditionsActivity.this)) {
            term_wb.setVisibility(View.VISIBLE);
            term_wb.getSettings().setJavaScriptEnabled(true);
            term_wb.setBackgroundColor(Color.TRANSPARENT);
            term_wb.getSettings().setDefaultFontSize(25);
            // No-cache mode together with clearCache and clearHistory means the page is fetched
            // from the network on every open.
            term_wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            term_wb.getSettings().setBuiltInZoomControls(true);
            term_wb.getSettings().setDisplayZoomControls(true);

            Log.e(TAG, "intiUI: zoom" );
            term_wb.getSettings().setSupportZoom(true);

            term_wb.clearCache(true);
            term_wb.clearHistory();
            term_wb.loadUrl(RestApis.termsofuse);
            term_wb.setNetworkAvailable(AppMethods.isConnectingToInternet(TermsConditionsActivity.this));
            term_wb.setWebViewClient(new WebViewClient() {
                // Returning false keeps links the user taps inside this WebView instead of handing
                // them to another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }

                // Any load error, not only a lost connection, hides the page and shows the
                // no-internet alert.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    term_wb.setVisibility(View.GONE);
                    AppMethods.alertForNoInternet(TermsConditionsActivity.this);

                }
            });
        }

    }

    public void setuptoolbar() {
        tc_toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        tc_toolbar.setTitle(R.string.termsconditions);
        tc_toolbar.setNavigationIcon(ContextCompat.getDrawable(TermsConditionsActivity.this, R.mipmap.back));
        tc_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //Api calling

    public void getTermsApi() {

        if (AppMethods.isConnectingToInternet(TermsConditionsActivity.this)) {

            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();

            asyncHttpResponse.postApiAsyncHttp(RestApis.termsofuse, params);

        } else {
            AppMethods.alertForNoInternet(TermsConditionsActivity.this);
        }

    }

    @Override
    public void onAsyncHttpResponseGet(String result, String apiName) throws JSONException {
        // The reply is matched by comparing apiName with the URL that was posted to, so only the
        // terms request reaches getTermsResponse.
        if (apiName.equals(RestApis.termsofuse)) {
            getTermsResponse(result);
        }
    }

    public void getTermsResponse(String result) {

    }
}
