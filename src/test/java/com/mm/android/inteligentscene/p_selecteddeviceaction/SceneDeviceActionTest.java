/*
 * Walks a manual scene from the scene tab through its edit screen, the add-action sheet, the
 * device list and a camera's action page, then checks the device action the server stores for the
 * scene. setUp signs in through the app's own path, clears the scene and device caches and runs
 * the home tab's device load on a thread, so the device list has this server's devices. Each
 * screen is built from the intent its caller recorded, and results are handed back up the chain
 * with receiveResult. A second test builds SelectedDeviceActionAdapter on its own to check how a
 * two-value mode action's row is laid out.
 */
package com.mm.android.inteligentscene.p_selecteddeviceaction;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.adapter.SelectedDeviceActionAdapter;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.p_intelligentscene.InteligentScenceTabFragment;
import com.mm.android.inteligentscene.p_selecteddevice.InteligentSceneSelectDeviceActivity;
import com.mm.android.inteligentscene.p_senceedit.AddActionDialog;
import com.mm.android.inteligentscene.p_senceedit.InteligentSceneEditActivity;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceActionInfo;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A manual scene's add-action sheet: its device row lists the devices the cloud offers actions
 * for; the camera's "motion detection on" action, picked on its action page, is saved with the
 * scene.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneDeviceActionTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Utils is given the application before the sign-in and cache calls below run.
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-scene.json", ServerConfigManager.getInstance().getEntryHttpPort());
        // The client gets an ApiErrorCodeFilter, so the server's responses go through the same
        // error-code check as in the app.
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Signs in the way the app does; the assertion expects this to return 1.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        SceneDataManager.getInstance().clearAll();
        // Emptied so the device cache is refilled only by the load below from this server.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        // the home tab's device load
        boolean[] loaded = {false};
        // The load runs on its own thread and sets the flag when it returns; the one-element array
        // lets the lambda write a value the wait can read.
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        waitFor(() -> loaded[0]);
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        // Scene and device caches and the account data are cleared before the server closes, so
        // the next test starts signed out and empty.
        SceneDataManager.getInstance().clearAll();
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aDeviceActionPickedForAManualSceneIsSavedWithIt() throws Exception {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new InteligentScenceTabFragment()).commitNow();
        // Waits until the manual list exists and holds exactly one scene; manualRows gives -1
        // while the page is not yet made.
        waitFor(() -> manualRows(host) == 1, "no manual scene; calls " + cloud.calls());
        layOut(host.findViewById(R.id.manual_operation_data_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent editing = shadowOf(host).getNextStartedActivity();
        assertEquals(InteligentSceneEditActivity.class.getName(), editing.getComponent().getClassName());
        InteligentSceneEditActivity<?> edit = Robolectric.buildActivity(InteligentSceneEditActivity.class, editing).setup().get();
        // The name shown confirms the edit screen opened the seeded manual scene.
        assertEquals("Movie time", ((TextView) edit.findViewById(R.id.edit_scene_name_content)).getText().toString());

        // add action: the sheet's device row opens the device list
        edit.findViewById(R.id.edit_scene_add_action_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddActionDialog sheet = (AddActionDialog) edit.getSupportFragmentManager().findFragmentByTag("AddActionDialog");
        assertNotNull("the add-action sheet is not shown", sheet);
        // Row 0 of the sheet's list is the device row, which starts the device list for a result
        // from the edit screen.
        layOut(sheet.getView().findViewById(R.id.action_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult toDevices = shadowOf(edit).getNextStartedActivityForResult();
        assertNotNull("the device row opened no screen", toDevices);
        assertEquals(InteligentSceneSelectDeviceActivity.class.getName(), toDevices.intent.getComponent().getClassName());
        InteligentSceneSelectDeviceActivity<?> devices = Robolectric.buildActivity(InteligentSceneSelectDeviceActivity.class, toDevices.intent).setup().get();
        RecyclerView deviceRows = devices.findViewById(R.id.select_device_list);
        // Exactly one device is offered; the next check confirms the list came from the server's
        // smart-device call, not from a cache.
        waitFor(() -> deviceRows.getAdapter() != null && deviceRows.getAdapter().getItemCount() == 1, "no devices offered; calls " + cloud.calls());
        assertTrue(cloud.calls().contains("HTTP device.list.SmartDevice"));
        layOut(deviceRows).findViewHolderForAdapterPosition(0).itemView.performClick();

        // the camera's action page: motion detection "on"
        ShadowActivity.IntentForResult toActions = shadowOf(devices).getNextStartedActivityForResult();
        assertNotNull("the camera opened no action page", toActions);
        assertEquals(InteligentSceneSelectDeviceActionActivity.class.getName(), toActions.intent.getComponent().getClassName());
        InteligentSceneSelectDeviceActionActivity<?> actions = Robolectric.buildActivity(InteligentSceneSelectDeviceActionActivity.class, toActions.intent).setup().get();
        assertEquals("Front door", ((TextView) actions.findViewById(R.id.selected_device_action_name)).getText().toString());
        RecyclerView actionRows = actions.findViewById(R.id.select_device_action_list);
        // the app's own alarm-push action and the camera's motion detection
        waitFor(() -> actionRows.getAdapter() != null && actionRows.getAdapter().getItemCount() == 2, "no actions; calls " + cloud.calls());
        // Row 1 is the motion detection action; its open layout picks the "on" value.
        layOut(actionRows).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selected_device_action_item_open_layout).performClick();
        actions.findViewById(R.id.tv_complete).performClick();
        // The action page's result goes to the device list, which then finishes with its own
        // result; that one is passed to the edit screen.
        shadowOf(devices).receiveResult(toActions.intent, shadowOf(actions).getResultCode(), shadowOf(actions).getResultIntent());
        assertTrue("the device list stays open", devices.isFinishing());
        shadowOf(edit).receiveResult(toDevices.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        // The edit screen now lists the one picked action.
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.edit_scene_action_list)).getAdapter().getItemCount());

        edit.findViewById(R.id.tv_complete).performClick();
        waitFor(() -> cloud.calls().contains("HTTP iot.smart.UpdateSmartScene"), "no scene update sent; calls " + cloud.calls());
        // Polls the stored scene with id 14 separately, since the logged update call alone does
        // not show what the server kept.
        waitFor(() -> saved(14) != null, "the scene keeps no device action");
        JsonObject action = saved(14);
        // The action targets the camera's entity id with motionDetect set to "on".
        assertEquals("CAM0001", action.get("entityId").getAsString());
        assertEquals("on", action.getAsJsonObject("properties").get("motionDetect").getAsString());
    }

    @Test
    public void aModeActionWithTwoValuesIsListedWithoutAThirdOption() {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        SelectedDeviceActionAdapter adapter = new SelectedDeviceActionAdapter(list);
        // the mode action offering only "at home" and "away"
        GetDeviceActionInfo.DeviceActionInfo modes = new GetDeviceActionInfo.DeviceActionInfo();
        // A row with the push-remind action code and only two enumerated values, "0" and "1".
        modes.setAction(SmartSceneConfig.helper.getPushRemindCode());
        modes.setEnumeration(new ArrayList<>(Arrays.asList("0", "1")));
        adapter.setData(new ArrayList<>(Collections.singletonList(modes)));
        list.setAdapter(adapter);
        // The list is laid out by hand so the row's view holder exists to inspect.
        View row = layOut(list).findViewHolderForAdapterPosition(0).itemView;
        // With two values the close option stays visible and the third option is hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.selected_device_action_item_close_layout).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.selected_device_action_item_third_layout).getVisibility());
    }

    /** The first device action the cloud holds for the scene. */
    private JsonObject saved(long sceneId) {
        // Scans the server's scenes for the given id; a scene without an actionList is skipped.
        // Returns the first DEVICE-type action, or null when none exists, so a waitFor can keep
        // polling.
        for (JsonElement e : cloud.scenes("alice@example.com")) {
            JsonObject scene = e.getAsJsonObject();
            if (scene.get("id").getAsLong() == sceneId && scene.has("actionList")) {
                for (JsonElement a : scene.getAsJsonArray("actionList")) {
                    if ("DEVICE".equals(a.getAsJsonObject().get("entityType").getAsString())) {
                        return a.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The rows of the scene tab's manual list, once its page is made. */
    private static int manualRows(BaseFragmentActivity host) {
        RecyclerView list = host.findViewById(R.id.manual_operation_data_recycler_view);
        // -1 while the list or its adapter does not exist yet, so the wait does not mistake an
        // unloaded page for an empty one.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
