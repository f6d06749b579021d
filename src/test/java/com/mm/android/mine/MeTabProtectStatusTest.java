package com.mm.android.mine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.login.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "me" tab, chosen in the main screen's tab bar, asks the cloud for the account's protection
 * plan; with none (the stand-in is billing: never subscribed) it shows its not-subscribed state,
 * the rights grid instead of the plan's upgrade row, and the user stays signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabProtectStatusTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start(CloudClients.SEED, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getFamilyApi().setFamilyEnabled(true);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void meTabShowsTheNotSubscribedStateAndStaysSignedIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(() -> main.findViewById(R.id.upgrade_ll).getVisibility() == View.GONE, "the me tab's protection state");
        assertEquals(View.VISIBLE, main.findViewById(R.id.rights_list).getVisibility());
        assertTrue(cloud.calls().contains("HTTP vas.manage.UserImouProtectStatus"));

        // the main screen's other start calls come back here, not in the next test
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // a refused call (a common error) signs out and opens the welcome screen
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals("signed out", WelcomeActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }
}
