/*
 * A StringEvent for UI actions that can also carry a Bundle of extra data. The static strings
 * below are action names to pass as the message. With the one-argument constructor the bundle
 * stays null, so getBundle callers must handle null.
 */
package com.mm.android.blelockmodule.event;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class BleUiActionEvent extends StringEvent {
    public static String showLoadingViewAction = "show_loading_view_action";
    public static String dismissLoadingViewAction = "dismiss_loading_view_action";
    public static String reconnectionBleMainPage = "reconnection_ble_main_page";
    public static String reconnectionBleOtherPage = "reconnection_ble_other_page";
    public static String reconnectionBleSuccess = "reconnection_ble_success";
    public static String connectBleSuccessInfo = "connect_ble_success_info";
    public static String connectBleFailInfo = "connect_ble_fail_info";
    public static String quitBlePowerPage = "quit_ble_power_page";
    public static String hideMoreOption = "hide_more_option";
    public static String destroyAction = "destroy_action";
    public static String quitCloudUpgrade = "quit_cloud_upgrade";
    /**
     * Package-private and set only by the two-argument constructor; other classes read it through
     * getBundle.
     */
    Bundle bundle;

    public BleUiActionEvent(String message) {
        super(message);
    }

    public Bundle getBundle() {
        return bundle;
    }

    public BleUiActionEvent(String message, Bundle bundle) {
        super(message);
        this.bundle = bundle;
    }
}
