package ren.yale.android.cachewebviewlib;

/**
 * Stand-in for WebViewCacheInterceptorInst of the CacheWebView library
 * (ren.yale.android:cachewebviewlib, not served): the singleton through which a page's resource
 * requests are answered from a local cache. Here nothing is cached; loadUrl(url, userAgent) does
 * what the library's form without a WebView does: it records the page address (the referer and
 * origin of the page's later requests) and the user agent. The caller loads the page into its
 * own WebView itself.
 */
public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();

    private String referer;
    private String userAgent;

    private WebViewCacheInterceptorInst() {
    }

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void loadUrl(String url, String userAgent) {
        if (url == null || !url.startsWith("http")) {
            return;
        }
        this.referer = url;
        this.userAgent = userAgent;
    }
}
