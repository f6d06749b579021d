/*
 * Drives the room editor end to end against a local cloud server started from the robot seed.
 * setUp starts and connects the server. Each test opens the editor through RobotMapPages (robot
 * page, map edit sheet, notice, started intent) and waits for its two-room map. It then taps cells
 * to pick rooms and checks what the cloud keeps in the robot's area properties. tearDown destroys
 * the editor before the robot page and closes the cloud last.
 */
package com.mm.android.robot.view;

import android.app.Dialog;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.content.Intent;
import android.widget.EditText;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.robot.R;
import com.mm.android.robot.widget.RoomRenameDialog;
import com.zalrerix.base_library.widget.map.AutoSweepMapSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map edit sheet's room entry (after its notice) opens the room editor; a room picked on the
 * map and renamed is kept under its new name in the robot's area property (1023), and two rooms
 * picked and merged become one room on the robot's map, and a room cut by a drawn line becomes two.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomEditActivityTest {

    /**
     * Started fresh for each test; the tests read the robot's saved properties and the call log
     * from it.
     */
    private CloudStandIn cloud;
    private ActivityController<RobotMiddlePageActivity> page;
    /**
     * Null until openRoomEditor runs, which is why tearDown checks it before destroying it.
     */
    private ActivityController<RoomEditActivity> rooms;

    @Before
    public void setUp() throws Exception {
        // Utils.init has to come before openMapEditSheet, which stores the thing model through
        // SPUtils.
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-robot.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud);
    }

    @After
    public void tearDown() {
        // Both controllers may still be null if a test failed before opening them; the editor was
        // started from the robot page, so it goes first.
        if (rooms != null) {
            rooms.pause().stop().destroy();
        }
        if (page != null) {
            page.pause().stop().destroy();
        }
        cloud.close();
    }

    /** Opens the room editor as the map edit sheet does and waits for its map. */
    private AutoSweepMapSurfaceView openRoomEditor() throws Exception {
        page = RobotMapPages.openMapEditSheet();
        // The area entry first shows a notice, whose positive button must be pressed before the
        // editor is started.
        RobotMapPages.sheet().findViewById(R.id.tv_map_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive).performClick();
        Intent open = RobotMapPages.started(page.get());
        // Fails early, showing the class name, if the entry opened some other page.
        assertEquals(RoomEditActivity.class.getName(), open.getComponent().getClassName());

        rooms = Robolectric.buildActivity(RoomEditActivity.class, open).setup();
        // Returns only once the map shows exactly two rooms, so any tap that follows hits a drawn
        // room.
        return RobotMapPages.loadedMap(rooms.get());
    }

    @Test
    public void aRenamedRoomIsKeptUnderItsNewName() throws Exception {
        AutoSweepMapSurfaceView map = openRoomEditor();
        // Column 5, row 10 lies in room 1, which ends before column 10; the tap lands at the cell
        // centre, the origin plus 5.5 and 10.5 map scales.
        RobotMapPages.tapCell(map, 5, 10);
        // Rename is enabled only while a room is picked, so this shows the tap reached a room; the
        // message lists the picked ids.
        assertTrue("room not picked: " + map.getSortAutoIds(), rooms.get().findViewById(R.id.tv_room_rename).isEnabled());
        rooms.get().findViewById(R.id.ll_room_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename instanceof RoomRenameDialog);
        EditText name = rename.findViewById(R.id.et_room_rename);
        // The dialog opens holding the room's current name from the seed.
        assertEquals("Kitchen", name.getText().toString());
        name.setText("Pantry");
        rename.findViewById(R.id.btn_room_rename_positive).performClick();

        // Saving is asynchronous, so this polls the cloud until the area property appears; the
        // failure message lists every call made.
        waitFor(() -> cloud.deviceProperties(RobotMapPages.ROBOT).has("1023"), "not saved; cloud calls " + cloud.calls());
        // The property's value is a JSON string whose first array element carries the per-room
        // entries.
        JsonObject saved = JsonParser.parseString(cloud.deviceProperties(RobotMapPages.ROBOT).get("1023").getAsString())
                .getAsJsonArray().get(0).getAsJsonObject();
        String kitchen = null;
        // Finds room 1 by id; if several entries had id 1, the last one's tag would win.
        for (JsonElement e : saved.getAsJsonArray("autoAreaValue")) {
            if (e.getAsJsonObject().get("id").getAsInt() == 1) {
                kitchen = e.getAsJsonObject().get("tag").getAsString();
            }
        }
        assertEquals("saved: " + saved, "Pantry", kitchen);
    }

    @Test
    public void twoMergedRoomsBecomeOneOnTheRobotsMap() throws Exception {
        AutoSweepMapSurfaceView map = openRoomEditor();
        RobotMapPages.tapCell(map, 5, 10);
        // Column 14 is right of column 10, so this second tap adds room 2 to the pick.
        RobotMapPages.tapCell(map, 14, 10);
        // Merge is offered only with two rooms picked.
        assertTrue("rooms not picked: " + map.getSortAutoIds(), rooms.get().findViewById(R.id.tv_room_merge).isEnabled());
        rooms.get().findViewById(R.id.ll_room_merge).performClick();

        // Polls until the map property no longer names the hall, which shows the merge reached the
        // cloud.
        waitFor(() -> !cloud.deviceProperties(RobotMapPages.ROBOT).get("50400").getAsString().contains("Hall"),
                "not merged; cloud calls " + cloud.calls());
        JsonObject areas = JsonParser.parseString(cloud.deviceProperties(RobotMapPages.ROBOT).get("50400").getAsString()).getAsJsonObject();
        // Two merged rooms leave a single area entry.
        assertEquals(1, areas.getAsJsonArray("autoAreaValue").size());
        // the editor polls the robot's files once a second until the new map is in
        for (int i = 0; i < 30 && map.getStatisticBeans().size() != 1; i++) {
            // Each pass advances the main looper by one second of clock time and sleeps 100 ms of
            // real time, so the editor's poll gets up to thirty chances.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertEquals("rooms on the map: " + map.getStatisticBeans().keySet(), 1, map.getStatisticBeans().size());
    }

    @Test
    public void aRoomSplitByALineBecomesTwoRoomsOnTheRobotsMap() throws Exception {
        AutoSweepMapSurfaceView map = openRoomEditor();
        // Only a picked room can be split.
        RobotMapPages.tapCell(map, 5, 10);
        assertTrue("room not picked: " + map.getSortAutoIds(), rooms.get().findViewById(R.id.tv_room_split).isEnabled());
        // Reset before this click and before the save click, as openMapEditSheet does before each
        // of its clicks.
        ClickClock.reset();
        rooms.get().findViewById(R.id.ll_room_split).performClick();
        // Runs what the split click posted, so the map is drawing lines before the touches arrive.
        shadowOf(Looper.getMainLooper()).idle();
        // a cut line drawn across the kitchen (room 1), row 10 from column 2 to column 8 (the finger
        // leaves off its last move, else the lift counts as a tap)
        PointF origin = map.getMapOriginPoint();
        // Every point of the cut line sits at the centre of row 10.
        float y = origin.y + 10.5f * map.getMapScale();
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, origin.x + 2.5f * map.getMapScale(), y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, origin.x + 5.5f * map.getMapScale(), y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, origin.x + 7.5f * map.getMapScale(), y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, origin.x + 8.5f * map.getMapScale(), y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Save is enabled only once the map holds a cut line.
        assertTrue("no cut line", rooms.get().findViewById(R.id.btn_split_save).isEnabled());
        ClickClock.reset();
        rooms.get().findViewById(R.id.btn_split_save).performClick();

        // Splitting room 1 in two while keeping room 2 gives three area entries.
        waitFor(() -> JsonParser.parseString(cloud.deviceProperties(RobotMapPages.ROBOT).get("50400").getAsString())
                .getAsJsonObject().getAsJsonArray("autoAreaValue").size() == 3, "not split; cloud calls " + cloud.calls());
        // the editor polls the robot's files once a second until the new map is in
        for (int i = 0; i < 30 && map.getStatisticBeans().size() != 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        // The drawn map must also show three rooms once the editor has reloaded it.
        assertEquals("rooms on the map: " + map.getStatisticBeans().keySet(), 3, map.getStatisticBeans().size());
    }
}
