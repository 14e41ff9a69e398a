/*
 * Shows the about-us page in a WebView and guards the screen with a crash logger. onCreateView
 * installs an UnhandledExceptionCatcher as the process-wide default handler before building the
 * UI, and onDestroyView puts the earlier handler back. initUI loads RestApis.aboutus only when
 * online. If loading fails, it hides the WebView and shows a no-internet alert. getAboutUs fetches
 * the same URL through AsyncHttpResponse, whose reply comes back through onAsyncHttpResponseGet.
 */
package com.landerel.common;

import android.graphics.Color;
import android.os.Bundle;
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

import org.json.JSONException;

public class AboutUsFragment extends Fragment implements AsyncHttpResponse.AsyncHttpResponseListener {

    WebView about_wb;
    private Thread.UncaughtExceptionHandler previousHandler;
    private UnhandledExceptionCatcher exceptionCatcher;
    public AboutUsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Replaces the process-wide handler while the view exists; the new catcher chains
        // to whichever handler was installed before, which is restored when the view is destroyed.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The activity is handed over so the catcher writes crash logs through the LogManager
        // obtained for that activity.
        exceptionCatcher = new UnhandledExceptionCatcher(getActivity());
        Thread.setDefaultUncaughtExceptionHandler(exceptionCatcher);
        initUI(view);
        return view;

    }

    private void initUI(View view) {
        about_wb = (WebView) view.findViewById(R.id.about_wb);
        // Offline, nothing is loaded and no alert is shown here; the WebView keeps the visibility
        // set in the layout.
        if (AppMethods.isConnectingToInternet(getActivity())) {
            about_wb.setVisibility(View.VISIBLE);
            WebSettings webSettings = about_wb.getSettings();
            webSettings.setJavaScriptEnabled(true);
            about_wb.setBackgroundColor(Color.TRANSPARENT);
            about_wb.getSettings().setDisplayZoomControls(true);
            about_wb.getSettings().setBuiltInZoomControls(true);
            about_wb.getSettings().setSupportZoom(true);
            // Clearing the cache, disk files included, and the history makes each new view fetch
            // the page afresh with no back stack.
            about_wb.clearCache(true);
            about_wb.clearHistory();
            about_wb.loadUrl(RestApis.aboutus);
            // Tells the WebView the current network state, which page scripts can read as
            // navigator.onLine.
            about_wb.setNetworkAvailable(AppMethods.isConnectingToInternet(getActivity()));
            about_wb.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Returning false keeps every link inside this WebView instead of handing it
                    // to another app.
                    return false;

                }
                // Any error code is treated as lost connectivity: the page is hidden and the
                // no-internet alert is shown.
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    about_wb.setVisibility(View.GONE);
                    AppMethods.alertForNoInternet(getActivity());
                }
            });
        }

    }

    public void getAboutUs() {
        if (AppMethods.isConnectingToInternet(getActivity())) {
            new AsyncHttpResponse(AboutUsFragment.this, true).getAsyncHttp(RestApis.aboutus);
        } else {
            AppMethods.alertForNoInternet(getActivity());
        }
    }


    @Override
    public void onAsyncHttpResponseGet(String result, String apiName) throws JSONException {
        // Replies are routed by matching the API name against the about-us URL; other names are
        // ignored.
        if (apiName.equals(RestApis.aboutus)) {
            getAboutUsResponse(result);
        }

    }

    public void getAboutUsResponse(String result) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores only if this catcher is still installed, so a handler that another screen set
        // later is not overwritten.
        if (Thread.getDefaultUncaughtExceptionHandler() == exceptionCatcher) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        // Dropping both references lets the catcher, and the activity it holds, be released with
        // the view.
        exceptionCatcher = null;
        previousHandler = null;
    }
}
