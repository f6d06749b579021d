/*
 * Builds, places and shows the home screen's popups: the add-device menu, above or below an
 * anchor, and the room menu. Each public show method first dims the activity window by setting
 * alpha to 0.8 with FLAG_DIM_BEHIND, then calls a private builder. The builder inflates the
 * layout, sizes the window from the screen width, picks drop-down offsets by screen size, shows
 * it, and then calls showAt to wire the clicks. A dismiss listener puts the window's alpha and
 * flag back, so the dimming lasts only while the popup is open.
 */
package com.mm.android.devicehomemodule.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mm.android.devicehomemodule.R;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.utils.ViewUtils2;

public class PopWindowFactory {

    public static enum PopWindowType {
        DEVOPTIONS, WIFI, WIFI_SIGNAL, POWER, SIGNAL, SIMCARD, NO_SIMCARD, LAN, LOCK
    }


    private AddDevicePopWindow showAddDevicePopAbove(Activity activity, View anchor) {
        View pop = LayoutInflater.from(activity).inflate(R.layout.device_add_pop, null);
        // Width is three quarters of the screen in integer arithmetic, e.g. 1080 px gives 3240 / 4
        // = 810 px; height is 200 dp converted to pixels.
        AddDevicePopWindow popWindow = new AddDevicePopWindow(pop, ViewUtils2.getScreenWidth(activity) * 3/4, ViewUtils2.dip2px(activity, 200f));
        // A zero MeasureSpec means UNSPECIFIED, so the content measures at its natural size;
        // getMeasuredHeight below depends on this.
        pop.measure(0, 0);
        if (ViewUtils2.isLargeScreen(activity)) {
            // Moves the popup above the anchor: it goes up by its own height, the anchor's height
            // and 30 px. For example, a 400 px popup and a 100 px anchor give a y offset of -530.
            // The anchor must already be measured.
            popWindow.showAsDropDown(anchor, -280, (-30 - pop.getMeasuredHeight() - anchor.getMeasuredHeight()));
        } else {
            popWindow.showAsDropDown(anchor, 5, -30);
        }
        // Runs after the window is shown so the click handlers are set on the inflated content.
        popWindow.showAt(activity);
        return popWindow;
    }

    private AddDevicePopWindow showAddDevicePopBelow(Activity activity, View anchor) {
        View pop = LayoutInflater.from(activity).inflate(R.layout.device_add_pop, null);
        AddDevicePopWindow popWindow = new AddDevicePopWindow(pop, ViewUtils2.getScreenWidth(activity) * 3/4, ViewUtils2.dip2px(activity, 200f));
        pop.measure(0, 0);
        if (ViewUtils2.isLargeScreen(activity)) {
            // Places the popup 30 px below the anchor; large screens also shift it 200 px left.
            popWindow.showAsDropDown(anchor, -200, 30);
        } else {
            popWindow.showAsDropDown(anchor, 5, 30);
        }
        popWindow.showAt(activity);
        return popWindow;
    }


    /**************************************************************************
     *                房间布局的视图初始化
     *
     **************************************************************************/
    private RoomPopWindow showRoomPop(Activity activity, View anchor, DHGroup group) {
        View pop = LayoutInflater.from(activity).inflate(R.layout.all_room_pop, null);
        // Full screen width and 150 dp tall.
        RoomPopWindow roomPopWindow = new RoomPopWindow(pop, ViewUtils2.getScreenWidth(activity), ViewUtils2.dip2px(activity, 150f));
        // Set before showAt, because showAt calls refreshLabels, and the labels depend on the
        // group.
        roomPopWindow.setGroup(group);
        pop.measure(0, 0);
        if (ViewUtils2.isLargeScreen(activity)) {
            roomPopWindow.showAsDropDown(anchor, -200, 0);
        } else {
            roomPopWindow.showAsDropDown(anchor, 5, 0);
        }
        roomPopWindow.showAt(activity);
        return roomPopWindow;
    }

    /**
     * The captured params object is changed again on dismiss, so opening and closing brings the
     * window back to full alpha without dimming.
     */
    public RoomPopWindow showRoomWindow(final Activity activity, View anchor, DHGroup group){
        final  Window window = activity.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.8f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        final RoomPopWindow popWindow = showRoomPop(activity,anchor, group);
        if (popWindow != null) {
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setAttributes(params);
                }
            });
        }
        return popWindow;
    }


    /**************************************************************************
     *                添加设备布局的视图初始化
     *
     **************************************************************************/
    public AddDevicePopWindow showAddDeviceWindowAbove(final Activity activity, View anchor) {
        // The dimming is applied before the popup is built so the window is already dimmed when
        // the popup appears.
        final  Window window = activity.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.8f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        AddDevicePopWindow popWindow = showAddDevicePopAbove(activity, anchor);
        if (popWindow != null) {
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setAttributes(params);
                }
            });
        }
        return popWindow;
    }

    /**
     * Same dim-and-restore steps as the method above; only the placement differs.
     */
    public AddDevicePopWindow showAddDeviceWindowBelow(final Activity activity, View anchor) {
        final  Window window = activity.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.8f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        AddDevicePopWindow popWindow = showAddDevicePopBelow(activity, anchor);
        if (popWindow != null) {
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setAttributes(params);
                }
            });
        }
        return popWindow;
    }



}
