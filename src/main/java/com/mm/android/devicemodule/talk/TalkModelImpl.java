/*
 * Implements TalkModel by starting and stopping LCSDK_Talk sessions and by forwarding device
 * actions. Some actions go to ProviderRouter APIs that take the caller's Handler; others are SaaS
 * provider calls wrapped in BusinessTask and run on a lazily created TaskExecutor. The wrapped
 * tasks report as message what 1 with the result in obj. startTalk sets the listener before
 * starting and stopTalk clears it after stopping, so the two calls bracket one session.
 */
package com.mm.android.devicemodule.talk;

import android.content.Context;
import android.os.Handler;

import com.lc.stl.exception.BusinessException;
import com.lorreno.lcsdk.LCSDK_Talk;
import com.lorreno.lcsdk.LCSDK_TalkerListener;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.mobilecommon.entity.AlarmLargeSwitchGetInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import app.ellalia.EllaLiaManager;

public class TalkModelImpl implements TalkModel {
    /**
     * Volatile, so a TaskExecutor built on one thread is seen fully built by other threads that
     * read it in getRunner without taking the lock.
     */
    private volatile TaskExecutor runner;

    @Override
    public DHDevice getDevice(String deviceId){
        return ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
    }

    @Override
    public void startTalk(boolean isDHType, String deviceId,String account,String mediaSecret,int navigationType,String password, boolean isCloudTalk, boolean isAlarm, boolean isMute,LCSDK_TalkerListener talkerListener,String deviceLanIP){
        LCSDK_Talk.setListener(talkerListener);
        // The DH path passes only deviceId and ignores the other arguments.
        if(isDHType){
            LCSDK_Talk.startDHTalk(deviceId,0,false,true);
        }else{
            // Keeps password as given when Md5Utils.equalsOrEmpty(password, deviceId) is true, and
            // otherwise uses its lowercase hex MD5.
            String talkPassword = Md5Utils.equalsOrEmpty(password,deviceId) ? password : Md5Utils.md5LowerHex(password);
            if(DeviceCapabilityHelper.isSeniorConfigureEnabled()){
                // The token is built from the raw password and replaces the hash computed just
                // above.
                talkPassword = Md5Utils.buildAuthToken(password);
            }else{
                // Without senior configuration the talk is forced onto the cloud path, whatever
                // the caller passed.
                isCloudTalk = true;
            }
            // The fifth argument is 5 when alarm or mute is set and 0 otherwise; the thirteenth is
            // true only for alarm without mute. So isAlarm=true with isMute=false gives 5 and
            // true, isAlarm=false with isMute=true gives 5 and false, and both false gives 0 and
            // false.
            LCSDK_Talk.startTalk(deviceId, 0, account, mediaSecret, ((isAlarm||isMute)? 5:0), navigationType, talkPassword, isCloudTalk, "device", "talk", 0, 0, (isAlarm && !isMute),false,null,deviceLanIP,false);
        }
    }

    @Override
    public void playSample(String deviceId,String index,Handler handler){
        // Forwards to the register API's unbindDevice with the same three arguments; the outcome
        // reaches handler from that API.
        ProviderRouter.getDeviceRegisterApi().unbindDevice(deviceId,index,handler);
    }

    @Override
    public void stopPlayback(String deviceId,String index,Handler handler){
        // Forwards to the register API's bindDevice with the same three arguments.
        ProviderRouter.getDeviceRegisterApi().bindDevice(deviceId,index,handler);
    }

    @Override
    public boolean shouldShowNotificationDialog(Context context){
        long nUserID = ProviderRouter.getUserProvider().getUserId();
        // The flag is stored per user: user id 42 reads key "NOT_SHOW_NOTIFICATION_DIALOG_42". It
        // defaults to false and is returned unchanged.
        return DataStore.getInstance(context).getBooleanWithDefault("NOT_SHOW_NOTIFICATION_DIALOG_" + nUserID,false);
    }

