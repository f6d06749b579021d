package com.mm.android.inteligentscene.p_senceedit;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lc.lib.http.client.CivilClient2;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.adapter.ConditionAdapter;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.p_geofence.GeofenceGuideActivity;
import com.mm.android.inteligentscene.p_geofence.GeofenceMapActivity;
import com.mm.android.inteligentscene.p_intelligentscene.InteligentAddConditionInfoActivity;
import com.mm.android.inteligentscene.p_intelligentscene.InteligentScenceTabFragment;
import com.mm.android.inteligentscene.p_notdisturb.SceneNotDisturbActivity;
import com.mm.android.inteligentscene.p_timing.InteligentTimingActivity;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene tab's add button leads through the trigger list to the edit screen of a new scene:
 * a manual one (named in the rename dialog) or a timed automation, each with the do-not-disturb
 * action; complete creates it in the cloud stand-in, and back on the tab its list shows it. A place
 * trigger goes through its guide to the map page.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneCreateTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CloudClients.startCloud();
        CivilClient2 client = CloudClients.connect(cloud);
        // The scene singleton is cleared after sign-in, so no scenes are left from an earlier
        // test.
        CloudClients.signIn(client, "alice@example.com", "Alice-pass-1", null);
        SceneDataManager.getInstance().clearAll();
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void newManualSceneIsCreatedInTheCloudAndListedOnTheTab() throws Exception {
        // The controller is kept, not only the activity, so the test can later pause and resume
        // the host.
        ActivityController<BaseFragmentActivity> host = openTab();
        InteligentAddConditionInfoActivity triggers = openTriggerList(host.get());

        // the manual trigger opens the edit screen of a new scene
        triggers.findViewById(R.id.manual_condition_layout).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(triggers).getNextStartedActivityForResult();
        assertNotNull("the manual trigger opened no screen", opened);
        assertEquals(InteligentSceneEditActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The edit screen of a new manual scene starts with an empty name, which the next assert
        // checks.
        InteligentSceneEditActivity<?> edit = Robolectric.buildActivity(InteligentSceneEditActivity.class, opened.intent).setup().get();
        TextView name = edit.findViewById(R.id.edit_scene_name_content);
        // An empty name is the starting state for a new manual scene.
        assertEquals("", name.getText().toString());

        // the rename dialog names it
        name.performClick();
        // Tapping the name shows the rename dialog through a transaction, and idling runs it.
        shadowOf(Looper.getMainLooper()).idle();
        // The rename dialog is found by the tag UploadDeviceLogDialog.
        DialogFragment rename = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("UploadDeviceLogDialog");
        assertNotNull("the rename dialog is not shown", rename);
        ((TextView) rename.getView().findViewById(R.id.scene_edit_modify_name_input)).setText("Good night");
        rename.getView().findViewById(R.id.tv_confirm).performClick();
        // Confirm writes the typed name straight back to the edit screen's name field.
        assertEquals("Good night", name.getText().toString());

        addDoNotDisturb(edit);
        // A name and one action are enough to enable complete for a manual scene.
        assertTrue("complete stays off", edit.findViewById(R.id.tv_complete).isEnabled());
        edit.findViewById(R.id.tv_complete).performClick();
        // The edit screen closes once the cloud accepts the scene, and the AddSmartScene call
        // shows which request made it.
        waitFor(edit::isFinishing, "the edit screen stays open; calls " + cloud.calls());
        assertTrue(cloud.calls().contains("HTTP iot.smart.AddSmartScene"));

        JsonObject created = sceneNamed("Good night");
        assertNotNull("the cloud holds no new scene: " + cloud.scenes("alice@example.com"), created);
        assertEquals("scene", created.get("smartType").getAsString());
        JsonObject action = created.getAsJsonArray("actionList").get(0).getAsJsonObject();
        assertEquals("USER", action.get("entityType").getAsString());
        // Do-not-disturb is stored as a USER action whose properties set DND to on.
        assertEquals("on", action.getAsJsonObject("properties").get("DND").getAsString());

        // back on the tab, the manual list shows it after the seeded one
        host.pause().resume();
        // After the host is paused and resumed, the manual list is awaited until it has two rows,
        // the seeded one and the new one.
        RecyclerView manual = waitForRows(host.get(), R.id.manual_operation_data_recycler_view, 2);
        TextView row = manual.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.manual_operation_name);
        assertEquals("Good night", row.getText().toString());
    }

    @Test
    public void newTimedAutomationIsCreatedInTheCloudAndListedAsAnAutomation() throws Exception {
        ActivityController<BaseFragmentActivity> host = openTab();
        InteligentAddConditionInfoActivity triggers = openTriggerList(host.get());

        // the timing trigger: its screen makes the condition and opens the edit screen in "auto" mode
        RecyclerView conditions = layOut(triggers.findViewById(R.id.action_list));
        // The trigger kinds are read from the adapter's data, so the TIMING row is found by entity
        // type and not by position.
        List<ConditionInfo> kinds = ((ConditionAdapter) conditions.getAdapter()).getData();
        // The loop keeps the last TIMING index; the seed must offer one, or the holder lookup at
        // -1 finds nothing.
        int timing = -1;
        for (int i = 0; i < kinds.size(); i++) {
            if ("TIMING".equals(kinds.get(i).getEntityType())) {
                timing = i;
            }
        }
        // The timing row opens the timing screen for a result.
        conditions.findViewHolderForAdapterPosition(timing).itemView.performClick();
        ShadowActivity.IntentForResult timingOpened = shadowOf(triggers).getNextStartedActivityForResult();
        assertNotNull("the timing trigger opened no screen", timingOpened);
        assertEquals(InteligentTimingActivity.class.getName(), timingOpened.intent.getComponent().getClassName());
        // The timing screen fills its default time when built, and the idle lets posted setup run
        // before complete is pressed.
        InteligentTimingActivity timingScreen = Robolectric.buildActivity(InteligentTimingActivity.class, timingOpened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Complete on the timing screen makes the condition and opens the edit screen in auto mode
        // through a plain start.
        timingScreen.findViewById(R.id.tv_complete).performClick();
        // A one-element array lets the polling lambda record the intent it finds.
        Intent[] editIntent = new Intent[1];
        // the started list also holds the timing screen itself: look past it
        waitFor(() -> {
            // Each poll pops one intent and keeps it only if it targets the edit screen, so other
            // started screens are stepped past.
            Intent next = shadowOf(timingScreen).getNextStartedActivity();
            if (next != null && InteligentSceneEditActivity.class.getName().equals(next.getComponent().getClassName())) {
                editIntent[0] = next;
            }
            return editIntent[0] != null;
        }, "no edit screen opened");
        assertEquals(InteligentSceneEditActivity.class.getName(), editIntent[0].getComponent().getClassName());

        InteligentSceneEditActivity<?> edit = Robolectric.buildActivity(InteligentSceneEditActivity.class, editIntent[0]).setup().get();
        // A new automation's name is generated by the edit screen and shown in add_action_name, so
        // it is read here to find the scene later.
        String title = ((TextView) edit.findViewById(R.id.add_action_name)).getText().toString();
        addDoNotDisturb(edit);
        edit.findViewById(R.id.tv_complete).performClick();
        waitFor(edit::isFinishing, "the edit screen stays open; calls " + cloud.calls());
        assertTrue(cloud.calls().contains("HTTP iot.smart.AddAutomation"));

        // The name read from the edit screen is the key used to find the automation in the cloud.
        JsonObject created = sceneNamed(title);
        assertNotNull("the cloud holds no new automation: " + cloud.scenes("alice@example.com"), created);
        assertEquals("auto", created.get("smartType").getAsString());
        assertTrue(created.get("enable").getAsBoolean());
        JsonObject condition = created.getAsJsonArray("conditionList").get(0).getAsJsonObject();
        assertEquals("TIMING", condition.get("entityType").getAsString());
        // A timing condition carries its schedule as a cron entry in its properties.
        assertTrue(condition.getAsJsonObject("properties").has("cron"));

        // back on the tab, the automation list shows it after the seeded one
        host.pause().resume();
        // The automation list, like the manual one, must reach two rows: the seeded automation and
        // the new one.
        RecyclerView automatic = waitForRows(host.get(), R.id.automatic_data_recycler_view, 2);
        TextView row = automatic.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.automatic_name);
        assertEquals(title, row.getText().toString());
        // The timed automation must not be counted among the other manual scenes, which hold only
        // the seeded one.
        assertEquals(1, SceneDataManager.getInstance().getOtherManualScenes().size());
    }

    @Test
    public void placeTriggerGoesThroughTheGuideToTheMapPage() throws Exception {
        ActivityController<BaseFragmentActivity> host = openTab();
        InteligentAddConditionInfoActivity triggers = openTriggerList(host.get());

        // The trigger list is laid out, so the GEOINTO row has a view holder to click.
        RecyclerView conditions = layOut(triggers.findViewById(R.id.action_list));
        List<ConditionInfo> kinds = ((ConditionAdapter) conditions.getAdapter()).getData();
        // The last GEOINTO row is kept, as in the other loops.
        int arrive = -1;
        for (int i = 0; i < kinds.size(); i++) {
            if ("GEOINTO".equals(kinds.get(i).getEntityType())) {
                arrive = i;
            }
        }
        // The place trigger opens its guide with a plain start, not for a result.
        conditions.findViewHolderForAdapterPosition(arrive).itemView.performClick();
        Intent toGuide = shadowOf(triggers).getNextStartedActivity();
        assertEquals(GeofenceGuideActivity.class.getName(), toGuide.getComponent().getClassName());
        GeofenceGuideActivity guide = Robolectric.buildActivity(GeofenceGuideActivity.class, toGuide).setup().get();
        // Next on the guide closes the guide and starts the map page in one step.
        guide.findViewById(R.id.next).performClick();
        assertTrue(guide.isFinishing());
        // The map page gets the trigger kind as the GEO_MODE extra, which sets its arrive or leave
        // wording.
        Intent toMap = shadowOf(guide).getNextStartedActivity();
        assertEquals(GeofenceMapActivity.class.getName(), toMap.getComponent().getClassName());
        assertEquals("GEOINTO", toMap.getStringExtra("GEO_MODE"));

        // The map page is built from the guide's intent, so it reads GEO_MODE as it would on a
        // phone.
        GeofenceMapActivity map = Robolectric.buildActivity(GeofenceMapActivity.class, toMap).setup().get();
        // The map page finishes its setup in posted work, so the looper is idled before its views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(map.getString(R.string.smart_scene_arrived),
                ((TextView) map.findViewById(R.id.edit_status_current_location_type_tv)).getText().toString());
        // no Google Play services here: the served map SDK shows no map and gives no location, so
        // the page asks for location and no place can be confirmed
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        // The cover over the map stays visible and the confirm button stays disabled while no
        // location is known.
        assertEquals(View.VISIBLE, map.findViewById(R.id.map_cover_rlLayout).getVisibility());
        assertFalse(map.findViewById(R.id.geofence_operator_btn).isEnabled());
    }

    @Test
    public void theDelayDialogComesBackWhenTheEditScreenIsTurned() throws Exception {
        ActivityController<BaseFragmentActivity> host = openTab();
        InteligentAddConditionInfoActivity triggers = openTriggerList(host.get());
        triggers.findViewById(R.id.manual_condition_layout).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(triggers).getNextStartedActivityForResult();
        // The controller is kept because recreate needs it to rebuild the screen.
        ActivityController<InteligentSceneEditActivity> controller = Robolectric.buildActivity(InteligentSceneEditActivity.class, opened.intent).setup();
        addDoNotDisturb(controller.get());

        // the action's delay row opens the delay dialog
        RecyclerView actions = layOut(controller.get().findViewById(R.id.edit_scene_action_list));
        // The delay row is a view inside the first action's row, position 0, which is the
        // do-not-disturb action just added.
        actions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delayed_ly).performClick();
        // The delay dialog is shown through a transaction, so idling lets it attach under its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the delay dialog is not shown", controller.get().getSupportFragmentManager().findFragmentByTag("DelayChooseDialog"));

        // the turned screen gets the dialog back, the action still run at once
        controller.recreate();
        // The rebuilt screen restores its fragments, and the idle lets the restored dialog attach
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment delay = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("DelayChooseDialog");
        assertNotNull("the delay dialog is not shown", delay);
        // The restored dialog still has run now selected, so the action was not given a delay.
        assertTrue(delay.requireView().findViewById(R.id.action_excute_now_iv).isSelected());
    }

    /** The scene tab in a host screen, its manual list loaded from the cloud. */
    private static ActivityController<BaseFragmentActivity> openTab() throws InterruptedException {
        // The controller is returned so tests can drive the host's lifecycle, for example pause
        // and resume.
        ActivityController<BaseFragmentActivity> host = Robolectric.buildActivity(BaseFragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new InteligentScenceTabFragment()).commitNow();
        // One manual row is the seeded scene; waiting for it means the cloud load finished before
        // any tap.
        waitForRows(host.get(), R.id.manual_operation_data_recycler_view, 1);
        return host;
    }

    /** The tab's add button opens the trigger list. */
    private static InteligentAddConditionInfoActivity openTriggerList(BaseFragmentActivity host) {
        // The title's add button starts the trigger list with a plain start.
        host.findViewById(R.id.title_edit).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("the add button opened no screen", intent);
        assertEquals(InteligentAddConditionInfoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InteligentAddConditionInfoActivity.class, intent).setup().get();
    }

    /** Add action: the sheet's do-not-disturb row, turned on in its screen. */
    private static void addDoNotDisturb(InteligentSceneEditActivity<?> edit) {
        // Add action shows the sheet as a dialog fragment, which runs only once the main looper is
        // idled.
        edit.findViewById(R.id.edit_scene_add_action_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddActionDialog sheet = (AddActionDialog) edit.getSupportFragmentManager().findFragmentByTag("AddActionDialog");
        assertNotNull("the add-action sheet is not shown", sheet);
        // The row at position 1 of the sheet is do-not-disturb, and it opens its screen for a
        // result.
        layOut(sheet.getView().findViewById(R.id.action_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(SceneNotDisturbActivity.class.getName(), opened.intent.getComponent().getClassName());
        SceneNotDisturbActivity dnd = Robolectric.buildActivity(SceneNotDisturbActivity.class, opened.intent).setup().get();
        dnd.findViewById(R.id.open_not_disturb_layout).performClick();
        // The result is passed by hand from the do-not-disturb screen to the edit screen, since
        // separately built activities do not deliver results to each other.
        shadowOf(edit).receiveResult(opened.intent, shadowOf(dnd).getResultCode(), shadowOf(dnd).getResultIntent());
        // One row in the action list confirms that the action was added once.
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.edit_scene_action_list)).getAdapter().getItemCount());
    }

    /**
     * Returns the first stored scene whose name equals the given one, or null when none matches.
     */
    private JsonObject sceneNamed(String name) {
        JsonArray scenes = cloud.scenes("alice@example.com");
        for (JsonElement e : scenes) {
            JsonObject s = e.getAsJsonObject();
            // Scenes without a name field are skipped, so they cannot throw here.
            if (s.has("name") && name.equals(s.get("name").getAsString())) {
                return s;
            }
        }
        // Null lets the caller's assertNotNull print the stored scenes.
        return null;
    }

    /**
     * Polls until the list has exactly count items and, after a layout, a view holder for the last
     * one, so callers can read any row.
     */
    private static RecyclerView waitForRows(BaseFragmentActivity activity, int listId, int count) throws InterruptedException {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() != count) {
                return false;
            }
            // A holder for position count - 1 shows that the last row fits within 1920 px and is
            // bound.
            return layOut(list).findViewHolderForAdapterPosition(count - 1) != null;
        }, count + " rows in the scene list");
        // The list is looked up again, because the view found in the lambda is not kept outside
        // it.
        return activity.findViewById(listId);
    }

    /** Lays the list out so that its rows exist to be read and tapped. */
    private static RecyclerView layOut(RecyclerView list) {
        // Measuring and laying out at a fixed 1080 by 1920 with EXACTLY specs makes the
        // RecyclerView create holders for the visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
