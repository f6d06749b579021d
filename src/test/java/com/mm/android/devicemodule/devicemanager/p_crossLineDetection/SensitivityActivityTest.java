/*
 * Follows CAM0001's cross-line sensitivity from the channel settings to the level page and back.
 * openFromChannelSettings opens the settings screen as the device detail does, clicks the
 * cross-line row and returns the started intent. The test uses that intent to build the cross-line
 * page twice, once before saving and once after. In between it opens the level page from the
 * recorded start-for-result, lays out its list so the level buttons exist, saves a new level and
 * checks the cloud through the SaaS provider. It then hands the level page's result back to the
 * first page. setUp signs in and loads the camera; tearDown clears the account and closes the
 * cloud.
 */
package com.mm.android.devicemodule.devicemanager.p_crossLineDetection;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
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
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera with cross-line detection gets its row on the channel settings page; the cross-line
 * page shows the sensitivity the cloud holds (clSens), its sensitivity row opens the level page,
 * which offers the cloud's levels with the current one picked, and a level saved there is kept
 * by the cloud and shown again on the next open.
 */
@RunWith(RobolectricTestRunner.class)
public class SensitivityActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-detection.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aSavedCrossLineSensitivityIsKeptAndShownOnTheNextOpen() throws Exception {
        Intent opened = openFromChannelSettings();
        CrossLineDetectionActivity page = Robolectric.buildActivity(CrossLineDetectionActivity.class, opened).setup().get();
        CommonItem sensitivity = page.findViewById(R.id.intrusion_detection_motion_sensitivity_switch);
        // The row shows "2", the level the cloud is seeded with.
        waitFor(() -> "2".contentEquals(sensitivity.getNameTv().getText()), "the cloud's level never showed");

        sensitivity.performClick();
        // The row starts the level page for a result; Robolectric records the start instead of
        // launching the page.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the row opened nothing", started);
        assertEquals(SensitivityActivity.class.getName(), started.intent.getComponent().getClassName());
        // The extra tells the level page which sensitivity it edits.
        assertEquals("CrossLineSensitivityMode", started.intent.getStringExtra("DETECTION_SENSITIVITY_MODE"));
        SensitivityActivity<?> levels = Robolectric.buildActivity(SensitivityActivity.class, started.intent).setup().get();
        // the page asks for the levels a moment after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The layout becomes visible once the levels have arrived.
        waitFor(() -> levels.findViewById(R.id.parent_layout).getVisibility() == View.VISIBLE, "the levels never came");
        RecyclerView list = levels.findViewById(R.id.recycler_view);
        // Measured at exactly 1000 by 300 and then laid out, so the RecyclerView binds its
        // holders; with no layout no holder exists and levelButton fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);
        // Five levels, at positions 0 to 4.
        assertEquals(5, list.getAdapter().getItemCount());
        // Position 1 is selected and matches level "2", so here a position stands for level
        // position + 1.
        assertTrue(levelButton(list, 1).isSelected());
        assertFalse("save is off before a change", levels.findViewById(R.id.title_right).isEnabled());

        // Picks position 3, which is level 4, before saving.
        levelButton(list, 3).performClick();
        levels.findViewById(R.id.title_right).performClick();
        // The page finishes once the save is done.
        waitFor(levels::isFinishing, "the save did not finish");
        // The cloud's clSens gear for channel 0 is now "4".
        assertEquals("4", ProviderRouter.getSaasProvider().getSensitivity("CAM0001", "clSens", "0", 10000).gear);

        // The two activities were built separately, so the level page's result code and intent are
        // handed to the cross-line page through receiveResult.
        shadowOf(page).receiveResult(started.intent, shadowOf(levels).getResultCode(), shadowOf(levels).getResultIntent());
        // The cross-line row shows the returned level.
        assertEquals("4", sensitivity.getNameTv().getText().toString());

        page.finish();
        // Rebuilt from the same intent, the page reads the level from the cloud again.
        CrossLineDetectionActivity again = Robolectric.buildActivity(CrossLineDetectionActivity.class, opened).setup().get();
        CommonItem sensitivityAgain = again.findViewById(R.id.intrusion_detection_motion_sensitivity_switch);
        waitFor(() -> "4".contentEquals(sensitivityAgain.getNameTv().getText()), "the next open did not show level 4");
    }

    private static View levelButton(RecyclerView list, int position) {
        // Null unless the list has been laid out with that position on screen.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("level " + position + " is not shown", holder);
        return holder.itemView.findViewById(R.id.device_manager_sensitivity_bt);
    }

    /** Opens the channel settings the way the device detail does and taps its cross-line row. */
    private static Intent openFromChannelSettings() throws Exception {
        // A plain Activity launches the settings screen, as the device detail would.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, "CAM0001", "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        // Peek leaves the intent in place, so the next line can still take it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, "no screen opened");
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        BaseItemFragment page = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The row exists only for a camera with cross-line detection.
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_cross_line_detection);
        assertNotNull("no cross-line row", row);
        row.onClick2(page.getView());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        assertEquals(CrossLineDetectionActivity.class.getName(), next.getComponent().getClassName());
        // Returns the intent rather than a page, so the caller can build the cross-line page more
        // than once.
        return next;
    }
}
