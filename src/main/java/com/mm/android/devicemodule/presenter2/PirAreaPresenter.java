/*
 * Loads and saves a device's PIR detection area, shown as a grid of check states plus a radius.
 * onNewIntent must run first, because it sets deviceId and device. showDeviceDetail then reads the
 * current area through reconnectDevice, and setCheckedStates writes edits through setChannelMask.
 * Each of these calls creates a fresh BaseViewHandler that updates the view only while it is
 * active. onDestroy releases the model and cancels both handlers.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;
import android.util.SparseBooleanArray;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceDetailView2;
import com.mm.android.devicemodule.devicemanager.constract.SparseCheckView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class PirAreaPresenter<T extends SparseCheckView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements DeviceDetailView2 {
    String deviceId;
    DHDevice device;
    /**
     * Unchecked cast to F. A subclass that needs another model type has to replace this field's
     * value.
     */
    F model = (F) new DeviceManagerModel();
    MessageHandler loadHandler;
    MessageHandler saveHandler;

    public PirAreaPresenter(T view) {
        super(view);
    }

    @Override
    public void showDeviceDetail() {
        // A success reply carries a PIRAreaInfo, whose bool array and radius are passed to the
        // view's setChecks. A failure maps arg1 to a message resource through ErrorMessages.
        this.loadHandler = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (((SparseCheckView) PirAreaPresenter.this.viewRef.get()).isViewActive()) {
                    if (message.what == 1) {
                        PIRAreaInfo areaInfo = (PIRAreaInfo) message.obj;
                        ((SparseCheckView) PirAreaPresenter.this.viewRef.get()).setChecks(areaInfo.getBoolArray(), areaInfo.getRadius());
                        return;
                    }
                    ((SparseCheckView) PirAreaPresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(message.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                ((SparseCheckView) PirAreaPresenter.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((SparseCheckView) PirAreaPresenter.this.viewRef.get()).showLoading4();
            }
        };
        this.model.reconnectDevice(this.deviceId, this.loadHandler);
    }

    @Override
    public DHDevice getDevice() {
        return this.device;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent, or one without extras, keeps the previous id and device. A missing
        // device_id becomes an empty string before the device lookup.
        if (!(intent == null || intent.getExtras() == null)) {
            this.deviceId = intent.getExtras().getString("device_id");
            if (this.deviceId == null) {
                this.deviceId = "";
            }
            this.device = ProviderRouter.getDeviceManagerApi().getDevice(this.deviceId);
        }
    }

    @Override
    public boolean isDetailEditable() {
        return DeviceChecks.isDoorbellWiredModel(this.device);
    }

    @Override
    public void setCheckedStates(int radius, SparseBooleanArray checkedStates) {
        // When the reply is what 1 with a true result, the view unchecks select-all and shows the
        // success message. After 1000 ms it clears its checks if the view is still active. A what
        // 1 reply with a false result shows nothing. Any other what maps arg1 to an error message
        // through ErrorMessages.
        this.saveHandler = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (((SparseCheckView) PirAreaPresenter.this.viewRef.get()).isViewActive()) {
                    if (message.what == 1) {
                        if (((Boolean) message.obj).booleanValue()) {
                            ((SparseCheckView) PirAreaPresenter.this.viewRef.get()).setCheckAll(false);
                            ((SparseCheckView) PirAreaPresenter.this.viewRef.get()).showMessage(R.string.device_manager_save_success);
                            PirAreaPresenter.this.saveHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (((SparseCheckView) PirAreaPresenter.this.viewRef.get()).isViewActive()) {
                                        ((SparseCheckView) PirAreaPresenter.this.viewRef.get()).clearChecks();
                                    }
                                }
                            }, 1000);
                        }
                    } else {
                        ((SparseCheckView) PirAreaPresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(message.arg1));
                    }
                }
            }

            @Override
            protected void onViewReady() {
                ((SparseCheckView) PirAreaPresenter.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((SparseCheckView) PirAreaPresenter.this.viewRef.get()).showLoading4();
            }
        };
        this.model.setChannelMask(this.deviceId, radius, checkedStates, this.saveHandler);
    }

    @Override
    public void onDestroy() {
        // Release the model and cancel both handlers, clearing the references so later calls find
        // no model or handlers.
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }
        if (this.loadHandler != null) {
            this.loadHandler.cancel();
            this.loadHandler = null;
        }
        if (this.saveHandler != null) {
            this.saveHandler.cancel();
            this.saveHandler = null;
        }
    }
}
