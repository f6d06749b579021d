/*
 * Drives the web screen through its ARouter route under Robolectric and checks what reaches the
 * WebView and the app. Each test navigates with the "url" extra and takes the started intent from
 * the application's shadow. It then builds ImouWebViewActivity from that intent and finds the
 * page's WebView with findWebView. Three tests then feed jsbridge URLs to the BridgeWebView
 * through dispatchUrl. They read the outcome from Robolectric's records: the next started
 * activity, the last evaluated script, or the fragment manager.
 */
package com.mm.android.react.webview;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.mobilecommon.jsbridge.BridgeWebView;
import com.mm.android.mobilecommon.webview.WebTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page route opens the web screen, whose fragment loads the route's url under its title bar. */
@RunWith(RobolectricTestRunner.class)
public class ImouWebViewActivityTest {

    @Test
    public void webRouteOpensThePageUnderItsTitleBar() {
        Application app = RuntimeEnvironment.getApplication();
        // greenChannel makes ARouter skip its interceptors, so only the route table decides which
        // activity starts; navigating from the application context puts the intent on the
        // application's shadow.
        ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                .withString("url", "https://example.org/help").greenChannel().navigation(app);
        // getNextStartedActivity removes the intent from the shadow's queue, so each test can read
        // it only once.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ImouWebViewActivity.class.getName(), started.getComponent().getClassName());

        ImouWebViewActivity screen = Robolectric.buildActivity(ImouWebViewActivity.class, started).setup().get();
        assertNotNull(screen.findViewById(com.mm.android.react.R.id.title_view));
        // The search starts at the decor view, so it also covers views the screen's fragment added
        // to its layout.
        WebView page = findWebView(screen.getWindow().getDecorView());
        assertEquals("https://example.org/help", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void pageAsksForTheSystemBrowserAndItOpens() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                .withString("url", "https://example.org/help").greenChannel().navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        ImouWebViewActivity screen = Robolectric.buildActivity(ImouWebViewActivity.class, started).setup().get();
        BridgeWebView page = (BridgeWebView) findWebView(screen.getWindow().getDecorView());

        String call = "{\"action\":\"jumpBrowserWithURL\",\"param\":\"{\\\"url\\\":\\\"https://example.org/terms\\\"}\"}";
        // Uri.encode escapes the quotes, braces and colons, so the whole JSON travels as the
        // single data query parameter.
        page.dispatchUrl("jsbridge://call/noticeNative?callbackId=1&data=" + Uri.encode(call));

        // Read from the application's queue, which the earlier read of the route intent left
        // empty, so a non-null result comes from the bridge call.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertNotNull(browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/terms", browser.getDataString());
    }

    @Test
    public void signInDataGoesOnlyToPagesOnTheHostThePageWasOpenedWith() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                .withString("url", "https://example.org/help").greenChannel().navigation(app);
        ImouWebViewActivity screen = Robolectric.buildActivity(ImouWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        BridgeWebView page = (BridgeWebView) findWebView(screen.getWindow().getDecorView());

        // The data parameter is empty, and the callback id "own" is what an answer must echo back.
        page.dispatchUrl("jsbridge://call/getOauthInfo?callbackId=own&data=");
        // Checks that a script was evaluated and that it carries the quoted callback id.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"own\""));

        // Under Robolectric, loadUrl records the url without fetching it; from this point the
        // page's current url is on another host.
        page.loadUrl("https://elsewhere.example.net/");
        page.dispatchUrl("jsbridge://call/getOauthInfo?callbackId=other&data=");
        page.dispatchUrl("jsbridge://call/getCloudLoginInfo?callbackId=other&data=");
        // Only the last evaluated script is read, so this passes while that script is still the
        // "own" answer or any other script lacking the "other" id.
        assertFalse(shadowOf(page).getLastEvaluatedJavascript().contains("\"other\""));
    }

    @Test
    public void aPageOnAnotherHostRunsNoNativeAction() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                .withString("url", "https://example.org/help").greenChannel().navigation(app);
        ImouWebViewActivity screen = Robolectric.buildActivity(ImouWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        BridgeWebView page = (BridgeWebView) findWebView(screen.getWindow().getDecorView());

        // The page is moved to another host before the call, as in the sign-in test.
        page.loadUrl("https://elsewhere.example.net/");
        String call = "{\"action\":\"lc://common/native/album\",\"param\":\"\"}";
        page.dispatchUrl("jsbridge://call/doProtocolExecute?callbackId=1&data=" + Uri.encode(call));
        // Runs pending fragment transactions, so a dialog fragment committed by the action would
        // already be findable by its tag.
        screen.getSupportFragmentManager().executePendingTransactions();

        // the album action opens the picture menu
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("BottomMenuDialog"));
    }

    /**
     * Depth-first, pre-order search that returns the first WebView or null when there is none;
     * callers cast the result to BridgeWebView, so a plain WebView found first would throw
     * ClassCastException.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
