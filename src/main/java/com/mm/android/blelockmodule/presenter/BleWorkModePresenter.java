/*
 * Changes a lock's work mode and leaves its power mode over BLE for a LockSelectView, using the
 * lock passed in at construction. setWorkModel sends the new mode. Only on success does it store
 * the mode in lockBean and in the lock repository and then report the lock back to the view.
 * quitBlePowerModel sends its request, sets the repository scan timeout to 0 and calls onCancel on
 * the view without waiting for the reply, whose handler only logs. onDestroy cancels both pending
 * handlers.
 */
package com.mm.android.blelockmodule.presenter;

import android.content.Intent;
import android.annotation.SuppressLint;
import android.os.Message;

import com.blankj.utilcode.util.StringUtils;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.blelockmodule.contract.LockSelectView;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
public class BleWorkModePresenter implements MvpPresenter {

    private LockBean lockBean;
    private static final String logTag = "l";
    private MessageHandler setWorkModelCallback;
    private MessageHandler quitPowerModelCallback;

    WeakReference<LockSelectView> viewRef;

    public BleWorkModePresenter(LockSelectView view, LockBean lockBean) {
        viewRef = new WeakReference<>(view);
        this.lockBean = lockBean;
    }

    public void quitBlePowerModel() {
        // The earlier handler is not cancelled here, so a repeated call replaces the field and
        // onDestroy reaches only the newest handler.
        quitPowerModelCallback = new BaseViewHandler(viewRef) {

            @Override
            protected void onViewReady() {

            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.log(logTag, "bleTest quitBlePowerModel 退出成功了");
                } else {
                    LogUtils.log(logTag, "bleTest quitBlePowerModel 返回错误信息" + StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }

            @Override
            public void onViewDetached() {

            }
        };

        ProviderRouter.getBleKeyApi().quitPowerModel(lockBean.getDeviceMac(), 2, quitPowerModelCallback);

        ProviderRouter.getLockRepository().setScanTimeout(0);

        viewRef.get().onCancel();
    }

    public void setWorkModel(final int workModel) {

        // The handler of any earlier request is cancelled, so only the latest mode change updates
        // lockBean and the view.
        if (setWorkModelCallback != null) {
            setWorkModelCallback.cancel();
        }

        setWorkModelCallback = new BaseViewHandler(viewRef) {

            // onViewReady hides the loading indicator, and onViewDetached shows it through
            // showLoading4.
            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            protected void onViewMessage(Message msg) {

                if (msg.what == 1) {
                    // lockBean is updated before onLockSelected, so the view receives the lock
                    // with its new mode; setLockMode stores the same value under the lock's MAC.
                    lockBean.setWorkModel(workModel);
                    ProviderRouter.getLockRepository().setLockMode(lockBean.getDeviceMac(), workModel);
                    viewRef.get().onLockSelected(lockBean);
                } else {
                    // Failure leaves lockBean, the repository and the view unchanged and only logs
                    // the resolved error tip.
                    LogUtils.log(logTag, "bleTest setWorkModel 返回错误信息" + StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        ProviderRouter.getBleKeyApi().changeWorkModel(lockBean.getDeviceMac(), workModel, setWorkModelCallback);
    }

    /** The page hands the lock over when it builds this presenter; an intent adds nothing. */
    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {

        if (setWorkModelCallback != null) {
            setWorkModelCallback.cancel();
            setWorkModelCallback = null;
        }

        if (quitPowerModelCallback != null) {
            quitPowerModelCallback.cancel();
            quitPowerModelCallback = null;
        }
    }

}
