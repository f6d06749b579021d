/*
 * Reads and switches one lock function over BLE for a TimeSyncView. onLoginSuccess queries the
 * current mode and setSubmitEnabled writes a new one, each through a fresh BaseViewHandler bound
 * to the inherited viewRef. Mode 1 means on and any other read value means off; writes send 1 or
 * 2. onNewIntent must supply lockBean first, since both requests read its MAC. onDestroy cancels
 * both handlers and clears their queued messages.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.LoginView;
import com.mm.android.blelockmodule.contract.TimeSyncView;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.unifiedapimodule.ProviderRouter;

@SuppressLint("HandlerLeak")
public class BleLockControlPresenter<T extends TimeSyncView> extends BasePresenter2<T> implements LoginView{

    /**
     * The query and the toggle each have their own handler so they can be cancelled separately,
     * and each is cancelled before it is replaced.
     */
    MessageHandler queryCallback;
    MessageHandler toggleCallback;
    private LockBean lockBean;

    public BleLockControlPresenter(T view) {
        super(view);
    }

    @Override
    public void onLoginSuccess() {

        if (queryCallback != null) {
            queryCallback.cancel();
            queryCallback = null;
        }

        // This handler's onViewReady calls onSyncFinish on the view, and its onViewDetached calls
        // onSyncStart.
        queryCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {
                viewRef.get().onSyncFinish();
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    // On success msg.obj holds the mode as an Integer; 1 shows the switch on, and
                    // any other value shows it off.
                    int mode = (int) msg.obj;
                    viewRef.get().setSyncEnabled(mode == 1);
                } else {
                    viewRef.get().onSyncFailed();
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().onSyncStart();

            }

        };

        ProviderRouter.getBleKeyApi().queryLockFunction(lockBean.getDeviceMac(), queryCallback);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras, the lockBean held before is kept.
        if (intent.getExtras() != null) {
            lockBean = (LockBean) intent.getExtras().getSerializable("intent_lock_bean");
        }
    }

    @Override
    public void onDestroy() {
        if (queryCallback != null) {
            queryCallback.cancel();
            // Cancelling alone leaves messages already posted; removing them keeps a late reply
            // from being handled after destruction.
            queryCallback.removeCallbacksAndMessages(null);
            queryCallback = null;
        }

        if (toggleCallback != null) {
            toggleCallback.cancel();
            toggleCallback.removeCallbacksAndMessages(null);
            toggleCallback = null;
        }
    }

    @Override
    public void setSubmitEnabled(final boolean enabled) {

        if (toggleCallback != null) {
            toggleCallback.cancel();
            toggleCallback = null;
        }

        toggleCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {
                viewRef.get().onSyncFinish();
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    viewRef.get().setSyncEnabled(enabled);
                } else {
                    // Only code 5001 gets its own tip from ErrorTipResolver. Other codes and
                    // payloads that are not Integers get the generic failure message.
                    if (msg.obj instanceof Integer) {
                        int code = (int) msg.obj;
                        if (code == 5001) {
                            viewRef.get().showMessage(ErrorTipResolver.getErrorTip(code));
                        } else {
                            viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                        }
                    } else {
                        viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    }
                    // Puts the view's switch back to the state it had before the request.
                    viewRef.get().setSyncEnabled(!enabled);
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().onSyncStart();
            }
        };

        int mode = enabled ? 1 : 2;
        ProviderRouter.getBleKeyApi().setLockFunction(lockBean.getDeviceMac(), mode, toggleCallback);
    }
}
