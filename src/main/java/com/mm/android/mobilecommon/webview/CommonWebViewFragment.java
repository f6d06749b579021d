package com.mm.android.mobilecommon.webview;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.jsbridge.BridgeHandler;
import com.mm.android.mobilecommon.jsbridge.BridgeResponse;
import com.mm.android.mobilecommon.jsbridge.BridgeWebView;
import com.mm.android.mobilecommon.jsbridge.BridgeWebViewClient;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebViewFragment extends BaseFragment implements CommonTitle.OnTitleClickListener {

    /**
     * Argument keys read from the arguments bundle; EXTRA_URL and EXTRA_TITLE are also what the
     * activity's createIntent fills.
     */
    public static final String EXTRA_TITLE = "WEBTITLE";
    public static final String EXTRA_HELP = "HELP";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAM = "PARAM";

    /**
     * Null before initView loads a page and after releaseWebView, which is why the lifecycle and
     * back handlers check it.
     */
    protected BridgeWebView webView;
    private ProgressBar progressBar;
    private PermissionHelper permissionHelper;


    /**
     * The fragment's arguments; when null, initView stops early and no title bar or WebView is set
     * up.
     */
    private Bundle webArgs;
    protected String url;
    private CommonTitle titleBar;

    public static boolean isMomoInstalled(Context context){
        Uri uri = Uri.parse("momo://");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = it.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mobile_common_webview, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because the chrome client set up during initView uses
        // it for the location permission.
        permissionHelper = new PermissionHelper(this);
    }

    protected boolean shouldInterceptUrl(String url) {
        return false;
    }

    private void initTitle(View rootView) {
        titleBar = rootView.findViewById(R.id.common_webview_title);
        String title = "";
        if (webArgs.containsKey(EXTRA_TITLE)) {
            title = webArgs.getString(EXTRA_TITLE);
        }
        titleBar.setTitleTextCenter(title);
        titleBar.setIconLeft(R.drawable.mobile_common_title_back);
        titleBar.setOnTitleClickListener(this);
        // The second right icon shows only when the help flag is set; the help page itself comes
        // from HELP_URL in onTitleClick.
        boolean help = webArgs.getBoolean(EXTRA_HELP, false);
        if (help) {
            titleBar.setVisibleRight2(View.VISIBLE);
            titleBar.setIconRight2(R.drawable.common_nav_doubt);
        }
    }

    private void initWebView2(View rootView) {
        webView = rootView.findViewById(R.id.common_webview);

        if (webArgs.containsKey(EXTRA_URL)) {
            url = webArgs.getString(EXTRA_URL);
        } else {
            // An empty URL is still passed to loadUrl below; only the log line is skipped for it.
            url = "";
        }

        LogUtils.log("10001", "initWebView(CommonWebViewFragment.java:100)------->>" + url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setGeolocationEnabled(true);

        // LOAD_NO_CACHE fetches every resource from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        String userAgentString = webSettings.getUserAgentString();
        // Appends the application name to the default user agent so served pages can tell they run
        // inside the app.
        userAgentString = userAgentString + " " + getString(R.string.application_name);
        webSettings.setUserAgentString(userAgentString);


        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                //申请定位权限
                permissionHelper.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new BaseListener() {
                    @Override
                    public void onGranted() {
                        callback.invoke(origin, true, true);
                    }

                    @Override
                    public boolean onDenied() {
                        callback.invoke(origin, false, false);
                        return true;
                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A full load hides the bar and refreshes the close icon; progressBar is found in
                // initView just after this method returns, before any posted callback can run.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    updateTitleRight();
                } else {
                    if (View.GONE == progressBar.getVisibility() || View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the fixed one only when isTitleFollowHTML is set, and
                // titles that are empty, equal the current URL or start with http are skipped.
                boolean isTitleFollowHTML = webArgs.getBoolean("isTitleFollowHTML", false);
                if (isTitleFollowHTML) {
                    if (!TextUtils.isEmpty(title) && !view.getUrl().equals(title) && !title.startsWith("http")) {
                        titleBar.setTitleTextCenter(title);
                    }
                }
            }
        });

        webView.setWebViewClient(new BridgeWebViewClient(webView, getContext()) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                boolean isTitleFollowHTML = webArgs.getBoolean("isTitleFollowHTML", false);
                if (isTitleFollowHTML) {
                    // On finish the title is set even when it is null or URL-like, blanking it to
                    // empty rather than keeping the fixed title.
                    if (title == null || title.startsWith("http")) {
                        title = "";
                    }
                    titleBar.setTitleTextCenter(title);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // BridgeWebViewClient handles the error first; this override only adds a log line
                // with the URL and error code.
                super.onReceivedSslError(view, handler, error);
                LogUtils.log("10001", "onReceivedSslError(CommonWebViewFragment.java:157)------->>Url=" + error.getUrl() + "error = " + error.getPrimaryError());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("intent://")) {
                    Intent intent = null;
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        // setSelector exists from API 15 on.
                        if (Build.VERSION.SDK_INT >= 15) {
                            intent.setSelector(null);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // from API 30 on package visibility limits activity queries, so the launch is attempted directly
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Before API 30 the intent is started only when an activity resolves
                            // it; otherwise the link is dropped.
                            List<ResolveInfo> resolves = getActivity().getPackageManager().queryIntentActivities(intent, 0);
                            if (resolves.size() > 0) {
                                startActivity(intent);
                            }
                        }
                        // The link is consumed even when nothing was launched; only a
                        // URISyntaxException falls through to the default handling below.
                        return true;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }else if (url.startsWith("momo://")){
                    if (isMomoInstalled(getContext())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }else {
                        showToast(R.string.momopay_not_install);
                    }
                    return true;
                }else if (shouldInterceptUrl(url)){
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        // Handlers are registered before loadUrl so they exist when the page's scripts start
        // calling the bridge.
        registerAppVersionHandler(webView);
        registerNoticeHandler(webView);
        if (!TextUtils.isEmpty(url)) {
            LogUtils.log(CommonWebViewFragment.class.getSimpleName(), "url:" + url);
        }
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView,url);
    }

    /**
     * 解析消息
     */
    private String[] parseNativeMessage(String message) {
        // Expects JSON such as {"action":"x","param":"y"}; missing fields become empty strings,
        // and invalid JSON gives null.
        try {
            JSONObject jsonObject = new JSONObject(message);
            String action = jsonObject.optString("action");
            String param = jsonObject.optString("param");
            return new String[]{action, param};
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void registerAppVersionHandler(BridgeWebView webView) {
        webView.registerHandler("getAppVersion", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeResponse response) {
                // Fallback sent when the package lookup throws, so the page always gets a reply.
                String appVersionName = "5.0.0";
                try {
                    appVersionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                response.send(appVersionName);
            }
        });
    }

    protected void registerNoticeHandler(BridgeWebView webView) {
        webView.registerHandler("noticeNative", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeResponse response) {
                // Malformed messages are dropped without a reply.
                String[] result = parseNativeMessage(data);
                if (result == null || result.length < 2) {
                    return;
                }
                String action = result[0];
                String param = result[1];
                // Each valid message is acknowledged with its action; for getUserPushMessageDetail
                // a second send follows with the EXTRA_PARAM argument, or empty when absent.
                response.send("app receive:" + action);
                if ("getUserPushMessageDetail".equals(action)) {
                    // getArguments is non-null here, as handlers are only registered after
                    // initView found arguments.
                    String pushMessageId = getArguments().getString(EXTRA_PARAM, "");
                    response.send(pushMessageId);
                }
            }
        });
    }


    private void updateTitleRight() {
        // The close icon appears once there is history to go back through; called after each load
        // completes.
        if (webView.canGoBack()) {
            titleBar.setTitleRight(R.drawable.mobile_common_title_close);
        } else {
            titleBar.setTitleTextRight("");
        }
    }

    /**
     * Steps back through page history, or finishes the activity when there is none; does nothing
     * once the WebView is released.
     */
    private void goBackOrFinish() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    private void initView(View rootView) {

        webArgs = getArguments();
        if (webArgs == null) {
            return;
        }
        initTitle(rootView);
        initWebView2(rootView);

        progressBar = rootView.findViewById(R.id.myProgressBar);
    }

    /**
     * Hook called with the still-live WebView just before it is stopped and destroyed.
     */
    protected void onBeforeWebViewDestroy(BridgeWebView webView) {
    }

    protected void releaseWebView() {
        if (webView == null) {
            return;
        }
        onBeforeWebViewDestroy(webView);
        webView.stopLoading();
        // Clears the cache including disk files, then hides and destroys the view; the clients are
        // detached and the field nulled so later lifecycle calls skip it.
        webView.clearCache(true);
        webView.setVisibility(View.GONE);
        webView.destroy();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
            // one; onResume undoes both calls.
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public boolean onBackPressed() {
        goBackOrFinish();
        return true;
    }

    @Override
    public void onTitleClick(int buttonIndex) {
        // Index 0 goes back or finishes, 2 closes outright, and 3 opens a new web activity on
        // HELP_URL with the title not following the page.
        switch (buttonIndex) {
            case 0:
                goBackOrFinish();
                break;
            case 2:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case 3:
                Intent intent = new Intent();
                intent.putExtra(EXTRA_URL, webArgs.getString("HELP_URL"));
                intent.putExtra("isTitleFollowHTML", false);
                intent.setClass(getActivity(), CommonWebViewActivity.class);
                startActivity(intent);
                break;
        }
    }
}
