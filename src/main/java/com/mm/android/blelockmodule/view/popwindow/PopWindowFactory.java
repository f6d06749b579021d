/*
 * Creates and shows the module's popups. showPopWindow and showStatusPopWindow dim the activity
 * window, except for LOADING, then dispatch on the type to a private builder. Each builder
 * inflates a layout, builds the popup, shows it at the bottom or under an anchor, and then calls
 * showAt to bind the views. When a popup was built, a dismiss listener restores the window's alpha
 * and clears the dim flag. The option builder must call setType before showAt, because showAt
 * builds the list from it.
 */
package com.mm.android.blelockmodule.view.popwindow;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.entity.ble.LockBean;

public class PopWindowFactory {

    /**
     * showPopWindow handles LOADING, OPTION1 to OPTION4 and KEY; only showStatusPopWindow builds a
     * POWER popup.
     */
    public enum PopWindowType{
        LOADING,
        OPTION1,
        OPTION2,
        OPTION3,
        OPTION4,
        KEY,
        POWER,
    }

    private BasePopupWindow createLoadingPopWindow(Activity activity, View anchor){
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.common_progressdialog_layout,null);
        LoadingPopWindow popupWindow = new LoadingPopWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup's height spans from the anchor's bottom edge to the bottom of the visible
        // frame. For example, a frame bottom of 1920, an anchor top of 200 and an anchor height of
        // 100 give 1620.
        int[] coor= new int[2];
        int screenHeight;
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        screenHeight = rect.bottom;
        anchor.getLocationOnScreen(coor);
        // The anchor must already be measured, or its height counts as 0 and the popup overlaps
        // it.
        int popHeight = screenHeight-coor[1]-anchor.getMeasuredHeight();
        popupWindow.setHeight(popHeight);
        // Placed directly below the anchor, so content above the anchor stays visible and
        // uncovered.
        popupWindow.showAsDropDown(anchor);
        popupWindow.showAt(activity);
        return popupWindow;
    }

    private BasePopupWindow createOptionPopWindow(Activity activity, PopWindowFactory.PopWindowType types){
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.ble_more_options_layout,null);
        OptionPopWindow popupWindow = new OptionPopWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must come before showAt, because showAt builds the adapter over the options that setType
        // adds.
        popupWindow.setType(types);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
        popupWindow.showAt(activity);
        return popupWindow;
    }


    private BasePopupWindow createKeyPopWindow(Activity activity, int flags){
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.pop_select_ble_key_layout,null);
        // flags is the keyModes bitmask that KeyPopWindow decodes into its visible rows.
        KeyPopWindow popupWindow = new KeyPopWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, flags);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
        popupWindow.showAt(activity);
        return popupWindow;
    }

    private BasePopupWindow createStatusPopWindow(Activity activity, LockBean bean, PopWindowType type){
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.view_status_pop,null);
        StatusPopWindow2 popupWindow = new StatusPopWindow2(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,type, bean);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
        popupWindow.showAt(activity);
        return popupWindow;
    }


    public BasePopupWindow createPopWindow(Activity activity, View anchor, PopWindowType type){
        // Passes 0 as keyModes, so a KEY popup created through here shows no mode rows.
        return showPopWindow(activity, anchor, type, 0);
    }
    //不做数据加载 仅做popwindow显示
    public BasePopupWindow showPopWindow(final Activity activity, View anchor,
                                         PopWindowType type, int keyModes){
        // The same params object is captured by the dismiss listener below, which restores its
        // alpha.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Every type except LOADING dims the activity to half alpha behind the popup.
        if (type != PopWindowType.LOADING) {
            params.alpha = 0.5f;
            //更新UI
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }
        BasePopupWindow basePopupWindow=null;
        switch (type){
            case LOADING:
                basePopupWindow = createLoadingPopWindow(activity,anchor);
                break;
            case OPTION1:
            case OPTION2:
            case OPTION3:
            case OPTION4:
                basePopupWindow = createOptionPopWindow(activity,type);
                break;
            case KEY:
                basePopupWindow = createKeyPopWindow(activity, keyModes);
                break;
            // POWER builds nothing here; the status popup comes from showStatusPopWindow.
            case POWER:
                break;
            default:
                break;
        }
        // The dismiss listener is attached only when a popup was built.
        if (basePopupWindow != null) {
            basePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full alpha and clears the dim flag set earlier.
                    params.alpha = 1f;
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(params);
                }
            });
        }
        return basePopupWindow;
    }

    public BasePopupWindow showStatusPopWindow(final Activity activity, PopWindowType type, LockBean bean) {
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        if (type != PopWindowType.LOADING) {
            params.alpha = 0.5f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }
        BasePopupWindow basePopupWindow = null;
        // Only POWER builds a popup; any other type returns null.
        switch (type) {
            case POWER:
                basePopupWindow = createStatusPopWindow(activity, bean, type);
                break;
        }
        if (basePopupWindow != null) {
            basePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1f;
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(params);
                }
            });
        }
        return basePopupWindow;
    }
}
