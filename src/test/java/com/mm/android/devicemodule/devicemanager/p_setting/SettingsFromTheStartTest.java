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
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lorreno.pulltorefreshlistview.PullToRefreshExpandableListView;
import com.mm.android.devicehomemodule.p_devicelist.DeviceListActivity;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBinding;
import com.mm.android.devicemodule.devicemanager.p_cloudupgrade.CloudUpgradeActivity;
import com.mm.android.devicemodule.devicemanager.p_deviceinfo.DeviceBaseInfoActivity;
import com.mm.android.devicemodule.devicemanager.p_doorbell.RelateChimeActivity;
import com.mm.android.devicemodule.devicemanager.p_doorlock.CallRecordActivity;
import com.mm.android.devicemodule.devicemanager.p_doorlock.UnlockRecordActivity;
import com.mm.android.devicemodule.devicemanager.p_moresetting.DeviceMoreSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.widget.PullToRefreshRecyclerView;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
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
 * The pages then work from what the start loaded: a camera's abilities, its firmware offer, a
 * recorder's delete, a lock's record pages and a doorbell's linked chimes.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFromTheStartTest {

    private CloudStandIn cloud;

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void theCamerasAbilitiesFromTheStartShowItsMoreSettings() throws Exception {
        BaseItemFragment page = settingsPage(openSettings("cloud/seed-start.json", "CAM0001"));
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_device_more_setting);
        assertTrue("no more-settings row", row.getSetting().isVisible());
        // the row is drawn with its title, and no row carries a "no permission" note the page never set
        View shown = rowView(page.getView(), row);
        assertTrue("the row has no size", shown.getWidth() > 0 && shown.getHeight() > 0);
        assertEquals(row.getSetting().title.get(), ((IncludeDeviceSettingItemBinding) DataBindingUtil.getBinding(shown)).arrowText.getText().toString().trim());
        ArrayList<View> notes = new ArrayList<>();
        page.getView().findViewsWithText(notes, page.getString(R.string.common_no_authority), View.FIND_VIEWS_WITH_TEXT);
        assertTrue("rows read 'no permission'", notes.isEmpty());
        shown.performClick();

        BaseItemFragment more = settingsPage(Robolectric.buildActivity(DeviceMoreSettingActivity.class, opened(DeviceMoreSettingActivity.class)).setup().get());
        assertNotNull("no TLS row", more.getSettingItem(R.id.viewstub_tls_status));
        assertNotNull("no time format row", more.getSettingItem(R.id.viewstub_time_format));
    }

    @Test
    public void theDeviceInfosVersionRowOpensTheUpgradeOnOffer() throws Exception {
        DeviceSettingActivity settings = openSettings("cloud/seed-start.json", "CAM0001");
        settings.findViewById(R.id.include_device_info).performClick();
        DeviceBaseInfoActivity info = Robolectric.buildActivity(DeviceBaseInfoActivity.class, opened(DeviceBaseInfoActivity.class)).setup().get();
        assertEquals("2.0.0", ((TextView) info.findViewById(R.id.device_info_version)).getText().toString());

        info.findViewById(R.id.device_info_version_row).performClick();
        ActivityController<CloudUpgradeActivity> upgrade = Robolectric.buildActivity(CloudUpgradeActivity.class, opened(CloudUpgradeActivity.class)).setup();
        Activity page = upgrade.get();
        // the page asks for the version 100 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> page.findViewById(R.id.upgrade_layout).getVisibility() == View.VISIBLE, "no upgrade offered; calls " + cloud.calls());
        assertEquals("2.0.0", ((TextView) page.findViewById(R.id.current_version_content)).getText().toString());
        assertEquals("2.1.0", ((TextView) page.findViewById(R.id.latest_version_content)).getText().toString());
        assertEquals("Night vision fixes", ((TextView) page.findViewById(R.id.latest_version_msg)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.upgrade_btn).getVisibility());
        // leaving the page stops its upgrade state polling
        upgrade.pause().stop().destroy();
    }

    @Test
    public void deletingTheRecorderUnbindsItFromTheAccount() throws Exception {
        DeviceSettingActivity settings = openSettings("cloud/seed-start.json", "NVR0002");
        View confirm = deleteMenuItem(settings, R.string.device_manager_delete_device);
        int reloads = Collections.frequency(cloud.calls(), "HTTP iot.smart.GetAutomationList");
        confirm.performClick();

        // the delete's answer, then the home's scene reload that it starts (its last call, the
        // geofence scenes): left behind, they reached the next test's sign-in, and a call refused
        // there signed it out
        waitFor(() -> settings.getString(R.string.mobile_common_bec_operate_success).equals(ShadowToast.getTextOfLatestToast()), "the delete is not answered");
        waitFor(() -> Collections.frequency(cloud.calls(), "HTTP iot.smart.GetAutomationList") > reloads, "the home does not reload its scenes");
        waitFor(() -> !cloud.accountHolds("alice@example.com", "NVR0002"), "the recorder is still bound; calls " + cloud.calls());
        waitFor(() -> ProviderRouter.getDeviceManagerApi().getDevice("NVR0002") == null, "the app still holds the recorder");
        assertTrue(cloud.accountHolds("alice@example.com", "CAM0001"));
    }

    @Test
    public void theLocksRecordPagesShowEachRecord() throws Exception {
        BaseItemFragment page = settingsPage(openSettings("cloud/seed-lockrec.json", "LOCK0001"));
        rowView(page.getView(), page.getSettingItem(R.id.viewstub_call_record)).performClick();
        CallRecordActivity<?> calls = Robolectric.buildActivity(CallRecordActivity.class, opened(CallRecordActivity.class)).setup().visible().get();
        ListView callRows = calls.findViewById(android.R.id.list);
        // the rows under the list's pull header, each given room
        waitFor(() -> callRows.getChildCount() - callRows.getHeaderViewsCount() == 2
                && callRows.getChildAt(callRows.getChildCount() - 1).getHeight() > 0, "the calls are not shown");

        rowView(page.getView(), page.getSettingItem(R.id.viewstub_unlock_record)).performClick();
        UnlockRecordActivity<?> unlocks = Robolectric.buildActivity(UnlockRecordActivity.class, opened(UnlockRecordActivity.class)).setup().visible().get();
        RecyclerView unlockRows = ((PullToRefreshRecyclerView) unlocks.findViewById(R.id.unlock_record_list)).getRefreshableView();
        waitFor(() -> unlockRows.getChildCount() == 3, "the unlocks are not all shown");
    }

    @Test
    public void theDoorbellsLinkedChimeRowShowsTheChime() throws Exception {
        BaseItemFragment page = settingsPage(openSettings("cloud/seed-devset.json", "DB0001"));
        rowView(page.getView(), page.getSettingItem(R.id.viewstub_relate_chime)).performClick();
        Activity chimes = Robolectric.buildActivity(RelateChimeActivity.class, opened(RelateChimeActivity.class)).setup().visible().get();
        // the linked chimes load 100 ms after the page opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView rows = chimes.findViewById(R.id.doorbell_chime_list);
        waitFor(() -> rows.getChildCount() == 1, "the linked chime is not shown");
        TextView name = rows.getChildAt(0).findViewById(R.id.chime_item_name);
        assertEquals("Hall chime", name.getText().toString());
        assertTrue("the chime's name has no room", name.getWidth() > 0 && name.getHeight() > 0);
    }

    /** A camera another account shares with the user: its settings' remove takes it off the account and the owner's share list. */
    @Test
    public void removingASharedCameraTakesItOffTheAccountAndTheOwnersShareList() throws Exception {
        DeviceSettingActivity settings = openSettings("cloud/seed-sharedremove.json", "CAM0009");
        deleteMenuItem(settings, R.string.device_manager_remove_device).performClick();

        waitFor(() -> settings.getString(R.string.mobile_common_bec_operate_success).equals(ShadowToast.getTextOfLatestToast()), "the remove is not answered");
        assertFalse(cloud.accountHolds("alice@example.com", "CAM0009"));
        assertEquals(0, cloud.deviceState("CAM0009", "shareList").getAsJsonArray().size());
    }

    /** The same camera's settings name who shared it, as the cloud knows the device's owner (BeSharedDeviceGet). */
    @Test
    public void aSharedCamerasSettingsNameTheOwnerWhoSharedIt() throws Exception {
        DeviceSettingActivity settings = openSettings("cloud/seed-sharedremove.json", "CAM0009");
        String sharedBy = settings.getString(R.string.shared_by_xx, "Bob");
        ArrayList<View> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            settings.findViewById(R.id.include_device_info).findViewsWithText(shown, sharedBy, View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        }, "the header does not name the owner; calls " + cloud.calls());
        assertTrue(cloud.calls().contains("HTTP share.device.BeSharedDeviceGet"));
    }

    /**
     * Signs in on the seeded cloud, starts the main screen, opens the "me" tab's device centre and
     * taps the device there once the start has loaded it.
     */
    private DeviceSettingActivity openSettings(String seed, String deviceId) throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start(seed, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idle();
        main.findViewById(R.id.me_device_center_tv).performClick();
        DeviceListActivity centre = Robolectric.buildActivity(DeviceListActivity.class, opened(DeviceListActivity.class)).setup().get();
        ExpandableListView rows = ((PullToRefreshExpandableListView) centre.findViewById(R.id.device_list_refresh_list)).getRefreshableView();
        int[] row = {-1};
        waitFor(() -> (row[0] = rowOf(rows, deviceId)) >= 0 && ProviderRouter.getDeviceManagerApi().getDevice(deviceId) != null,
                "the device centre does not list " + deviceId + "; calls " + cloud.calls());
        rows.performItemClick(rows.getExpandableListAdapter().getGroupView(row[0], false, null, rows),
                rows.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(row[0])), 0);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, opened(DeviceSettingActivity.class)).setup().get();
        idle();
        return settings;
    }

    /** The settings' delete button, then the first item of the menu it opens, which reads the given text. */
    private static View deleteMenuItem(DeviceSettingActivity settings, int text) {
        settings.findViewById(R.id.device_setting_delete_btn).performClick();
        idle();
        DialogFragment menu = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("DeviceRemoveBottomMenuDialog");
        assertNotNull("no delete menu", menu);
        View item = ((ViewGroup) menu.getView().findViewById(R.id.comm)).getChildAt(0);
        assertEquals(settings.getString(text), ((TextView) item).getText().toString());
        return item;
    }

    private static int rowOf(ExpandableListView rows, String deviceId) {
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
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                String screen = next.getComponent() == null ? null : next.getComponent().getClassName();
                assertNotEquals("signed out", WelcomeActivity.class.getName(), screen);
                found[0] = type.getName().equals(screen) ? next : null;
            }
            return found[0] != null;
        }, "no " + type.getSimpleName() + " opened");
        return found[0];
    }

    private static BaseItemFragment settingsPage(androidx.fragment.app.FragmentActivity screen) {
        idle();
        return (BaseItemFragment) screen.getSupportFragmentManager().findFragmentById(R.id.comment);
    }

    /** The tappable view of the setting row (in the page's view tree) bound to {@code row}. */
    private static View rowView(View view, BasePresenter2 row) {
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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
