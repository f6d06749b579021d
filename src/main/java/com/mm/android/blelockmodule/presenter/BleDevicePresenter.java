/*
 * Runs a lock setup chain over BLE for a ToggleView held weakly, plus a separate request that
 * sends a name with the bound lock's SN. saveRecord sends summer time and time zone values through
 * setKeyPolicy. On success, calibrateTime sends a timestamp built from BleUtils.cachedText, and
 * its reply, success or not, leads to quitBlePowerModel. quitPowerSuccess is reset when the chain
 * starts and set only when the last step succeeds; isConnected reports that flag. A failed policy
 * step ends the chain with a toast and a disabled view, and onDestroy cancels and clears all four
 * handlers.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.blelockmodule.contract.BleOperateView;
import com.mm.android.blelockmodule.contract.ToggleView;
import com.mm.android.blelockmodule.entity.bleEntity.BleBindInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleLoginInfo;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.blelockmodule.helper.BleUtils;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
public class BleDevicePresenter implements BleOperateView {
    private static final String TAG = "a";
    WeakReference<ToggleView> view;
    private BleBindInfo bindInfo;
    private BleLoginInfo loginInfo;
    private Context context;
    private MessageHandler updateNameTask;
    private MessageHandler summerTimeTask;
    private MessageHandler quitPowerTask;
    private MessageHandler calibrateTask;
    public boolean quitPowerSuccess;//flag for quit power model

    /**
     * The view is kept weakly; bindInfo supplies the SN used by showMessage.
     */
    public BleDevicePresenter(ToggleView view, BleBindInfo bindInfo, BleLoginInfo loginInfo, Context context) {
        this.view = new WeakReference<>(view);
        this.bindInfo = bindInfo;
        this.loginInfo = loginInfo;
        this.context = context;
    }

    @Override
    public boolean isConnected() {
        return quitPowerSuccess;
    }

    @Override
    public void saveRecord(final String deviceId, int id, int summerTime, int timeZone, long summerStartTime, long summerEndTime, final float utcOffset) {
        quitPowerSuccess = false;
        //设置新任务
        summerTimeTask = new BaseViewHandler<ToggleView>(view) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.info("AddSuccessPresenter - SummerTime", "bleTest 设置夏令时成功");
                    // Calibration starts only after the policy reply succeeds.
                    calibrateTime(deviceId, BleUtils.cachedText, utcOffset);//校时

                } else {
                    // On failure the view gets the resolved error text and setEnabled(false); no
                    // further step is sent.
                    LogUtils.info("AddSuccessPresenter - SummerTime", "bleTest 设置夏令时失败：" + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                    view.get().showToast(com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                    view.get().setEnabled(false);
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {
                view.get().showLoading4();

            }
        };
        ProviderRouter.getBleKeyApi().setKeyPolicy(deviceId, id, summerTime, timeZone, summerStartTime, summerEndTime, summerTimeTask);

    }

    /**
     * @param cachedText time string; the current time is used when it is empty
     * @param utcOffset  offset in hours; the timestamp is UTC already and is sent as it is
     */
    void calibrateTime(final String deviceId, String cachedText, float utcOffset) {
        // Both branches give seconds by integer division; for example, 1,234,567 ms becomes 1,234.
        long timeStamp;
        if (TextUtils.isEmpty(cachedText)) {
            timeStamp = System.currentTimeMillis() / 1000;
        } else {
            timeStamp = DateUtils.parseUtcIsoMillis(cachedText) / 1000;
        }
        if (calibrateTask == null) {
            // A plain MessageHandler with no view reference, so its reply only logs and moves on.
            calibrateTask = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    // Either branch falls through to quitBlePowerModel, so a failed calibration
                    // still leads to the quit step.
                    if (msg.what == 1) {
                        LogUtils.info(TAG, "bleTest 设置校时成功");
                    } else {
                        LogUtils.info(TAG, "bleTest 设置校时失败：" + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                    }
                    //设置完成后退出配置模式
                    quitBlePowerModel(deviceId);
                }
            };
        }

        //设置该设备的时间戳
        ProviderRouter.getBleKeyApi().setKeyExpireTime(deviceId, timeStamp, calibrateTask);
    }

    /**
     * Final step of the chain: the lock's administrator session ends (quitPowerModel(…, 2)); only
     * on success is the link to the lock dropped and the view enabled.
     */
    void quitBlePowerModel(final String deviceId) {
        quitPowerTask = new BaseViewHandler<ToggleView>(view) {
            @Override
            protected void onViewMessage(Message msg) {

                // Loading is hidden on any reply, before the result is checked.
                view.get().hideLoading();
                if (msg.what == 1) {
                    quitPowerSuccess = true;
                    ProviderRouter.getBleKeyApi().clearKeyCache(deviceId);
                    view.get().setEnabled(true);
                    LogUtils.info(TAG, "bleTest quitBlePowerModel 退出权限成功");
                } else {
                    LogUtils.info(TAG, "bleTest quitBlePowerModel 退出权限失败");
                    view.get().showToast(com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        ProviderRouter.getBleKeyApi().quitPowerModel(deviceId, 2, quitPowerTask);
    }

    /** The page builds this presenter with the bound lock; an intent adds nothing. */
    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {
        // Each field is nulled after cancelling, so later calls build fresh handlers;
        // calibrateTime in particular builds its handler only when the field is null.
        if (updateNameTask != null) {
            updateNameTask.cancel();
            updateNameTask.removeCallbacksAndMessages(null);
            updateNameTask = null;
        }
        if (summerTimeTask != null) {
            summerTimeTask.cancel();
            summerTimeTask.removeCallbacksAndMessages(null);
            summerTimeTask = null;
        }
        if (quitPowerTask != null) {
            quitPowerTask.cancel();
            quitPowerTask.removeCallbacksAndMessages(null);
            quitPowerTask = null;
        }
        if (calibrateTask != null) {
            calibrateTask.cancel();
            calibrateTask.removeCallbacksAndMessages(null);
            calibrateTask = null;
        }
    }

    @Override
    public void showMessage(String sn, String name) {
        updateNameTask = new BaseViewHandler<ToggleView>(view) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.info(TAG, "bleTest updateDeviceName");//修改Sn与Name的绑定
                    view.get().hideLoading();
                    view.get().showSuccess();
                } else {
                    view.get().hideLoading();
                    LogUtils.info(TAG, "bleTest updateDeviceName 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                    view.get().showMessage(ErrorTipResolver.getErrorTip(msg.arg1));

                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {
                view.get().showLoading4();
            }
        };
        ProviderRouter.getLockApi().changeLockPassword(bindInfo.getSn(), name, updateNameTask);
    }


}
