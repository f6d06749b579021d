package com.mm.android.olddevicemodule.view;

import app.host.ClickClock;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.OPR_RIGHT_NEW;
import com.company.NetSDK.USER_INFO_NEW;
import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.lcsdk.login.Login;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The storage state page of an older (non-PaaS) device, opened from its settings screen: it shows
 * the SD card and record plan the device (NetSDK stand-in) reports, and the record switch and the
 * format check act on that device.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreStatusActivityTest {

    private CloudStandIn cloud;
    private INetSDK.StandInDevice camera;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-olddev.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("E4P0003"));
        // the device SDK's login layer, as the app's P2P start-up initialises it
        LCSDK_Login.getInstance().initSDK();
        camera = INetSDK.addStandInDevice("E4P0003");
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        INetSDK.clearStandInDevices();
        Login.getInstance().uninit();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void storageStateShowsTheCardAndTheRecordSwitchReachesTheDevice() throws Exception {
        // One disk with volume 32768 and free space 8192, the same units the page divides by 1024
        // for its GB text.
        camera.disks.dwDiskNum = 1;
        camera.disks.stDisks[0].dwVolume = 32 * 1024;
        camera.disks.stDisks[0].dwFreeSpace = 8 * 1024;
        // The record plan is stored under the "Record#0" key as the packed text recordConfig
        // builds, with mask 7 in section 0 of every day.
        camera.configs.put("Record#0", recordConfig(7));

        StoreStatusActivity storage = openStorage();
        TextView free = storage.findViewById(R.id.device_setting_disk_free);
        // Waits for both results: the free-space text and the record switch, which is only
        // selected once the record plan has loaded.
        waitFor(() -> free.getText().length() > 0 && storage.findViewById(R.id.device_settings_device_storage_cb).isSelected());
        // 8192 / 1024 = 8 gives 8.00GB free, and (32768 - 8192) / 1024 = 24 gives 24.00GB used.
        assertEquals("8.00GB", free.getText().toString());
        assertEquals("24.00GB", ((TextView) storage.findViewById(R.id.device_setting_disk_used)).getText().toString());
        TextView plan = storage.findViewById(R.id.device_settings_device_record_plan_state);
        assertEquals(storage.getString(R.string.device_setting_cloud_on), plan.getText().toString());

        // switching recording off writes the device's whole-week schedule without record sections
        ImageView recordSwitch = storage.findViewById(R.id.device_settings_device_storage_cb);
        recordSwitch.performClick();
        // The switch only clears after the device write completes, so the test polls before
        // asserting.
        waitFor(() -> !recordSwitch.isSelected());
        assertFalse(recordSwitch.isSelected());
        assertEquals(storage.getString(R.string.device_setting_cloud_off), plan.getText().toString());
        CFG_RECORD_INFO kept = new CFG_RECORD_INFO();
        assertTrue(INetSDK.ParseData("Record", camera.configs.get("Record#0").toCharArray(), kept, null));
        // All seven days must have mask 0 in section 0, where recordConfig had put 7.
        for (int day = 0; day < 7; day++) {
            assertEquals(0, kept.stuTimeSection[day][0].dwRecordMask);
        }
    }

    @Test
    public void withoutACardTheFormatButtonStaysOff() throws Exception {
        // No disks reported, so the page has no card to show.
        camera.disks.dwDiskNum = 0;

        StoreStatusActivity storage = openStorage();
        // The no-card toast is the sign that the disk query has finished, so the switch and button
        // checks come after it.
        waitFor(() -> storage.getString(R.string.common_msg_no_sdcard).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(storage.getString(R.string.common_msg_no_sdcard), ShadowToast.getTextOfLatestToast());
        assertFalse(storage.findViewById(R.id.device_settings_format_disk).isEnabled());
        assertFalse(storage.findViewById(R.id.device_settings_device_storage_cb).isSelected());
    }

    @Test
    public void formatAsksForTheDevicePasswordAndAWrongOneLeavesTheCard() throws Exception {
        camera.disks.dwDiskNum = 1;
        camera.disks.stDisks[0].dwVolume = 32 * 1024;
        camera.disks.stDisks[0].dwFreeSpace = 8 * 1024;
        camera.configs.put("Record#0", recordConfig(7));

        StoreStatusActivity storage = openStorage();
        TextView free = storage.findViewById(R.id.device_setting_disk_free);
        waitFor(() -> free.getText().length() > 0);
        // The format button shows a choice dialog, and the format entry in it is found by its
        // text.
        storage.findViewById(R.id.device_settings_format_disk).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no format choice shown", sheet);
        View format = findText(sheet.getWindow().getDecorView(), storage.getString(R.string.sd_card_format));
        assertNotNull(format);
        format.performClick();

        // Choosing format opens the password check activity instead of formatting straight away.
        Intent verify = shadowOf(storage).getNextStartedActivity();
        assertNotNull("no password check opened", verify);
        assertEquals(DiskVerifyActivity.class.getName(), verify.getComponent().getClassName());
        DiskVerifyActivity check = Robolectric.buildActivity(DiskVerifyActivity.class, verify).setup().get();
        assertEquals("Garage camera", ((TextView) check.findViewById(R.id.device_settings_disk_verify_dev_name)).getText().toString());
        ((EditText) check.findViewById(R.id.device_settings_disk_verify_dev_pwd)).setText("not-the-password");
        check.findViewById(R.id.title_right).performClick();
        // Drains the main looper so the check's result toast and finish decision have run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(check.getString(R.string.add_devices_smartconfig_pwd_error), ShadowToast.getTextOfLatestToast());
        // The check page stays open after a wrong password, and the free space is unchanged at
        // 8192.
        assertFalse(check.isFinishing());
        assertEquals(8 * 1024, camera.disks.stDisks[0].dwFreeSpace);
    }

    @Test
    public void formatWithTheDevicePasswordEmptiesTheCard() throws Exception {
        camera.disks.dwDiskNum = 1;
        camera.disks.stDisks[0].dwVolume = 32 * 1024;
        camera.disks.stDisks[0].dwFreeSpace = 8 * 1024;
        camera.configs.put("Record#0", recordConfig(7));
        // the device account the app holds for this device: its credentials decode to empty text
        // with this build's config key, so that is the account (with the storage right) on the device
        USER_INFO_NEW account = new USER_INFO_NEW();
        // The account's rights list holds id 12, which matches the right added below.
        account.rights = new int[]{12};
        OPR_RIGHT_NEW storageRight = new OPR_RIGHT_NEW();
        storageRight.dwID = 12;
        "AuthStoreCfg".getChars(0, 12, storageRight.name, 0);
        camera.users.userList = new USER_INFO_NEW[]{account};
        // The device reports this single account and this single right, which is all its user
        // query returns.
        camera.users.rightList = new OPR_RIGHT_NEW[]{storageRight};

        StoreStatusActivity storage = openStorage();
        TextView free = storage.findViewById(R.id.device_setting_disk_free);
        waitFor(() -> free.getText().length() > 0);
        storage.findViewById(R.id.device_settings_format_disk).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), storage.getString(R.string.sd_card_format)).performClick();
        // Taken as started for a result, which gives the intent that receiveResult needs further
        // down.
        Intent verify = shadowOf(storage).getNextStartedActivityForResult().intent;
        DiskVerifyActivity check = Robolectric.buildActivity(DiskVerifyActivity.class, verify).setup().get();
        // Confirms with the password field left untouched.
        check.findViewById(R.id.title_right).performClick();
        // The check finishes itself only after the format has gone through on the device.
        waitFor(check::isFinishing);

        assertTrue(check.isFinishing());
        assertEquals(check.getString(R.string.device_manager_format_success), ShadowToast.getTextOfLatestToast());
        // After the format, the free space equals the whole volume of 32768.
        assertEquals(32 * 1024, camera.disks.stDisks[0].dwFreeSpace);
        // the storage page shows the whole card free on the check's result
        shadowOf(storage).receiveResult(verify, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        // With free equal to volume, used is 0 / 1024 = 0.00GB and free is 32768 / 1024 = 32.00GB.
        assertEquals("0.00GB", ((TextView) storage.findViewById(R.id.device_setting_disk_used)).getText().toString());
        assertEquals("32.00GB", free.getText().toString());
    }

    @Test
    public void cloudStorageListsTheDeviceChannelsWithTheirState() throws Exception {
        // No card is reported; this test looks only at the cloud storage entry.
        camera.disks.dwDiskNum = 0;

        StoreStatusActivity storage = openStorage();
        // an Easy4IP device is not a legacy one: its storage page has the cloud storage entry
        assertEquals(View.VISIBLE, storage.findViewById(R.id.device_settings_cloud_storage_ll).getVisibility());
        storage.findViewById(R.id.device_settings_cloud_storage).performClick();
        // The row click queues the cloud storage page, which is then built from the same intent.
        Intent next = shadowOf(storage).getNextStartedActivity();
        assertNotNull("cloud storage not opened", next);
        assertEquals(CloudStorageActivity.class.getName(), next.getComponent().getClassName());

        CloudStorageActivity cloudStorage = Robolectric.buildActivity(CloudStorageActivity.class, next).setup().get();
        // Drains the looper so the channel list has been filled before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView list = cloudStorage.findViewById(R.id.device_settings_cloud_storage_list);
        // E4P0003 has one channel in the seed, so the list has one row, named and marked
        // deactivated.
        assertEquals(1, list.getAdapter().getCount());
        // A fresh row view is built from the adapter with no view to reuse, so its text comes
        // straight from the adapter data.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Garage camera", ((TextView) row.findViewById(R.id.channel_state_list_item_name)).getText().toString());
        assertEquals(cloudStorage.getString(R.string.cloud_storage_deactivated),
                ((TextView) row.findViewById(R.id.channel_state_list_item_state)).getText().toString());
    }

    /** The settings screen of the device, as the device module opens it, then its storage row. */
    private StoreStatusActivity openStorage() throws Exception {
        // A plain host activity whose started-activity queue receives what the playback API
        // starts.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("device_id", "E4P0003");
        params.putInt("request_code", 100);
        // The device module's playback API is given the device id and request code 100 as a
        // bundle.
        ProviderRouter.getDevicePlaybackApi().openPlayback(home, params);
        // A one-slot array lets the lambda store the intent it finds, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        // Polls until the API has started its next screen, which is then built as the settings
        // screen.
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next[0]).setup().get();
        // Lets the settings screen finish its startup work before its rows are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        settings.findViewById(R.id.device_settings_storage_state).performClick();
        Intent storage = shadowOf(settings).getNextStartedActivity();
        assertNotNull("storage state not opened", storage);
        assertEquals("com.mm.android.olddevicemodule.view.StoreStatusActivity", storage.getComponent().getClassName());
        // The storage page receives the device serial under the "devSN" extra.
        assertEquals("E4P0003", storage.getStringExtra("devSN"));
        return Robolectric.buildActivity(StoreStatusActivity.class, storage).setup().get();
    }

    /** A "Record" config of one channel as the device keeps it: section 0 of each day with the mask. */
    private static String recordConfig(int mask) {
        // Sets mask on section 0 of each of the seven days; all other sections keep their
        // defaults.
        CFG_RECORD_INFO info = new CFG_RECORD_INFO();
        for (int day = 0; day < 7; day++) {
            info.stuTimeSection[day][0].dwRecordMask = mask;
        }
        // PacketData writes into a fixed buffer of 16384 chars; an assertion fails if packing does
        // not succeed.
        char[] buffer = new char[16 * 1024];
        assertTrue(INetSDK.PacketData("Record", info, buffer, buffer.length));
        // String.trim drops leading and trailing characters up to U+0020, which removes the unused
        // NUL chars at the end of the buffer.
        return new String(buffer).trim();
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given text exactly.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Each child subtree is searched fully before the next child, so an earlier match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view in the tree carries the text.
        return null;
    }
}
