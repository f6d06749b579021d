/*
 * Exercises CAM0001's night vision and spotlight pages under Robolectric, against a CloudStandIn
 * seeded from seed-nightvision.json. openFromSettingsRow builds the channel settings page, fires
 * its night vision row, and builds the NightVisionSettingActivity that row starts. Each test opens
 * a sub-page from the Intent its shadow recorded, saves, and checks the stored value through
 * ProviderRouter's SaaS provider. Results the sub-pages hand back are fed to the calling page with
 * receiveResult, to check that its row updates. The spotlight test walks its own path from the
 * channel settings through the period list to the period editor.
 */
package com.mm.android.devicemodule.devicemanager.p_nightvision;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_setting.ChannelSettingFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.CustomModeSettingFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.CommonSubPageActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.TimeSlice;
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
import java.util.Collections;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The night vision row of a camera with the NVM and LEDS abilities opens the night vision page:
 * its mode row shows the mode the cloud keeps, and its mode picker and fill light page save a new
 * choice to the cloud, which a later open shows. The spotlight page's night light schedule
 * saves an edited week to the cloud as well.
 */
@RunWith(RobolectricTestRunner.class)
public class NightVisionSettingTest {

    /**
     * Started fresh in setUp and closed in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-nightvision.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        // Account data is cleared before the cloud closes, so the next test's setUp starts signed
        // out.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void choosingFullColourIsKeptByTheCloud() throws Exception {
        NightVisionSettingActivity page = openFromSettingsRow();
        CommonItem mode = page.findViewById(R.id.night_light_item);
        // The seed's mode, which the cloud reports as Intelligent in the unsaved-change test,
        // reads Smart night vision on this row.
        waitFor(() -> mode.getNameTv().getText().toString().equals("Smart night vision"), "the seed's mode not shown");

        mode.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull("the mode row opened nothing", next);
        assertEquals(NightModeChangeActivity.class.getName(), next.getComponent().getClassName());
        NightModeChangeActivity<?> picker = Robolectric.buildActivity(NightModeChangeActivity.class, next).setup().get();
        ListView list = picker.findViewById(R.id.mode_list);
        // Three modes are listed, and complete stays disabled until a different one is chosen.
        assertEquals(3, list.getAdapter().getCount());
        assertFalse("nothing changed yet", picker.findViewById(R.id.tv_complete).isEnabled());

        // Position 1 is the full-colour entry; choosing it updates the title and enables complete.
        list.performItemClick(null, 1, 1L);
        assertEquals("Full-colour night vision", ((TextView) picker.findViewById(R.id.mode_title)).getText().toString());
        assertTrue(picker.findViewById(R.id.tv_complete).isEnabled());
        picker.findViewById(R.id.tv_complete).performClick();
        waitFor(picker::isFinishing, "the picker did not close after saving");
        // Read from the cloud rather than the page: the saved mode comes back as FullColor.
        assertEquals("FullColor", ProviderRouter.getSaasProvider().getNvmMode("CAM0001", 10000).getMode());

        // the picker hands the mode back to the night vision page
        shadowOf(page).receiveResult(next, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // receiveResult delivered the picker's result Intent to the night vision page as the
        // answer to the original request, and its row now shows the new name.
        assertEquals("Full-colour night vision", mode.getNameTv().getText().toString());

        // A second settings page and night vision page are built from scratch, so the name here
        // must come from the cloud's stored mode.
        NightVisionSettingActivity again = openFromSettingsRow();
        CommonItem modeAgain = again.findViewById(R.id.night_light_item);
        waitFor(() -> modeAgain.getNameTv().getText().toString().equals("Full-colour night vision"), "a later open shows the old mode");
    }

    @Test
    public void leavingThePickerWithAnUnsavedModeAsksFirstAndSavesNothing() throws Exception {
        NightVisionSettingActivity page = openFromSettingsRow();
        CommonItem mode = page.findViewById(R.id.night_light_item);
        waitFor(() -> mode.getNameTv().getText().toString().equals("Smart night vision"), "the seed's mode not shown");
        mode.performClick();
        NightModeChangeActivity<?> picker = Robolectric.buildActivity(NightModeChangeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();

        ((ListView) picker.findViewById(R.id.mode_list)).performItemClick(null, 2, 2L);
        // After position 2, a mode different from the seed's, the back key is sent straight to
        // onKeyDown.
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Runs the posted fragment transaction so the question dialog is in the fragment manager
        // when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("left without asking", picker.isFinishing());
        assertTrue("no unsaved-change question", picker.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LCAlertDialog));
        // The cloud still holds the seed's mode, so nothing was saved on the way out.
        assertEquals("Intelligent", ProviderRouter.getSaasProvider().getNvmMode("CAM0001", 10000).getMode());
    }

    @Test
    public void choosingFillLightLevelFiveIsKeptByTheCloud() throws Exception {
        NightVisionSettingActivity page = openFromSettingsRow();
        CommonItem fill = page.findViewById(R.id.fill_light_item);
        // The fill light row's name shows the level number held by the cloud.
        waitFor(() -> fill.getNameTv().getText().toString().equals("3"), "the seed's fill light level not shown");

        fill.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull("the fill light row opened nothing", next);
        assertEquals(FillLightActivity.class.getName(), next.getComponent().getClassName());
        FillLightActivity<?> levels = Robolectric.buildActivity(FillLightActivity.class, next).setup().get();
        // Advances the clock 200 ms so the page's queued and delayed work runs before the level 3
        // mark is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue("level 3 not marked", levels.findViewById(R.id.device_manager_sensitivity_3).isSelected());

        levels.findViewById(R.id.device_manager_sensitivity_5).performClick();
        // title_right saves the choice, after which the page finishes itself.
        levels.findViewById(R.id.title_right).performClick();
        waitFor(levels::isFinishing, "the fill light page did not close after saving");
        // listGears for fls gives the saved gear first, and its value must be 5.
        assertEquals(5, ProviderRouter.getSaasProvider().listGears("CAM0001", Collections.singletonList("fls"), 10000).get(0).getValue());

        // Hands the level page's result back to the night vision page, whose fill row must then
        // read 5.
        shadowOf(page).receiveResult(next, Activity.RESULT_OK, shadowOf(levels).getResultIntent());
        assertEquals("5", fill.getNameTv().getText().toString());
    }

    @Test
    public void deletingMondaysSpotlightNightLightPeriodIsKeptByTheCloud() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class);
        intent.putExtra("device_id", "CAM0001");
        intent.putExtra("channel_id", "0");
        intent.putExtra("IS_WAKEUP_DEVICE", false);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        ChannelSettingFragment<?> channel = (ChannelSettingFragment<?>) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        BasePresenter2 row = channel.getSettingItem(R.id.viewstub_white_light_setting);
        assertNotNull("no spotlight row", row);
        // onClick2, given the channel page's root view, runs the row's click handler directly
        // without finding the row's own view.
        row.onClick2(channel.getView());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the spotlight row opened nothing", next);
        CommonSubPageActivity sub = Robolectric.buildActivity(CommonSubPageActivity.class, next).setup().get();
        CommonItem schedule = sub.findViewById(R.id.spotlight_night_light_mode_schedule_switch);
        // The schedule row only becomes visible once the seed's night light state, which is on,
        // has been loaded.
        waitFor(() -> schedule.getVisibility() == View.VISIBLE, "the seed's night light is on, yet no schedule row");

        schedule.performClick();
        // This page starts the list with a result request, so the Intent is read from the
        // for-result queue rather than the plain one.
        ShadowActivity.IntentForResult started = shadowOf(sub).getNextStartedActivityForResult();
        assertNotNull("the schedule row opened nothing", started);
        assertEquals(SpotlightPeriodListActivity.class.getName(), started.intent.getComponent().getClassName());
        SpotlightPeriodListActivity<?> list = Robolectric.buildActivity(SpotlightPeriodListActivity.class, started.intent).setup().get();
        ListView rows = list.findViewById(R.id.period_list);
        // the list asks for the plan 100 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The list is enabled once the plan has arrived, so that is the condition waited on.
        waitFor(rows::isEnabled, "the schedule never arrived");
        // Rows are indexed by Period ordinal, and each item is that day's list of TimeSlice; the
        // seed gives Monday a single slice beginning at T180000.
        List<TimeSlice> monday = (List<TimeSlice>) rows.getAdapter().getItem(InterfaceConstant$Period.Monday.ordinal());
        assertEquals(1, monday.size());
        assertEquals("T180000", monday.get(0).getBeginTime());

        // Monday's row is tapped with both position and id set to its ordinal, which opens the
        // editor for that day.
        rows.performItemClick(rows, InterfaceConstant$Period.Monday.ordinal(), InterfaceConstant$Period.Monday.ordinal());
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertNotNull("the editor was not opened", edit);
        assertEquals(SpotlightPeriodSettingActivity.class.getName(), edit.intent.getComponent().getClassName());
        SpotlightPeriodSettingActivity<?> editor = Robolectric.buildActivity(SpotlightPeriodSettingActivity.class, edit.intent).setup().get();
        // Lets the editor's fragment transactions run so its mode fragments exist before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        CustomModeSettingFragment<?> custom = null;
        // The loop keeps the last CustomModeSettingFragment that is not hidden; null means another
        // mode is shown.
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomModeSettingFragment && !f.isHidden()) {
                custom = (CustomModeSettingFragment<?>) f;
            }
        }
        assertNotNull("the custom mode is not the one shown", custom);
        // Menu item 0 of the custom mode is chosen and the week is saved; afterwards the cloud
        // must hold a single whiteLight slice, Sunday's, so Monday's has gone.
        custom.onMenuItemClick(0, 0, 0);
        editor.findViewById(R.id.period_setting_save).performClick();
        waitFor(editor::isFinishing, "the save did not finish");

        List<TimeSlice> kept = ProviderRouter.getSaasProvider().listTimeSlicesByName("CAM0001", "whiteLight", 10000);
        assertEquals(1, kept.size());
        assertEquals(InterfaceConstant$Period.Sunday.name(), kept.get(0).getPeriod());
    }

    /** Taps the night vision row of the channel settings and opens the page it starts. */
    private static NightVisionSettingActivity openFromSettingsRow() {
        // The extras DeviceSettingActivity reads: device CAM0001, channel 0, and not a wake-up
        // device.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class);
        intent.putExtra("device_id", "CAM0001");
        intent.putExtra("channel_id", "0");
        intent.putExtra("IS_WAKEUP_DEVICE", false);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        ChannelSettingFragment<?> channel = (ChannelSettingFragment<?>) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        BasePresenter2 row = channel.getSettingItem(R.id.viewstub_night_vision_setting);
        assertNotNull("no night vision row", row);
        // Runs the row's click handler with the channel page's root view, then idles so a posted
        // start is recorded.
        row.onClick2(channel.getView());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        assertEquals(NightVisionSettingActivity.class.getName(), next.getComponent().getClassName());
        // The started Intent must carry the same device id through to the night vision page.
        assertEquals("CAM0001", next.getStringExtra("device_id"));
        NightVisionSettingActivity page = Robolectric.buildActivity(NightVisionSettingActivity.class, next).setup().get();
        // Runs work posted during setup so the page's first load has started before it is
        // returned; callers still wait on each row's text.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
