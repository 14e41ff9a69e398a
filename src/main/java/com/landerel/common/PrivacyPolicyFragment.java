/*
 * Displays the privacy policy page in a WebView, loading RestApis.privacypolicy only when the
 * device reports a connection; otherwise the view is left as the layout defines it. A load error
 * hides the WebView and shows the no-internet alert. getTermsApi posts to the same endpoint
 * through AsyncHttpResponse, and its reply comes back through onAsyncHttpResponseGet.
 */
package com.landerel.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class PrivacyPolicyFragment extends Fragment implements AsyncHttpResponse.AsyncHttpResponseListener {

    public PrivacyPolicyFragment() {
    }

    WebView pp_wb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pp, container, false);
        // Replaces the process-wide default handler for uncaught exceptions each time the view is
        // created.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionCatcher(getActivity()));
        intiUI(view);
        return view;
    }

    private void intiUI(View view) {
        pp_wb = view.findViewById(R.id.pp_wb);
        if (AppMethods.isConnectingToInternet(getActivity())) {
            pp_wb.setVisibility(View.VISIBLE);
            pp_wb.getSettings().setJavaScriptEnabled(true);
            // A fully transparent ARGB color lets the layout behind the page show through.
            pp_wb.setBackgroundColor(0x00000000);
            pp_wb.getSettings().setMinimumFontSize(15);
            pp_wb.getSettings().setDefaultFontSize(15);
            pp_wb.getSettings().setDisplayZoomControls(true);
            pp_wb.getSettings().setBuiltInZoomControls(true);
            pp_wb.getSettings().setSupportZoom(true);
            // Clearing cache and history before loading makes each opening fetch the page again
            // with no back history.
            pp_wb.clearCache(true);
            pp_wb.clearHistory();
            pp_wb.loadUrl(RestApis.privacypolicy);
            pp_wb.setNetworkAvailable(AppMethods.isConnectingToInternet(getActivity()));
            pp_wb.setWebViewClient(new WebViewClient() {
                // This callback signature reports failures of the page load; the WebView is hidden
                // so no error page is left on screen.
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    pp_wb.setVisibility(View.GONE);
                    AppMethods.alertForNoInternet(getActivity());
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false keeps navigation from links inside this WebView instead of
                    // handing it to another app.
                    return false;
                }
            });

        }
    }

    public void getTermsApi() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            // Sends an empty parameter set to the privacy-policy endpoint.
            AsyncHttpResponse asyncHttpResponse = new AsyncHttpResponse(this, true);
            RequestParams params = new RequestParams();
            asyncHttpResponse.postApiAsyncHttp(RestApis.privacypolicy, params);
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }

    @Override
    public void onAsyncHttpResponseGet(String response, String apiName) throws JSONException {
        if (apiName.equals(RestApis.privacypolicy)) {

        }
    }
}