    @Override
    public void queryRemindState(final String devId, final String channelId, Handler handler){
        BusinessTask br = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The boolean returned by removeRecordById is what gets posted.
                boolean isOn = ProviderRouter.getSaasProvider().removeRecordById(devId, channelId, -5);
                Handler subHandler = getHandler();
                if (subHandler != null) {
                    subHandler.obtainMessage(1, isOn).sendToTarget();
                }
            }
        };
        getRunner().submit(br);
    }

    /**
     * Returns the one executor of this instance, creating it on first use.
     */
    public TaskExecutor getRunner() {
        // Lazy creation shared by all async calls.
        if (runner == null) {
            synchronized (TalkModelImpl.class) {
                // Rechecked inside the lock so that two threads which both saw null do not each
                // create an executor. The lock is the class object, so all instances contend on
                // it.
                if (runner == null) {
                    runner = new TaskExecutor();
                }
            }
        }
        return runner;
    }

    @Override
    public void clearAlarmLog(String deviceId,Handler handler){
        // Delegates to the cloud storage API's queryCloudFile for this device, with an empty first
        // argument.
        ProviderRouter.getCloudStorageApi().queryCloudFile("",deviceId,handler);
    }

    @Override
    public void syncChannels(String deviceId,Handler handler){
        // Delegates to the register API's queryDeviceStatus with the caller's handler.
        ProviderRouter.getDeviceRegisterApi().queryDeviceStatus(deviceId, handler);
    }

    @Override
    public void setRemindSwitch(final String devId, final String channelId, final boolean isOn, Handler handler){
        BusinessTask br = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean flag = ProviderRouter.getSaasProvider().setBooleanOption(devId, channelId, isOn, -5);
                // The local remind status is written only after the remote call succeeds, so a
                // failure leaves it untouched; flag is posted either way.
                if (flag) {
                    ProviderRouter.getDeviceManagerApi().setChannelRemindStatus(devId, channelId, isOn ? DHChannel.RemindStatus.on.name() :
                            DHChannel.RemindStatus.off.name());
                }
                Handler subHandler = getHandler();
                if (subHandler != null) {
                    subHandler.obtainMessage(1, flag).sendToTarget();
                }
            }
        };
        getRunner().submit(br);
    }

    @Override
    public void queryAlarmSwitch(final String devId, final String channelId, final String eventType, Handler handler){
        final Handler finalHandler = handler;
        BusinessTask br = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                AlarmLargeSwitchGetInfo info = ProviderRouter.getSaasProvider().getAlarmLargeSwitch(devId, channelId,
                        eventType, -5);
                // If the provider returns null info, or handler is null, no message is sent and
                // the caller hears nothing.
                if (finalHandler != null && info != null) {
                    // Sends through the handler captured at call time, not through getHandler().
                    finalHandler.obtainMessage(1, info.isEnable()).sendToTarget();
                }
            }
        };
        getRunner().submit(br);
    }

    @Override
    public void setDeviceLock(String deviceId,boolean isEnable,Handler handler){
        ProviderRouter.getDeviceSecurityApi().setDeviceLock(deviceId,"",isEnable, handler);
    }

    @Override
    public void setChannelPassword(final String deviceId, final String channelId, final boolean isLock, final String token, Handler handler){
        final Handler finalHandler = handler;
        BusinessTask br = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean isSucess = ProviderRouter.getSaasProvider().setNamedFlagValue(deviceId, channelId,
                        isLock,token, -5);
                // Posts the result, success or failure, whenever a handler was given.
                if (finalHandler != null) {
                    finalHandler.obtainMessage(1, isSucess).sendToTarget();
                }
            }
        };
        getRunner().submit(br);
    }

    @Override
    public void setPushEnabled(String deviceId,String channelId,boolean isEnabled,boolean upPushEnabled,Handler handler){
        // Both flags go to setDeviceAccessOptions in a single call.
        ProviderRouter.getDeviceSecurityApi().setDeviceAccessOptions(deviceId,channelId,isEnabled,upPushEnabled, handler);
    }

    @Override
    public void updateDeviceName(String deviceId,String newDeviceName){
        // Case-insensitive equality skips the save: deviceId "ABC" with "abc" stores nothing. A
        // null deviceId throws NullPointerException here.
        if (deviceId.equalsIgnoreCase(newDeviceName)) {
            return;
        }
        // Stores newDeviceName through the password manager keyed by deviceId; no handler or
        // result is involved.
        EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceId, newDeviceName);
    }

    @Override
    public void queryDeviceStatus(String deviceId,String channelId,Handler handler){
        // Delegates to updateDeviceOwner with the same three arguments.
        ProviderRouter.getDeviceSecurityApi().updateDeviceOwner(deviceId,channelId,handler);
    }

    @Override
    public void stopTalk() {
        // Audio is stopped before the talk itself, and the listener is cleared last, so a later
        // startTalk must install one again.
        LCSDK_Talk.stopSound();
        LCSDK_Talk.stopSampleAudio();
        LCSDK_Talk.stopTalk();
        LCSDK_Talk.setListener(null);
    }
}
