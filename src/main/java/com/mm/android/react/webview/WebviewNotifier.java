/*
 * Wraps a BridgeWebView to push events to the page's JavaScript handlers. One method sends a
 * resume status and the other a phone result. Replies from the page are ignored.
 */
package com.mm.android.react.webview;

import com.mm.android.mobilecommon.jsbridge.BridgeResponse;
import com.mm.android.mobilecommon.jsbridge.BridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewNotifier {
    private BridgeWebView webView;
    private boolean resumed = false;

    private WebviewNotifier(BridgeWebView webView) {
        this.webView = webView;
    }

    /**
     * Produces {"status":"onResume"} for the resume call, or an empty string if the JSON cannot be
     * built.
     */
    private String buildStatusJson(String status) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    public static WebviewNotifier create(BridgeWebView webView) {
        return new WebviewNotifier(webView);
    }

    public void noticeResume() {
        webView.callHandler("noticeWebviewStatus", buildStatusJson("onResume"), new BridgeResponse() {
            @Override
            public void send(String responseData) {
            }
        });
    }

    /**
     * The argument is passed to the page unchanged, so the caller must supply the full payload
     * string.
     */
    public void noticePhoneResult(String arg) {
        webView.callHandler("noticeWebviewPhoneResult", arg, new BridgeResponse() {
            @Override
            public void send(String responseData) {
            }
        });
    }
}
