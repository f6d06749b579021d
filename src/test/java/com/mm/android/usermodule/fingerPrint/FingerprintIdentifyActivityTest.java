/*
 * Walks from settings to account safety with fingerprint login off, taps the switch, and has
 * Robolectric's FingerprintManager report a matched finger on the identify page. The shadow
 * reports a reader and one enrolled fingerprint, so the row is visible and off. The click's
 * identify page is read only after the main looper advances by 300 ms. setUp signs Alice in
 * through the app; tearDown writes close to fpSwitchStatus, clears the account and closes the
 * cloud. The match is checked on the switch, on DataStore's fpSwitchStatus holding open, and on
 * the identify page finishing.
 */
package com.mm.android.usermodule.fingerPrint;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.settings.SettingsActivity;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.account.AccountSecurityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account safety's fingerprint login switch, on a phone with an enrolled fingerprint: the identify
 * page opens, the matched finger turns fingerprint login on (kept for the next start) and the page
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintIdentifyActivityTest {

    /**
     * Each setUp starts it and tearDown closes it.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-user.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Account safety is reached as a signed-in Alice; the sign-in is expected to return 1.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // Resets fpSwitchStatus to close, since this test leaves it open.
        DataStore.getInstance(RuntimeEnvironment.getApplication()).putString("fpSwitchStatus", "close");
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aMatchedFingerTurnsFingerprintLoginOn() throws Exception {
        FingerprintManager fingerprints = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager reader = Shadow.extract(fingerprints);
        // The phone reports a reader and one enrolled fingerprint, and the test expects a visible
        // row with these.
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(com.mm.android.mine.R.id.account_safety).performClick();
        Intent[] started = new Intent[1];
        // The wait polls until the click's start of account safety is recorded.
        waitFor(() -> (started[0] = shadowOf(settings).getNextStartedActivity()) != null);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, started[0]).setup().get();
        CommonItem fingerLogin = security.findViewById(R.id.ciAsFingerLogin);
        // The row is shown, and it is off because nothing stored open beforehand.
        assertEquals(View.VISIBLE, fingerLogin.getVisibility());
        assertFalse(fingerLogin.isSwitchSelected());

        // Clicks the switch image that switchOf finds, not the row.
        switchOf(fingerLogin).performClick();
        // Advances the main looper by 300 ms so that work the click posted with a delay runs
        // before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent identifyIntent = shadowOf(security).getNextStartedActivity();
        assertNotNull("the identify page opens", identifyIntent);
        assertEquals(FingerprintIdentifyActivity.class.getName(), identifyIntent.getComponent().getClassName());
        // authenticationSucceeds answers a pending fingerprint request, so the page has to be set
        // up before the match is reported.
        FingerprintIdentifyActivity identify = Robolectric.buildActivity(FingerprintIdentifyActivity.class, identifyIntent).setup().get();

        // Reports a matched finger to the callback the identify page registered.
        reader.authenticationSucceeds();
        // Runs what the match posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The account-safety row that is still open now shows the switch on.
        assertTrue(fingerLogin.isSwitchSelected());
        // open is the value that turning on stores.
        assertEquals("open", DataStore.getInstance(security).getString("fpSwitchStatus"));
        assertTrue(identify.isFinishing());
    }

    /** The row's switch (its clickable image). */
    private static View switchOf(ViewGroup row) {
        // Scans direct children only and returns the first ImageView that has a click listener.
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners()) {
                return child;
            }
        }
        // Throws instead of returning null, so a missing switch fails here and not later as a null
        // click.
        throw new AssertionError("no switch in the row");
    }
}
