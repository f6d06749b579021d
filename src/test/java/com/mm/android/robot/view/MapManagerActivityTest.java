package com.mm.android.robot.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.robot.R;
import com.mm.android.robot.widget.MapManagerTipsDialog;
import com.mm.android.robot.widget.MapRenameDialog;
import com.mm.android.robot.widget.MapUseConformDialog;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map manage action opens the robot's map manager: it lists the maps the robot keeps and the
 * one in use; renaming a map or using another writes the robot's properties in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class MapManagerActivityTest {

    private static final String ROBOT_PRODUCT = "HWtbmQvU";
    private static final String ROBOT = "RBT0001";

    private CloudStandIn cloud;
    private ActivityController<MapManagerActivity> page;

    @Before
    public void setUp() throws Exception {
        ClickClock.reset();
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/robot-maps-seed.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud);
        SPUtils.getInstance().remove("robot_map_use_tips");
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        cloud.close();
    }

    /** Opens the page the way the app's map manage action does and waits for the maps. */
    private RecyclerView openMaps() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The learn page call is expected to start the map manager, which the class check below
        // confirms.
        ProviderRouter.getRobotNavigator().gotoRobotLearnPage(home, ROBOT_PRODUCT, ROBOT);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull("no map manager opened", next[0]);
        assertEquals(MapManagerActivity.class.getName(), next[0].getComponent().getClassName());
        page = Robolectric.buildActivity(MapManagerActivity.class, next[0]).setup();
        RecyclerView recycler = page.get().findViewById(R.id.recycler_view);
        // Waits until the adapter has any item, then requires exactly two, so a partial or surplus
        // list fails with the cloud calls in the message.
        waitFor(() -> recycler.getAdapter().getItemCount() > 0);
        assertEquals("maps not shown; cloud calls " + cloud.calls(), 2, recycler.getAdapter().getItemCount());
        // A RecyclerView has no child views until a layout pass, so getChildAt would return null
        // without this.
        layOut(recycler);
        return recycler;
    }

    /** Lays the list out as a screen would, so its rows are (re)bound. */
    private static void layOut(RecyclerView recycler) {
        // Exact 1080 by 1920 specs leave room for both rows; measure must come before layout.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
    }

    @Test
    public void listsTheRobotsMapsAndTheOneInUse() throws Exception {
        RecyclerView recycler = openMaps();
        assertEquals("Ground floor", text(recycler.getChildAt(0), R.id.tv_map_name));
        assertEquals("Upstairs", text(recycler.getChildAt(1), R.id.tv_map_name));
        // Searched from the content root because the in-use line sits outside the list rows.
        assertEquals("Map in use: Ground floor", text(page.get().findViewById(android.R.id.content), R.id.text_map_name));

        // the map in use cannot be deleted: a tip says so and the cloud keeps both maps
        recycler.getChildAt(0).findViewById(R.id.iv_map_delete).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MapManagerTipsDialog);
        // 40100 still names Ground floor after the tap, so nothing was deleted in the cloud.
        assertTrue(cloud.deviceProperties(ROBOT).get("40100").getAsString().contains("Ground floor"));
    }

    @Test
    public void renameAndUseWriteTheRobotsMaps() throws Exception {
        RecyclerView recycler = openMaps();

        recycler.getChildAt(1).findViewById(R.id.iv_map_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename instanceof MapRenameDialog);
        EditText name = rename.findViewById(R.id.et_room_rename);
        // The rename dialog opens pre-filled with the row's current name.
        assertEquals("Upstairs", name.getText().toString());
        name.setText("Attic");
        View save = rename.findViewById(R.id.btn_room_rename_positive);
        assertTrue(save.isEnabled());
        save.performClick();
        waitFor(() -> cloud.deviceProperties(ROBOT).get("40100").getAsString().contains("Attic"));
        String maps = cloud.deviceProperties(ROBOT).get("40100").getAsString();
        // Both names must be present, so only the renamed entry changed.
        assertTrue("maps in the cloud: " + maps, maps.contains("Attic") && maps.contains("Ground floor"));
        // Lays out on each poll because rows rebind only in a layout pass; until then child 1 may
        // still show the old name.
        waitFor(() -> {
            layOut(recycler);
            return recycler.getChildCount() > 1 && "Attic".equals(text(recycler.getChildAt(1), R.id.tv_map_name));
        });
        assertEquals("Attic", text(recycler.getChildAt(1), R.id.tv_map_name));

        recycler.getChildAt(1).findViewById(R.id.btn_map_use).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof MapUseConformDialog);
        confirm.findViewById(R.id.btn_positive).performClick();
        // The test requires 3002 to read 8 after the confirm; getAsLong reads it as a number.
        waitFor(() -> cloud.deviceProperties(ROBOT).get("3002").getAsLong() == 8);
        assertEquals(8, cloud.deviceProperties(ROBOT).get("3002").getAsLong());
        TextView current = page.get().findViewById(R.id.text_map_name);
        // Waits on the suffix because the line carries a prefix before the map name, then checks
        // the full text.
        waitFor(() -> current.getText().toString().endsWith("Attic"));
        assertEquals("Map in use: Attic", current.getText().toString());
    }

    /**
     * Casts to TextView; a missing id or a view of another type makes this throw instead of
     * returning.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
