/*
 * Runs a lock's info page: subscribing to its BLE connection, unlocking through the key API with
 * bytes cached for the device, reporting the unlock to the lock service, and unbinding. Connection
 * updates arrive in onStatusChanged. It may write a battery level into the lock repository, then
 * reloads the lock to redraw its status. Each request keeps its MessageHandler in a field so
 * onDestroy can cancel it. The public unbound flag turns true once unbinding succeeds.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;

import com.blankj.utilcode.util.StringUtils;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.connection.BleDataResolver;
import com.mm.android.blelockmodule.connection.BleLockConnector;
import com.mm.android.blelockmodule.manager.callback.BleCipherCancelListener;
import com.mm.android.blelockmodule.contract.LockInfoView;
import com.mm.android.blelockmodule.entity.bleEntity.BleLockBatPwdInfo;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.blelockmodule.lockhelper.LockHelper;
import com.mm.android.blelockmodule.view.widget.OpenDoorView;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
@Deprecated
public class LockControlPresenter implements MvpPresenter, BleCipherCancelListener {

    WeakReference<LockInfoView> view;
    /**
     * Set to true only by onUnbindSuccess; nothing in this class resets it.
     */
    public boolean unbound;
    private MessageHandler remoteUnlockTask;
    private MessageHandler unlockTask;
    private MessageHandler alarmTask;
    private MessageHandler unbindTask;
    private boolean unlocking;
    private static final String TAG = "r";

    public LockControlPresenter(LockInfoView view) {
        this.view = new WeakReference<>(view);
    }

    /**
     * Reports the unlock under the bleLockOpenByShared alarm type with a timestamp built from the
     * given pattern. The reply handler only logs, whatever the outcome, and each call replaces
     * alarmTask.
     */
    private void uploadUnlockAlarm(String deviceSN) {
        String timeStamp = DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d");
        LogUtils.debug("Alarm", "bleTest uploadUnlockAlarm time: " + timeStamp + " deviceSn: " + deviceSN);

        alarmTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                LogUtils.debug("Alarm", "bleTest unlockAlarmUpload 上传开锁信息成功了");
            }
        };
        ProviderRouter.getLockApi().addLockWithCode(deviceSN, UniAlarmMessageType.bleLockOpenByShared.name(),
                timeStamp, alarmTask);
    }

    /**
     * Connection results come back through onStatusChanged because this presenter is passed
     * as the listener.
     */
    public void connectLock(LockBean lockBean) {
        BleLockConnector.subscribe(view.get().getHostContext(), lockBean.getDeviceMac(), lockBean.getDeviceSN(), this);
    }

    /**
     * Sends refreshLockStatus for the serial number. Only a what 1 reply runs the local teardown:
     * setting unbound, releasing held locks, removing the repository entry keyed by the MAC, and
     * opening the main screen. Failures are only logged.
     */
    public void unbindLock(final LockBean lockBean) {
        unbindTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {
                view.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                view.get().showLoading4();
            }

            @Override
            public void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.debug(TAG, "bleTest bluetoothLockUnbind 解绑成功了！！！！！");
                    onUnbindSuccess();
                    ProviderRouter.getLockRepository().removeLockById(lockBean.getDeviceMac());
                    LockHelper.openMainActivity(view.get().getHostContext());
                } else {
                    LogUtils.debug(TAG, "bleTest bluetoothLockUnbind 解绑失败了!" + StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }
        };
        ProviderRouter.getLockApi().refreshLockStatus(lockBean.getDeviceSN(), unbindTask);
    }

    public void onUnbindSuccess() {
        unbound = true;
        LockHelper.releaseAllLocks(view.get().getHostContext());
    }

    /**
     * Inverts BleLockConnector.isConnected for the MAC, checked against the host context.
     */
    public boolean isNotConnected(String macAddress) {
        return !BleLockConnector.isConnected(view.get().getHostContext(), macAddress);
    }

    public boolean isLockOnline(LockBean device) {
        return device.isOnline();
    }

    public boolean isUnlocking() {
        return unlocking;
    }

    public void remoteUnlock(final OpenDoorView openDoorView, final String macAddress, final String deviceSN) {
        LogUtils.debug("remoteUnlock", "bleTest - macAddress: " + macAddress + " deviceSN: " + deviceSN);
        byte[] byteArray = BleDataResolver.getInstance(view.get().getHostContext()).getByteArray(macAddress);
        // The guard requires at least 10 bytes, since the copy starts at offset 10.
        if (byteArray != null && byteArray.length >= 10) {
            // Everything after the first 10 bytes is sent. For example, a 26-byte array yields a
            // 16-byte copy, and an array of exactly 10 bytes sends an empty one.
            int len = byteArray.length - 10;
            byte[] randomByteArray = new byte[len];
            System.arraycopy(byteArray, 10, randomByteArray, 0, len);
            LogUtils.debug("remoteUnlock", " bleTest iv.len: " + byteArray.length + " random.len: " + len);
            remoteUnlockTask = new BaseViewHandler(view) {
                @Override
                protected void onViewReady() {

                }

                @Override
                public void onViewDetached() {

                }

                @SuppressLint("HandlerLeak")
                @Override
                public void onViewMessage(Message msg) {
                    // On success the door widget stops loading and the unlock is reported. If the
                    // reply carries a BleLockBatPwdInfo, its temporary passwords are stored
                    // against the MAC and then the page's onLoadFailed is called.
                    if (msg.what == 1) {
                        BleLockBatPwdInfo loginMode = (BleLockBatPwdInfo) msg.obj;
                        openDoorView.stopLoading();
                        uploadUnlockAlarm(deviceSN);
                        LogUtils.debug("remoteUnlock", "bleTest 成功开锁");
                        //本地存储密码
                        if (loginMode != null) {
                            ProviderRouter.getLockRepository().bindLockKeys(macAddress, loginMode.getTempPwds());
                            view.get().onLoadFailed();
                        }
                    } else {
                        // The failure text depends on obj, not arg1. An Integer 3002 picks the
                        // login-mode message, and anything else shows the generic open-door
                        // failure. arg1 only feeds the log, and the door widget is reset in every
                        // failure case.
                        if (msg.obj instanceof Integer) {
                            if ((int) msg.obj == 3002) {
                                view.get().showMessage(R.string.ble_lock_device_open_door_fail_login_model);
                            } else {
                                view.get().showMessage(R.string.ble_lock_device_open_door_fail);
                            }
                        } else {
                            view.get().showMessage(R.string.ble_lock_device_open_door_fail);
                        }
                        openDoorView.reset();
                        LogUtils.debug("remoteUnlock", "bleTest 开锁失败 - 返回错误信息" + StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                    }
                }
            };
            ProviderRouter.getBleKeyApi().uploadKeyData(macAddress, randomByteArray, remoteUnlockTask);
        }else {
            // A missing or short cache entry fails at once without contacting the key API.
            LogUtils.debug("remoteUnlock", " bleTest iv is null");
            view.get().showMessage(R.string.ble_lock_device_open_door_fail);
        }
    }

    /** The page builds this presenter with its lock; an intent adds nothing. */
    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Cancels and clears all four handler fields, each checked on its own.
     */
    @Override
    public void onDestroy() {

        if (unlockTask != null) {
            unlockTask.cancel();
            unlockTask = null;
        }
        if (remoteUnlockTask != null) {
            remoteUnlockTask.cancel();
            remoteUnlockTask = null;
        }
        if (alarmTask != null) {
            alarmTask.cancel();
            alarmTask = null;
        }
        if (unbindTask != null) {
            unbindTask.cancel();
            unbindTask = null;
        }
    }

    @Override
    public void onStatusChanged(String macAddress, int status, int errorCode) {
        // Callbacks are dropped entirely once the page reports itself inactive, so no repository
        // write or redraw happens.
        if(!view.get().isViewActive()){
            return;
        }
        // Status 0 stores battery level 2. Status 1004 stores 0 and disconnects, but only while
        // the top activity's simple class name is LockMainActivity. Any other status writes
        // nothing before the refresh below.
        if (status == 0) {
            ProviderRouter.getLockRepository().setLockBatteryLevel(macAddress, 2);
            LogUtils.debug("connectDeviceResultListener - bleTest", macAddress + " 数据ok，刷新页面");
        } else {
            LogUtils.debug("connectDeviceResultListener - bleTest", macAddress + "数据不ok");
            String currentActivityName = com.blankj.utilcode.util.ActivityUtils.getTopActivity().getClass().getSimpleName();
            if (status == 1004 && currentActivityName.equals("LockMainActivity")) {
                ProviderRouter.getLockRepository().setLockBatteryLevel(macAddress, 0);
                LockBean device = ProviderRouter.getLockRepository().findLockByMac(macAddress);
                ProviderRouter.getBleKeyApi().disconnect(false, macAddress);
                // Shared locks get their info redrawn; otherwise only the loading view is hidden.
                if (device.isShared()) {
                    view.get().showLockInfo(device);
                } else {
                    view.get().hideLoadingView();
                }
            }
        }
        // Reached for every callback that passed the active check, so the page redraws from the
        // repository after each status change.
        LockBean device =  ProviderRouter.getLockRepository().findLockByMac(macAddress);
        view.get().showLockStatus(device);
        view.get().showLoadingView();
    }
}
