/*
 * Each test starts its cloud from a seed file, signs in through the app, builds MainActivity,
 * switches to the tab holding the device centre and taps a device row, then follows each screen
 * the app starts. Helpers pick up started intents with opened, which also fails the test as soon
 * as the welcome screen is started. Rows are found in the setting fragment through their data
 * bindings with rowView, dialogs through the fragment manager with dialogOf and deleteMenuItem,
 * and pickers with pick. Results are checked both in the views and in the cloud's device state,
 * calls and account bindings. The main looper is paused, so every step that waits on posted or
 * delayed work idles or advances it explicitly.
 */
package com.mm.android.devicemodule.devicemanager.p_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lorreno.pulltorefreshlistview.PullToRefreshExpandableListView;
import com.mm.android.devicehomemodule.p_devicelist.DeviceListActivity;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBinding;
import com.mm.android.devicemodule.devicemanager.p_cloudupgrade.CloudUpgradeActivity;
import com.mm.android.devicemodule.devicemanager.p_defencesettings.DefencePeriodListActivity;
import com.mm.android.devicemodule.devicemanager.p_defencesettings.DefenceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_deviceinfo.DeviceBaseInfoActivity;
import com.mm.android.devicemodule.devicemanager.p_doorbell.RelateChimeActivity;
import com.mm.android.devicemodule.devicemanager.p_doorlock.CallRecordActivity;
import com.mm.android.devicemodule.devicemanager.p_doorlock.KeyEditActivity;
import com.mm.android.devicemodule.devicemanager.p_doorlock.KeyListActivity;
import com.mm.android.devicemodule.devicemanager.p_doorlock.UnlockRecordActivity;
import com.mm.android.devicemodule.devicemanager.p_linkagevideo.LinkageListActivity;
import com.mm.android.devicemodule.devicemanager.p_localstorage.LocalStorageActivity;
import com.mm.android.devicemodule.devicemanager.p_moresetting.DeviceMoreSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_networkconfig.DeviceWifiListActivity;
import com.mm.android.devicemodule.devicemanager.p_networkconfig.DeviceWifiPasswordActivity;
import com.mm.android.devicemodule.devicemanager.p_nightvision.NightVisionSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.CommonSubPageActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.DeviceWorkModeActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.SirenConfigActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.VolumeConfigActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemanager.p_tls.DeviceTlsActivity;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.WheelRoundPicker;
import com.mm.android.mobilecommon.widget.PullToRefreshRecyclerView;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.olddevicemodule.view.SettingActivity;
import com.mm.android.olddevicemodule.view.encryption.VideoEncryptionActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.login.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user's device settings, reached as a user reaches them: the main screen loads the
 * devices at start, the "me" tab's device centre lists them, and tapping one opens its settings.
 * The pages then work from what the start loaded: a camera's abilities, its firmware offer, its
 * card and TLS, a recorder's delete, a lock's record and key pages, a doorbell's linked chimes, a
 * sensor's linked cameras and an older camera's encryption.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFromTheStartTest {

    /**
     * Set by tapInDeviceCentre, which every test reaches directly or through openSettings or
     * openFromCameraRow; tearDown closes whichever instance the test started.
     */
    private CloudStandIn cloud;

    @After
    public void tearDown() {
        // The account is cleared first, while the cloud can still answer, and the cloud is closed
        // after.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theCamerasAbilitiesFromTheStartShowItsMoreSettings() throws Exception {
        // The settings page is the BaseItemFragment that the screen holds in R.id.comment.
        BaseItemFragment page = settingsPage(openSettings("cloud/seed-start.json", "CAM0001"));
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_device_more_setting);
        assertTrue("no more-settings row", row.getSetting().isVisible());
        // the row is drawn with its title, and no row carries a "no permission" note the page never set
        View shown = rowView(page.getView(), row);
        // A row that was never laid out has zero width or height, so this proves it is actually
        // drawn.
        assertTrue("the row has no size", shown.getWidth() > 0 && shown.getHeight() > 0);
        // The title held by the row's presenter must equal the text bound into the row's
        // arrowText, trimmed of padding spaces.
        assertEquals(row.getSetting().title.get(), ((IncludeDeviceSettingItemBinding) DataBindingUtil.getBinding(shown)).arrowText.getText().toString().trim());
        ArrayList<View> notes = new ArrayList<>();
        // findViewsWithText collects every view whose text contains the string, ignoring case, so
        // any row showing the no-authority note would be caught.
        page.getView().findViewsWithText(notes, page.getString(R.string.common_no_authority), View.FIND_VIEWS_WITH_TEXT);
        assertTrue("rows read 'no permission'", notes.isEmpty());
        // Tapping the bound container starts DeviceMoreSettingActivity, whose intent opened picks
        // up next.
        shown.performClick();

        BaseItemFragment more = settingsPage(Robolectric.buildActivity(DeviceMoreSettingActivity.class, opened(DeviceMoreSettingActivity.class)).setup().get());
        assertNotNull("no TLS row", more.getSettingItem(R.id.viewstub_tls_status));
        assertNotNull("no time format row", more.getSettingItem(R.id.viewstub_time_format));
    }

    @Test
    public void theCellularRecordersNetworkRowIsTitledInWords() throws Exception {
        // This seed holds a cellular recorder, NVR0005, instead of the start seed's devices.
        BaseItemFragment page = settingsPage(openSettings("cloud/seed-nvrcell.json", "NVR0005"));
        View shown = rowView(page.getView(), page.getSettingItem(R.id.viewstub_network_type));
        // The row must read the literal word rather than a raw value from the cloud.
        assertEquals("Network", ((IncludeDeviceSettingItemBinding) DataBindingUtil.getBinding(shown)).arrowText.getText().toString().trim());
    }

    @Test
    public void theDeviceInfosVersionRowOpensTheUpgradeOnOffer() throws Exception {
        DeviceSettingActivity settings = openSettings("cloud/seed-start.json", "CAM0001");
        // The header include opens the device's info screen, which shows the version loaded at
        // start.
        settings.findViewById(R.id.include_device_info).performClick();
        DeviceBaseInfoActivity info = Robolectric.buildActivity(DeviceBaseInfoActivity.class, opened(DeviceBaseInfoActivity.class)).setup().get();
        assertEquals("2.0.0", ((TextView) info.findViewById(R.id.device_info_version)).getText().toString());

        // Only the version row is tapped; the upgrade page is built from the intent it starts.
        info.findViewById(R.id.device_info_version_row).performClick();
        ActivityController<CloudUpgradeActivity> upgrade = Robolectric.buildActivity(CloudUpgradeActivity.class, opened(CloudUpgradeActivity.class)).setup();
        Activity page = upgrade.get();
        // the page asks for the version 100 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The failure message lists the cloud calls made so far, to show whether the version
        // request went out at all.
        waitFor(() -> page.findViewById(R.id.upgrade_layout).getVisibility() == View.VISIBLE, "no upgrade offered; calls " + cloud.calls());
        assertEquals("2.0.0", ((TextView) page.findViewById(R.id.current_version_content)).getText().toString());
        assertEquals("2.1.0", ((TextView) page.findViewById(R.id.latest_version_content)).getText().toString());
        assertEquals("Night vision fixes", ((TextView) page.findViewById(R.id.latest_version_msg)).getText().toString());
        // The upgrade button is shown only alongside the offer checked above.
        assertEquals(View.VISIBLE, page.findViewById(R.id.upgrade_btn).getVisibility());

        // the upgrade, once started, runs on the camera until it runs the new version
        page.findViewById(R.id.upgrade_btn).performClick();
        idle();
        dialogOf(upgrade.get()).getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        // The layout hides once the camera reports the new version, which can take several polls.
        waitFor(() -> page.findViewById(R.id.upgrade_layout).getVisibility() == View.GONE, "the upgrade did not end; calls " + cloud.calls());
        assertEquals("2.1.0", ((TextView) page.findViewById(R.id.current_version_content)).getText().toString());
        assertEquals(page.getString(R.string.device_manager_upgrade_success), ShadowToast.getTextOfLatestToast());
        // The cloud's own record of the camera must carry the new version, not just the page.
        assertEquals("2.1.0", cloud.deviceField("CAM0001", "version"));
        // leaving the page stops its upgrade state polling
        upgrade.pause().stop().destroy();
    }

    @Test
    public void aWrongWifiPasswordIsRefusedAndTheRightOneJoinsTheNetwork() throws Exception {
        // seed-transfer holds the camera's current network and the networks it can see.
        BaseItemFragment page = settingsPage(openSettings("cloud/seed-transfer.json", "CAM0001"));
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_network_config);
        // The row's description is filled in after the page opens, so it is polled before the tap.
        waitFor(() -> "Home-5F".equals(row.getSetting().getDescription()), "the current network is not shown");
        rowView(page.getView(), row).performClick();
        // visible() attaches the screen to a window so its list can be measured and laid out.
        DeviceWifiListActivity<?> list = Robolectric.buildActivity(DeviceWifiListActivity.class, opened(DeviceWifiListActivity.class)).setup().visible().get();
        // the list loads 100 ms after the page opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The list counts as loaded once it has more than one entry.
        RecyclerView networks = list.findViewById(R.id.recycler_view);
        waitFor(() -> networks.getAdapter().getItemCount() > 1, "no networks listed");
        // The RecyclerView makes no child views until it is measured and laid out; an exact 720 ×
        // 1280 pass makes getChildAt(0) return the first network's row.
        networks.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        networks.layout(0, 0, 720, 1280);
        assertEquals("Garden-AP", ((TextView) networks.getChildAt(0).findViewById(R.id.wifi_ssid)).getText().toString());
        // Tapping the row's recycler_item view opens the password page for that network.
        networks.getChildAt(0).findViewById(R.id.recycler_item).performClick();
        DeviceWifiPasswordActivity<?> password = Robolectric.buildActivity(DeviceWifiPasswordActivity.class, opened(DeviceWifiPasswordActivity.class)).setup().get();

        // a wrong password: the page says so and stays, the user stays signed in, the camera keeps its network
        ((TextView) password.findViewById(R.id.device_wifi_password)).setText("garden-pass-0");
        password.findViewById(R.id.device_wifi_password_done_btn).performClick();
        // Advances the paused clock by 100 ms so delayed work on the password page runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The failure message shows the latest toast, which tells whether some other error was
        // reported.
        waitFor(() -> password.getString(R.string.mobile_common_bec_common_password_error).equals(ShadowToast.getTextOfLatestToast()),
                "no wrong-password notice; toast " + ShadowToast.getTextOfLatestToast());
        assertFalse("the page closed", password.isFinishing());
        // A refused join must not sign the user out along the way.
        assertTrue("signed out", ProviderRouter.getUserProvider().isLogin());
        // The cloud's wifi state for the camera is read directly, so the wrong password is shown
        // to have changed nothing.
        assertEquals("Home-5F", cloud.deviceState("CAM0001", "wifi").getAsJsonObject().get("SSID").getAsString());

        ((TextView) password.findViewById(R.id.device_wifi_password)).setText("garden-pass-9");
        password.findViewById(R.id.device_wifi_password_done_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // On success the page finishes itself, and the cloud's wifi state then names the new
        // network.
        waitFor(password::isFinishing, "the page stayed open");
        assertEquals("Garden-AP", cloud.deviceState("CAM0001", "wifi").getAsJsonObject().get("SSID").getAsString());
    }

    @Test
    public void theNightVisionPageShowsTheFillLightLevelAndTheMode() throws Exception {
        // Uses the seed-transfer camera; the night vision page loads both values asynchronously
        // after opening.
        Activity nightVision = openFromCameraRow(R.id.viewstub_night_vision_setting, NightVisionSettingActivity.class);
        CommonItem fill = nightVision.findViewById(R.id.fill_light_item);
        CommonItem mode = nightVision.findViewById(R.id.night_light_item);
        // Both values are polled together, and the message shows what each read when the wait gave
        // up.
        waitFor(() -> "3".contentEquals(fill.getNameTv().getText()) && "Smart night vision".contentEquals(mode.getNameTv().getText()),
                "fill light " + fill.getNameTv().getText() + ", mode " + mode.getNameTv().getText());
    }

    @Test
    public void theVolumePageKeepsTheChosenAlarmSound() throws Exception {
        // Typed as FragmentActivity because pick needs the support fragment manager to find its
        // picker dialog.
        androidx.fragment.app.FragmentActivity volume = openFromCameraRow(R.id.viewstub_volume_setting, VolumeConfigActivity.class);
        CommonItem sound = volume.findViewById(R.id.single_config_item);
        // The sound kept in the cloud seed shows first, before any choice.
        waitFor(() -> volume.getString(R.string.device_manager_loud_voice).contentEquals(sound.getNameTv().getText()), "the kept sound is not shown");

        // Position 1 is the picker's second item; it shows as the soft-voice text and is stored in
        // the cloud as "notice".
        pick(volume, 1);
        waitFor(() -> volume.getString(R.string.device_manager_soft_voice).contentEquals(sound.getNameTv().getText()), "the chosen sound is not shown");
        assertEquals("notice", cloud.deviceField("CAM0001", "alarmSound"));
    }

    @Test
    public void theSirenPageShowsItsVolumeAndKeepsTheChosenDuration() throws Exception {
        // The siren page has a single-value item for the duration and a separate item for the
        // volume.
        androidx.fragment.app.FragmentActivity siren = openFromCameraRow(R.id.viewstub_siren_setting, SirenConfigActivity.class);
        CommonItem duration = siren.findViewById(R.id.single_config_item);
        CommonItem volume = siren.findViewById(R.id.ciSirenConfigVolume);
        // 60 % is the third of five volume levels
        waitFor(() -> "30S".contentEquals(duration.getNameTv().getText()) && "3".contentEquals(volume.getNameTv().getText()),
                "duration " + duration.getNameTv().getText() + ", volume " + volume.getNameTv().getText());

        // Position 2 shows as 60S, and the cloud keeps the chosen position itself as the sirenTime
        // index, here "2".
        pick(siren, 2);
        waitFor(() -> "60S".contentEquals(duration.getNameTv().getText()), "the chosen duration is not shown");
        assertEquals("2", cloud.deviceState("CAM0001", "sirenTime").getAsJsonObject().get("index").getAsString());
    }

    /** The camera's work mode row shows its mode from the cloud, and a tap opens the work mode page with the camera's modes. */
    @Test
    public void theWorkModeRowShowsTheModeAndOpensItsPage() throws Exception {
        // Same seed and camera as the other work-mode test, but this one also follows the row's
        // tap.
        BaseItemFragment page = settingsPage(openSettings("cloud/seed-transfer.json", "CAM0001"));
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_work_mode);
        // The mode description arrives after the page opens, so it is polled before the tap.
        waitFor(() -> page.getString(R.string.device_work_mode_2).equals(row.getSetting().getDescription()), "the camera's work mode is not shown");
        // as on a phone, a screen the manifest does not declare does not open
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rowView(page.getView(), row).performClick();
        // Under the manifest check just switched on, the page opens only if DeviceWorkModeActivity
        // is declared.
        Activity workMode = Robolectric.buildActivity(DeviceWorkModeActivity.class, opened(DeviceWorkModeActivity.class)).setup().get();
        // The seeded camera offers one mode, so the list holds a single entry.
        assertEquals(1, ((RecyclerView) workMode.findViewById(R.id.rvWorkMode)).getAdapter().getItemCount());
    }

    @Test
    public void theLocalAlarmPageSwitchesAnAlarmInputOn() throws Exception {
        CommonSubPageActivity sub = openFromCameraRow(R.id.viewstub_local_alarm, CommonSubPageActivity.class);
        ListView inputs = sub.findViewById(R.id.data_list_lv);
        // the camera's two alarm inputs: the first on, the second off
        waitFor(() -> inputs.getAdapter() != null && Boolean.TRUE.equals(inputs.getAdapter().getItem(0)), "the inputs' switches are not shown");
        // Items are the switch states, so the second input reads false before the tap.
        assertEquals(false, inputs.getAdapter().getItem(1));

        // getView with a null convertView inflates a fresh view for position 1 that is bound to
        // the adapter's data, though not attached to the list.
        CommonItem second = inputs.getAdapter().getView(1, null, inputs).findViewById(R.id.item_common_item);
        // The switch sits among the CommonItem's children; every child with a click listener is
        // tapped, so the item's click handler runs whichever child holds it.
        for (int i = 0; i < second.getChildCount(); i++) {
            if (second.getChildAt(i).hasOnClickListeners()) {
                second.getChildAt(i).performClick();
            }
        }
        waitFor(() -> Boolean.TRUE.equals(inputs.getAdapter().getItem(1)), "the switch is not shown on");
        // The cloud keys alarm inputs by index, so "1" is the second input, now "on".
        assertEquals("on", cloud.deviceState("CAM0001", "alarmIn").getAsJsonObject().get("1").getAsString());
    }

    @Test
    public void rebootingTheCameraFromItsMoreSettingsRestartsIt() throws Exception {
        androidx.fragment.app.FragmentActivity moreScreen = openFromCameraRow(R.id.viewstub_device_more_setting, DeviceMoreSettingActivity.class);
        // The more-settings screen hosts its own BaseItemFragment, which holds the reboot row.
        BaseItemFragment more = settingsPage(moreScreen);
        rowView(more.getView(), more.getSettingItem(R.id.viewstub_device_reboot)).performClick();
        // Idling lets the confirm dialog attach before its right button is pressed.
        idle();
        dialogOf(moreScreen).getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();

        // a restarted camera takes the user back to the main screen
        opened(MainActivity.class);
        // The cloud counts restarts, so exactly one proves the confirm sent one reboot.
        assertEquals(1, cloud.deviceState("CAM0001", "restarts").getAsInt());
    }

    @Test
    public void theDetectionPageShowsTheHumanDetectionSensitivity() throws Exception {
        Activity detection = openFromCameraRow(R.id.viewstub_defence_setting, DefenceSettingActivity.class);
        CommonItem human = detection.findViewById(R.id.defence_human_detection_sensitivity_item);
        // The value kept in the cloud seed shows once the page has loaded it; the message shows
        // what it read instead.
        waitFor(() -> "3".contentEquals(human.getNameTv().getText()), "the kept sensitivity is not shown: " + human.getNameTv().getText());

        // its defence period row lists the channel's alarm plan by day
        detection.findViewById(R.id.defence_period_setting_item).performClick();
        Activity periods = Robolectric.buildActivity(DefencePeriodListActivity.class, opened(DefencePeriodListActivity.class)).setup().get();
        ListView days = periods.findViewById(R.id.period_list);
        // the list asks for the plan 100 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The list counts as loaded once it is enabled.
        waitFor(days::isEnabled, "the plan never arrived");
        // Each day's item is that day's list of TimeSlice; the day's ordinal in
        // InterfaceConstant$Period is its position.
        List<TimeSlice> monday = (List<TimeSlice>) days.getAdapter().getItem(InterfaceConstant$Period.Monday.ordinal());
        assertEquals(1, monday.size());
        // Begin times read in the T-prefixed hhmmss form, so this slice starts at 08:00:00.
        assertEquals("T080000", monday.get(0).getBeginTime());
    }

    @Test
    public void openingASleepingCamerasSettingsWakesItUp() throws Exception {
        // Only opening the settings is needed; no row is tapped.
        openSettings("cloud/seed-transfer.json", "CAM0002");
        // The cloud's record must turn online first, then the app's cached device must follow.
        waitFor(() -> "online".equals(cloud.deviceField("CAM0002", "status")), "the camera was not woken; calls " + cloud.calls());
        waitFor(() -> "online".equals(ProviderRouter.getDeviceManagerApi().getDevice("CAM0002").getStatus()), "the app still holds it asleep");
    }

    @Test
    public void theWorkModeRowShowsTheCamerasMode() throws Exception {
        BaseItemFragment page = settingsPage(openSettings("cloud/seed-transfer.json", "CAM0001"));
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_work_mode);
        waitFor(() -> page.getString(R.string.device_work_mode_2).equals(row.getSetting().getDescription()), "the kept mode is not shown: " + row.getSetting().getDescription());
    }

    @Test
    public void anAccessorysSettingsShowItsSignalDoorAndTamperStates() throws Exception {
        // Opening the hub's settings from the start signs in and starts the cloud; the settings
        // screen itself is not used further.
        openSettings("cloud/seed-transfer.json", "HUB0001");
        // the hub's detail page loads its accessories; its accessory row opens the accessory's settings
        assertEquals(1, CloudClients.loadDeviceThroughApp("HUB0001"));
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // The accessory is opened as an AP child with id "AP01", as the hub's detail page opens
        // it.
        DeviceMainPageHelper.openDeviceSetting(detail, "HUB0001", "AP01", DeviceMainPageHelper.ChildType.AP, Constants.DeviceSettingType.DEV_SETTING);
        // The first DeviceSettingActivity intent was already taken by openSettings, so the one
        // found here is the accessory's.
        BaseItemFragment page = settingsPage(Robolectric.buildActivity(DeviceSettingActivity.class, opened(DeviceSettingActivity.class)).setup().get());
        BasePresenter2 signal = page.getSettingItem(R.id.viewstub_signal_strength);
        BasePresenter2 door = page.getSettingItem(R.id.viewstub_door_detector);
        BasePresenter2 tamper = page.getSettingItem(R.id.viewstub_lid_detector);
        // All three rows fill in asynchronously and are polled together; the signal is checked in
        // its value, the door and tamper states in their descriptions.
        waitFor(() -> page.getString(R.string.mobile_common_strong).equals(signal.getSetting().getValue())
                        && page.getString(R.string.door_status_open).equals(door.getSetting().getDescription())
                        && page.getString(R.string.door_status_closed).equals(tamper.getSetting().getDescription()),
                "signal " + signal.getSetting().getValue() + ", door " + door.getSetting().getDescription() + ", tamper " + tamper.getSetting().getDescription());
    }

    @Test
    public void deletingTheRecorderUnbindsItFromTheAccount() throws Exception {
        // The start seed binds both NVR0002 and CAM0001 to the account, so the delete can be shown
        // to touch only the recorder.
        DeviceSettingActivity settings = openSettings("cloud/seed-start.json", "NVR0002");
        View confirm = deleteMenuItem(settings, R.string.device_manager_delete_device);
        // Counts the scene-list calls made so far, so the wait below can tell a new reload from
        // earlier ones.
        int reloads = Collections.frequency(cloud.calls(), "HTTP iot.smart.GetAutomationList");
        // Tapping the menu item sends the delete directly; no further confirm is pressed.
        confirm.performClick();

        // the delete's answer, then the home's scene reload that it starts (its last call, the
        // geofence scenes): left behind, they reached the next test's sign-in, and a call refused
        // there signed it out
        waitFor(() -> settings.getString(R.string.mobile_common_bec_operate_success).equals(ShadowToast.getTextOfLatestToast()), "the delete is not answered");
        waitFor(() -> Collections.frequency(cloud.calls(), "HTTP iot.smart.GetAutomationList") > reloads, "the home does not reload its scenes");
        // The cloud's account must drop the recorder, and the app's cache must drop it too.
        waitFor(() -> !cloud.accountHolds("alice@example.com", "NVR0002"), "the recorder is still bound; calls " + cloud.calls());
        waitFor(() -> ProviderRouter.getDeviceManagerApi().getDevice("NVR0002") == null, "the app still holds the recorder");
        // The other device stays bound, so the delete affected only the chosen one.
        assertTrue(cloud.accountHolds("alice@example.com", "CAM0001"));
    }

    @Test
    public void theLocksRecordPagesShowEachRecord() throws Exception {
        // seed-lockrec holds the lock's call records, unlock records and keys.
        BaseItemFragment page = settingsPage(openSettings("cloud/seed-lockrec.json", "LOCK0001"));
        rowView(page.getView(), page.getSettingItem(R.id.viewstub_call_record)).performClick();
        CallRecordActivity<?> calls = Robolectric.buildActivity(CallRecordActivity.class, opened(CallRecordActivity.class)).setup().visible().get();
        // The call list uses the standard android list id; its first children are the pull
        // header's views.
        ListView callRows = calls.findViewById(android.R.id.list);
        // the rows under the list's pull header, each given room
        waitFor(() -> callRows.getChildCount() - callRows.getHeaderViewsCount() == 2
                && callRows.getChildAt(callRows.getChildCount() - 1).getHeight() > 0, "the calls are not shown");

        rowView(page.getView(), page.getSettingItem(R.id.viewstub_unlock_record)).performClick();
        UnlockRecordActivity<?> unlocks = Robolectric.buildActivity(UnlockRecordActivity.class, opened(UnlockRecordActivity.class)).setup().visible().get();
        // The pull-to-refresh wrapper holds the RecyclerView that carries the unlock rows.
        RecyclerView unlockRows = ((PullToRefreshRecyclerView) unlocks.findViewById(R.id.unlock_record_list)).getRefreshableView();
        // The seed holds three unlocks, and every one must be drawn.
        waitFor(() -> unlockRows.getChildCount() == 3, "the unlocks are not all shown");
    }

    @Test
    public void theLocksKeyPageDeletesAKey() throws Exception {
        BaseItemFragment page = settingsPage(openSettings("cloud/seed-lockrec.json", "LOCK0001"));
        rowView(page.getView(), page.getSettingItem(R.id.viewstub_keys_manage)).performClick();
        KeyListActivity<?> keys = Robolectric.buildActivity(KeyListActivity.class, opened(KeyListActivity.class)).setup().visible().get();
        // the keys load 100 ms after the page opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ExpandableListView groups = ((PullToRefreshExpandableListView) keys.findViewById(R.id.key_list)).getRefreshableView();
        // at[0] receives the group index, and keyAt writes the child index into at[1].
        int[] at = {-1, -1};
        waitFor(() -> (at[0] = keyAt(groups, "Guest card", at)) >= 0, "the lock's keys are not listed; calls " + cloud.calls());
        // Calls the list's child-click handler directly with the found group and child, as a tap
        // on that key would.
        keys.onChildClick(groups, null, at[0], at[1], 0);
        KeyEditActivity<?> edit = Robolectric.buildActivity(KeyEditActivity.class, opened(KeyEditActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The edit page fills the name after a short delay, hence the clock advance and the poll.
        waitFor(() -> "Guest card".equals(((TextView) edit.findViewById(R.id.key_edit_name)).getText().toString()), "the key is not shown");

        ((CommonTitle) edit.findViewById(R.id.key_edit_title)).getTextViewRight().performClick();
        idle();
        dialogOf(edit).getView().findViewById(R.id.tv_right_btn).performClick();
        waitFor(() -> edit.getString(R.string.mobile_common_bec_operate_success).equals(ShadowToast.getTextOfLatestToast()), "the key is not deleted");
        List<String> left = new ArrayList<>();
        // Reads the lock's keys back through the SaaS provider, so the check covers what the app
        // now holds and not only the list view.
        for (DevKeyInfo key : ProviderRouter.getSaasProvider().listDevKeys("LOCK0001", 10000)) {
            left.add(key.getName());
        }
        // The seed holds two keys; the one deleted by name leaves exactly the other.
        assertEquals(Collections.singletonList("Owner code"), left);
    }

    @Test
    public void theSensorsLinkCameraRowListsItsCameras() throws Exception {
        // seed-hylink holds the sensor and its linked camera for the signed-in owner.
        BaseItemFragment page = settingsPage(openSettings("cloud/seed-hylink.json", "HY0001"));
        assertTrue("the owner's sensor hides its link camera row", page.getSettingItem(R.id.viewstub_link_camera).getSetting().isDisplayed());
        rowView(page.getView(), page.getSettingItem(R.id.viewstub_link_camera)).performClick();
        LinkageListActivity linkages = Robolectric.buildActivity(LinkageListActivity.class, opened(LinkageListActivity.class)).setup().visible().get();
        RecyclerView cameras = linkages.findViewById(R.id.linkageRv);
        // The adapter is set once the links load, and it must then hold exactly one camera.
        waitFor(() -> cameras.getAdapter() != null && cameras.getAdapter().getItemCount() == 1, "the linked camera is not listed; calls " + cloud.calls());
        // An exact 720 × 1280 measure and layout pass makes the RecyclerView create its first row
        // for the name check.
        cameras.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        cameras.layout(0, 0, 720, 1280);
        assertEquals("Front door", ((TextView) cameras.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
    }

    /** The group of the lock's key of that name (its child index in {@code at[1]}), or -1. */
    private static int keyAt(ExpandableListView groups, String name, int[] at) {
        // The adapter is rechecked on each pass; with no adapter, or no key of that name, the
        // result is -1 and at[1] is left as it was.
        for (int g = 0; groups.getExpandableListAdapter() != null && g < groups.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < groups.getExpandableListAdapter().getChildrenCount(g); c++) {
                // Groups and their children are searched in order, and the first key whose name
                // matches wins.
                if (name.equals(((DevKeyInfo) groups.getExpandableListAdapter().getChild(g, c)).getName())) {
                    at[1] = c;
                    return g;
                }
            }
        }
        return -1;
    }

    @Test
    public void theDoorbellsLinkedChimeRowShowsTheChime() throws Exception {
        // seed-devset holds the doorbell DB0001 and its linked chime.
        BaseItemFragment page = settingsPage(openSettings("cloud/seed-devset.json", "DB0001"));
        rowView(page.getView(), page.getSettingItem(R.id.viewstub_relate_chime)).performClick();
        Activity chimes = Robolectric.buildActivity(RelateChimeActivity.class, opened(RelateChimeActivity.class)).setup().visible().get();
        // the linked chimes load 100 ms after the page opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView rows = chimes.findViewById(R.id.doorbell_chime_list);
        // Exactly one row appears once the chime list has loaded.
        waitFor(() -> rows.getChildCount() == 1, "the linked chime is not shown");
        TextView name = rows.getChildAt(0).findViewById(R.id.chime_item_name);
        assertEquals("Hall chime", name.getText().toString());
        // Checks the name view was given a size, not just that its text was set.
        assertTrue("the chime's name has no room", name.getWidth() > 0 && name.getHeight() > 0);
    }

    /** A camera another account shares with the user: its settings' remove takes it off the account and the owner's share list. */
    @Test
    public void removingASharedCameraTakesItOffTheAccountAndTheOwnersShareList() throws Exception {
        // seed-sharedremove holds CAM0009, shared with the signed-in user by another account.
        DeviceSettingActivity settings = openSettings("cloud/seed-sharedremove.json", "CAM0009");
        // For a shared device the menu's first item reads the remove text instead of the delete
        // text.
        deleteMenuItem(settings, R.string.device_manager_remove_device).performClick();

        waitFor(() -> settings.getString(R.string.mobile_common_bec_operate_success).equals(ShadowToast.getTextOfLatestToast()), "the remove is not answered");
        assertFalse(cloud.accountHolds("alice@example.com", "CAM0009"));
        // The owner's shareList for the camera is empty after the remove.
        assertEquals(0, cloud.deviceState("CAM0009", "shareList").getAsJsonArray().size());
    }

    /** The same camera's settings name who shared it, as the cloud knows the device's owner (BeSharedDeviceGet). */
    @Test
    public void aSharedCamerasSettingsNameTheOwnerWhoSharedIt() throws Exception {
        DeviceSettingActivity settings = openSettings("cloud/seed-sharedremove.json", "CAM0009");
        // The header text is built from the shared_by_xx string with the owner's name filled in.
        String sharedBy = settings.getString(R.string.shared_by_xx, "Bob");
        ArrayList<View> shown = new ArrayList<>();
        waitFor(() -> {
            // findViewsWithText appends to the list, so the list is emptied before each poll.
            shown.clear();
            settings.findViewById(R.id.include_device_info).findViewsWithText(shown, sharedBy, View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        }, "the header does not name the owner; calls " + cloud.calls());
        // The cloud's call log must include the shared-device request that supplied the owner.
        assertTrue(cloud.calls().contains("HTTP share.device.BeSharedDeviceGet"));
    }

    /** The camera's card as the start loaded it: the settings' capacity bar shows its space and opens its format page. */
    @Test
    public void theCamerasCardBarShowsItsSpaceAndOpensItsFormatPage() throws Exception {
        // seed-devfields gives the camera a card; the bar stays hidden until the card's space is
        // read.
        View bar = openSettings("cloud/seed-devfields.json", "CAM0001").findViewById(R.id.include_storage_progressbar);
        TextView space = bar.findViewById(R.id.storage_value_tv);
        waitFor(() -> bar.getVisibility() == View.VISIBLE && space.getText().length() > 0, "the card's bar is not shown; calls " + cloud.calls());
        // The settings bar shows the space with a space before "GB", to two decimals.
        assertEquals("4.00 GB / 32.00 GB", space.getText().toString());
        bar.performClick();
        Activity storage = Robolectric.buildActivity(LocalStorageActivity.class, opened(LocalStorageActivity.class)).setup().get();
        idle();
        // The storage page shows the same figures in a shorter form, with "G" and no space.
        assertEquals("4.00G / 32.00G", ((TextView) storage.findViewById(R.id.current_storage_text)).getText().toString());
        assertEquals(View.VISIBLE, storage.findViewById(R.id.format_storage_tv).getVisibility());
    }

    /** The camera's TLS as the start loaded it (on): its page's switch turns it off, then on again. */
    @Test
    public void theTlsSwitchTurnsTheCamerasTlsOffAndOn() throws Exception {
        androidx.fragment.app.FragmentActivity moreScreen = openFromCameraRow("cloud/seed-devfields.json", R.id.viewstub_device_more_setting, DeviceMoreSettingActivity.class);
        BaseItemFragment more = settingsPage(moreScreen);
        rowView(more.getView(), more.getSettingItem(R.id.viewstub_tls_status)).performClick();
        // Only the switch view of the TLS page is kept; each click on it sends one change.
        View toggle = Robolectric.buildActivity(DeviceTlsActivity.class, opened(DeviceTlsActivity.class)).setup().get().findViewById(R.id.tls_switch);
        toggle.performClick();
        // Both the cloud's ability status and the app's cached device must read off before the
        // switch is clicked back.
        waitFor(() -> "off".equals(cloudTls()) && !ProviderRouter.getDeviceManagerApi().getDevice("CAM0001").isTlsEnable(), "TLS is not turned off: " + cloudTls());
        toggle.performClick();
        waitFor(() -> "on".equals(cloudTls()) && ProviderRouter.getDeviceManagerApi().getDevice("CAM0001").isTlsEnable(), "TLS is not turned on: " + cloudTls());
    }

    private String cloudTls() {
        // Reads tlsEnable from the camera's abilityStatus in the cloud, as "on" or "off".
        return cloud.deviceState("CAM0001", "abilityStatus").getAsJsonObject().get("tlsEnable").getAsString();
    }

    /** An older camera seeded without encryption: its settings' encryption page shows it off. */
    @Test
    public void anOlderCamerasEncryptionPageShowsItOff() throws Exception {
        // The older camera opens the olddevicemodule SettingActivity from the device centre, not
        // DeviceSettingActivity.
        tapInDeviceCentre("cloud/seed-devfields.json", "E4P0003");
        Activity settings = Robolectric.buildActivity(SettingActivity.class, opened(SettingActivity.class)).setup().get();
        idle();
        ClickClock.reset();
        settings.findViewById(R.id.device_settings_storage_safe).performClick();
        Activity page = Robolectric.buildActivity(VideoEncryptionActivity.class, opened(VideoEncryptionActivity.class)).setup().get();
        idle();
        // The encryption image's selected state shows encryption as on, so unselected means off.
        assertFalse("encryption shows on", page.findViewById(R.id.video_encryption_img).isSelected());
    }

    /** The settings screen that tapping the device in the device centre opens. */
    private DeviceSettingActivity openSettings(String seed, String deviceId) throws Exception {
        tapInDeviceCentre(seed, deviceId);
        // The settings screen is built from the intent the device centre's tap started, which
        // carries the device's id.
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, opened(DeviceSettingActivity.class)).setup().get();
        // Idles once so the screen's fragment and posted updates settle before callers look up
        // rows.
        idle();
        return settings;
    }

    /**
     * Signs in on the seeded cloud, starts the main screen, opens the "me" tab's device centre and
     * taps the device there once the start has loaded it.
     */
    private void tapInDeviceCentre(String seed, String deviceId) throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The cloud listens on the entry HTTP port from the server config, so the app's requests
        // reach it.
        cloud = CloudStandIn.start(seed, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Building MainActivity runs the start's device load that the device centre then lists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idle();
        main.findViewById(R.id.me_device_center_tv).performClick();
        DeviceListActivity centre = Robolectric.buildActivity(DeviceListActivity.class, opened(DeviceListActivity.class)).setup().get();
        ExpandableListView rows = ((PullToRefreshExpandableListView) centre.findViewById(R.id.device_list_refresh_list)).getRefreshableView();
        int[] row = {-1};
        // Waits until the device centre lists the device and the app's cache holds it, since the
        // settings opened by the tap read from that cache.
        waitFor(() -> (row[0] = rowOf(rows, deviceId)) >= 0 && ProviderRouter.getDeviceManagerApi().getDevice(deviceId) != null,
                "the device centre does not list " + deviceId + "; calls " + cloud.calls());
        // performItemClick needs a row view and the row's flat position; the group view is built
        // from the adapter, and the flat position comes from the group's packed position.
        rows.performItemClick(rows.getExpandableListAdapter().getGroupView(row[0], false, null, rows),
                rows.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(row[0])), 0);
    }

    /** The settings' delete button, then the first item of the menu it opens, which reads the given text. */
    private static View deleteMenuItem(DeviceSettingActivity settings, int text) {
        // The delete button opens a bottom menu dialog fragment; idling lets it attach under its
        // tag.
        settings.findViewById(R.id.device_setting_delete_btn).performClick();
        idle();
        DialogFragment menu = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("DeviceRemoveBottomMenuDialog");
        assertNotNull("no delete menu", menu);
        // The menu's items are the children of R.id.comm, and the first one is returned without
        // being clicked.
        View item = ((ViewGroup) menu.getView().findViewById(R.id.comm)).getChildAt(0);
        assertEquals(settings.getString(text), ((TextView) item).getText().toString());
        return item;
    }

    private static int rowOf(ExpandableListView rows, String deviceId) {
        // Returns the first group whose HomeDeviceInfo has the id, or -1 when there is no adapter
        // or no match.
        for (int i = 0; rows.getExpandableListAdapter() != null && i < rows.getExpandableListAdapter().getGroupCount(); i++) {
            if (deviceId.equals(((HomeDeviceInfo) rows.getExpandableListAdapter().getGroup(i)).getDeviceId())) {
                return i;
            }
        }
        return -1;
    }

    /** The next screen of the given type that the app opens; a sign-out (the welcome screen) fails. */
    private static Intent opened(Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Takes every intent started since the last read; each one that is not of the wanted
            // type is dropped, and the loop stops at the first match, leaving later intents
            // queued.
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // An intent with no component gives a null screen name, which never matches a
                // type.
                String screen = next.getComponent() == null ? null : next.getComponent().getClassName();
                // Any started WelcomeActivity fails the test at once, since it means the app
                // signed the user out.
                assertNotEquals("signed out", WelcomeActivity.class.getName(), screen);
                found[0] = type.getName().equals(screen) ? next : null;
            }
            return found[0] != null;
        }, "no " + type.getSimpleName() + " opened");
        return found[0];
    }

    /** Opens the seed-transfer camera's settings from the start, taps the row of {@code stub} and opens the page of {@code type} it starts. */
    private <A extends Activity> A openFromCameraRow(int stub, Class<A> type) throws Exception {
        // Defaults to seed-transfer, the seed most camera page tests use.
        return openFromCameraRow("cloud/seed-transfer.json", stub, type);
    }

    private <A extends Activity> A openFromCameraRow(String seed, int stub, Class<A> type) throws Exception {
        // Opens CAM0001's settings from the start, taps the row bound to the stub and builds the
        // page of the given type from the intent that tap started.
        BaseItemFragment page = settingsPage(openSettings(seed, "CAM0001"));
        rowView(page.getView(), page.getSettingItem(stub)).performClick();
        return Robolectric.buildActivity(type, opened(type)).setup().get();
    }

    /** Chooses the item at {@code position} in a single-value page's picker and confirms it. */
    private static void pick(androidx.fragment.app.FragmentActivity page, int position) {
        // The single-value item opens a picker dialog fragment tagged "BaseSingleConfigActivity";
        // idling lets it attach.
        page.findViewById(R.id.single_config_item).performClick();
        idle();
        DialogFragment picker = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("BaseSingleConfigActivity");
        assertNotNull("no picker", picker);
        ((WheelRoundPicker<?>) picker.getView().findViewById(R.id.wheel_vertical_view)).setSelectedItemPosition(position, false);
        picker.getView().findViewById(R.id.confirm_btn).performClick();
    }

    private static LCAlertDialog dialogOf(androidx.fragment.app.FragmentActivity screen) {
        // Returns the first LCAlertDialog among the screen's fragments; callers idle first so a
        // dialog just requested is attached.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                return (LCAlertDialog) f;
            }
        }
        throw new AssertionError("no dialog shown");
    }

    private static BaseItemFragment settingsPage(androidx.fragment.app.FragmentActivity screen) {
        // Idles first so the screen's fragment transaction has committed and R.id.comment holds
        // the page.
        idle();
        return (BaseItemFragment) screen.getSupportFragmentManager().findFragmentById(R.id.comment);
    }

    /** The tappable view of the setting row (in the page's view tree) bound to {@code row}. */
    private static View rowView(View view, BasePresenter2 row) {
        // Searches the tree depth first and returns the container of the first
        // IncludeDeviceSettingItemBinding whose item is that presenter, or null when none is bound
        // to it.
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof IncludeDeviceSettingItemBinding && ((IncludeDeviceSettingItemBinding) binding).getItem() == row) {
            return ((IncludeDeviceSettingItemBinding) binding).container;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowView(((ViewGroup) view).getChildAt(i), row);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs only tasks due at the current paused clock time; delayed work needs idleFor, as the
        // tests do after pages that load later.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
