/*
 * Builds the bottom status popup for an access point, channel or device, and dims the activity
 * while it is open. createPopWindow dims the window and then builds and shows a StatusPopWindow
 * for supported types. It attaches a dismiss listener that restores full opacity and clears the
 * dim flag. Unsupported types get null, with the dim undone at once.
 */
package com.mm.android.devicehomemodule.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mm.android.devicehomemodule.R;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public class PopWindowFactory {

    public BasePopupWindow createPopWindow(final Activity activity, PopWindowType type, DHDevice device, DHChannel channel,DHAp ap) {
        // lp is the window's current attributes object. It is changed and written back here, in
        // the default branch, and in the dismiss listener, so it must be final to be captured.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

        // The window is dimmed before the type is checked. For an unsupported type null is
        // returned and the dimming is undone straight away.
        lp.alpha = 0.5f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        BasePopupWindow mPopWindow;
        switch (type) {
            case POWER:
            case SIGNAL://信号强度
            case WIFI: //WIFI
            case SIMCARD://SIM卡
            case NO_SIMCARD://无SIM卡
            case LAN:
            case LOCK:
                mPopWindow = showPopWindow(activity,device,channel,ap,type);
                break;
            default:
                mPopWindow = null;
                lp.alpha = 1.f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
        }

        // Only a created popup gets the listener, since the null case was already undimmed in the
        // default branch.
        if (mPopWindow != null) {
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1.f;
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(lp);}
            });
        }
        return mPopWindow;
    }

    /**
     * The popup shows the first non-null of ap, channel and device, in that order. It is shown at
     * the bottom of the decor view before bindActivity is called on it.
     */
    private BasePopupWindow showPopWindow(Activity activity,DHDevice device, DHChannel channel,
                                          DHAp ap, PopWindowType type) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.status_pop, null);
        BasePopupWindow mPopWindow = null;
        if(ap != null){
            mPopWindow = new StatusPopWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, type,ap);
        }else{
            if(channel != null){
                mPopWindow = new StatusPopWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, type,channel);
            }else{
                mPopWindow = new StatusPopWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, type,device);
            }
        }
        mPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        mPopWindow.bindActivity(activity);
        return mPopWindow;
    }

    /**
     * Only WIFI, POWER, SIGNAL, SIMCARD, NO_SIMCARD, LAN and LOCK produce a popup, while
     * DEVOPTIONS and WIFI_SIGNAL make createPopWindow return null.
     */
    public enum PopWindowType {
        //设备设置
        DEVOPTIONS,
        //WiFi
        WIFI,
        //WiFi强度
        WIFI_SIGNAL,
        //电量
        POWER,
        //信号强度
        SIGNAL,
        //Sim卡
        SIMCARD,
        //无Sim卡
        NO_SIMCARD,
        //有线
        LAN,
        //门锁状态
        LOCK
    }
}
