/*
 * Contract for opening a robot device's main, add, share and learn pages, each from the device
 * data and a channel id, plus a static helper that fills in an optional argument.
 */
package com.mm.android.unifiedapimodule.iotmessage;

import android.content.Context;

import com.mm.android.mobilecommon.base.IProvider;


public interface RobotNavigator extends IProvider {
    void gotoRobotMainPage(Context context, String deviceData, String channelId, String chnnelStatus);
    void gotoRobotAddPage(Context context, String deviceData, String channelId);
    void gotoRobotSharePage(Context context, String deviceData, String channelId);
    void gotoRobotLearnPage(Context context, String deviceData, String channelId);

    final class RobotNavigatorDefaults {
        /**
         * Bit 8 of mask means chnnelStatus was left out, so it becomes null (mask 8 calls
         * gotoRobotMainPage(context, deviceData, channelId, null)); a non-null marker throws
         * instead.
         */
        public static void gotoRobotMainPage$default(RobotNavigator robotNavigator, Context context, String deviceData, String channelId, String chnnelStatus, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoRobotMainPage");
            } else if ((mask & 8) != 0) {
                chnnelStatus = null;
            }
            robotNavigator.gotoRobotMainPage(context, deviceData, channelId, chnnelStatus);
        }
    }
}
