/*
 * Tests the cloud decode switch on AccountSecurityActivity, reached from settings, against a cloud
 * seeded with the permission on. openFromSettings walks settings to account safety and waits until
 * the switch shows on. Each test then taps the switch through switchOf and checks encryptFlag in
 * the cloud. In the second test the home device list is loaded first, so the tap must raise an
 * LCAlertDialog and send nothing until its confirm button is pressed. The home device cache is
 * cleared around every test so listed devices don't leak between them.
 */
package com.mm.android.usermodule.account;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.devicehomemodule.p_devicelist.DeviceListActivity;
import com.mm.android.devicehomemodule.p_devicelist.DeviceListFragment;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.settings.SettingsActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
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
 * as the cloud holds it, and switching it off is kept by the cloud; while the home list holds
 * devices, switching off asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

    private static final String ALICE = "alice@example.com";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The credit-decode seed holds Alice's permission as on; openFromSettings waits for the
        // switch to show it.
        cloud = CloudStandIn.start("cloud/seed-credit-decode.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ALICE, "Alice-pass-1"));
        // Cleared in setUp and again in tearDown, so devices listed by one test don't make the
        // other test ask for confirmation.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void cloudDecodeSwitchShowsAndKeepsTheCloudPermission() throws Exception {
        AccountSecurityActivity security = openFromSettings();
        CommonItem cloudDecode = security.findViewById(R.id.ciAsLcCloudDecode);

        // Without any listed device, one tap is enough; no dialog is expected.
        switchOf(cloudDecode).performClick();
        waitFor(() -> !cloudDecode.isSwitchSelected(), "the switch turns off");
        // encryptFlag false means the cloud now holds the permission off.
        assertFalse(cloud.encryptFlag(ALICE));
    }

    @Test
    public void switchingOffWhileDevicesAreListedAsksFirst() throws Exception {
        DeviceListActivity home = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // Runs the pending main-looper work so the home screen's fragments are attached before
        // they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceListFragment) {
                ((DeviceListFragment<?>) f).onPullDownToRefresh(null);
            }
        }
        // The switch-off only asks first once isCloudDecodeInUse is true, so the test waits for it
        // before opening settings.
        waitFor(() -> ProviderRouter.getUserProvider().isCloudDecodeInUse(), "the home list holds the device");
        AccountSecurityActivity security = openFromSettings();
        CommonItem cloudDecode = security.findViewById(R.id.ciAsLcCloudDecode);

        switchOf(cloudDecode).performClick();
        // Idling lets the dialog fragment be added, so the search below can find it; the last
        // LCAlertDialog found is kept.
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog dialog = null;
        for (Fragment f : security.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                dialog = (LCAlertDialog) f;
            }
        }
        assertNotNull("no confirmation", dialog);
        // The flag is still true here, which shows that the tap alone sent no change.
        assertTrue("nothing is sent before the confirmation", cloud.encryptFlag(ALICE));

        // tv_right_btn confirms; only after it does the switch turn off and the cloud flag turn
        // false.
        dialog.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        waitFor(() -> !cloudDecode.isSwitchSelected(), "the switch turns off");
        assertFalse(cloud.encryptFlag(ALICE));
    }

    /** Opens account safety from the settings screen and waits for the cloud decode row to show the cloud's "on". */
    private AccountSecurityActivity openFromSettings() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(com.mm.android.mine.R.id.account_safety).performClick();
        Intent[] started = new Intent[1];
        // A one-slot array lets the lambda keep the intent it finds; the click's start is polled
        // until it shows up.
        waitFor(() -> (started[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(AccountSecurityActivity.class.getName(), started[0].getComponent().getClassName());
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, started[0]).setup().get();

        CommonItem cloudDecode = security.findViewById(R.id.ciAsLcCloudDecode);
        assertEquals(View.VISIBLE, cloudDecode.getVisibility());
        // The switch is filled from the cloud's answer, so this wait ends only once it shows on,
        // and each test starts from that state.
        waitFor(cloudDecode::isSwitchSelected, "the cloud's permission shows on");
        return security;
    }

    /** The row's switch (its clickable image). */
    private static View switchOf(ViewGroup row) {
        // Only the row's direct children are searched, and the first ImageView with a click
        // listener is taken as the switch.
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners()) {
                return child;
            }
        }
        // A row without such a child fails the test here instead of returning null.
        throw new AssertionError("no switch in the row");
    }
}
