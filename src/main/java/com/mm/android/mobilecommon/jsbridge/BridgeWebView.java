package com.mm.android.mobilecommon.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView that lets its page call named native handlers. The page calls by loading
 * {@code jsbridge://call/<handler>?callbackId=<id>&data=<text>} (BridgeWebViewClient catches it);
 * every answer the handler sends goes back as
 * {@code window.JsBridge.onResponse(<id>, <answer as a JSON string>)}.
 */
public class BridgeWebView extends WebView {
    public static final String SCHEME = "jsbridge";
    private static final String CALL_HOST = "call";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler == null) {
            handlers.remove(name);
        } else {
            handlers.put(name, handler);
        }
    }

    /** Drops the handler registered under the name; later calls to it are ignored. */
    public void unregisterHandler(String name) {
        handlers.remove(name);
    }

    /**
     * True when the URL is a bridge call; it is then handed to its handler (a call to a name
     * nobody registered is dropped).
     */
    public boolean dispatchUrl(String url) {
        if (url == null || !url.startsWith(SCHEME + "://")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!CALL_HOST.equals(uri.getHost())) {
            return true;
        }
        String name = uri.getLastPathSegment();
        BridgeHandler handler = name == null ? null : handlers.get(name);
        if (handler == null) {
            return true;
        }
        final String callbackId = uri.getQueryParameter("callbackId");
        handler.handle(uri.getQueryParameter("data"), new BridgeResponse() {
            @Override
            public void send(String data) {
                respond(callbackId, data);
            }
        });
        return true;
    }

    /**
     * Calls the page's handler of that name with the data, through
     * {@code window.JsBridge.callHandler(<name>, <data>)}; what the page function returns (as the
     * JSON text evaluateJavascript gives, "null" when the page has no such handler) goes to the
     * callback, if there is one.
     */
    public void callHandler(String name, String data, final BridgeResponse callback) {
        String script = "(window.JsBridge && window.JsBridge.callHandler) ? window.JsBridge.callHandler("
                + JSONObject.quote(name) + "," + JSONObject.quote(data == null ? "" : data) + ") : null";
        evaluateJavascript(script, callback == null ? null : new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                callback.send(value);
            }
        });
    }

    private void respond(String callbackId, String data) {
        if (callbackId == null) {
            return;
        }
        String script = "window.JsBridge && window.JsBridge.onResponse("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(data == null ? "" : data) + ");";
        evaluateJavascript(script, null);
    }
}
