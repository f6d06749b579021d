package com.mm.android.inteligentscene.p_senceedit;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.p_intelligentscene.InteligentScenceTabFragment;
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

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's scene tab, group page: its add button opens the group control settings, whose
 * device picker lists the devices the cloud lets a group hold; the picked bulb and a name are saved
 * as a new group control in the cloud, which the group page then lists with its icon.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupControlAddTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-scene.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The sign-in must return 1 before any screen is built.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        SceneDataManager.getInstance().clearAll();
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        SceneDataManager.getInstance().clearAll();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aPickedDeviceAndNameAreSavedAsANewGroupControl() throws Exception {
        // setup runs the activity through its start of life, and idling the main looper lets
        // posted work such as fragment commits run.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) host.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting the tab at index 1 loads the scene tab fragment, which the idle lets attach
        // before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The loop keeps the view of the last InteligentScenceTabFragment among the attached
        // fragments; tab stays null if none is attached.
        View tab = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            tab = f instanceof InteligentScenceTabFragment ? f.getView() : tab;
        }
        ((TabHost) tab.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // The list is fetched now and kept, so the final check reads the same view after the
        // settings screen closes.
        RecyclerView groupRows = tab.findViewById(R.id.scene_group_data_recycler_view);
        // The group list request must have been sent and the adapter set before the add button is
        // used.
        waitFor(() -> cloud.calls().contains("HTTP iot.smart.getGroupControlList") && groupRows.getAdapter() != null, "the group page");
        // The loop pops every intent that starting the main screen queued, so the next
        // getNextStartedActivity returns only the add button's screen.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // the screens the start opened
        }
        // On the group page the title's add button opens the group control settings with a plain
        // start.
        tab.findViewById(R.id.title_edit).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull("the group page's add button opened no screen", opened);
        assertEquals(GroupControlSettingsActivity.class.getName(), opened.getComponent().getClassName());
        // The settings screen is built from the queued intent, so it gets the same extras the page
        // passed.
        GroupControlSettingsActivity settings = Robolectric.buildActivity(GroupControlSettingsActivity.class, opened).setup().get();

        // the picker lists the two bulbs (not the cameras); the online one is picked
        settings.findViewById(R.id.add_device_tv).performClick();
        // The device picker is opened for a result, so its intent is read from the for-result
        // queue.
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(GroupControlSelectDeviceActivity.class.getName(), pick.intent.getComponent().getClassName());
        GroupControlSelectDeviceActivity picker = Robolectric.buildActivity(GroupControlSelectDeviceActivity.class, pick.intent).setup().get();
        RecyclerView devices = picker.findViewById(R.id.device_list);
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 2, "no devices to pick; calls " + cloud.calls());
        // The picker's list is laid out at a fixed size so that both rows get view holders.
        devices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        devices.layout(0, 0, 1080, 1920);
        // Position 0 is the hall bulb, the online one, and position 1 shows the offline label.
        View hall = devices.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Hall bulb", ((TextView) hall.findViewById(R.id.device_selector)).getText().toString());
        // The offline label on the second row is a visible view, so a row can show that its device
        // is offline.
        assertEquals(View.VISIBLE, devices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.device_offline_txt).getVisibility());
        // The row tap selects the bulb, and OK sets the picker's result before the result is
        // passed on.
        hall.performClick();
        picker.findViewById(R.id.tv_ok).performClick();
        // Robolectric does not return results between separately built activities, so the picker's
        // code and intent are handed to the settings screen directly.
        shadowOf(settings).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // One row on the settings screen confirms that the result carried exactly the picked bulb.
        assertEquals(1, ((RecyclerView) settings.findViewById(R.id.device_list)).getAdapter().getItemCount());

        // the name dialog names it
        settings.findViewById(R.id.group_control_name_layout).performClick();
        // The name dialog is a dialog fragment shown through a transaction, which runs only once
        // the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The name dialog is looked up by the tag UploadDeviceLogDialog, the tag it is shown under
        // on this screen.
        DialogFragment rename = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("UploadDeviceLogDialog");
        assertNotNull("the name dialog is not shown", rename);
        ((TextView) rename.getView().findViewById(R.id.scene_edit_modify_name_input)).setText("Hall group");
        // Confirm copies the typed name to the settings screen; with a name and a device set,
        // complete becomes enabled.
        rename.getView().findViewById(R.id.tv_confirm).performClick();
        // Complete is disabled until both a device and a name are set.
        assertTrue("complete stays off", settings.findViewById(R.id.tv_complete).isEnabled());

        // Complete sends the new group to the cloud, and the screen finishes once the request
        // succeeds.
        settings.findViewById(R.id.tv_complete).performClick();
        // Finishing only after a cloud reply makes isFinishing the sign that the save is done.
        waitFor(settings::isFinishing, "the settings screen stays open; calls " + cloud.calls());
        JsonArray groups = cloud.groupControls("alice@example.com");
        // A single group means complete sent one create and nothing else was stored.
        assertEquals(1, groups.size());
        JsonObject group = groups.get(0).getAsJsonObject();
        assertEquals("Hall group", group.get("name").getAsString());
        assertEquals("PLIGHT01", group.get("productId").getAsString());
        assertEquals(1, group.getAsJsonArray("deviceList").size());
        assertEquals("LIGHT01", group.getAsJsonArray("deviceList").get(0).getAsJsonObject().get("deviceId").getAsString());

        // back on the group page, the new group is listed with its product's icon
        waitFor(() -> {
            // Each poll measures and lays out again, because child views exist only after a layout
            // and the adapter may refill between polls.
            groupRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            groupRows.layout(0, 0, 1080, 1920);
            // The condition is met when exactly one child is laid out, which is the newly created
            // group.
            return groupRows.getChildCount() == 1;
        }, "the group page does not list the new group");
        // The row's name view holds the group's name as the list received it from the cloud.
        assertEquals("Hall group", ((TextView) groupRows.getChildAt(0).findViewById(R.id.sence_group_name)).getText().toString());
        assertEquals("http://127.0.0.1/icons/light.png", group.get("productIcon").getAsString());
    }
}
