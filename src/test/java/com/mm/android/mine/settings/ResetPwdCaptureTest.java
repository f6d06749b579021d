/*
 * Tests the reset-password scan page by calling its onDecoded callback directly with code strings,
 * as if the camera had read them. Two devices are added to StandInLan, and setUp signs in to a
 * local cloud. The first test reaches the page from the launcher through the me tab and settings.
 * It checks the no-mail toast, the dialog text and the single message the cloud recorded. The
 * second test builds the page directly and closes the cloud before decoding. The controller is
 * kept in a field so tearDown can end the page before the devices, account and cloud are cleared.
 */
package com.mm.android.mine.settings;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.company.NetSDK.StandInLan;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.R;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.bind.UserChangeActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me > Settings > reset device password, from the launcher: the camera reads a camera's reset
 * code, the device SDK hands it to the cloud's reset service, which sends a security code to the
 * camera's reserved mail, and the page says where it went. A camera without a mail address is
 * refused with the page's own message and scanning goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdCaptureTest {

    private CloudStandIn cloud;
    /**
     * Null until a test builds the page; tearDown checks it so a test that fails earlier does not
     * throw there as well.
     */
    private ActivityController<ResetPwdCaptureActivity> capture;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        if (capture != null) {
            // The page's lifecycle is ended while the LAN devices and cloud it used still exist.
            capture.pause().stop().destroy();
        }
        StandInLan.clear();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theScannedCodeSendsASecurityCodeToTheCamerasMail() throws Exception {
        // Each device is added with a serial, an IP and a password; this one is given only a reset
        // code, so no reset mail is set for it.
        StandInLan.LanDevice noMail = StandInLan.add("5D0RST05", "192.168.1.111", "Cam-pass-56");
        noMail.resetQrCode = "PRST5D0RST05-0012";
        StandInLan.LanDevice camera = StandInLan.add("5D0RST04", "192.168.1.110", "Cam-pass-55");
        camera.resetMail = "owner@example.com";
        camera.resetQrCode = "PRST5D0RST04-7781";

        // The launcher path ends on the main screen; the tab at index 3 holds the settings row,
        // and idling lets its views appear before the click.
        MainActivity main = Launch.toMainScreen();
        TabLayout tabs = main.findViewById(com.mm.android.easy4ip.R.id.tab_layout);
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.me_settings_tv).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, Launch.started(SettingsActivity.class)).setup().get();
        // Camera permission is granted before the row is tapped, so the scan page opens without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        settings.findViewById(R.id.me_settings_reset_pwd).performClick();
        capture = Robolectric.buildActivity(ResetPwdCaptureActivity.class, Launch.started(ResetPwdCaptureActivity.class)).setup();
        ResetPwdCaptureActivity page = capture.get();

        // Only the code text matters here; the other arguments are passed as null and zeros.
        page.onDecoded(noMail.resetQrCode, null, 0, 0);
        // The toast comes after an asynchronous check, so the latest toast text is polled.
        waitFor(() -> page.getString(R.string.me_reset_device_pwd_email_invalid).equals(ShadowToast.getTextOfLatestToast()),
                "the page's no-mail message");

        // Decoded on the same page, which shows that scanning went on after the refusal.
        page.onDecoded(camera.resetQrCode, null, 0, 0);
        // Polls until the page shows a dialog whose view is inflated; the cloud's call log is
        // added to the failure text to show how far the exchange got.
        waitFor(() -> UserChangeActivityTest.dialogOf(page) != null && UserChangeActivityTest.dialogOf(page).getView() != null, "the page's answer; calls " + cloud.calls());
        TextView message = UserChangeActivityTest.dialogOf(page).getView().findViewById(com.mm.android.mobilecommon.R.id.tv_message);
        // The tip is formatted with the reserved mail address, so the page must have received that
        // address back through the reset service.
        assertEquals(page.getString(R.string.me_settings_reset_pwd_tip, "owner@example.com"), message.getText().toString());
        List<String[]> sent = cloud.resetTexts();
        assertEquals(1, sent.size());
        // Exactly one message, sent to the camera's mail with that camera's own security code; the
        // refused device caused none.
        assertArrayEquals(new String[]{"owner@example.com", camera.resetSecurityCode}, sent.get(0));
    }

    @Test
    public void aResetServiceThatDoesNotAnswerEndsTheWaitWithTheFailureMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        capture = Robolectric.buildActivity(ResetPwdCaptureActivity.class).setup();
        ResetPwdCaptureActivity page = capture.get();
        // Closing the cloud after setup leaves the page with no server to answer its reset
        // request.
        cloud.close();

        // The same code as the first test's camera, but no LAN device is added here, and the cloud
        // is gone.
        page.onDecoded("PRST5D0RST04-7781", null, 0, 0);
        waitFor(() -> page.getString(R.string.add_devices_scan_code_failed).equals(ShadowToast.getTextOfLatestToast()),
                "the page's failure message");
    }
}
