/*
 * Checks that an account with no use scene chosen is sent from the home to the scene choice page,
 * and that choosing shop is kept. setUp starts a local cloud, connects the app with its error code
 * filter and signs in, and tearDown signs out and closes it. The test finds the scene page among
 * the pages the home started, then builds it and clicks the shop option and complete. Once the
 * page finishes, it reads the label back from the cloud and from the user provider.
 */
package com.mm.android.devicehomemodule.p_home;

import android.content.Intent;
import android.os.Looper;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicehomemodule.R;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * An account that has not chosen its use scene gets the scene choice page from the home tab;
 * choosing the shop scene is kept by the cloud and in the signed-in user's info.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseUseSceneActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void choosingTheShopSceneIsKept() throws Exception {
        // The home decides at start whether to open the scene page, so the looper is idled before
        // the started pages are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(main);
        Intent opened = null;
        // Drains every started intent and keeps the last one for the scene page; other pages the
        // home opens are skipped.
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && ChooseUseSceneActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened = next;
            }
        }
        assertNotNull("the home tab opens the scene choice page", opened);

        ChooseUseSceneActivity page = Robolectric.buildActivity(ChooseUseSceneActivity.class, opened).setup().get();
        // Reset just before the two clicks below.
        ClickClock.reset();
        // The shop row is chosen before complete, and the label check below depends on that
        // choice.
        page.findViewById(R.id.shop_layout).performClick();
        page.findViewById(R.id.tv_complete).performClick();
        // Polled, because the page finishes only after the cloud answers.
        waitFor(page::isFinishing, "the page closes once the scene is kept");

        // The shop choice is expected as label 2, both in the cloud's record and in the user info
        // held by the app.
        assertEquals(Long.valueOf(2L), cloud.userLabel("alice@example.com"));
        assertEquals(2L, ProviderRouter.getUserProvider().getUserInfo().getLabel());
    }
}
