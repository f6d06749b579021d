/*
 * Reads and switches one lock function over BLE for a LockShareView. onHide queries the current
 * mode and setVisible writes 1 for on or 2 for off. Each call cancels the previous handler of its
 * kind before creating a new BaseViewHandler bound to viewRef. onNewIntent must set lockBean
 * first, because both requests read its MAC.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.LockShareView;
import com.mm.android.blelockmodule.contract.ToggleableView;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.unifiedapimodule.ProviderRouter;

@SuppressLint("HandlerLeak")
public class BleLockStatePresenter<T extends LockShareView> extends BasePresenter2<T> implements ToggleableView{

    MessageHandler queryCallback;
    MessageHandler toggleCallback;
    private LockBean lockBean;

    public BleLockStatePresenter(T view) {
        super(view);
    }

    @Override
    public void setVisible(final boolean visible) {

        if (toggleCallback != null) {
            toggleCallback.cancel();
            toggleCallback = null;
        }

        // This handler's onViewReady calls onShareStart on the view, and its onViewDetached calls
        // onShareSuccess.
        toggleCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {
                viewRef.get().onShareStart();
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    viewRef.get().setShareEnabled(visible);
                } else {
                    // On failure the generic message is shown and the share switch returns to the
                    // value it had before the request.
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    viewRef.get().setShareEnabled(!visible);
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().onShareSuccess();
            }
        };

        int mode = visible ? 1 : 2;
        ProviderRouter.getBleKeyApi().setLockFunction(lockBean.getDeviceMac(), mode, toggleCallback);
    }

    @Override
    public void onHide() {

        if (queryCallback != null) {
            queryCallback.cancel();
            queryCallback = null;
        }

        queryCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {
                viewRef.get().onShareStart();
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    // msg.obj holds the current mode as an Integer; 1 turns the share switch on,
                    // and any other value turns it off.
                    int mode = (int) msg.obj;
                    viewRef.get().setShareEnabled(mode == 1);
                } else {
                    viewRef.get().onShareFailed();
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().onShareSuccess();
            }

        };

        ProviderRouter.getBleKeyApi().queryLockFunction(lockBean.getDeviceMac(), queryCallback);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras, the lockBean held before stays.
        if (intent.getExtras() != null) {
            lockBean = (LockBean) intent.getExtras().getSerializable("intent_lock_bean");
        }
    }

    @Override
    public void onDestroy() {
        if (queryCallback != null) {
            queryCallback.cancel();
            // Dropping queued messages as well as cancelling keeps replies already posted from
            // being handled after destruction.
            queryCallback.removeCallbacksAndMessages(null);
            queryCallback = null;
        }

        if (toggleCallback != null) {
            toggleCallback.cancel();
            toggleCallback.removeCallbacksAndMessages(null);
            toggleCallback = null;
        }
    }
}
