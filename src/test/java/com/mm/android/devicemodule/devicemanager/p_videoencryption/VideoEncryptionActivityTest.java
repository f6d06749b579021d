/*
 * Signs a user in against a CloudStandIn seeded from a JSON file, loads one device into the app's
 * device cache, then fires the customizedEncryption action from a bare activity and follows the
 * intent it starts into VideoEncryptionActivity. setUp must run first: it initialises Utils,
 * starts the cloud on the entry HTTP port the server configuration reports, and connects the
 * clients with the app's error code filter. tearDown clears the account data and closes the cloud,
 * so each test starts signed out against a fresh cloud.
 */
package com.mm.android.devicemodule.devicemanager.p_videoencryption;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.devicemodule.R;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * The "device/customizedEncryption" action opens the video encryption screen of a device of the
 * signed-in user; the screen shows the device's encryption state as the cloud reports it (a device
 * with a custom video password: the switch on and the password rows shown).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEncryptionActivityTest {

    /**
     * A new cloud is started in setUp and closed in tearDown for every test.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-encryption.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The tests rely on the sign-in returning 1; any other result fails setup before a test
        // runs.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // Clears the signed-in account so the next test's sign-in starts from no account.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void encryptionActionOpensTheScreenWithTheCloudEncryptionState() throws Exception {
        // the device's details from the cloud, kept in the device cache
        assertEquals(1, CloudClients.loadDeviceThroughApp("ENC0005"));

        // A plain activity acts as the caller, so the screen the action opens shows up as the
        // caller's next started activity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActionHelper.doAction(caller, "lchg://device/customizedEncryption?deviceId=ENC0005&channelId=0");
        Intent[] next = new Intent[1];
        // The test polls until the caller reports a started activity; the one-element array lets
        // the lambda hand back the intent it found.
        waitFor(() -> (next[0] = shadowOf(caller).getNextStartedActivity()) != null);
        assertNotNull("no screen opened", next[0]);
        assertEquals(VideoEncryptionActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("ENC0005", next[0].getStringExtra("device_id"));

        // The screen is built on the very intent the action produced, and the main looper is idled
        // so work it posted runs before its views are read.
        VideoEncryptionActivity screen = Robolectric.buildActivity(VideoEncryptionActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommonItem encryptionSwitch = screen.findViewById(R.id.video_encryption_switch);
        assertNotNull(encryptionSwitch);
        assertTrue("custom encryption shows the switch on", encryptionSwitch.isSwitchSelected());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.video_encryption_pwd_layout).getVisibility());
    }
}
