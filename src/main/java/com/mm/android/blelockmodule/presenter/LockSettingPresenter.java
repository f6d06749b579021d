/*
 * Drives the lock settings screen. Each public request method builds a BaseViewHandler, starts one
 * asynchronous call through ProviderRouter with the lock's MAC or serial number, and relays the
 * reply to the weakly held LockDetailView. The constructor's mode is the user's auth type, and
 * only mode 1 (owner) may read the firmware version over Bluetooth. Update info comes from the
 * server first and falls back to the Bluetooth version read on error 14001. onDestroy cancels
 * every handler field.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.os.Message;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.LockDetailView;
import com.mm.android.blelockmodule.entity.bleEntity.BleVersionInfo;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.entity.ble.LockUpdateInfo;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
public class LockSettingPresenter implements MvpPresenter {

    private static final String TAG = "i";

    /**
     * One field per request kind, each keeping the latest handler so onDestroy can cancel it.
     */
    private MessageHandler versionTask;
    private MessageHandler updateInfoTask;
    private MessageHandler passwordTask;
    private MessageHandler unbindTask;
    private MessageHandler shareCountTask;
    private MessageHandler pendingTask;
    private MessageHandler extraTask;


    WeakReference<LockDetailView> view;
    private LockBean lockBean;
    /**
     * True only when mode equals AUTHTYPE_NUM_OWNER (1); getLockVersion does nothing otherwise.
     */
    private boolean isOwnerMode;
    private int mode = 0; //默认模式
    private static final int AUTHTYPE_NUM_OWNER = 1;

    public LockSettingPresenter(LockDetailView view, LockBean lockBean,int mode) {
        this.view = new WeakReference<>(view);
        this.lockBean = lockBean;

        this.mode = mode;
        isOwnerMode = mode == AUTHTYPE_NUM_OWNER;
    }

    /**
     * On success the integer reply is passed to setBatteryLevel; on failure the level is set to 1
     * and the error is logged.
     */
    public void checkPassword(String password){

        passwordTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {

            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1){
                    int level = (int) msg.obj;
                    view.get().setBatteryLevel(level);
                }else {
                    view.get().setBatteryLevel(1);
                    LogUtils.log(TAG,"bleTest checkPassword 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString((ErrorTipResolver.getErrorTip(msg.arg1))));
                }
            }

            @Override
            public void onViewDetached() {

            }
        };
        ProviderRouter.getBleKeyApi().checkPassword(lockBean.getDeviceMac(), password,passwordTask);
    }

    /**
     * Unbinds by serial number. On success the view deletes the lock and shows a success message;
     * on failure it shows a failure message. Both branches, and a detached view, end with
     * showLoading4.
     */
    public void unbindLock() {

        unbindTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {

            }

            @Override
            protected void onViewMessage(Message data) {
                if (data.what == 1){
                    LogUtils.log(TAG, "bleTest bluetoothLockUnbind 解绑成功了！！！！！");
                    view.get().onDelete();
                    view.get().showMessage(R.string.common_delete_success);
                } else {
                    LogUtils.log(TAG, "leTest bluetoothLockUnbind 解绑失败了！！！！！" + com.blankj.utilcode.util.StringUtils.getString((ErrorTipResolver.getErrorTip(data.arg1))));
                    view.get().showMessage(R.string.device_setting_delete_failed);
                }
                view.get().showLoading4();
            }

            @Override
            public void onViewDetached() {
                view.get().showLoading4();
            }
        };
        ProviderRouter.getLockApi().unbindLock(lockBean.getDeviceSN(),unbindTask);
    }

    /**
     * Returns an empty string rather than null when no lock is held.
     */
    public String getDeviceSN(){
        if (lockBean == null){
            return "";
        }
        return lockBean.getDeviceSN();
    }

    /**
     * Reads the firmware version over Bluetooth and writes the software version and build into the
     * LockUpdateInfo that lockBean already holds.
     */
    public void getLockVersion(String mac) {

        if (!isOwnerMode) {
            return;
        }
        versionTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {

            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1){
                    LogUtils.log(TAG, "bleTest getLockVersion 数据回来了！！！！！");
                    BleVersionInfo versionInfo = (BleVersionInfo) msg.obj;
                    // Relies on lockBean already holding a LockUpdateInfo; nothing here creates
                    // one.
                    LockUpdateInfo info = lockBean.getLockUpdateInfo();
                    info.setSWVersion(versionInfo.getSwVersion());
                    info.setBuild(versionInfo.getBuild());
                }else {
                    LogUtils.log(TAG,"bleTest getLockVersion 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString((ErrorTipResolver.getErrorTip(msg.arg1))));
                }
            }

            @Override
            public void onViewDetached() {

            }
        };
        ProviderRouter.getBleKeyApi().getLockVersion(mac, versionTask);
    }

    /**
     * Fetches update info from the server by serial number and stores it both in lockBean and in
     * the lock repository under the MAC, so both copies agree.
     */
    public void queryLockUpdateInfo() {

        updateInfoTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {

            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1){
                    LockUpdateInfo updateInfoBean = (LockUpdateInfo) msg.obj;
                    // A successful but empty reply changes nothing.
                    if (updateInfoBean != null) {
                        lockBean.setLockUpdateInfo(updateInfoBean);
                        ProviderRouter.getLockRepository().saveLockUpdateInfo(lockBean.getDeviceMac(), updateInfoBean);
                        view.get().showLoading2();
                    }
                }else {
                    // The resolved error text is only logged, not shown to the user.
                    String str = ErrorMessages.getErrorMessage(msg.arg1,view.get().getHostContext());
                    LogUtils.log(TAG, "bleTest getLockVersion 返回错误信息" + str);
                    if (msg.arg1 == 14001){ // fall back to reading the version over Bluetooth
                        // getLockVersion returns at once unless isOwnerMode, so non-owners get no
                        // fallback.
                        getLockVersion(lockBean.getDeviceMac());
                    }
                }
            }

            @Override
            public void onViewDetached() {

            }
        };
        ProviderRouter.getLockApi().getLockUpdateInfo(lockBean.getDeviceSN(), updateInfoTask);
    }

    /**
     * Loads the share count and shows it through showLockName. onViewReady triggers onSave and
     * detaching triggers hideLoading3.
     */
    public void loadShareCount() {
        shareCountTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {
                view.get().onSave();

            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1){
                    DeviceShareInfo deviceShareInfo = (DeviceShareInfo) msg.obj;
                    // Example: a count of "0" shows the localized common_no text, while "3" is
                    // shown as "3".
                    view.get().showLockName("0".equalsIgnoreCase(deviceShareInfo.getShareCount()) ? view.get().getHostContext().getString(R.string.common_no) : deviceShareInfo.getShareCount());
                }else {
                    // A failed load shows the load-failed text in the same place as the count.
                    view.get().showLockName(view.get().getHostContext().getString(R.string.device_manager_load_failed));
                }
            }
            @Override
            public void onViewDetached() {
                view.get().hideLoading3();
            }
        };
        ProviderRouter.getLockApi().getDeviceShareInfo(lockBean.getDeviceSN(), shareCountTask);
    }

    public boolean isShared() {
        // False when no lock is held.
        return lockBean != null && lockBean.isShared();
    }

    public boolean isOnline(LockBean deviceBean){
        // Reads the bean passed in, not this presenter's lockBean.
        return deviceBean.isOnline();
    }

    @Override
    public void onDestroy() {
        if (updateInfoTask != null) {
            updateInfoTask.cancel();
            updateInfoTask = null;
        }
        if (passwordTask != null) {
            passwordTask.cancel();
            passwordTask = null;
        }
        if (unbindTask != null) {
            unbindTask.cancel();
            unbindTask = null;
        }
        if (shareCountTask != null) {
            shareCountTask.cancel();
            shareCountTask = null;
        }

        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
        }
        if (extraTask != null) {
            extraTask.cancel();
            extraTask = null;
        }
        if (versionTask != null) {
            versionTask.cancel();
            versionTask = null;
        }
    }
}
