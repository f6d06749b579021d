package com.mm.android.usermodule.account;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.settings.SettingsActivity;
import com.mm.android.mobilecommon.widget.CommonItem;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account security screen (settings' "account safety") shows the account's cloud decode switch
 * as the cloud holds it, and switching it off (no device in use, so no confirmation) is kept by the
 * cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

    private static final String ALICE = "alice@example.com";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-credit.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void cloudDecodeSwitchShowsAndKeepsTheCloudPermission() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(com.mm.android.mine.R.id.account_safety).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(AccountSecurityActivity.class.getName(), started[0].getComponent().getClassName());
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, started[0]).setup().get();

        CommonItem cloudDecode = security.findViewById(R.id.ciAsLcCloudDecode);
        assertEquals(View.VISIBLE, cloudDecode.getVisibility());
        waitFor(cloudDecode::isSwitchSelected, "the cloud's permission is on");
        assertTrue(cloudDecode.isSwitchSelected());

        switchOf(cloudDecode).performClick();
        waitFor(() -> !cloudDecode.isSwitchSelected(), "the switch turns off");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cloudDecode.isSwitchSelected());
        assertFalse(cloud.encryptFlag(ALICE));
    }

    /** The row's switch (its clickable image). */
    private static View switchOf(ViewGroup row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners()) {
                return child;
            }
        }
        throw new AssertionError("no switch in the row");
    }
}
