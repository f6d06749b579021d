/*
 * Shows a full-width progress popup directly below an anchor view and undoes window dimming when
 * it closes. showPopWindow is the entry point: it reads the activity window's attributes, has
 * createProgressPopWindow inflate, size and show the popup, then attaches a dismiss listener. That
 * listener writes the same attributes object back with alpha 1 and the dim-behind flag cleared.
 */
package com.mm.android.inteligentscene.views.popwindow;

import android.app.ActionBar;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mm.android.inteligentscene.R;
import com.mm.android.mobilecommon.base.BasePopupWindow;

public class PopWindowFactory {
    private BasePopupWindow createProgressPopWindow(Activity activity, View popupView) {

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_progress, null);
        ProgressPopWindow popupWindow = new ProgressPopWindow(contentView,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        int[] location = new int[2];
        View contentView2 = activity.getWindow().getDecorView();
        popupView.getLocationOnScreen(location);
        // Fills the space from the anchor's bottom edge to the bottom of the decor view, e.g.
        // decor height 1920, anchor top 200, anchor height 100 gives 1620; both views must already
        // be measured, since unmeasured views report a measured height of 0.
        popupWindow.setHeight(contentView2.getMeasuredHeight() - location[1] - popupView.getMeasuredHeight());

        popupWindow.showAsDropDown(popupView);
        // ProgressPopWindow's showAt has an empty body, so the popup is displayed by the
        // showAsDropDown call above.
        popupWindow.showAt(activity);
        return popupWindow;
    }

    public BasePopupWindow showPopWindow(final Activity activity, View popupView) {
        final android.view.WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        BasePopupWindow popupWindow = createProgressPopWindow(activity, popupView);
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs only on dismissal, returning the activity window to full opacity with
                    // no dim layer.
                    layoutParams.alpha = 1f;
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(layoutParams);
                }
            });
        }
        return popupWindow;
    }

    public enum PopWindowType {
        LOADING,
        COVER,
        ThirdPartyChime,
    }
}
