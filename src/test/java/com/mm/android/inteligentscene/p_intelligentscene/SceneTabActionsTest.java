/*
 * Drives the scene tab inside a Robolectric BaseFragmentActivity against a CloudStandIn loaded
 * from a JSON seed, then checks both the screen and what the cloud recorded. setUp starts the
 * cloud on the app's configured entry port, signs in and empties the SceneDataManager singleton.
 * tearDown empties it again, since its cached scenes would otherwise carry into the next test. A
 * tab test calls openTab, then laidOut so that rows exist, then taps views and polls with waitFor.
 * Cloud reads go through readList on a separate thread bounded by a 10-second join. Two tests skip
 * the cloud and feed seven actions straight into an adapter to check which icon fills the sixth
 * slot.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.lc.lib.http.client.CivilClient2;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.adapter.AutomaticInteligentSceneAdapter;
import com.mm.android.inteligentscene.adapter.CommonInteligentSceneAdapter;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.p_selecteddevicecondition.InteligentSceneSelectDeviceConditionActivity;
import com.mm.android.inteligentscene.p_senceedit.InteligentSceneEditActivity;
import com.mm.android.inteligentscene.p_senceedit.RemoveBottomDialog;
import com.mm.android.inteligentscene.sceneapi.SmartSceneApiImpl;
import com.mm.android.inteligentscene.views.DHInteligentCircleAlertDialog;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetMixtureSenceInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene tab's own actions against the cloud stand-in: running a manual scene from its row,
 * switching an automation off with its switch, and removing a scene and an automation through the
 * long-press remove dialog; the group-control tab loads the user's group controls at start.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTabActionsTest {

    /**
     * Replaced in the property-less-condition test, so tearDown closes whichever server is current
     * at the end.
     */
    private CloudStandIn cloud;
    /**
     * Set by openTab; laidOut and confirmRemove read views and fragments from it, so they work
     * only after openTab.
     */
    private BaseFragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // The port comes from ServerConfigManager so that the app's own HTTP client reaches this
        // server; the tests expect the seed to give two manual scenes and one automation.
        cloud = CloudStandIn.start("cloud/seed-scenerun.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CivilClient2 client = CloudClients.connect(cloud);
        CloudClients.signIn(client, "alice@example.com", "Alice-pass-1", null);
        // Emptied before the tab opens so that scenes cached by an earlier test cannot satisfy
        // openTab's wait for two manual scenes.
        SceneDataManager.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        SceneDataManager.getInstance().clearAll();
        // Group controls the tab loaded are reset here alongside clearAll, so each test starts
        // from an empty group-control list.
        SceneDataManager.getInstance().setGroupControls(new ArrayList<>());
        cloud.close();
    }

    @Test
    public void runningAManualSceneAndSwitchingAnAutomationOffReachTheCloud() throws Exception {
        openTab();
        // the group-control tab asked for the user's group controls at start; the cloud holds one
        waitFor(() -> cloud.calls().contains("HTTP iot.smart.getGroupControlList"), "no group-control list asked; calls " + cloud.calls());
        // The array carries the result or the thrown exception out of the lambda; if the call
        // threw, assertEquals fails showing the exception, and if the join times out the slot
        // stays null.
        Object[] groups = new Object[1];
        Thread reader = new Thread(() -> {
            try {
                // Blocking call with a 10000 timeout, run off the test thread; it reads the first
                // group's name.
                groups[0] = SmartSceneApiImpl.getInstance().getSceneGroup(null, 10000).getSmartSeceneGroups().get(0).getName();
            } catch (Exception e) {
                groups[0] = e;
            }
        });
        reader.start();
        reader.join(10000);
        assertEquals("Hall lights", groups[0]);

        // run "Movie time" with its row's button; the row is redrawn with each state it takes
        RecyclerView manual = laidOut(R.id.manual_operation_data_recycler_view, 2);
        // Cast to the raw CommonRecyclerViewAdapter only to reach its data list; index 0 is the
        // first manual row.
        SceneInfo movie = (SceneInfo) ((com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter<?>) manual.getAdapter()).getData().get(0);
        assertEquals("Movie time", movie.getName());
        // Copy-on-write because the observer may append while waitFor's polling reads the list.
        List<Integer> drawn = new java.util.concurrent.CopyOnWriteArrayList<>();
        manual.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Only change notifications that start at row 0 count, and each records the status
                // the scene object holds at that moment, so drawn becomes a sequence such as [1,
                // 2].
                if (positionStart == 0) {
                    drawn.add(movie.getStatus());
                }
            }
        });
        manual.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.manual_operation_btn).performClick();
        // The cloud records each triggered scene id in sceneRuns; the wait ends once id 14 is
        // among them.
        waitFor(() -> cloud.sceneRuns().contains(14L), "no trigger of scene 14; calls " + cloud.calls());
        // 1: running, 2: succeeded (3 would be failed)
        waitFor(() -> drawn.contains(2), "row shows no success; drawn " + drawn);
        // The row must have shown the running state along the way and never the failed one.
        assertTrue("drawn " + drawn, drawn.contains(1) && !drawn.contains(3));
        // the scene's action reached its device
        assertEquals("20", cloud.deviceProperties("CAM0001").get("volume").getAsString());

        // switch "Motion alarm" off
        RecyclerView auto = laidOut(R.id.automatic_data_recycler_view, 1);
        View autoSwitch = auto.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.automatic_switch_tv);
        // The switch starts selected, so the click below turns the automation off.
        assertTrue(autoSwitch.isSelected());
        autoSwitch.performClick();
        // Checks that a toast exists before comparing its text with the close-success string.
        waitFor(() -> ShadowToast.getLatestToast() != null
                && activity.getString(R.string.smart_scene_enable_close_success).equals(ShadowToast.getTextOfLatestToast()),
                "no switch-off toast; calls " + cloud.calls());
        // The local cache reflects the change as well as the cloud.
        assertFalse(SceneDataManager.getInstance().getOtherAutoScenes().get(0).isEnable());
        // the next list the cloud gives shows it off
        assertFalse(readList().getAutoList().get(0).isEnable());
    }

    @Test
    public void removeDialogDeletesASceneAndAnAutomation() throws Exception {
        openTab();
        RecyclerView manual = laidOut(R.id.manual_operation_data_recycler_view, 2);
        // Index 1 is the second manual row, the one removed below.
        assertEquals("Good night", ((SceneInfo) ((com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter<?>) manual.getAdapter()).getData().get(1)).getName());
        confirmRemove(manual.findViewHolderForAdapterPosition(1).itemView);
        // The manual adapter drops from two rows to one once the delete succeeds.
        waitFor(() -> manual.getAdapter().getItemCount() == 1, "manual list still holds the scene; calls " + cloud.calls());
        assertTrue(cloud.calls().contains("HTTP iot.smart.DelSmartScene"));

        RecyclerView auto = laidOut(R.id.automatic_data_recycler_view, 1);
        confirmRemove(auto.findViewHolderForAdapterPosition(0).itemView);
        // Automation removal is observed through the shared cache rather than the adapter.
        waitFor(() -> SceneDataManager.getInstance().getOtherAutoScenes().isEmpty(), "automation still listed; calls " + cloud.calls());
        assertTrue(cloud.calls().contains("HTTP iot.smart.DelAutomation"));

        GetMixtureSenceInfo list = readList();
        List<String> names = new ArrayList<>();
        for (SceneInfo scene : list.getSceneList()) {
            names.add(scene.getName());
        }
        // Only the untouched manual scene is left in the cloud's list.
        assertEquals(java.util.Collections.singletonList("Movie time"), names);
        assertTrue(list.getAutoList().isEmpty());
    }

    @Test
    public void aManualSceneWithSevenActionsShowsItsSixthInTheLastIconSlot() {
        // A bare host activity supplies the context; no cloud call is involved, and the adapter is
        // fed directly.
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        CommonInteligentSceneAdapter adapter = new CommonInteligentSceneAdapter(list, false);
        SceneInfo scene = new SceneInfo();
        scene.setName("Leaving");
        scene.setActionList(sevenActions());
        adapter.setData(new ArrayList<>(Collections.singletonList(scene)));
        list.setAdapter(adapter);
        // Actions 1 to 6 switch motion detection on and the seventh sounds a siren, so the sixth
        // slot must show the motion-detect icon and not the siren.
        ImageView six = sixthIcon(list);
        assertEquals(R.drawable.selector_smart_scene_action_open_motion_detect, shadowOf(six.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anAutomationWhoseDeviceConditionHasNoPropertyIsListed() throws Exception {
        // the cloud gives "Motion alarm" a device condition without any property
        String changed = CloudClients.editedSeed("cloud/seed-scenerun.json", "\"videoMotion\": \"1\"", "");
        // The first server is closed before a new one starts, because both bind the same entry
        // port.
        cloud.close();
        cloud = CloudStandIn.start(changed, ServerConfigManager.getInstance().getEntryHttpPort());
        // The session is opened again against the new server.
        CloudClients.signIn(CloudClients.connect(cloud), "alice@example.com", "Alice-pass-1", null);
        openTab();
        RecyclerView auto = laidOut(R.id.automatic_data_recycler_view, 1);
        TextView name = auto.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.automatic_name);
        assertEquals("Motion alarm", name.getText().toString());

        // its edit screen opens the device's condition page from the condition row
        auto.findViewHolderForAdapterPosition(0).itemView.performClick();
        InteligentSceneEditActivity<?> edit = Robolectric.buildActivity(InteligentSceneEditActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.edit_scene_condition_content).performClick();
        // The condition row must start its page for a result; a null here means nothing was
        // started.
        ShadowActivity.IntentForResult toConditions = shadowOf(edit).getNextStartedActivityForResult();
        assertNotNull("the condition opened no page", toConditions);
        assertEquals(InteligentSceneSelectDeviceConditionActivity.class.getName(), toConditions.intent.getComponent().getClassName());
    }

    @Test
    public void removingTheLastAutomationLeavesTheAutomaticHeaderShown() throws Exception {
        openTab();
        RecyclerView auto = laidOut(R.id.automatic_data_recycler_view, 1);
        // With an automation listed, the automatic header is visible.
        assertTrue(activity.findViewById(R.id.automatic_tv).isShown());
        confirmRemove(auto.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> SceneDataManager.getInstance().getOtherAutoScenes().isEmpty(), "automation still listed; calls " + cloud.calls());
        // the manual scenes are still there, so the automatic section shows its header over an empty list
        assertFalse(auto.isShown());
        assertTrue(activity.findViewById(R.id.automatic_tv).isShown());
    }

    @Test
    public void anAutomationWithSevenActionsShowsItsSixthInTheLastIconSlot() {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        AutomaticInteligentSceneAdapter adapter = new AutomaticInteligentSceneAdapter(list);
        // Unlike the manual adapter, the automation row is given a DEVICE condition with one
        // property as its trigger.
        HashMap<String, String> trigger = new HashMap<>();
        trigger.put("videoMotion", "1");
        ConditionInfo condition = new ConditionInfo();
        condition.setEntityType("DEVICE");
        condition.setProperties(trigger);
        SceneInfo scene = new SceneInfo();
        scene.setName("Leaving");
        scene.setConditionList(new ArrayList<>(Collections.singletonList(condition)));
        scene.setActionList(sevenActions());
        adapter.setData(new ArrayList<>(Collections.singletonList(scene)));
        list.setAdapter(adapter);
        ImageView six = sixthIcon(list);
        assertEquals(R.drawable.selector_smart_scene_action_open_motion_detect, shadowOf(six.getDrawable()).getCreatedFromResId());
    }

    /** Six cameras switch motion detection on, then a siren sounds. */
    private static List<ActionInfo> sevenActions() {
        List<ActionInfo> actions = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            HashMap<String, String> properties = new HashMap<>();
            properties.put(i < 6 ? "motionDetect" : "Siren", "on");
            ActionInfo action = new ActionInfo();
            action.setEntityType("DEVICE");
            action.setProperties(properties);
            actions.add(action);
        }
        return actions;
    }

    /** The sixth action icon of the list's first row, once laid out. */
    private static ImageView sixthIcon(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.six);
    }

    /** Opens the scene tab as MainActivity does and waits for its first list. */
    private void openTab() throws InterruptedException {
        activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        InteligentScenceTabFragment tab = new InteligentScenceTabFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> SceneDataManager.getInstance().getOtherManualScenes().size() == 2, "scene list; calls " + cloud.calls());
    }

    /** The list, laid out so that its rows exist to be tapped. */
    private RecyclerView laidOut(int id, int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() != rows) {
                return false;
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(rows - 1) != null;
        }, "list rows");
        return list;
    }

    /** Long-presses the row, taps remove in the bottom dialog and delete in the confirm dialog. */
    private void confirmRemove(View row) throws InterruptedException {
        row.findViewById(R.id.parent_layout).performLongClick();
        IntelligentSceneFragment<?> scenes = find(activity.getSupportFragmentManager(), IntelligentSceneFragment.class);
        assertNotNull(scenes);
        RemoveBottomDialog[] remove = new RemoveBottomDialog[1];
        waitFor(() -> (remove[0] = (RemoveBottomDialog) scenes.getChildFragmentManager().findFragmentByTag("RemoveBottomDialog")) != null
                && remove[0].getView() != null, "remove dialog");
        remove[0].getView().findViewById(R.id.tv_remove_btn).performClick();
        DHInteligentCircleAlertDialog[] confirm = new DHInteligentCircleAlertDialog[1];
        waitFor(() -> (confirm[0] = find(activity.getSupportFragmentManager(), DHInteligentCircleAlertDialog.class)) != null
                && confirm[0].getView() != null, "confirm dialog");
        confirm[0].getView().findViewById(R.id.tv_right_btn).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return (F) fragment;
            }
            F inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The scene lists as the cloud gives them now, read through the app's scene API. */
    private static GetMixtureSenceInfo readList() throws InterruptedException {
        Object[] read = new Object[1];
        Thread reader = new Thread(() -> {
            try {
                read[0] = SmartSceneApiImpl.getInstance().getMixtureScene(10000);
            } catch (Exception e) {
                read[0] = e;
            }
        });
        reader.start();
        reader.join(10000);
        assertTrue("list read failed: " + read[0], read[0] instanceof GetMixtureSenceInfo);
        return (GetMixtureSenceInfo) read[0];
    }
}
