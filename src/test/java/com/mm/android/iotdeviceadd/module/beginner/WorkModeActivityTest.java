/*
 * Binds a multi-mode camera through the add flow against a CloudStandIn seeded for beginner guides
 * and follows the success page's guide button to WorkModeActivity, all within openWorkModePage.
 * The tests then drive the mode list, the custom mode setup page WorkCustomModeActivity or the
 * skip dialog, and check the outcome in the device properties the cloud holds under thing-model
 * refs. List rows are read through row, which forces a measure and layout on each call so the
 * RecyclerView has bound holders to return. nextStarted pumps the main looper until the next
 * screen starts and takes its intent off the application's queue.
 */
package com.mm.android.iotdeviceadd.module.beginner;

import app.host.ClickClock;
import app.host.Room;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iotdeviceadd.R;
import com.mm.android.iotdeviceadd.common.IotActivityManager;
import com.mm.android.iotdeviceadd.di.DIKt;
import com.mm.android.iotdeviceadd.module.StartActivity;
import com.mm.android.iotdeviceadd.module.common.IotConnectCloudActivity;
import com.mm.android.iotdeviceadd.module.success.IotBindSuccessActivity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After bind success, "Show me around" of a product whose beginner guide has the work mode step
 * (111500) opens the work mode page: it shows the modes with the one the device reports
 * (powerModeV3, thing-model ref 3101) selected; choosing another and "Next" writes it to the
 * device and ends the guide. The custom mode's setup page edits the device's customMode (3102).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkModeActivityTest {

    /**
     * Signed in during setUp; the device gets bound to this account.
     */
    private static final String ACCOUNT = "alice@example.com";
    /** Seeded in src/test/resources/cloud/seed-iotadd-beginner.json: unbound, on line, mode 5, custom 20 s / 30 s. */
    private static final String SN = "IOTBEG5001";
    /**
     * Sent to the add module with SN; it is the product whose beginner guide the success page
     * opens.
     */
    private static final String PRODUCT = "iot-cam-m1";

    private Application app;
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // A new cloud is started from the seed for each test, so a mode or custom times one test
        // writes are not seen by the next.
        cloud = CloudStandIn.start("cloud/seed-iotadd-beginner.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        // Screens still tracked are finished while injected objects and account data still exist;
        // the cloud closes last.
        IotActivityManager.INSTANCE.finishAllActivity();
        DIKt.stopDependencyInjection();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theChosenWorkModeIsWrittenToTheDeviceAndTheGuideEnds() throws Exception {
        WorkModeActivity page = openWorkModePage();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Six modes are listed; the positions used below are 0 for Standard, 1 for High
        // performance and 4 for the custom mode.
        assertEquals(6, list.getAdapter().getItemCount());
        // The device reports mode 5 (high performance, second row): only that row is expanded.
        View standard = row(list, 0);
        View high = row(list, 1);
        // The selected row is known only after the device's current mode arrives from the cloud,
        // so the test waits for its description to show before checking the others.
        waitFor(() -> high.findViewById(R.id.tv_dec).getVisibility() == View.VISIBLE);
        assertEquals("High performance", ((TextView) high.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("mode not shown; cloud calls " + cloud.calls(), View.VISIBLE, high.findViewById(R.id.tv_dec).getVisibility());
        assertEquals(View.GONE, standard.findViewById(R.id.tv_dec).getVisibility());

        // Standard (7) is chosen instead; "Next" writes it and, as the last step, ends the guide.
        standard.findViewById(R.id.ll_check).performClick();
        // The list is laid out again, so the holder reflects the selection the click made.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_dec).getVisibility());
        ((TextView) page.findViewById(R.id.tv_next)).performClick();
        // The write reaches the cloud asynchronously; 3101 is polled until it reads 7, then
        // asserted with the cloud's call log in the failure message.
        waitFor(() -> cloud.deviceProperties(SN).get("3101").getAsInt() == 7);
        assertEquals("mode not written; cloud calls " + cloud.calls(), 7, cloud.deviceProperties(SN).get("3101").getAsInt());
        // Work mode is this guide's last step, so the next screen started is the app's main
        // screen.
        Intent home = nextStarted();
        assertEquals("com.mm.android.easy4ip.MainActivity", home.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theCustomModeSetupSendsBothTimesOnlyOnceOneDiffersFromTheDevice() throws Exception {
        WorkModeActivity page = openWorkModePage();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waiting on the second row, the device's mode 5, makes sure the device's mode has loaded
        // before the selection changes.
        waitFor(() -> row(list, 1).findViewById(R.id.tv_dec).getVisibility() == View.VISIBLE);
        // The custom row (fifth) shows its setup link once selected; the link opens the setup page.
        row(list, 4).findViewById(R.id.ll_check).performClick();
        View setup = row(list, 4).findViewById(R.id.ll_setting);
        assertEquals(View.VISIBLE, setup.getVisibility());
        setup.performClick();
        // The setup page is started from the work mode page, so its intent is read from that
        // activity's own shadow right after the click, with no looper run.
        Intent open = shadowOf(page).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(WorkCustomModeActivity.class.getName(), open.getComponent().getClassName());

        // Built by hand from that intent; it shows confirm only after it has the device's custom
        // times.
        WorkCustomModeActivity custom = Robolectric.buildActivity(WorkCustomModeActivity.class, open).setup().get();
        TextView confirm = custom.findViewById(R.id.iotadd_guide_operate);
        ThresholdSeekBar record = custom.findViewById(R.id.seek_record_Time);
        ThresholdSeekBar interval = custom.findViewById(R.id.seek_event_Time);
        waitFor(() -> confirm.getVisibility() == View.VISIBLE);
        Room.assertShown(custom, R.id.tv_title, R.id.tv_record_title, R.id.seek_record_Time, R.id.tv_record_tip,
                R.id.tv_time_title, R.id.seek_event_Time, R.id.tv_time_tip, R.id.iotadd_guide_operate);
        // The device's values are shown; as long as neither bar differs, confirm stays off.
        assertEquals(20, record.getThreshold());
        assertEquals(30, interval.getThreshold());
        assertFalse(confirm.isEnabled());
        // Worked through: 45 and 30 differ from the device, so confirm turns on; 20 and 30 match
        // again, so it turns off; 20 and 60 differ, so it turns on. Confirm follows the current
        // values against the device's, not whether a bar was ever moved.
        record.setThreshold(45);
        assertTrue(confirm.isEnabled());
        record.setThreshold(20);
        assertFalse(confirm.isEnabled());
        interval.setThreshold(60);
        assertTrue(confirm.isEnabled());

        // Both times are sent even though only the interval changed; the page finishing is awaited
        // before the cloud is read.
        confirm.performClick();
        waitFor(custom::isFinishing);
        assertTrue(custom.isFinishing());
        // In 3102, key 1 holds the record time and key 2 the interval, matching the two bars: 20
        // kept from the device and 60 from the change.
        JsonObject kept = cloud.deviceProperties(SN).getAsJsonObject("3102");
        assertEquals(20, kept.get("1").getAsInt());
        assertEquals(60, kept.get("2").getAsInt());
    }

    @Test
    public void backOnTheFirstGuidePageAsksAndSkippingEndsTheGuideWithoutWriting() throws Exception {
        WorkModeActivity page = openWorkModePage();
        waitFor(() -> row(page.findViewById(R.id.recycler_view), 1).findViewById(R.id.tv_dec).getVisibility() == View.VISIBLE);
        // Back on the first guide page opens a dialog instead of finishing the page.
        page.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertEquals("Skip the beginner guide?", ((TextView) ask.findViewById(R.id.tv_tip)).getText().toString());
        // The page stays until the user confirms.
        assertFalse(page.isFinishing());
        // The dialog's right button confirms the skip; it ends the guide and starts the main
        // screen.
        ask.findViewById(R.id.tv_right).performClick();
        Intent home = nextStarted();
        assertEquals("com.mm.android.easy4ip.MainActivity", home.getComponent().getClassName());
        assertTrue(page.isFinishing());
        // The mode is still the seeded 5, so skipping wrote nothing.
        assertEquals(5, cloud.deviceProperties(SN).get("3101").getAsInt());
    }

    /** Binds the seeded device through the add flow and follows "Show me around" to the work mode page. */
    private WorkModeActivity openWorkModePage() throws Exception {
        // A plain FragmentActivity serves as the host screen that hands the device to the add
        // module.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAddInfo info = new DeviceAddInfo();
        info.setProductId(PRODUCT);
        info.setDeviceSn(SN);
        info.setSc("Sc123456");
        IotAddModuleHelper.startFromActivity(info, host);
        // Read straight off the queue with no looper run, so startFromActivity has to start
        // StartActivity at once.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, start).setup();
        Intent connect = nextStarted();
        assertEquals(IotConnectCloudActivity.class.getName(), connect.getComponent().getClassName());
        Robolectric.buildActivity(IotConnectCloudActivity.class, connect).setup();
        Intent success = nextStarted();
        assertEquals(IotBindSuccessActivity.class.getName(), success.getComponent().getClassName());
        IotBindSuccessActivity done = Robolectric.buildActivity(IotBindSuccessActivity.class, success).setup().get();
        TextView showMe = done.findViewById(R.id.tv_guide);
        assertEquals("Show me around", showMe.getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        showMe.performClick();
        Intent guide = nextStarted();
        assertEquals(WorkModeActivity.class.getName(), guide.getComponent().getClassName());
        WorkModeActivity page = Robolectric.buildActivity(WorkModeActivity.class, guide).setup().get();
        RecyclerView modes = page.findViewById(R.id.recycler_view);
        // Rows exist only after the mode list arrives and the list lays out; the checks below need
        // at least one child.
        waitFor(() -> modes.getChildCount() > 0);
        Room.assertShown(page, R.id.tv_title, R.id.recycler_view, R.id.ll_check, R.id.ivCheck, R.id.tv_name, R.id.tv_next);
        assertEquals("Standard", ((TextView) row(page.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_name)).getText().toString());
        return page;
    }

    /** The row view at a position, after laying the list out (Robolectric has no real layout pass). */
    private static View row(RecyclerView list, int position) {
        // Exact specs of 1080 by 20000 px give the list room to lay out its rows, so
        // findViewHolderForAdapterPosition can return a holder for each position the tests use;
        // layout runs on every call, so holders reflect clicks made since the last one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Runs the main looper (its clock too) until a screen is started (20 s at most) and returns it. */
    private Intent nextStarted() throws InterruptedException {
        // The 20 s bound is wall time; each pass moves the looper clock 200 ms and sleeps 10 ms
        // for background work. Peek leaves the intent queued, get removes it, and the assertion
        // fails if none came.
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
