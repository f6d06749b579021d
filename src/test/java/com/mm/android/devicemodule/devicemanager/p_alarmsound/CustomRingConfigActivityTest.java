/*
 * Tests the ring page opened from the alert tone row of CAM0001's channel settings, against a
 * cloud seeded with four rings. openFromAlertToneRow builds the settings screen, clicks the row,
 * builds the ring page it started and waits for its list to fill. The tests read names and check
 * marks through helpers that idle once and then take each row from the adapter. Choices and
 * deletions are checked both on the page and in the cloud's bellSounds record for the device,
 * through ringIndex and the list's index values. setUp signs in and loads the camera; tearDown
 * clears the account and closes the cloud.
 */
package com.mm.android.devicemodule.devicemanager.p_alarmsound;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_setting.ChannelSettingFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alert tone row of the seeded camera's channel settings opens its ring page: it lists the
 * device's rings the cloud holds with the one in use checked; tapping another ring makes it the
 * one in use, and a custom ring can be deleted unless it is the one in use.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomRingConfigActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-ringtone.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // The camera must be loaded so its settings screen has a device to show.
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void listsTheCloudsRingsAndChoosingOneIsKept() throws Exception {
        CustomRingConfigActivity page = openFromAlertToneRow();
        ListView list = page.findViewById(R.id.custom_ring_list);
        // Row order follows the cloud's list, from index 0 to 3.
        assertEquals(Arrays.asList("Siren", "Doorbell chime", "Dog bark", "Go away"), shownNames(list));
        // Row 1, "Doorbell chime", is the ring in use at the start.
        assertEquals(Arrays.asList(false, true, false, false), checkMarks(list));

        // Clicks row 2, "Dog bark", with its position and ID both 2.
        list.performItemClick(row(list, 2), 2, 2);
        // the cloud keeps the choice before its answer reaches the page: wait for the page's toast
        waitFor(() -> page.getString(R.string.common_saved).equals(ShadowToast.getTextOfLatestToast()));
        // The cloud's ringIndex moves from 1 to 2.
        assertEquals(2, cloud.bellSounds("CAM0001", "device").get("ringIndex").getAsInt());
        assertEquals(Arrays.asList(false, false, true, false), checkMarks(list));
        // The page leaves "Dog bark" in its result intent for the screen that opened it.
        assertEquals("Dog bark", shadowOf(page).getResultIntent().getStringExtra("RINGTONE_NAME"));
    }

    @Test
    public void aCustomRingIsDeletedButNotTheOneInUse() throws Exception {
        CustomRingConfigActivity page = openFromAlertToneRow();
        ListView list = page.findViewById(R.id.custom_ring_list);

        // Deletes row 3, "Go away", which is not in use.
        deleteRow(page, list, 3);
        // Waits for the list to drop to three rows after the cloud answers.
        waitFor(() -> shownNames(list).size() == 3);
        assertEquals(Arrays.asList("Siren", "Doorbell chime", "Dog bark"), shownNames(list));
        // The cloud's list keeps indexes 0, 1 and 2, so only index 3 was removed.
        assertEquals(Arrays.asList(0, 1, 2), cloudIndexes());

        // the cloud keeps the ring in use: deleting it is refused with the reason
        list.performItemClick(row(list, 2), 2, 2);
        // Waits for the choice to be saved, so ring 2 is the one in use before its deletion is
        // tried.
        waitFor(() -> page.getString(R.string.common_saved).equals(ShadowToast.getTextOfLatestToast()));
        deleteRow(page, list, 2);
        // The refusal shows its reason as a toast.
        waitFor(() -> page.getString(R.string.mobile_common_bec_device_ring_is_usering).equals(ShadowToast.getTextOfLatestToast()));
        // The cloud still holds all three rings.
        assertEquals(Arrays.asList(0, 1, 2), cloudIndexes());
    }

    /** Taps the alert tone row of the channel settings and opens the page it starts. */
    private CustomRingConfigActivity openFromAlertToneRow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class);
        intent.putExtra("device_id", "CAM0001");
        intent.putExtra("channel_id", "0");
        // The channel page is opened for a device that is not a wake-up device.
        intent.putExtra("IS_WAKEUP_DEVICE", false);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        // The channel settings fragment sits in the settings screen's comment container.
        ChannelSettingFragment<?> page = (ChannelSettingFragment<?>) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_alarm_sound);
        assertNotNull("no alert tone row", row);
        // Clicks the row through its presenter, passing the fragment's root view.
        row.onClick2(page.getView());
        // Runs posted work so the ring page's start has been recorded before it is read.
        idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        assertEquals(CustomRingConfigActivity.class.getName(), next.getComponent().getClassName());
        CustomRingConfigActivity ring = Robolectric.buildActivity(CustomRingConfigActivity.class, next).setup().get();
        ListView list = ring.findViewById(R.id.custom_ring_list);
        // Returns only once the adapter holds at least one ring.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return ring;
    }

    /** Taps the row's delete menu and confirms. */
    private static void deleteRow(CustomRingConfigActivity page, ListView list, int position) {
        // A row's ll_menu is its delete menu.
        row(list, position).findViewById(R.id.ll_menu).performClick();
        idle();
        LCAlertDialog dialog = null;
        // If more than one LCAlertDialog is attached, the last one in the fragment list is used.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                dialog = (LCAlertDialog) f;
            }
        }
        assertNotNull("no delete confirmation", dialog);
        // The right button confirms the deletion.
        dialog.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        idle();
    }

    private List<Integer> cloudIndexes() {
        List<Integer> indexes = new ArrayList<>();
        // Reads each entry's index in the cloud's list order, for example [0, 1, 2] after "Go
        // away" is deleted.
        for (JsonElement e : cloud.bellSounds("CAM0001", "device").getAsJsonArray("list")) {
            indexes.add(((JsonObject) e).get("index").getAsInt());
        }
        return indexes;
    }

    /** The row view the adapter gives; no idling here, so a list read row by row cannot change under its loop. */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> shownNames(ListView list) {
        // Idles once before the loop, so every row is read from the same adapter state.
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.ringtone_name_tv)).getText().toString());
        }
        return names;
    }

    private static List<Boolean> checkMarks(ListView list) {
        idle();
        List<Boolean> marks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A row counts as checked when its select image is visible.
            marks.add(row(list, i).findViewById(R.id.ringtone_select_iv).getVisibility() == View.VISIBLE);
        }
        return marks;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
