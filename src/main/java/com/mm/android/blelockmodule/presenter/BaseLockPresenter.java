/*
 * Loads a lock by the MAC address carried in an incoming intent, shows its name, and sends a
 * password change for it. When the reply reports success, the same string is also stored as the
 * lock's alias. onNewIntent must run before showError, because the send reads
 * lockBean.getDeviceSN() and the success path uses deviceMac. onDestroy cancels the one pending
 * reply handler.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.ErrorView;
import com.mm.android.blelockmodule.contract.ModifyNamePresenter;
import com.mm.android.blelockmodule.contract.ResultView;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class BaseLockPresenter<T extends ResultView> extends BasePresenter2<T> implements ErrorView, ModifyNamePresenter {

    /**
     * Null until onNewIntent finds a lock for deviceMac; sendPasswordCommand dereferences it with
     * no check.
     */
    LockBean lockBean;
    /**
     * Holds only the latest request's handler, so a second showError replaces it and onDestroy
     * cancels just that one.
     */
    MessageHandler task;
    String deviceMac;

    public BaseLockPresenter(T view) {
        super(view);
    }

    @Override
    public void showError(String command) {
        sendPasswordCommand(command);
    }

    @SuppressLint("HandlerLeak")
    private void sendPasswordCommand(final String command) {
        // Success needs msg.what 1 and a true Boolean in obj. A false obj produces no message at
        // all. Any other what shows the text ErrorMessages maps from arg1.
        task = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                if (viewRef.get() != null) {
                    viewRef.get().showLoading4();
                }
            }

            @Override
            public void onViewMessage(Message msg) {
                if(msg == null) return;
                if(msg.what == 1){
                    if((boolean)msg.obj){
                        viewRef.get().showMessage(R.string.mobile_common_bec_operate_success);
                        viewRef.get().setResult();
                        ProviderRouter.getLockRepository().setLockAlias(deviceMac, command);
                    }
                } else {
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        };
        ProviderRouter.getLockApi().changeLockPassword(lockBean.getDeviceSN(), command, task);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Intents without extras leave earlier state untouched. An empty DEVICE_MAC still
        // overwrites deviceMac before the next check returns.
        if(intent == null || intent.getExtras() == null) return;
        deviceMac = intent.getStringExtra("DEVICE_MAC");
        if(TextUtils.isEmpty(deviceMac)) return;

        lockBean = ProviderRouter.getLockRepository().findLockByMac(deviceMac);
        if(lockBean != null){
            viewRef.get().showResultMessage(lockBean.getDeviceName());
        }
    }

    @Override
    public void onDestroy() {
        if(task != null){
            task.cancel();
            task = null;
        }
    }
}
