/*
 * Drives a camera's video password through the app's own screens against a seeded cloud, then
 * reads what the cloud stored for the device. Each screen is built by open(), which takes the
 * intent Launch.started gives for that class and idles the main looper. Each tap goes through
 * tap(), which resets ClickClock, clicks and idles. The first test sets a password in the current
 * device module. The second turns off an older camera's encryption in the old module, first with a
 * wrong password and then with the right one.
 */
package com.mm.android.devicemodule.devicemanager.p_videoencryption;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera's video password, from the start: the "me" tab's device centre, the device's settings
 * and their video encryption page (an older camera's in the old device module).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPasswordFromTheStartTest {

    /**
     * A new cloud is started in setUp and closed in tearDown for every test.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-videopwd.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** Matching passwords give the cloud the camera's key (and leave the camera's login alone). */
    @Test
    public void settingTheVideoPasswordGivesTheCloudTheKey() throws Exception {
        // VPW0001 opens the current module's DeviceSettingActivity, whose settings list is the
        // fragment held in R.id.comment.
        DeviceSettingActivity settings = openSettings("VPW0001", DeviceSettingActivity.class);
        BaseItemFragment page = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The video encryption item's onClick2 is called directly, with the page's root view,
        // instead of tapping a view.
        page.getSettingItem(R.id.viewstub_video_encryption).onClick2(page.getView());
        VideoEncryptionActivity encryption = open(VideoEncryptionActivity.class);
        // Turning the switch on shows an LCAlertDialog; its right button leads on to
        // EncryptionPasswordActivity.
        tap(switchOf(encryption.findViewById(R.id.video_encryption_switch)));
        tap(dialogOf(encryption).getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn));

        // Both fields get the same password, and the title's right button submits them.
        EncryptionPasswordActivity password = open(EncryptionPasswordActivity.class);
        ((EditText) password.findViewById(R.id.input_psw_et)).setText("Gate-pass-77");
        ((EditText) password.findViewById(R.id.input_psw_confirm_et)).setText("Gate-pass-77");
        tap(password.findViewById(R.id.title_right));
        // The password page finishing is taken as the sign that the request went through; on a
        // timeout the message lists the calls the cloud received.
        waitFor(password::isFinishing, "the password page stayed open; calls " + cloud.calls());
        assertEquals("custom", cloud.deviceField("VPW0001", "encryptMode"));
        // The device username field must still be null, showing the flow set only the encryption
        // mode and left the camera's login untouched.
        assertNull("the camera's login was changed", cloud.deviceField("VPW0001", "deviceUsername"));
    }

    /** An older camera's video encryption is turned off with its password only: a wrong one is refused. */
    @Test
    public void anOlderCamerasEncryptionTurnsOffWithItsPasswordOnly() throws Exception {
        // VPW0002 opens the old module's SettingActivity, whose storage safety row leads to that
        // module's encryption page.
        Activity settings = openSettings("VPW0002", com.mm.android.olddevicemodule.view.SettingActivity.class);
        tap(settings.findViewById(com.mm.android.olddevicemodule.R.id.device_settings_storage_safe));
        FragmentActivity page = open(com.mm.android.olddevicemodule.view.encryption.VideoEncryptionActivity.class);
        View encryption = page.findViewById(com.mm.android.olddevicemodule.R.id.video_encryption_img);

        // A wrong password must be refused: the error toast appears, the image stays selected and
        // the cloud still reports custom mode.
        turnOff(page, encryption, "Wrong-pass-2");
        waitFor(() -> page.getString(com.mm.android.olddevicemodule.R.string.playback_pwd_error_try_again).equals(ShadowToast.getTextOfLatestToast()),
                "the wrong password is not refused; toast " + ShadowToast.getTextOfLatestToast());
        assertTrue("encryption turned off", encryption.isSelected());
        assertEquals("custom", cloud.deviceField("VPW0002", "encryptMode"));

        // With the right password the image loses its selected state and the cloud switches to
        // default mode.
        turnOff(page, encryption, "Right-pass-1");
        waitFor(() -> !encryption.isSelected(), "the right password is refused; toast " + ShadowToast.getTextOfLatestToast());
        assertEquals("default", cloud.deviceField("VPW0002", "encryptMode"));
    }

    /** Taps the on switch and types the password, a key at a time, into the dialog it opens. */
    private static void turnOff(FragmentActivity page, View encryption, String password) throws Exception {
        // Tapping the selected image opens a VideoEncryptInputDialog; the loop keeps the last such
        // fragment in the manager.
        tap(encryption);
        VideoEncryptInputDialog shown = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            shown = f instanceof VideoEncryptInputDialog ? (VideoEncryptInputDialog) f : shown;
        }
        // Uses the fragment's own view when it has one, otherwise the dialog window's decor view,
        // to find the input field and confirm button.
        View dialog = shown.getView() != null ? shown.getView() : shown.getDialog().getWindow().getDecorView();
        // Appends one character at a time, as key presses would.
        for (char key : password.toCharArray()) {
            ((EditText) dialog.findViewById(com.mm.android.olddevicemodule.R.id.et_input_psw)).append(String.valueOf(key));
        }
        tap(dialog.findViewById(com.mm.android.olddevicemodule.R.id.tv_confirm));
    }

    /** Starts the program, opens the "me" tab's device centre and taps the device: its settings page. */
    private static <T extends Activity> T openSettings(String deviceId, Class<T> type) throws Exception {
        // The device is tapped by id in the device centre reached from the main screen, and the
        // page that opens is then built as the given type.
        Launch.tapInDeviceCentre(Launch.toMainScreen(), deviceId);
        return open(type);
    }

    /** The switch of a switch row (its tappable picture). */
    private static View switchOf(ViewGroup row) {
        // Returns the first child that is an ImageView with a click listener; a row without one
        // fails the test.
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof ImageView && row.getChildAt(i).hasOnClickListeners()) {
                return row.getChildAt(i);
            }
        }
        throw new AssertionError("no switch");
    }

    private static LCAlertDialog dialogOf(FragmentActivity screen) {
        // Returns the first LCAlertDialog among the screen's fragments.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                return (LCAlertDialog) f;
            }
        }
        throw new AssertionError("no dialog shown");
    }

    private static void tap(View view) throws Exception {
        // ClickClock is reset before each click, then the main looper is idled so the click's
        // posted work runs.
        ClickClock.reset();
        view.performClick();
        idle();
    }

    private static <T extends Activity> T open(Class<T> page) throws Exception {
        // Builds the page on the intent Launch.started gives for that class, then idles so work
        // posted during setup finishes before the caller reads views.
        T screen = Robolectric.buildActivity(page, Launch.started(page)).setup().get();
        idle();
        return screen;
    }

    private static void idle() {
        // Runs the tasks now queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
