/*
 * Shows a status popup at the bottom of an activity, dims the activity while the popup is up, and
 * removes the dim when it closes. showPopWindow dims the window first and builds a popup only for
 * the listed status types. It then either hooks the restore onto the popup's dismiss or restores
 * at once when no popup was made. createPopWindow inflates the shared status layout and binds it
 * to whichever of access point, channel or device is given.
 */
package com.mm.android.devicemodule.devicemainpage.views.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * PopWindow Factory
 */

public class PopWindowFactory {


    /**
     * Picks the constructor by the first non-null of dhAp, dhChannel and dhDevice, so an access
     * point wins over a channel and a channel wins over the device. When all three are null, the
     * device overload receives null.
     */
    private BasePopupWindow createPopWindow(Activity activity, DHDevice dhDevice, DHChannel dhChannel, DHAp dhAp,
                                            PopWindowType popWindowType) {
        View popContent = LayoutInflater.from(activity).inflate(R.layout.status_pop, null);
        final DeviceStatusPopWindow basePopWindow;
        if (dhAp != null) {
            basePopWindow = new DeviceStatusPopWindow(popContent, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, popWindowType, dhAp);
        } else if (dhChannel != null) {
            basePopWindow = new DeviceStatusPopWindow(popContent, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, popWindowType, dhChannel);

        } else {
            basePopWindow = new DeviceStatusPopWindow(popContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    popWindowType, dhDevice);
        }
        // The popup fills the parent in both directions and is shown at the bottom of the decor
        // view with no offset; showAt(activity) is then called as well.
        basePopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        basePopWindow.showAt(activity);
        return basePopWindow;
    }

    public BasePopupWindow showPopWindow(final Activity activity, PopWindowType popWindowType, DHDevice dhDevice,
                                         DHChannel dhChannel,
                                         DHAp dhAp) {
        // The activity is dimmed before the type check; for a type with no popup the dim is
        // undone and null is returned.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Half alpha plus FLAG_DIM_BEHIND dims the activity window. params is the window's
        // attribute object and is reused later to undo this.
        params.alpha = 0.5f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        BasePopupWindow pop = null;
        // DEVOPTIONS and WIFI_SIGNAL reach default, so pop stays null for them.
        switch (popWindowType) {
            case WIFI:
            case POWER:
            case SIGNAL:
            case SIMCARD:
            case NO_SIMCARD:
            case LAN:
            case LOCK:
                pop = createPopWindow(activity, dhDevice, dhChannel, dhAp, popWindowType);
                break;
            default:
                break;
        }
        if (pop != null) {
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Full alpha is restored and the dim flag cleared only on dismiss, so the
                    // activity stays dimmed for the popup's whole lifetime.
                    params.alpha = 1.0f;
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(params);
                }
            });
        } else {
            // No popup was shown, so the dim applied above is reverted at once.
            params.alpha = 1.0f;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }
        return pop;
    }

    /**
     * Kinds of status popup. Every constant except DEVOPTIONS and WIFI_SIGNAL produces a popup in
     * showPopWindow.
     */
    public enum PopWindowType {
        DEVOPTIONS,
        WIFI, // Wifi信息
        WIFI_SIGNAL,
        POWER,
        SIGNAL,
        SIMCARD, //SIM卡
        NO_SIMCARD, //未插Sim卡
        LAN,
        LOCK,
    }
}
