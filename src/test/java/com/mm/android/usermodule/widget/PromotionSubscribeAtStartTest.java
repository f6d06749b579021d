/*
 * Starts the main screen signed in as one account against a local cloud seeded for the promotion
 * case, and checks the newsletter offer from the first alert to the stored answer. setUp starts
 * the cloud, connects the app's clients with the app's error-code filter and signs in. tearDown
 * clears the account data and then closes the cloud, so the next test does not start with this
 * account. The test polls with waitFor at each stage because each stage appears later, not at
 * once: first the dialog, then the answer in the cloud, then the dialog closing.
 */
package com.mm.android.usermodule.widget;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * At a signed-in start the main screen asks the cloud for the promotion alert of the user's
 * email (AlertGet); while the address has not answered, it offers the newsletter with the
 * cloud's limited-time event, and subscribing keeps the answer in the cloud (AlertSet).
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionSubscribeAtStartTest {

    private static final String ALICE = "alice@example.com";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The cloud listens on the port the app's server config gives as its entry HTTP port, so
        // requests the app builds from that config reach it.
        cloud = CloudStandIn.start("cloud/seed-syspop.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in goes through the app's own path, and 1 is the result required before any screen
        // opens.
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * Returns the dialog only while it is attached under its tag and has a view; null then covers
     * both "not shown yet" and "closed", so waitFor can poll for either.
     */
    private static ActivitySubscribeDialog offer(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("ActivitySubscribeDialog");
        return f instanceof ActivitySubscribeDialog && f.getView() != null ? (ActivitySubscribeDialog) f : null;
    }

    @Test
    public void theUnansweredEmailIsOfferedTheNewsletterAndSubscribingIsKept() throws Exception {
        // setup() takes the activity through create, start and resume, and the offer is then
        // polled for rather than read at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> offer(main) != null, "the newsletter offer opens");
        ActivitySubscribeDialog dialog = offer(main);
        String info = ((TextView) dialog.getView().findViewById(R.id.subscribe_info)).getText().toString();
        assertTrue(info, info.contains("Spring sale: 30% off cloud storage"));

        dialog.getView().findViewById(R.id.subscribe_btn).performClick();
        // The cloud keeps the answer under the account, the channel "email" and the address, and
        // the lookup stays null until the subscribe request has arrived.
        waitFor(() -> cloud.promotionState(ALICE, "email", ALICE) != null, "the answer reaches the cloud");
        JsonObject kept = cloud.promotionState(ALICE, "email", ALICE);
        assertEquals("enable", kept.get("state").getAsString());
        assertEquals("spring-2027", kept.get("alertId").getAsString());
        waitFor(() -> offer(main) == null, "the offer closes once subscribed");
    }
}
