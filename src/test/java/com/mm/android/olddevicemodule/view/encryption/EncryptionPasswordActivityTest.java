package com.mm.android.olddevicemodule.view.encryption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.olddevicemodule.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The encryption password page of an older device's video encryption, opened with the extras its
 * opener (the video encryption page) gives: setting a password turns custom encryption on in the
 * cloud and in the device cache; the password rules and a refused update keep the cloud as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptionPasswordActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-olddev.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Both helpers must return 1, or setUp fails before any page opens.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("E4P0003"));
    }

    @After
    public void tearDown() {
        // Drops the signed-in account, so the next test's setUp signs in afresh.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void settingAPasswordTurnsCustomEncryptionOn() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("devSN", "E4P0003");
        // This flag picks the page's first-time setting path; the third test uses
        // IS_UPDATE_PASSWORD with a token instead.
        extras.putBoolean("IS_SETTING_PASSWORD", true);
        EncryptionPasswordActivity page = open(extras);

        enter(page, "Secret-42", "Secret-42");
        // The cloud's answer arrives asynchronously, so the test polls until the page finishes
        // rather than idling the looper once.
        waitFor(page::isFinishing);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(page.getString(R.string.common_open_success), ShadowToast.getTextOfLatestToast());
        // The mode is checked both in the cloud record and in the device manager's cache, so the
        // request and the local update are both covered.
        assertTrue(cloud.calls().contains("HTTP things.media.SecretKeyAdd"));
        assertEquals("custom", cloud.deviceField("E4P0003", "encryptMode"));
        assertEquals("custom", ProviderRouter.getDeviceManagerApi().getDevice("E4P0003").getEncryptMode());
    }

    @Test
    public void passwordsThatDoNotMatchAreNotSent() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("devSN", "E4P0003");
        extras.putBoolean("IS_SETTING_PASSWORD", true);
        EncryptionPasswordActivity page = open(extras);

        enter(page, "Secret-42", "Secret-43");
        // One idle is enough here because no answer from the cloud is awaited.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.mobile_common_pwd_not_match), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertFalse(cloud.calls().contains("HTTP things.media.SecretKeyVerify"));
        assertNull(cloud.deviceField("E4P0003", "encryptMode"));
    }

    @Test
    public void anUpdateWithAStaleTokenIsRefused() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("devSN", "E4P0003");
        extras.putBoolean("IS_UPDATE_PASSWORD", true);
        extras.putString("COMMON_ACCESSTOKEN", "token-from-before");
        EncryptionPasswordActivity page = open(extras);

        enter(page, "Secret-42", "Secret-42");
        waitFor(() -> cloud.calls().contains("HTTP things.media.SecretKeyAdd"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(cloud.calls().contains("HTTP things.media.SecretKeyAdd"));
        assertFalse(page.isFinishing());
        assertNull(cloud.deviceField("E4P0003", "encryptMode"));
    }

    /**
     * setup() takes the activity through create, start and resume; the idle then runs work the
     * page posted while opening.
     */
    private static EncryptionPasswordActivity open(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EncryptionPasswordActivity.class);
        intent.putExtras(extras);
        EncryptionPasswordActivity page = Robolectric.buildActivity(EncryptionPasswordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * R.id.title_right is the page's submit control. Matching the two entries is left to the page.
     */
    private static void enter(Activity page, String password, String again) {
        ((EditText) page.findViewById(R.id.et_input_psw)).setText(password);
        ((EditText) page.findViewById(R.id.et_input_psw_again)).setText(again);
        page.findViewById(R.id.title_right).performClick();
    }
}
