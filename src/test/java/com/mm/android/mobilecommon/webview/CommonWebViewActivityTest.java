package com.mm.android.mobilecommon.webview;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common web screen: opened with a title and an address it shows the title and loads the page;
 * the page's bridge calls reach the registered handlers and their answers go back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
    private static final String PAGE = "https://help.example.com/faq.html";

    private CommonWebViewActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = CommonWebViewActivity.createIntent(app, "Help", PAGE);
        ActivityController<CommonWebViewActivity> controller =
                Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
        shadowOf(app.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void opensThePageUnderItsTitle() {
        CommonWebViewActivity activity = open();
        BridgeWebView webView = activity.findViewById(R.id.common_webview);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        TextView title = activity.findViewById(R.id.title_center);
        assertEquals("Help", title.getText().toString());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void bridgeCallsReachHandlersAndAnswerThePage() {
        CommonWebViewActivity activity = open();
        BridgeWebView webView = activity.findViewById(R.id.common_webview);

        // getAppVersion answers with the installed version name, addressed to the caller's id.
        assertTrue(webView.dispatchUrl("jsbridge://call/getAppVersion?callbackId=cb7&data="));
        String version = versionName(activity);
        assertEquals("window.JsBridge && window.JsBridge.onResponse(\"cb7\",\"" + version + "\");",
                shadowOf(webView).getLastEvaluatedJavascript());

        // noticeNative acknowledges the action it was sent.
        webView.dispatchUrl("jsbridge://call/noticeNative?callbackId=cb8&data="
                + android.net.Uri.encode("{\"action\":\"close\",\"param\":\"\"}"));
        assertEquals("window.JsBridge && window.JsBridge.onResponse(\"cb8\",\"app receive:close\");",
                shadowOf(webView).getLastEvaluatedJavascript());

        // A name nobody registered is taken out of navigation but answers nothing; other
        // addresses are not bridge calls.
        assertTrue(webView.dispatchUrl("jsbridge://call/unknown?callbackId=cb9"));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("cb8"));
        assertFalse(webView.dispatchUrl(PAGE));
    }

    @Test
    public void backLeavesTheScreenWhenThePageHasNoHistory() {
        CommonWebViewActivity activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static String versionName(CommonWebViewActivity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
