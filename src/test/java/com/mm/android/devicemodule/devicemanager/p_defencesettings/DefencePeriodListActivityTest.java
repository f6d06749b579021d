package com.mm.android.devicemodule.devicemanager.p_defencesettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.TimeSlice;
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
 * The period-time action for a camera's detection schedule opens the detection period list,
 * which shows the periods the cloud keeps for the camera's channel (Monday 08:00-12:00 and
 * Saturday 20:00-24:00 in the seed); editing a day there and saving sends the new plan to the
 * cloud and hands it back to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DefencePeriodListActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // the camera and its channel as the device cache keeps them after the device list loads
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
        ProviderRouter.getDeviceManagerApi().saveDeviceDetail(camera);
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void periodActionShowsTheCloudPlanAndSavingSendsIt() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActionHelper.doAction(caller, "lchg://device/periodTimeSetting?deviceId=CAM0001&channelId=0&property=detectionOn");
        // the route's interceptors run off the main thread before the page starts
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult opened = started[0];
        assertNotNull("no page was opened", opened);
        assertEquals(DefencePeriodListActivity.class.getName(), opened.intent.getComponent().getClassName());

        DefencePeriodListActivity<?> list = Robolectric.buildActivity(DefencePeriodListActivity.class, opened.intent).setup().get();
        ListView rows = list.findViewById(R.id.period_list);
        // the plan is asked from the cloud a moment after the page opens; rows unlock when it arrives
        waitFor(rows::isEnabled);
        assertTrue("the plan never arrived", rows.isEnabled());
        assertSlices(rows.getAdapter(), InterfaceConstant$Period.Monday, "T080000", "T120059");
        assertSlices(rows.getAdapter(), InterfaceConstant$Period.Saturday, "T200000", "T235959");
        assertSlices(rows.getAdapter(), InterfaceConstant$Period.Tuesday);

        // tapping Monday's row opens the editor on that day (the days differ: custom mode)
        rows.performItemClick(rows, InterfaceConstant$Period.Monday.ordinal(), InterfaceConstant$Period.Monday.ordinal());
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertNotNull("the editor was not opened", edit);
        assertEquals(DefencePeriodSettingActivity.class.getName(), edit.intent.getComponent().getClassName());
        DefencePeriodSettingActivity<?> editor = Robolectric.buildActivity(DefencePeriodSettingActivity.class, edit.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CustomModeSettingFragment<?> custom = null;
        for (androidx.fragment.app.Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomModeSettingFragment && !f.isHidden()) {
                custom = (CustomModeSettingFragment<?>) f;
            }
        }
        assertNotNull("the custom mode is not the one shown", custom);
        ListView monday = custom.getView().findViewById(R.id.custom_period_list);
        assertEquals(1, monday.getAdapter().getCount());

        // the user deletes Monday's period from its swipe menu and saves
        custom.onMenuItemClick(0, 0, 0);
        assertEquals(0, monday.getAdapter().getCount());
        editor.findViewById(R.id.period_setting_save).performClick();
        waitFor(editor::isFinishing);
        assertTrue("the save did not finish", editor.isFinishing());

        // the cloud now keeps only Saturday's period for the channel
        List<TimeSlice> kept = ProviderRouter.getSaasProvider().listTimeSlices("CAM0001", "0", 10000);
        assertEquals(1, kept.size());
        assertEquals(InterfaceConstant$Period.Saturday.name(), kept.get(0).getPeriod());
        assertEquals("T200000", kept.get(0).getBeginTime());
        assertEquals("T235959", kept.get(0).getEndTime());

        // the saved plan comes back to the list, where Monday is now empty
        Intent saved = shadowOf(editor).getResultIntent();
        shadowOf(list).receiveResult(edit.intent, shadowOf(editor).getResultCode(), saved);
        shadowOf(Looper.getMainLooper()).idle();
        assertSlices(rows.getAdapter(), InterfaceConstant$Period.Monday);
        assertSlices(rows.getAdapter(), InterfaceConstant$Period.Saturday, "T200000", "T235959");
    }

    /** The list row of day holds exactly the given begin/end times, in order. */
    private static void assertSlices(ListAdapter adapter, InterfaceConstant$Period day, String... times) {
        List<TimeSlice> slices = (List<TimeSlice>) adapter.getItem(day.ordinal());
        int count = slices == null ? 0 : slices.size();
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
        long end = System.currentTimeMillis() + 10000;
        while (!check.ok() && System.currentTimeMillis() < end) {
            // the list page asks for the plan from a delayed post, so the looper's clock moves on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
