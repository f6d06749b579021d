/*
 * Exercises the local recording plan screens against a cloud server seeded from a JSON file. setUp
 * signs in and saves a one-channel camera CAM0001 straight into the device cache. The first test
 * enters through an app action link and builds each screen from the intent the previous one
 * started for a result. It checks the plan shown per weekday, deletes Monday's period in the
 * editor, and reads the saved plan back through the SaaS provider. The second test checks the
 * intent the storage page's plan row starts. The file's own waitFor advances the main looper in 10
 * ms steps for up to 10 seconds and never fails by itself.
 */
package com.mm.android.devicemodule.devicemanager.p_localstorage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.CustomModeSettingFragment;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The period-time action for a camera's local storage opens the local recording plan list, which
 * shows the plan the cloud keeps for the channel (Monday 09:00-17:00 and all of Sunday in the
 * test seed); deleting Monday's period in the editor and saving sends the new plan to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoragePeriodListActivityTest {

    /**
     * Seeded cloud server on the app's entry port, started for each test and closed in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-devsub.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // The camera is built by hand with one channel "0", the channel id that the action link
        // and the storage page use.
        DHDevice camera = new DHDevice();
        camera.setDeviceId("CAM0001");
        camera.setName("Front door");
        camera.setCatalog("IPC");
        camera.setStatus("online");
        DHChannel channel = new DHChannel();
        channel.setDeviceId("CAM0001");
        channel.setChannelId("0");
        channel.setChannelName("Front door");
        List<DHChannel> channels = new ArrayList<>();
        channels.add(channel);
        camera.setNetChannels(channels);
        camera.setChannelNum(1);
        // Saving into the device cache lets the screens find CAM0001 without loading it from the
        // cloud.
        ProviderRouter.getDeviceManagerApi().saveDeviceDetail(camera);
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void localStorageActionShowsTheCloudPlanAndSavingSendsIt() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The link carries the device, channel and property; the assert below expects the local
        // storage plan list to open from it.
        ActionHelper.doAction(caller, "lchg://device/periodTimeSetting?deviceId=CAM0001&channelId=0&property=localStorage");
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The action goes through a dispatcher, so the started intent is polled for, and the array
        // carries it out of the lambda.
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivityForResult()) != null);
        assertNotNull("no page was opened", started[0]);
        assertEquals(LocalStoragePeriodListActivity.class.getName(), started[0].intent.getComponent().getClassName());

        LocalStoragePeriodListActivity<?> list = Robolectric.buildActivity(LocalStoragePeriodListActivity.class, started[0].intent).setup().get();
        ListView rows = list.findViewById(R.id.period_list);
        // An enabled list is taken as the plan having arrived; this waitFor returns quietly on
        // timeout, so the assert below does the failing.
        waitFor(rows::isEnabled);
        assertTrue("the plan never arrived", rows.isEnabled());
        // Rows are indexed by weekday ordinal. Monday holds one 09:00 to 17:00 slice whose end is
        // kept as T170059, and Sunday holds a whole-day slice.
        assertSlices(rows.getAdapter(), InterfaceConstant$Period.Monday, "T090000", "T170059");
        assertSlices(rows.getAdapter(), InterfaceConstant$Period.Sunday, "T000000", "T235959");
        // With no times given, Tuesday must have no slices; a null item counts as zero.
        assertSlices(rows.getAdapter(), InterfaceConstant$Period.Tuesday);

        // Monday's row opens the local storage editor on that day
        rows.performItemClick(rows, InterfaceConstant$Period.Monday.ordinal(), InterfaceConstant$Period.Monday.ordinal());
        // The row click asks for the editor for a result, which Robolectric records without
        // starting it.
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertNotNull("the editor was not opened", edit);
        assertEquals(LocalStoragePeriodSettingActivity.class.getName(), edit.intent.getComponent().getClassName());
        LocalStoragePeriodSettingActivity<?> editor = Robolectric.buildActivity(LocalStoragePeriodSettingActivity.class, edit.intent).setup().get();
        // Flushes posted work and fragment transactions so the editor's shown mode fragment can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        // The last visible CustomModeSettingFragment among the editor's fragments is kept; null
        // means custom mode is not the one shown.
        CustomModeSettingFragment<?> custom = null;
        for (androidx.fragment.app.Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomModeSettingFragment && !f.isHidden()) {
                custom = (CustomModeSettingFragment<?>) f;
            }
        }
        assertNotNull("the custom mode is not the one shown", custom);
        // This menu call on item and position 0 is what the test uses to remove Monday's period
        // before saving.
        custom.onMenuItemClick(0, 0, 0);
        editor.findViewById(R.id.period_setting_save).performClick();
        // The editor finishing marks the end of the save; the assert below fails on timeout.
        waitFor(editor::isFinishing);
        assertTrue("the save did not finish", editor.isFinishing());

        // the cloud now keeps only Sunday for the channel's local recording
        SparseArray<List<TimeSlice>> kept = ProviderRouter.getSaasProvider().getTimeSliceArray("CAM0001", "0", 10000);
        // Key 0 holds the channel's saved slices; one Sunday slice left shows that Monday's period
        // is gone.
        assertEquals(1, kept.get(0).size());
        assertEquals(InterfaceConstant$Period.Sunday.name(), kept.get(0).get(0).getPeriod());
    }

    @Test
    public void storagePlanRowOfTheChannelOpensThePlanList() throws Exception {
        // Opens the storage page with an explicit intent rather than the route.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LocalStorageActivity.class);
        open.putExtra("device_id", "CAM0001");
        open.putExtra("channel_id", "0");
        LocalStorageActivity storage = Robolectric.buildActivity(LocalStorageActivity.class, open).setup().get();
        // Runs posted main-thread work so the plan row is ready before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        storage.findViewById(R.id.time_schedule_setup).performClick();
        ShadowActivity.IntentForResult started = shadowOf(storage).getNextStartedActivityForResult();
        assertNotNull("the plan list was not opened", started);
        assertEquals(LocalStoragePeriodListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0xCC, started.requestCode);
        // The device and channel ids must pass through to the plan list unchanged.
        assertEquals("CAM0001", started.intent.getStringExtra("device_id"));
        assertEquals("0", started.intent.getStringExtra("channel_id"));
    }

    /** The list row of day holds exactly the given begin/end times, in order. */
    private static void assertSlices(ListAdapter adapter, InterfaceConstant$Period day, String... times) {
        // The unchecked cast relies on each adapter item being that day's slice list, at the day's
        // ordinal.
        List<TimeSlice> slices = (List<TimeSlice>) adapter.getItem(day.ordinal());
        int count = slices == null ? 0 : slices.size();
        // times holds begin/end pairs, so its length over two is the slice count; Monday's 2
        // strings give 1 slice.
        assertEquals(day + " periods", times.length / 2, count);
        for (int i = 0; i < count; i++) {
            assertEquals(times[2 * i], slices.get(i).getBeginTime());
            assertEquals(times[2 * i + 1], slices.get(i).getEndTime());
        }
    }

    private interface Check {
        boolean ok();
    }

    private static void waitFor(Check check) throws InterruptedException {
        // 10-second limit; on timeout the loop just ends, so callers assert afterwards.
        long end = System.currentTimeMillis() + 10000;
        while (!check.ok() && System.currentTimeMillis() < end) {
            // Advancing the looper's clock also runs delayed posts, and the sleep gives background
            // threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
