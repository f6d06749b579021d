/*
 * Routed provider that submits device requests to a TaskExecutor and reports each result to the
 * caller's Handler as message what=1. init must be called first because it creates the executor
 * every request method submits to. Each task makes one SaaS provider call with the same 15000
 * argument. For the name, owner and access-option calls, a true result also updates locally cached
 * device data. The owner call additionally posts a device-deleted PayloadEvent on EventBus.
 */
package com.mm.android.devicemodule.controller.device;

import android.content.Context;
import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device.DeviceSecurityApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/DHDeviceModule/provider/DHApNetProvider")
public class DeviceRequestManager implements DeviceSecurityApi {

    /**
     * Null until init; every request method dereferences it.
     */
    TaskExecutor executor;

    private final int noValue = -1;


    @Override
    public void updateDeviceName(String deviceId, String name, Handler resultHandler) {
        HandlerTask task = new HandlerTask(resultHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setNamedFlag(deviceId, name, 15000);
                // The local tag is removed only after the provider reports success, so a false
                // result leaves the cache as it was.
                if (result) {
                    ProviderRouter.getDeviceManagerApi().removeDeviceTag(deviceId, name);
                }
                if (resultHandler != null) {
                    resultHandler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        executor.submit(task);
    }

    @Override
    public void updateDevicePassword(String deviceId, String oldPwd, Handler resultHandler) {
        HandlerTask task = new HandlerTask(resultHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Forwards deviceId and oldPwd unchanged; the returned LinkageInfo list is the
                // message payload.
                List<LinkageInfo> infos = ProviderRouter.getSaasProvider().listLinkagesByPair(deviceId, oldPwd, 15000);
                if (resultHandler != null) {
                    resultHandler.obtainMessage(1, infos).sendToTarget();
                }
            }
        };
        executor.submit(task);
    }

    @Override
    public void updateDeviceOwner(String deviceId, String code, Handler resultHandler) {
        HandlerTask task = new HandlerTask(resultHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setPairFlag(deviceId, code, 15000);
                if (result) {
                    // Local removal happens before the deleted event is posted, so the cache
                    // already lacks the entry when subscribers receive it.
                    ProviderRouter.getDeviceManagerApi().removeDeviceChannel(deviceId,code);
                    EventBus.getDefault().post(new PayloadEvent("event_message_device_deleted"));
                }
                if (resultHandler != null) {
                    resultHandler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        executor.submit(task);
    }

    @Override
    public void init(Context context) {
        executor = new TaskExecutor();
    }

    @Override
    public void release() {
    }

    @Override
    public void setDeviceLock(String deviceId, String channelId, final boolean isLock, Handler resultHandler) {
        HandlerTask task = new HandlerTask(resultHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Maps the flag to the strings "on" or "off" for the "alarm" field; resultHandler
                // is dereferenced here without a null check.
                boolean result = ProviderRouter.getSaasProvider().setFourFieldValue(deviceId, channelId, "alarm", isLock ? "on" : "off", 15000);
                resultHandler.obtainMessage(1, result).sendToTarget();
            }
        };
        executor.submit(task);
    }

    @Override
    public void setDeviceAccessOptions(String deviceId, String channelId, final boolean isElectricAlarm, final boolean isAntiTheft, Handler resultHandler) {
        HandlerTask task = new HandlerTask(resultHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // channelId must parse as a decimal int, e.g. "3"; a non-numeric id makes
                // Integer.parseInt throw NumberFormatException before any request is sent. An
                // empty string is passed as the fourth argument.
                boolean result = ProviderRouter.getSaasProvider().setConfigWithFlags(deviceId, Integer.parseInt(channelId), isElectricAlarm, "", isAntiTheft, 15000);
                if (result) {
                    // Cached data for the channel is cleared only on success.
                    ProviderRouter.getDeviceManagerApi().clearDeviceCache(deviceId, channelId);
                }
                if (resultHandler != null) {
                    resultHandler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        executor.submit(task);
    }
}
