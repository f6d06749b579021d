/*
 * Serves LockApi as an ARouter provider. Each request method wraps one LockRemoteApi call in a
 * HandlerTask, runs it on the TaskExecutor, and sends the result to the caller's Handler as
 * message what=1. init must run before any request, since it creates both fields. The method names
 * do not always match the remote call they make; for example, renameLock fetches a device token.
 * Some tasks also update shared state: scanLocks caches the lock list, removeLock rewrites a
 * lock's cached share flag, and refreshLockStatus posts an unbind event on EventBus.
 */
package com.mm.android.blelockmodule.lockapi;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.entity.ble.LockTokenInfo;
import com.mm.android.mobilecommon.entity.ble.LockUpdateInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceBindResult;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.eventbus.event.CommonEvent;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.ble.LockApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/BleLockModule/provider/BleLockProvider")
public class LockServiceImpl implements LockApi {

    /**
     * Both fields are null until init runs, so any request made before that throws
     * NullPointerException on the worker.
     */
    private LockRemoteApi lockApi;
    private TaskExecutor taskExecutor;

    @Override
    public void addLockWithCode(final String devSN, final String deviceToken, final String code, Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                lockApi.addAlarmMessage(devSN, deviceToken, code, 10000);
                // The handler is read from the task when the result is ready, and the message is
                // skipped if it is null.
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        };
        taskExecutor.execute(task);
    }

    @Override
    public void registerLockDevice(final String deviceId, final String deviceToken, final String mac,
                                   final String deviceName, final String deviceModel, final String uuid, final String siteId, Handler handler) {
        LogUtils.log("bluetoothLockBind - deviceId: " + deviceId + " mac: " + mac + " deviceName: " + deviceName + " deviceModel: " + deviceModel);
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceBindResult result = lockApi.bindDevice(deviceId, deviceToken, mac,
                        deviceName, deviceModel, uuid, siteId, 45000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        taskExecutor.execute(task);
    }

    @Override
    public void renameLock(String deviceId, String account, Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                LockTokenInfo info = lockApi.getDeviceToken(deviceId, account, 45000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
        taskExecutor.execute(task);
    }

    @Override
    public void setLockOwner(final String devVendor, final String deviceId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = lockApi.updateDeviceToken(devVendor, deviceId, 10000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        taskExecutor.execute(task);
    }

    @Override
    public void connectLock(final LockBean lockBean, Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = lockApi.setDeviceInfo(lockBean, 45000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        taskExecutor.execute(task);
    }

    @Override
    public void disconnectLock(final String devVendor, Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                LockUpdateInfo info = lockApi.getDeviceInfo(devVendor, 45000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
        taskExecutor.execute(task);
    }

    @Override
    public void scanLocks(final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<LockBean> list = lockApi.getBoundLocks(DeviceDataModuleHelper.INVALID_ID, 45000);
                // Caching comes before the reply, so the Handler already sees the repository
                // updated. A null list skips caching but is still sent as the message object.
                if (list != null) {
                    ProviderRouter.getLockRepository().cacheLocks(list);
                }
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, list).sendToTarget();
                }
            }
        };
        taskExecutor.execute(task);
    }

    @Override
    public void openLockSession(final String deviceId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String language = ProviderRouter.getUserProvider().getLanguage();
                String requestId = EventReporter2.generateRequestId();
                DeviceIntroductionInfo deviceIntroductionInfo = lockApi.getIntroduction(language, deviceId, requestId, 10000);
                handler.obtainMessage(1, deviceIntroductionInfo).sendToTarget();
            }
        };
        taskExecutor.execute(task);
    }

    @Override
    public void changeLockPassword(final String deviceVendor, final String owner, Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = lockApi.renameDevice(deviceVendor, owner, 10000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        taskExecutor.execute(task);
    }

    @Override
    public void removeLock(final String deviceId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceShareInfo shareInfoList = lockApi.getDeviceShare(deviceId, 10000);
                LockBean lockBean = ProviderRouter.getLockRepository().findLockById(deviceId);
                if (lockBean != null) {
                    // align the cached share flag with the share count from the server
                    boolean share = !TextUtils.equals(shareInfoList.getShareCount(), "0");
                    // A cached none or shareToOthers becomes shareToOthers when shared and none
                    // otherwise. Any other cached value falls through to none.
                    String shareToOthers = LockBean.ShareToOtherType.none.name();
                    if (LockBean.ShareToOtherType.none.name().equals(lockBean.getShareToOthers()) && share) {
                        shareToOthers = LockBean.ShareToOtherType.shareToOthers.name();
                    } else if (LockBean.ShareToOtherType.none.name().equals(lockBean.getShareToOthers()) && !share) {
                        shareToOthers = LockBean.ShareToOtherType.none.name();
                    } else if (LockBean.ShareToOtherType.shareToOthers.name().equals(lockBean.getShareToOthers()) && share) {
                        shareToOthers = LockBean.ShareToOtherType.shareToOthers.name();
                    } else if (LockBean.ShareToOtherType.shareToOthers.name().equals(lockBean.getShareToOthers()) && !share) {
                        shareToOthers = LockBean.ShareToOtherType.none.name();
                    }
                    // The new share value is passed, keyed by the lock's MAC, to
                    // setLockFirmwareVersion.
                    ProviderRouter.getLockRepository().setLockFirmwareVersion(lockBean.getDeviceMac(), shareToOthers);
                }
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, shareInfoList).sendToTarget();
                }
            }
        };
        taskExecutor.execute(task);
    }

    @Override
    public void refreshLockStatus(final String deviceId, Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = lockApi.unbindDevice(deviceId, 45000);
                if (result) {
                    CommonEvent event = new CommonEvent(CommonEvent.DEVICE_UNBIND);//设备被解绑或者删除，发送消息
                    // Only on success is an event carrying the id under "device_id" posted, before
                    // the Handler reply, so EventBus subscribers hear of the unbind first.
                    Bundle bundle = new Bundle();
                    bundle.putString("device_id", deviceId);
                    event.setBundle(bundle);
                    EventBus.getDefault().post(event);
                }
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        taskExecutor.execute(task);
    }

    /**
     * Same request as renameLock: the device token of the lock, delivered as a LockTokenInfo.
     */
    @Override
    public void getLockToken(String deviceSn, String encryptedSecretKey, Handler handler) {
        renameLock(deviceSn, encryptedSecretKey, handler);
    }

    /**
     * Same request as disconnectLock: the lock's firmware information, as a LockUpdateInfo.
     */
    @Override
    public void getLockUpdateInfo(String lockId, Handler handler) {
        disconnectLock(lockId, handler);
    }

    /**
     * Same request as connectLock: uploads the lock's firmware information.
     */
    @Override
    public void setLockUpdateInfo(LockBean lock, Handler handler) {
        connectLock(lock, handler);
    }

    /**
     * Nothing is held beyond the process, so there is nothing to free.
     */
    @Override
    public void release() {
    }

    @Override
    public void init(Context context) {
        taskExecutor = new TaskExecutor();
        lockApi = new LockRemoteApi();
    }
}
