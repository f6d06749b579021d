package com.mm.android.olddevicemodule.view.encryption;

import app.host.ClickClock;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.view.SettingActivity;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old device's video encryption page, opened from its settings screen (by class name): with
 * the device's own password set, turning encryption off asks for that password and has the cloud
 * drop the key; turning it on needs cloud storage.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEncryptionActivityTest {
    /**
     * The serial setUp loads and every helper passes as an extra.
     */
    private static final String DEVICE = "E4P0003";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // With this seed the device starts in "default" mode, as the second test asserts without
        // changing anything.
        cloud = CloudStandIn.start("cloud/seed-olddev-encryption.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp(DEVICE));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void turningEncryptionOffWithItsPasswordSavesIt() throws Exception {
        // The page's switch reflects the device's mode, so the password is set first to start this
        // test with encryption on.
        setPassword("Secret-42");
        FragmentActivity page = openFromSettings();
        View encryption = page.findViewById(R.id.video_encryption_img);
        assertTrue(encryption.isSelected());
        assertEquals(View.VISIBLE, page.findViewById(R.id.password_function_layout).getVisibility());

        encryption.performClick();
        confirm(page, "Secret-42");
        // The switch flips only once the cloud has answered, so its state is polled.
        waitFor(() -> !encryption.isSelected());

        assertFalse("still on", encryption.isSelected());
        assertEquals(View.GONE, page.findViewById(R.id.password_function_layout).getVisibility());
        assertEquals(page.getString(R.string.common_close_success), ShadowToast.getTextOfLatestToast());
        assertEquals("default", cloud.deviceField(DEVICE, "encryptMode"));
        assertEquals("default", ProviderRouter.getDeviceManagerApi().getDevice(DEVICE).getEncryptMode());
    }

    @Test
    public void turningEncryptionOnNeedsCloudStorage() throws Exception {
        FragmentActivity page = openFromSettings();
        View encryption = page.findViewById(R.id.video_encryption_img);
        assertFalse(encryption.isSelected());

        encryption.performClick();
        // One idle suffices. The switch stays off, the no-cloud-storage toast shows, and no screen
        // is started, so the on path stops before any password step.
        idle();

        assertFalse(encryption.isSelected());
        assertEquals(page.getString(R.string.device_settings_no_cloud_storage), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("default", cloud.deviceField(DEVICE, "encryptMode"));
    }

    // ---- helpers

    /** Sets the device's own video password through the password page (as the page's "on" path ends). */
    private void setPassword(String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EncryptionPasswordActivity.class);
        intent.putExtra("devSN", DEVICE);
        intent.putExtra("IS_SETTING_PASSWORD", true);
        EncryptionPasswordActivity page = Robolectric.buildActivity(EncryptionPasswordActivity.class, intent).setup().get();
        idle();
        ((EditText) page.findViewById(R.id.et_input_psw)).setText(password);
        ((EditText) page.findViewById(R.id.et_input_psw_again)).setText(password);
        page.findViewById(R.id.title_right).performClick();
        waitFor(page::isFinishing);
        // Checked here so that a failure to set the password shows up in this helper rather than
        // later in the test.
        assertEquals("custom", cloud.deviceField(DEVICE, "encryptMode"));
    }

    private FragmentActivity openFromSettings() throws Exception {
        ClickClock.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        intent.putExtra("device_id", DEVICE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        idle();
        View row = settings.findViewById(R.id.device_settings_storage_safe);
        // performClick would fire even on a hidden view, so visibility is asserted to show the row
        // can be reached.
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        // Robolectric does not start the next activity itself; the intent it recorded is read back
        // and built below.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals("com.mm.android.olddevicemodule.view.encryption.VideoEncryptionActivity", next.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(VideoEncryptionActivity.class, next).setup().get();
        idle();
        return page;
    }

    /** Types the password into the password dialog the page shows, and confirms. */
    private static void confirm(FragmentActivity page, String password) {
        // Idling first lets the dialog's fragment transaction commit before the fragments are
        // searched.
        idle();
        DialogFragment dialog = null;
        // If several dialogs match, the last one in the fragment list is kept.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoEncryptInputDialog) {
                dialog = (DialogFragment) f;
            }
        }
        assertNotNull("no password dialog", dialog);
        // When the dialog fragment has no view of its own, its controls live in the Dialog's
        // window, so the decor view is searched instead.
        View view = dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
        // typed a key at a time, as a user types: the empty field takes six characters at once
        for (char key : password.toCharArray()) {
            ((EditText) view.findViewById(R.id.et_input_psw)).append(String.valueOf(key));
        }
        view.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Runs the tasks already queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
