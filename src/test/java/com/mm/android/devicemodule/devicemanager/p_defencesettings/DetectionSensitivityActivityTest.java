/*
 * Drives the detection settings pages against a cloud started from a detection seed file, with an
 * account signed in and a device loaded in setUp and cleared in tearDown. Each test reaches
 * DefenceSettingActivity through openFromChannelSettings, which takes the device detail's path:
 * channel settings, then its detection row. A test waits for a row to show the cloud's value,
 * opens that row's page for result, saves there, reads the stored value back through the
 * SaasProvider, hands the result to the detection page by hand, and then builds a fresh detection
 * page from the same intent to see the stored value again.
 */
package com.mm.android.devicemodule.devicemanager.p_defencesettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.TimeIntervalAdapter;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera with motion detection gets a "Detection" row on its channel settings page; the
 * detection page shows the motion sensitivity level the cloud's motion settings give, its row
 * opens the sensitivity page on that level, and a level saved there is kept by the cloud and
 * shown again on the next open; the PIR interval row works the same way through the time
 * interval page.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectionSensitivityActivityTest {

    /**
     * Started anew in setUp and closed in tearDown, so each test begins from the seed file's
     * values.
     */
    private CloudStandIn cloud;

    /**
     * Order matters here: Utils needs the application before app code runs, the client must be
     * connected before signing in, and the sign-in must succeed before a device can be loaded.
     */
    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The cloud binds to the entry HTTP port taken from the app's server config.
        cloud = CloudStandIn.start("cloud/seed-detection.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Each call must return 1, so a failed sign-in or device load stops setUp before any page
        // opens.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    /**
     * Clears the account data the sign-in left and closes the cloud, so no state carries into the
     * next test.
     */
    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aSavedMotionSensitivityIsKeptAndShownOnTheNextOpen() throws Exception {
        // The intent is kept so a second detection page can be built from it after the save.
        Intent opened = openFromChannelSettings("CAM0001");
        DefenceSettingActivity page = Robolectric.buildActivity(DefenceSettingActivity.class, opened).setup().get();
        CommonItem sensitivity = page.findViewById(R.id.defence_detection_sensitivity_item);
        // sensitive 60, threshold 8 in the seed: level 3
        waitFor(() -> "3".contentEquals(sensitivity.getNameTv().getText()), "the level never showed");

        // The row starts the sensitivity page for result, passing the level it shows, 3, under
        // DETECTION_SENSITIVITY_LEVEL.
        sensitivity.performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the row opened nothing", started);
        assertEquals(DetectionSensitivityActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.intent.getIntExtra("DETECTION_SENSITIVITY_LEVEL", -1));
        DetectionSensitivityActivity<?> levels = Robolectric.buildActivity(DetectionSensitivityActivity.class, started.intent).setup().get();
        // Lets posted main-looper work run so the level buttons reflect the passed level before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(levels.findViewById(R.id.device_manager_sensitivity_3).isSelected());
        // Save stays disabled while the selection still equals the passed level.
        assertFalse("save is off before a change", levels.findViewById(R.id.title_right).isEnabled());

        levels.findViewById(R.id.device_manager_sensitivity_5).performClick();
        assertTrue(levels.findViewById(R.id.device_manager_sensitivity_5).isSelected());
        levels.findViewById(R.id.title_right).performClick();
        // The save runs in the background; waiting until the page finishes gives the cloud time to
        // store it before it is read.
        waitFor(levels::isFinishing, "the save did not finish");
        // Level 5 comes back from the cloud as sensitive 80 with threshold 1.
        MotionRegionInfo kept = ProviderRouter.getSaasProvider().getMotionRegion("CAM0001", "0", 10000);
        assertEquals(80, kept.getSensitive());
        assertEquals(1, kept.getThreshold());

        // Robolectric does not carry a result between separately built activities, so it is passed
        // in by hand; the row then shows 5.
        shadowOf(page).receiveResult(started.intent, shadowOf(levels).getResultCode(), shadowOf(levels).getResultIntent());
        assertEquals("5", sensitivity.getNameTv().getText().toString());

        page.finish();
        // A new instance holds no state from the first page, so the 5 it shows is loaded again.
        DefenceSettingActivity again = Robolectric.buildActivity(DefenceSettingActivity.class, opened).setup().get();
        CommonItem sensitivityAgain = again.findViewById(R.id.defence_detection_sensitivity_item);
        waitFor(() -> "5".contentEquals(sensitivityAgain.getNameTv().getText()), "the next open did not show level 5");
    }

    @Test
    public void aSavedPirIntervalIsKeptAndShownOnTheNextOpen() throws Exception {
        // Same path as the sensitivity test, but for the PIR interval row, which starts at the
        // seed's 10s.
        Intent opened = openFromChannelSettings("CAM0001");
        DefenceSettingActivity page = Robolectric.buildActivity(DefenceSettingActivity.class, opened).setup().get();
        CommonItem interval = page.findViewById(R.id.detection_time_interval_item);
        waitFor(() -> "10s".contentEquals(interval.getNameTv().getText()), "the seed's interval never showed");

        interval.performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the row opened nothing", started);
        assertEquals(DetectionTimeIntervalActivity.class.getName(), started.intent.getComponent().getClassName());
        DetectionTimeIntervalActivity intervals = Robolectric.buildActivity(DetectionTimeIntervalActivity.class, started.intent).setup().get();
        ListView list = intervals.findViewById(R.id.time_interval_list);
        TimeIntervalAdapter adapter = (TimeIntervalAdapter) list.getAdapter();
        // The adapter's selected position holds the current value, read back as the int 10.
        assertEquals(10, (int) adapter.getItem(adapter.getSelectedPosition()));

        // 30s is the fourth choice
        list.performItemClick(list, 3, 3);
        intervals.findViewById(R.id.title_right).performClick();
        waitFor(intervals::isFinishing, "the save did not finish");
        // The cloud keeps the chosen 30 for channel 0 of CAM0001.
        assertEquals(30, ProviderRouter.getSaasProvider().getIntByPair("CAM0001", "0", 10000));

        shadowOf(page).receiveResult(started.intent, shadowOf(intervals).getResultCode(), shadowOf(intervals).getResultIntent());
        // The row shows the value with an s suffix: 30 becomes "30s".
        assertEquals("30s", interval.getNameTv().getText().toString());

        page.finish();
        DefenceSettingActivity again = Robolectric.buildActivity(DefenceSettingActivity.class, opened).setup().get();
        CommonItem intervalAgain = again.findViewById(R.id.detection_time_interval_item);
        waitFor(() -> "30s".contentEquals(intervalAgain.getNameTv().getText()), "the next open did not show 30s");
    }

    @Test
    public void aLevelChosenAfterThePageIsRecreatedIsShown() throws Exception {
        // The controller is kept so the same page can be recreated below.
        ActivityController<DefenceSettingActivity> controller = Robolectric.buildActivity(DefenceSettingActivity.class, openFromChannelSettings("CAM0001")).setup();
        waitFor(() -> "3".contentEquals(((CommonItem) controller.get().findViewById(R.id.defence_detection_sensitivity_item)).getNameTv().getText()), "the level never showed");

        // the page is rebuilt from its saved state, as after turning the phone
        controller.recreate();
        // After recreate the controller holds a new instance, so the views are looked up again
        // rather than reused from the destroyed page.
        DefenceSettingActivity page = controller.get();
        CommonItem sensitivity = page.findViewById(R.id.defence_detection_sensitivity_item);
        waitFor(() -> "3".contentEquals(sensitivity.getNameTv().getText()), "the level never showed again");
        sensitivity.performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the row opened nothing", started);
        // The result is made by hand with RESULT_OK and level 5, testing the recreated page's
        // result handling without running the sensitivity page.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("DETECTION_SENSITIVITY_LEVEL", 5));
        assertEquals("5", sensitivity.getNameTv().getText().toString());
    }

    @Test
    public void aCommonAlarmSensitivityIsReadForTheChannel() throws Exception {
        // CAM0002 is loaded in addition to CAM0001 from setUp.
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0002"));
        DefenceSettingActivity page = Robolectric.buildActivity(DefenceSettingActivity.class, openFromChannelSettings("CAM0002")).setup().get();
        CommonItem sensitivity = page.findViewById(R.id.defence_detection_sensitivity_item);
        // COMSEN in the seed: the level is channel 0's comAlarm gear, 4
        waitFor(() -> "4".contentEquals(sensitivity.getNameTv().getText()), "the comAlarm level never showed");
    }

    /** Opens the channel settings the way the device detail does and taps its detection row. */
    private static Intent openFromChannelSettings(String deviceId) throws Exception {
        // A bare activity plays the device detail, the caller the settings page is started from.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // The settings page can start after a delay, so the next line waits for it.
        DeviceMainPageHelper.openDeviceSetting(detail, deviceId, "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        // peek leaves the intent queued so getNextStartedActivity below can take it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, "no screen opened");
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The settings fragment sits in the container whose id is comment.
        BaseItemFragment page = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        // A null here means the device has no detection row and fails with that message.
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_defence_setting);
        assertNotNull("no detection row", row);
        // The row's presenter is clicked directly with the fragment's view rather than through a
        // touch.
        row.onClick2(page.getView());
        // The detection page is started plainly, not for result, so it is read with
        // getNextStartedActivity.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        assertEquals(DefenceSettingActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
