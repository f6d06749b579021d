package com.mm.android.mine.settings;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.R;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings page's sign-out, confirmed: the cloud ends the session (its token is refused after). */
@RunWith(RobolectricTestRunner.class)
public class SettingsSignOutTest {

    private static final String ALICE = "alice@example.com";

    private CloudStandIn cloud;

    @After
    public void tearDown() throws Exception {
        ClickClock.reset();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aConfirmedSignOutEndsTheSessionInTheCloud() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        ClickClock.reset();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
        assertTrue(cloud.signedIn(ALICE));

        SettingsActivity settings = SettingsAdvertSwitchTest.openSettings();
        settings.findViewById(R.id.me_settings_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog confirm = null;
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LCAlertDialog) {
                confirm = (LCAlertDialog) fragment;
            }
        }
        assertNotNull("no sign-out confirmation", confirm);
        confirm.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        waitFor(() -> !cloud.signedIn(ALICE), "the session is not ended; calls " + cloud.calls());
        assertTrue(cloud.calls().contains("HTTP user.account.Logout"));
    }
}
