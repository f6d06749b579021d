/*
 * Inflates, shows and returns popups for an activity. createPopWindow dims the activity window to
 * half alpha for every type except LOADING and shows the cover or chime sheet at the bottom of the
 * decor view. It then installs a dismiss listener that restores full alpha and clears the dim.
 * showProgressDropDown shows a progress overlay under an anchor view without dimming.
 */
package com.mm.android.devicemodule.devicemanager.views.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BasePopupWindow;

public class PopWindowFactory {

    public enum PopWindowType {
        LOADING,
        COVER,
        ThirdPartyChime,
    }

    private BasePopupWindow createCoverPopWindow(final Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_select_cover_layout, null);
        BasePopupWindow popupWindow = new CoverSelectPopWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // showAt binds the sheet's views and click handlers after it is on screen.
        popupWindow.showAt(activity);
        return popupWindow;
    }


    private BasePopupWindow createProgressPopWindow(final Activity activity, final View anchor) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_progress, null);
        BasePopupWindow popupWindow = new ProgressPopWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int[] location = new int[2];
        View decorView = activity.getWindow().getDecorView();
        anchor.getLocationOnScreen(location);
        // Height from the anchor's bottom edge to the decor view's bottom; a 2000 px decor with
        // the anchor at screen y 300 and 100 px tall leaves 1600 px.
        int maxHeight = decorView.getMeasuredHeight()
                - location[1]
                - anchor.getMeasuredHeight();
        popupWindow.setHeight(maxHeight);
        popupWindow.showAsDropDown(anchor);
        popupWindow.showAt(activity);
        return popupWindow;
    }

    private BasePopupWindow createChimePopWindow(final Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_third_party_chime_view, null);
        BasePopupWindow popupWindow = new ChimePopWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.showAt(activity);
        return popupWindow;
    }


    public BasePopupWindow showProgressDropDown(Activity activity, View anchor) {

        // No dim is added here, but the dismiss listener still resets alpha to 1 and clears the
        // dim flag.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        BasePopupWindow popupWindow = createProgressPopWindow(activity, anchor);
        if (popupWindow != null)
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1f;
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(lp);
                }
            });
        return popupWindow;
    }

    public BasePopupWindow createPopWindow(Activity activity, PopWindowType type) {
        // The same attributes object is changed on show and on dismiss and written back with
        // setAttributes each time.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (type != PopWindowType.LOADING) {
            lp.alpha = 0.5f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        }
        BasePopupWindow basePopupWindow = null;
        // LOADING has no case, so it returns null with no dim and no listener.
        switch (type) {
            case COVER:
                basePopupWindow = createCoverPopWindow(activity);
                break;
            case ThirdPartyChime:
                basePopupWindow = createChimePopWindow(activity);
                break;
        }

        if (basePopupWindow != null)
            basePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1f;
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(lp);
                }
            });
        return basePopupWindow;
    }

}
