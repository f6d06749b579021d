package com.mm.android.robot.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.host.ClickClock;

import com.blankj.utilcode.util.SPUtils;
import com.mm.android.robot.R;
import com.mm.android.robot.widget.MapEditDialog;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.zalrerix.base_library.widget.map.AutoSweepMapSurfaceView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The robot page of the robot seed-robot.json gives a map (20 x 20 cells: room 1 left of column
 * 10, room 2 from it), and its map edit sheet, from which the map edit pages open.
 */
final class RobotMapPages {

    static final String ROBOT_PRODUCT = "HWtbmQvU";
    static final String ROBOT = "RBT0001";
    private static final String THING_MODEL = "{\"profile\":{\"identifier\":\"" + ROBOT_PRODUCT + "\"},"
            + "\"properties\":[{\"identifier\":\"work_status\",\"ref\":12300}],"
            + "\"events\":[{\"identifier\":\"error_info\",\"ref\":1}],"
            + "\"services\":[{\"identifier\":\"clean_control\",\"ref\":2700}]}";

    private RobotMapPages() {
    }

    /** Opens the robot page as the home card does and waits until its map edit sheet opens. */
    static ActivityController<RobotMiddlePageActivity> openMapEditSheet() throws Exception {
        SPUtils.getInstance().put("robot_module_thing_model_info" + ROBOT_PRODUCT, THING_MODEL);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRouter.getRobotNavigator().gotoRobotMainPage(home, ROBOT_PRODUCT, ROBOT, null);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        ActivityController<RobotMiddlePageActivity> page = Robolectric.buildActivity(RobotMiddlePageActivity.class, next[0]).setup();
        waitFor(() -> {
            try {
                ClickClock.reset();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            page.get().findViewById(R.id.map_edit_image).performClick();
            return ShadowDialog.getLatestDialog() instanceof MapEditDialog;
        }, "no map edit sheet (map not ready)");
        return page;
    }

    static Dialog sheet() {
        return ShadowDialog.getLatestDialog();
    }

    /** The page the robot page started last. */
    static Intent started(Activity page) throws Exception {
        Intent[] open = new Intent[1];
        waitFor(() -> (open[0] = shadowOf(page).getNextStartedActivity()) != null, "no page opened");
        assertNotNull(open[0]);
        return open[0];
    }

    /** A map edit page's map, once the map and its rooms are drawn. */
    static AutoSweepMapSurfaceView loadedMap(Activity page) throws Exception {
        ViewGroup holder = page.findViewById(R.id.layout_map_view);
        waitFor(() -> holder.getChildCount() > 0
                && ((AutoSweepMapSurfaceView) holder.getChildAt(0)).getSweepMap() != null
                && ((AutoSweepMapSurfaceView) holder.getChildAt(0)).getStatisticBeans().size() == 2, "map not loaded");
        AutoSweepMapSurfaceView map = (AutoSweepMapSurfaceView) holder.getChildAt(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return map;
    }

    /** A tap on a map cell (column, row), as a finger gives it. */
    static void tapCell(AutoSweepMapSurfaceView map, int column, int row) {
        PointF origin = map.getMapOriginPoint();
        float x = origin.x + (column + 0.5f) * map.getMapScale();
        float y = origin.y + (row + 0.5f) * map.getMapScale();
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
