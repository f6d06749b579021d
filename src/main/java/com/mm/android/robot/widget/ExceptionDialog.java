/*
 * Shows one shared web page view with a progress bar and a retry label, and reloads the page
 * whenever it is shown after a failed load. initWebView must run before loadUrl or getView,
 * because it inflates the layout and fills the view fields those methods use. loadUrl clears the
 * failure flag, hides the page and starts loading. The web view client's error callbacks may set
 * the flag, and when progress reaches 100 the chrome client reads it to show either the page or
 * the retry label. Tapping the retry label, or calling getView after a failure, repeats the load
 * with the last stored URL.
 */
package com.mm.android.robot.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.mm.android.mobilecommon.jsbridge.BridgeWebView;
import com.mm.android.mobilecommon.jsbridge.BridgeWebViewClient;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.robot.R;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Objects;

public class ExceptionDialog {
    /**
     * Set by the error callbacks during a load and cleared at the start of each loadUrl. It is
     * read at 100% progress and in getView to choose between the page and the retry label.
     */
    private boolean loadFailed;
    private TextView retryView;
    private View rootView;
    private BridgeWebView webView;
    private ProgressBar progressBar;
    /**
     * Lazily created shared instance; volatile so the double-checked lock in getInstance publishes
     * a fully constructed object.
     */
    private static volatile ExceptionDialog instance;
    /**
     * Last URL passed to loadUrl, before the language parameter is appended; retry and getView
     * reload from it.
     */
    private String url;

    public static ExceptionDialog getInstance() {
        if (instance == null) {
            synchronized (ExceptionDialog.class) {
                if (instance == null) {
                    instance = new ExceptionDialog();
                }
            }
        }
        return instance;
    }

    public View getView() {
        // After a failed load, showing the view starts a fresh attempt, so the caller gets a page
        // that is loading rather than a stale retry label.
        if (loadFailed) {
            loadUrl(url);
        }
        return rootView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initWebView(Context context) {
        // Uses the application context, so the views that the singleton keeps hold no reference to
        // the caller's Activity.
        context = context.getApplicationContext();
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(layoutParams);

        // The frame is passed only to supply layout params; with attachToRoot false the inflated
        // view is not added to it.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_exception_dialog, frameLayout, false);
        webView = rootView.findViewById(R.id.common_webview);
        progressBar = rootView.findViewById(R.id.myProgressBar);
        retryView = rootView.findViewById(R.id.retry_text_view);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadUrl(url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Appends a space and the application name to the default user agent, so every request
        // from this view carries the app name.
        StringBuilder sbCustom = new StringBuilder(webSettings.getUserAgentString());
        sbCustom.append(" ");
        sbCustom.append(context.getString(com.mm.android.mobilecommon.R.string.application_name));
        webSettings.setUserAgentString(sbCustom.toString());
        //----------处理loading的显示和隐藏开始----------------------
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                LogUtils.log("ExceptionDialogWebView", "progress: " + newProgress);
                // 100 marks the end of a load; the failure flag set by the client callbacks during
                // that load decides whether the page or the retry label is visible.
                if (newProgress == 100) {
                    //网页加载完成
                    progressBar.setVisibility(View.GONE);
                    if (loadFailed) {
                        webView.setVisibility(View.INVISIBLE);
                        retryView.setVisibility(View.VISIBLE);
                    } else {
                        webView.setVisibility(View.VISIBLE);
                        retryView.setVisibility(View.GONE);
                    }
                } else {
                    // Any progress below 100 shows the bar again, since an earlier finished load
                    // may have hidden it.
                    if (View.GONE == progressBar.getVisibility() ||
                            View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        //----------处理loading的显示和隐藏结束----------------------
        webView.setWebViewClient(new BridgeWebViewClient(webView, context) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.log("ExceptionDialogWebView", "onPageFinished: " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only descriptions containing "ERR" count as a failure; other errors are logged
                // without changing the state.
                if (null != description && description.contains("ERR")) {
                    loadFailed = true;
                }
                LogUtils.log("ExceptionDialogWebView", "onReceivedError-> failingUrl: " + failingUrl + ", description: " + description);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LogUtils.log("ExceptionDialogWebView", "onReceivedSslError(CommonWebViewFragment.java:157)------->>Url=" + error.getUrl() + " error = " + error.getPrimaryError());
                // Every SSL error marks the load as failed, whatever the super call did with the
                // handler.
                loadFailed = true;
            }

            // Resource-error callback for API 23 and above; it uses the same "ERR" rule as the
            // legacy callback but logs only when that rule matches.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (null != error && null != error.getDescription() && error.getDescription().toString().contains("ERR")) {
                    LogUtils.log("ExceptionDialogWebView", "onReceivedError -> description: " + error.getDescription());
                    loadFailed = true;
                }
            }

        });
    }

    public void loadUrl(String url) {
        // Hides both views and clears the flag before loading, so a failure from the previous load
        // cannot affect this load's 100% handling.
        webView.setVisibility(View.INVISIBLE);
        retryView.setVisibility(View.GONE);
        loadFailed = false;
        // Stored without the language suffix, so each retry appends the suffix afresh instead of
        // stacking it.
        this.url = url;
        if (!TextUtils.isEmpty(url)) {
            LogUtils.log("ExceptionDialogWebView", "url:" + url);
        }
        if (!TextUtils.isEmpty(url)) {
            // Maps the app language code: "zh_HK" becomes "zh_TW", other Chinese codes such as
            // "zh_CN" stay whole, and non-Chinese codes keep their first two letters, e.g. "en_US"
            // gives "en". An empty code adds no parameter.
            String currentLang = ProviderRouter.getAppProvider().getLanguageCode();
            if (currentLang.equals("zh_HK")) {
                currentLang = "zh_TW";
            } else if (!currentLang.contains("zh")) {
                currentLang = !TextUtils.isEmpty(currentLang) ? currentLang.substring(0, 2) : "";
            }
            if(!TextUtils.isEmpty(currentLang)) {
                url += "?language=" + currentLang;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            LogUtils.log("ExceptionDialogWebView", "url + language: " + url);
        }
        Objects.requireNonNull(rootView, "you should call initWebView first!");
        webView.loadUrl(url);
        // Reports the load to the analytics helper with the same language-suffixed URL that the
        // web view received.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }
}
