/*
 * Runs two AP operations through the device security API and reports success or an error string on
 * the view. Each operation builds a fresh handler. showDeviceInfo calls updateDeviceName and
 * refreshDeviceInfo calls updateDeviceOwner, both keyed by the inherited deviceId and this AP's
 * id. On a true result the view shows the success message and refreshBase is called. restoreState
 * must find the AP first, because the other methods dereference ap, and onDestroy cancels
 * whichever handlers exist after the parent's cleanup.
 */
package com.mm.android.devicemodule.presenter2;

import android.os.Bundle;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceInfoView2;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingsBaseView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class ApOperatePresenter<T extends DeviceSettingsBaseView, F extends DeviceManagerModel2> extends DeviceAddPresenter<T, F> implements DeviceInfoView2 {
    protected DHAp ap;
    /**
     * Each field holds only the latest handler for its request. A repeated call replaces it, so
     * onDestroy cancels only that latest one.
     */
    MessageHandler firstCallback;
    MessageHandler secondCallback;

    public ApOperatePresenter(T view) {
        super(view);
    }

    /**
     * Passes the current AP, which is null until restoreState finds it.
     */
    public boolean isApOffline() {
        return DeviceChecks.isApOffline(this.ap);
    }

    @Override
    public void showDeviceInfo() {
        // A false result in obj shows nothing. Only a non-1 what shows a message, using the
        // resource id that ErrorMessages.getErrorResId maps from arg1.
        this.secondCallback = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!ApOperatePresenter.this.viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        ApOperatePresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_operate_success);
                        ApOperatePresenter.this.viewRef.get().refreshBase();
                    }
                } else {
                    ApOperatePresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                ApOperatePresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                ApOperatePresenter.this.viewRef.get().showLoading4();
            }

        };
        ProviderRouter.getDeviceSecurityApi().updateDeviceName(this.deviceId, this.ap.getApId(), this.secondCallback);
    }

    @Override
    public DHAp getDevice() {
        return this.ap;
    }

    @Override
    public void refreshDeviceInfo() {
        // Follows the same reply rules as the handler in showDeviceInfo, stored in a separate
        // field so both requests can be pending at once.
        this.firstCallback = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!ApOperatePresenter.this.viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        ApOperatePresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_operate_success);
                        ApOperatePresenter.this.viewRef.get().refreshBase();
                    }
                } else {
                    ApOperatePresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                ApOperatePresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                ApOperatePresenter.this.viewRef.get().showLoading4();
            }

        };
        ProviderRouter.getDeviceSecurityApi().updateDeviceOwner(this.deviceId, this.ap.getApId(), this.firstCallback);
    }

    /**
     * The parent's onDestroy runs first. Here each handler is only cancelled and cleared; its
     * queued messages are not removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.firstCallback != null) {
            this.firstCallback.cancel();
            this.firstCallback = null;
        }

        if (this.secondCallback != null) {
            this.secondCallback.cancel();
            this.secondCallback = null;
        }
    }

    @Override
    public boolean restoreState(Bundle bundle) {
        // The parent's restoreMainState runs first. With a bundle, deviceId and channelId are then
        // overwritten from device_id and ap_id, and the AP is looked up through the inherited
        // model.
        super.restoreMainState(bundle);
        if (bundle != null) {
            this.deviceId = bundle.getString("device_id");
            this.channelId = bundle.getString("ap_id");
            this.ap = this.model.getAp(this.deviceId, this.channelId);
        }

        // A null bundle leaves ap as it was, so the result then depends on an earlier lookup.
        return this.ap != null;
    }
}
