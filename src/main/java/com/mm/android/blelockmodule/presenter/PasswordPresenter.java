/*
 * Sets a new password on the lock given at construction, then takes the lock out of its power
 * mode. commitPassword validates the two entries and sends them over the BLE key API. On a what 1
 * reply it shows the updated toast and calls quitPowerModel. That sends the quit request, resets
 * the repository scan timeout to 0 and confirms the page without waiting for the reply. onDestroy
 * cancels both pending handlers.
 */
package com.mm.android.blelockmodule.presenter;

import android.content.Intent;
import android.annotation.SuppressLint;
import android.os.Message;

import com.blankj.utilcode.util.StringUtils;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.ConfirmView;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.PasswordChecker;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
public class PasswordPresenter implements MvpPresenter {

    WeakReference<ConfirmView> view;
    private MessageHandler quitTask;
    private static final String TAG = "s";
    private MessageHandler commitTask;
    private LockBean lockBean;

    public PasswordPresenter(ConfirmView view, LockBean lockBean) {
        this.view = new WeakReference<>(view);
        this.lockBean = lockBean;
    }

    /**
     * Uses the same code mapping as the key-add screen but shows the device password rule text.
     * Any code not listed passes.
     */
    private boolean checkPasswordRule(String password, String passwordAgain) {
        int error = PasswordChecker.checkPassword(password, passwordAgain, view.get().getHostContext());
        switch (error) {
            case 59999:
            case 60003:
                view.get().showMessage(R.string.mobile_common_device_password_rule_tip);
                return false;
            case 60001:
                view.get().showMessage(R.string.mobile_common_pwd_not_match);
                return false;
        }
        return true;
    }

    /** The page hands the lock over when it builds this presenter; an intent adds nothing. */
    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {
        if (commitTask != null) {
            commitTask.cancel();
            commitTask = null;
        }
        if(quitTask != null) {
            quitTask.cancel();
            quitTask = null;
        }
    }

    /**
     * Its reply only reaches the log, whether it succeeds or fails. The 2 sent with the MAC is
     * forwarded as-is.
     */
    public void quitPowerModel() {
        quitTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }

            @Override
            public void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.debug(TAG,"bleTest quitBlePowerModel 退出成功了");
                } else {
                    LogUtils.debug(TAG,"bleTest quitBlePowerModel 返回错误信息" + StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }
        };
        ProviderRouter.getBleKeyApi().quitPowerModel(lockBean.getDeviceMac(), 2, quitTask);
        // These two steps run right after the request is queued, so the page confirms even if the
        // quit later fails.
        ProviderRouter.getLockRepository().setScanTimeout(0);
        view.get().onConfirm();
    }

    public void commitPassword(final String password, String passwordAgain) {
        // A rejected entry returns before a handler exists, so nothing is sent and any earlier
        // commitTask stays in place.
        if (!checkPasswordRule(password, passwordAgain)) {
            return;
        }

        commitTask = new BaseViewHandler(view) {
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
                // Success chains straight into quitPowerModel, which replaces quitTask. Failures
                // are only logged with the tip for arg1.
                if (msg.what == 1) {
                    view.get().showMessage(R.string.ble_lock_key_add_update_success);
                    quitPowerModel();
                } else {
                    LogUtils.debug(TAG,"bleTest commitLockPassword 返回错误信息" + StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }
        };
        ProviderRouter.getBleKeyApi().commitLockPassword(lockBean.getDeviceMac(), password, commitTask);
    }
}
