/*
 * Declares talk-session and device-setting operations: starting and stopping a talk with an
 * LCSDK_TalkerListener, reading a device and a per-user dialog flag, and a set of channel and
 * device actions. Most methods take a Handler and return nothing, so their results arrive later as
 * messages rather than as return values.
 */
package com.mm.android.devicemodule.talk;

import android.content.Context;
import android.os.Handler;

import com.lorreno.lcsdk.LCSDK_TalkerListener;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public interface TalkModel {
    public DHDevice getDevice(String deviceId);

    /**
     * In TalkModelImpl the listener is installed before the session starts, and only the non-DH
     * path uses account, mediaSecret, password, the flags and deviceLanIP.
     */
    public void startTalk(boolean isDHType, String deviceId,String account,String mediaSecret,int navigationType,String password, boolean isCloudTalk, boolean isAlarm, boolean isMute, final LCSDK_TalkerListener talkerListener,String deviceLanIP);

    public void playSample(String deviceId,String index,Handler handler);

    public void stopPlayback(String deviceId,String index,Handler handler);

    public boolean shouldShowNotificationDialog(Context context);

    public void queryRemindState(final String devId, final String channelId, Handler handler);

    public void clearAlarmLog(String deviceId,Handler handler);

    public void syncChannels(String deviceId,Handler handler);

    public void setRemindSwitch(final String devId, final String channelId, final boolean isOn, Handler handler);

    public void queryAlarmSwitch(final String devId, final String channelId, final String eventType, Handler handler);

    public void setDeviceLock(String deviceId,boolean isEnable,Handler handler);

    public void setChannelPassword(final String deviceId, final String channelId, final boolean isLock, final String token, Handler handler);

    public void setPushEnabled(String deviceId,String channelId,boolean isEnabled,boolean upPushEnabled,Handler handler);

    public void updateDeviceName(String deviceId,String newDeviceName);

    public void queryDeviceStatus(String deviceId,String channelId,Handler handler);

    public void stopTalk();
}
