/*
 * Routed provider that runs device requests for callers holding a Handler and reports each outcome
 * back as a message. init must run first: it creates the TaskExecutor that the submitting methods
 * hand their HandlerTasks to, and the DeviceManagerModel that registerDevice delegates to. Each
 * task calls one SaaS provider method with deviceId, the channel where taken, and the same 15000
 * argument on the executor's thread. It then posts message what=1 carrying the returned object to
 * the caller's handler. The share-info path also rewrites the cached channel share state and
 * broadcasts it on EventBus.
 */
package com.mm.android.devicemodule.controller.device;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device.DeviceRegisterApi;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/DHDeviceModule/provider/DHChannelNetProvider")
public class DeviceInfoRequester implements DeviceRegisterApi{

    /**
     * Created in init; each method that submits a task dereferences it, so calling them before
     * init throws NullPointerException.
     */
    TaskExecutor executor;
    DeviceManagerModel deviceModel;

    @Override
    public void init(Context context) {
        executor = new TaskExecutor();
        deviceModel = new DeviceManagerModel();
    }

    @Override
    public void release() {
    }


    @Override
    public void registerDevice(String deviceId, final String channelId, String name, String coverPic, Handler resultHandler) {
        // The null check makes this call a silent no-op, with no message to resultHandler, when
        // init has not run.
        if(deviceModel != null) {
            // Passes an empty string as the third argument; the model handles the request and
            // answers resultHandler itself, so no task is created here.
            deviceModel.modifyChannelCover(deviceId,channelId,"",name,coverPic,resultHandler);
        }
    }

    @Override
    public void unbindDevice(String deviceId, String channelId, final Handler resultHandler) {
        HandlerTask task = new HandlerTask(resultHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Runs on the executor, not the caller's thread; the result is posted as returned,
                // so the receiver casts msg.obj to SoundCameraStatusInfo.
                SoundCameraStatusInfo info = ProviderRouter.getSaasProvider().getSoundCameraStatus(deviceId, channelId, 15000);
                resultHandler.obtainMessage(1, info).sendToTarget();

            }
        };
        executor.submit(task);
    }

    @Override
    public void bindDevice(String deviceId, String channelId, final Handler resultHandler) {
        HandlerTask task = new HandlerTask(resultHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Same flow as unbindDevice, but through the ByPair variant of the status lookup.
                SoundCameraStatusInfo info = ProviderRouter.getSaasProvider().getSoundCameraStatusByPair(deviceId, channelId, 15000);
                resultHandler.obtainMessage(1, info).sendToTarget();
            }
        };
        executor.submit(task);
    }

    @Override
    public void refreshDeviceToken(String deviceId, String channelId, final Handler resultHandler) {
        new BusinessTask(resultHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceShareInfo info = ProviderRouter.getSaasProvider().getDeviceShareInfo(deviceId, channelId, 15000);
                // Reads the locally held channel. When none is cached, the share-state update and
                // event are skipped, but the share info is still posted below.
                DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, String.valueOf(channelId));
                if (channel != null) {
                    // derive the new share state from the cached state and the current share count
                    boolean shareToOther = !TextUtils.equals(info.getShareCount(),"0");
                    // Kept when the cached state is neither none nor shareToOthers. Across the
                    // four branches the outcome follows shareToOther alone: cached none with count
                    // "2" becomes shareToOthers, and cached shareToOthers with count "0" becomes
                    // none.
                    String shareState = DHChannel.ShareToOthersState.none.name();
                    if (DHChannel.ShareToOthersState.none.name().equals(channel.getShareToOthers()) && shareToOther) {
                        shareState = DHChannel.ShareToOthersState.shareToOthers.name();
                    } else if (DHChannel.ShareToOthersState.none.name().equals(channel.getShareToOthers()) && !shareToOther) {
                        shareState = DHChannel.ShareToOthersState.none.name();
                    } else if (DHChannel.ShareToOthersState.shareToOthers.name().equals(channel.getShareToOthers()) && shareToOther) {
                        shareState = DHChannel.ShareToOthersState.shareToOthers.name();
                    }else if (DHChannel.ShareToOthersState.shareToOthers.name().equals(channel.getShareToOthers()) && !shareToOther) {
                        shareState = DHChannel.ShareToOthersState.none.name();
                    }
                    // The cache is updated before the event is posted, so subscribers reading the
                    // channel already see the new state.
                    ProviderRouter.getDeviceManagerApi().setChannelShareState(deviceId,channelId,shareState);
                    Bundle bundle = new Bundle();
                    bundle.putString("device_id",deviceId);
                    bundle.putString("channel_id",channelId);
                    bundle.putString(CommonConstants.shareToOthers,shareState);
                    // The bundle carries device_id, channel_id and the state name under the
                    // CommonConstants.shareToOthers key.
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.updateDeviceShareToOthersAction,bundle));
                }

                // Unlike the other tasks here, this one tolerates a null handler.
                if (resultHandler != null) {
                    resultHandler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }





    @Override
    public void checkDeviceRegistration(String deviceId, String channelId, Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                VerifyEncryptInfo deviceInfo = ProviderRouter.getSaasProvider().getVerifyEncrypt(deviceId, channelId, 15000);
                handler.obtainMessage(1, deviceInfo).sendToTarget();
            }
        };
        executor.submit(task);
    }

    @Override
    public void queryDeviceStatus(String deviceId,Handler handler) {
        HandlerTask task = new HandlerTask(handler){
            @Override
            public void doBusiness() throws BusinessException {
                // The boolean is autoboxed into msg.obj, so the receiver reads it as a Boolean.
                boolean deviceStatus = ProviderRouter.getSaasProvider().checkKeyEnabled(deviceId, 15000);
                handler.obtainMessage(1,deviceStatus).sendToTarget();
            }
        };
        executor.submit(task);
    }
}
