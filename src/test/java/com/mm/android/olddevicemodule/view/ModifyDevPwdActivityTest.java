package com.mm.android.olddevicemodule.view;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.host.cloud.CloudStandIn;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.USER_INFO_NEW;
import com.mm.android.olddevicemodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static app.host.Wait.waitFor;
import static com.mm.android.olddevicemodule.view.OldDevicePages.findText;
import static com.mm.android.olddevicemodule.view.OldDevicePages.openDeviceInfo;
import static com.mm.android.olddevicemodule.view.OldDevicePages.started;
import static com.mm.android.olddevicemodule.view.OldDevicePages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device info page's password row opens the device password page: saving with the device
 * account's password changes it on the device (device SDK stand-in); a wrong old password is
 * refused and the device keeps its password.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyDevPwdActivityTest {

    private CloudStandIn cloud;
    private USER_INFO_NEW account;

    @Before
    public void setUp() throws Exception {
        cloud = OldDevicePages.start();
        // the device account the app logs in with (its stored name decodes to empty text here)
        account = new USER_INFO_NEW();
        "Old-pass-1".getChars(0, 10, account.passWord, 0);
        // The device is registered after start(), so its user list holds just this account, and
        // clearStandInDevices in stop() removes it before the next test.
        INetSDK.addStandInDevice("E4P0003").users.userList = new USER_INFO_NEW[]{account};
    }

    @After
    public void tearDown() {
        OldDevicePages.stop(cloud);
    }

    @Test
    public void theDevicePasswordIsChangedWithTheOldOne() throws Exception {
        ModifyDevPwdActivity page = save("Old-pass-1", "New-pass-22");
        waitFor(page::isFinishing, "page closes once changed");
        assertEquals(page.getString(R.string.common_pwd_modify_success), ShadowToast.getTextOfLatestToast());
        // trim drops any trailing NUL characters left in the array after the 11 written.
        assertEquals("New-pass-22", new String(account.passWord).trim());
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        ModifyDevPwdActivity page = save("Not-the-pass-1", "New-pass-22");
        View wrong = page.findViewById(R.id.device_password_save_wrong_layout);
        // The refusal comes after the device answers, so the test waits for the error row to
        // become visible instead of checking it at once.
        waitFor(() -> wrong.getVisibility() == View.VISIBLE, "old password refused");
        assertEquals(page.getString(R.string.device_settings_cloud_oldpwd_error), text(page, R.id.device_password_save_wrong));
        assertFalse(page.isFinishing());
        // The refused save leaves the 10 characters written in setUp untouched.
        assertEquals("Old-pass-1", new String(account.passWord).trim());
    }

    @Test
    public void theOldPasswordTypedLastEnablesSave() throws Exception {
        DeviceInfoActivity info = openDeviceInfo("E4P0003");
        info.findViewById(R.id.device_settings_info_modify_psw).performClick();
        ModifyDevPwdActivity page = started(info, ModifyDevPwdActivity.class);
        ((EditText) page.findViewById(R.id.device_password_edit_new)).setText("New-pass-22");
        ((EditText) page.findViewById(R.id.device_password_edit_confirm)).setText("New-pass-22");
        // With only the new and confirm fields filled, Save stays disabled.
        assertFalse(page.findViewById(R.id.title_right).isEnabled());
        ((EditText) page.findViewById(R.id.device_password_edit_old)).setText("Old-pass-1");
        // Filling the old field last enables Save, so the check runs again when that field
        // changes, not only when the new ones do.
        assertTrue(page.findViewById(R.id.title_right).isEnabled());
    }

    /** The password page from the device info page, filled in and saved (the save confirmed). */
    private ModifyDevPwdActivity save(String oldPassword, String newPassword) throws Exception {
        DeviceInfoActivity info = openDeviceInfo("E4P0003");
        info.findViewById(R.id.device_settings_info_modify_psw).performClick();
        ModifyDevPwdActivity page = started(info, ModifyDevPwdActivity.class);
        ((EditText) page.findViewById(R.id.device_password_edit_old)).setText(oldPassword);
        ((EditText) page.findViewById(R.id.device_password_edit_new)).setText(newPassword);
        ((EditText) page.findViewById(R.id.device_password_edit_confirm)).setText(newPassword);
        // Save does not act at once: it shows a confirmation dialog, which is taken as the latest
        // dialog.
        page.findViewById(R.id.title_right).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no save confirmation", sheet);
        // findText walks the dialog's view tree for a TextView whose text equals the confirm
        // string.
        View confirm = findText(sheet.getWindow().getDecorView(), page.getString(R.string.common_confirm));
        assertNotNull(confirm);
        confirm.performClick();
        // Runs the work the confirm tap posted to the main thread, so the save has started before
        // the page is returned, though callers still wait for its outcome.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
