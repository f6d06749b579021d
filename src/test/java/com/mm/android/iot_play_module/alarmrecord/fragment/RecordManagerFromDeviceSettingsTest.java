/*
 * Tests the two ways into the record manager that do not go through the live screen. One test
 * signs in, loads CAM0001, opens its channel settings and finds the "All recordings" shortcut by
 * its tag. Clicking it must start the manager with the channel extras, on a visible cloud page
 * that lists the seeded record. The other tests navigate the ARouter path directly with a bundle:
 * IS_DEFAULT_SHOW_CLOUD picks the cloud or device page, and back on the cloud page finishes the
 * manager with RESULT_OK. ARouter starts screens from a worker thread, so every started intent is
 * polled for through nextStarted.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "All recordings" shortcut of a camera's settings page (devicemodule BaseSettingFragment)
 * navigates "/playModule/activity/RecordManagerActivity": the record manager opens on the
 * channel's cloud record page, with the channel the settings page was for, and lists that
 * channel's cloud records (the page keys the media channel cache by the channel extras).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordManagerFromDeviceSettingsTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
    }

    @After
    public void tearDown() {
        // The cache is cleared again because openCameraSettings fills the shared device cache. The
        // canary is not reset because these tests never switch it on.
        ProviderRouter.getUserProvider().clearAccountData();
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        cloud.close();
    }

    @Test
    public void allRecordingsShortcutListsTheChannelsCloudRecords() throws Exception {
        DeviceSettingActivity settings = openCameraSettings();
        GridView grid = settings.findViewById(com.mm.android.devicemodule.R.id.shortcut_button_grid);
        ListAdapter shortcuts = grid.getAdapter();
        // row stays at -1 until a match is found, and the loop condition stops at the first match.
        int row = -1;
        View rowView = null;
        for (int i = 0; i < shortcuts.getCount() && row < 0; i++) {
            // Each shortcut view is created with getView and matched by its tag, which holds the
            // string resource id of "All recordings".
            View v = shortcuts.getView(i, null, grid);
            // Integer.valueOf boxes the id so equals compares it by value with the tag Object; a
            // missing tag simply fails the match.
            if (Integer.valueOf(com.mm.android.devicemodule.R.string.all_recordings)
                    .equals(v.getTag(com.mm.android.devicemodule.R.id.device_settings_shortcut_button_tag))) {
                row = i;
                rowView = v;
            }
        }
        assertTrue("no All recordings shortcut", row >= 0);
        // The matching row's view, its position and its id are passed to the grid's item click
        // handler.
        grid.performItemClick(rowView, row, row);

        Intent started = nextStarted(settings);
        assertEquals(RecordManagerActivity.class.getName(), started.getComponent().getClassName());
        // The intent must carry the settings page's device and channel as extras.
        assertEquals("CAM0001", started.getStringExtra("DEVICE_SNCODE"));
        assertEquals("0", started.getStringExtra("CHANNEL_INDEX"));

        RecordManagerActivity screen = Robolectric.buildActivity(RecordManagerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseRecordQueryFragment page = (BaseRecordQueryFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("CloudRecordQueryFragment");
        assertNotNull("the cloud record page is not shown", page);

        // the page is on the channel the settings row was for, as a cloud page
        assertEquals("CAM0001", page.requireArguments().getString("DEVICE_SNCODE"));
        assertEquals("0", page.requireArguments().getString("CHANNEL_INDEX"));
        assertTrue(page.isVisible());

        // and lists the channel's cloud records of the day picked (the stand-in keeps one on 2026-12-11)
        Calendar day = Calendar.getInstance();
        // Noon of the seeded day.
        day.set(2026, Calendar.DECEMBER, 11, 12, 0, 0);
        page.setDate(day);
        waitFor(() -> !page.getAdapter().getAllRecords().isEmpty());
        ArrayList<RecordInfo> records = page.getAdapter().getAllRecords();
        assertEquals(1, records.size());
        assertEquals("5003", records.get(0).getRecordId());
        // With a record listed, the empty hint must be gone.
        assertEquals(View.GONE, page.requireView()
                .findViewById(com.mm.android.iot_play_module.R.id.tv_record_empty).getVisibility());
        screen.finish();
        settings.finish();
    }

    @Test
    public void routeWithoutCloudDefaultShowsTheDeviceRecordPage() throws Exception {
        // A bare activity serves as the navigation's caller. With IS_DEFAULT_SHOW_CLOUD false, the
        // manager must show the device page and add no cloud page at all.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_SNCODE", "CAM0001");
        bundle.putString("CHANNEL_INDEX", "0");
        bundle.putBoolean("IS_DEFAULT_SHOW_CLOUD", false);
        ARouter.getInstance().build("/playModule/activity/RecordManagerActivity").with(bundle).navigation(caller);
        Intent started = nextStarted(caller);

        RecordManagerActivity screen = Robolectric.buildActivity(RecordManagerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("DeviceRecordQueryFragment"));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("CloudRecordQueryFragment"));
        screen.finish();
    }

    @Test
    public void backOnTheCloudPageClosesTheRecordManager() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_SNCODE", "CAM0001");
        bundle.putString("CHANNEL_INDEX", "0");
        // With the flag true, the manager opens on the cloud page.
        bundle.putBoolean("IS_DEFAULT_SHOW_CLOUD", true);
        ARouter.getInstance().build("/playModule/activity/RecordManagerActivity").with(bundle).navigation(caller);
        Intent started = nextStarted(caller);
        RecordManagerActivity screen = Robolectric.buildActivity(RecordManagerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("CloudRecordQueryFragment"));
        assertFalse(screen.isFinishing());

        // back goes to the visible record page, which closes the screen with RESULT_OK
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // onKeyDown returns true once the page has handled back, and the screen must then be
        // finishing.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Opens CAM0001's channel settings, then loads the account's devices the way the home page does. */
    private DeviceSettingActivity openCameraSettings() throws Exception {
        // Loads CAM0001 through the app; the test requires the result 1.
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        // A bare activity stands as the starter of the settings screen, so its started intent can
        // be read from its shadow.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, "CAM0001", "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        Intent next = nextStarted(detail);
        assertNotNull("the settings screen did not open", next);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Loaded after the settings screen is up, with the array flag letting the loader thread
        // report completion to waitFor.
        boolean[] loaded = {false};
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);
        return settings;
    }

    /** ARouter starts its screens after its interceptors ran on a worker thread. */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each poll stores its result in
        // the array instead of calling it twice. Waits until ARouter has started the screen, then
        // returns its intent.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
