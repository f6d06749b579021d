/*
 * Walks the me tab's more-services list through both voice-assistant entries against a local cloud
 * that setUp signs in to. The Alexa path is followed one intent at a time. The list starts
 * AlexaBindingActivity unlinked, and its button starts ImouWebViewActivity. That page's
 * WebViewClient is then given the redirect carrying a code, which starts the binding page again.
 * That intent reaches the same controller through newIntent, so the title changes in place. The
 * list is paused and resumed before the linked flag is checked, and the Google Home entry is
 * checked only by the intent it starts.
 */
package com.mm.android.mine.settings;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.MeTabFragmentNew;
import com.mm.android.mine.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.react.webview.ImouWebViewActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab's more-services row lists the voice assistants the function config enables: Alexa
 * opens its link page, whose link goes to the Login with Amazon address of the cloud's global
 * config; Amazon's page handing back a code links Alexa in the cloud. Google Home opens its guide
 * page from the global config.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreServicesActivityTest {

    /**
     * The first URL the web page must load: the sign-in address from the cloud's global config,
     * carrying the redirect address that is later intercepted.
     */
    private static final String LWA_URL = "http://127.0.0.1:18080/h5/voice/alexa-login?redirect_uri=http://127.0.0.1:18080/h5/voice/alexa-redirect";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // the sign-in also loads the cloud's global config (its link addresses)
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void moreServicesLinksAlexaThroughAmazonsPageAndOpensTheGoogleHomeGuide() throws Exception {
        // Intents that appear asynchronously are polled from the application's shadow inside
        // waitFor.
        Application app = RuntimeEnvironment.getApplication();
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeTabFragmentNew()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, host.findViewById(R.id.me_more_service_tv).getVisibility());
        host.findViewById(R.id.me_more_service_tv).performClick();
        // The controller is kept, not just the activity, so the list can later be paused and
        // resumed to load its state again.
        ActivityController<MoreServicesActivity> servicesScreen = Robolectric.buildActivity(MoreServicesActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        MoreServicesActivity services = servicesScreen.get();
        // isShown fails if the row or any parent is hidden, so both entries must really be
        // reachable before they are tapped.
        assertTrue(services.findViewById(R.id.services_alexa).isShown());
        assertTrue(services.findViewById(R.id.services_google_home).isShown());

        services.findViewById(R.id.services_alexa).performClick();
        Intent toAlexa = shadowOf(services).getNextStartedActivity();
        assertEquals(AlexaBindingActivity.class.getName(), toAlexa.getComponent().getClassName());
        // The default true makes this fail when the extra is missing, so the list must pass false
        // explicitly for an unlinked account.
        assertFalse(toAlexa.getBooleanExtra("isLinked", true));
        // Kept as a controller so the redirect's intent can later be delivered to this same
        // activity with newIntent.
        ActivityController<AlexaBindingActivity> alexa = Robolectric.buildActivity(AlexaBindingActivity.class, toAlexa).setup();
        TextView title = alexa.get().findViewById(R.id.alexa_title);
        assertEquals("Amazon Alexa", title.getText().toString());

        // no Alexa app on the phone: the link opens Login with Amazon in the web page
        alexa.get().findViewById(R.id.alexa_binding_btn).performClick();
        // A one-element array lets the lambda keep the intent it polled, because a lambda can only
        // capture effectively final locals; the wait ends at the first non-null intent.
        Intent[] toAmazon = new Intent[1];
        waitFor(() -> (toAmazon[0] = shadowOf(app).getNextStartedActivity()) != null, "Login with Amazon opens");
        assertEquals(ImouWebViewActivity.class.getName(), toAmazon[0].getComponent().getClassName());
        ImouWebViewActivity amazon = Robolectric.buildActivity(ImouWebViewActivity.class, toAmazon[0]).setup().get();
        // The activity does not hand out its WebView, so it is found by searching the window's
        // decor view.
        WebView page = findWebView(amazon.getWindow().getDecorView());
        // The last loaded URL shows that the page loaded the configured sign-in address, redirect
        // included.
        assertEquals(LWA_URL, shadowOf(page).getLastLoadedUrl());

        // Amazon's page (not rebuilt) sends the user back to the redirect address with a code
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "http://127.0.0.1:18080/h5/voice/alexa-redirect?code=amazon-code-1"));
        Intent[] back = new Intent[1];
        waitFor(() -> (back[0] = shadowOf(app).getNextStartedActivity()) != null, "back to the link page");
        assertEquals(AlexaBindingActivity.class.getName(), back[0].getComponent().getClassName());
        // newIntent hands the returned intent, with its code, to the existing binding activity
        // rather than building a new one, so the title view fetched earlier is the one that
        // changes.
        alexa.newIntent(back[0]);
        // Linking finishes after a cloud round trip, so the title is polled until it reads the
        // connected string.
        waitFor(() -> alexa.get().getString(R.string.user_alexa_connected).equals(title.getText().toString()), "Alexa is linked");
        // back on the list, which asks the cloud again, Alexa is linked
        servicesScreen.pause().resume();
        // Each poll taps the row and reads isLinked with default false, taking that poll's started
        // intent, so the loop ends only when an intent carries true.
        waitFor(() -> {
            services.findViewById(R.id.services_alexa).performClick();
            return shadowOf(services).getNextStartedActivity().getBooleanExtra("isLinked", false);
        }, "the list shows Alexa linked");

        services.findViewById(R.id.services_google_home).performClick();
        Intent toGoogle = shadowOf(services).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), toGoogle.getComponent().getClassName());
        // The language value after lan= is not fixed by the test, so only the prefix from the
        // global config is compared.
        assertTrue(toGoogle.getStringExtra("url").startsWith("http://127.0.0.1:18080/h5/voice/google-guide.html?lan="));
    }

    /**
     * Depth-first search of the view tree that returns the first WebView in child order, or null
     * if the tree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
