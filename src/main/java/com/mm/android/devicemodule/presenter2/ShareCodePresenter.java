/*
 * Presenter for a device share screen. It reads a serial code, product id, function string and
 * bluetooth flag from the intent, then at once requests share data from the model, using
 * setUpnpPorts in the bluetooth case and setAlarmInput otherwise. A successful reply is kept in
 * shareInfo and shown on the view. createQrCode serializes the non-empty share fields to JSON and
 * hands the result to the snapshot API at 150 dp square. onDestroy cancels both request handlers
 * but does not release the model.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.devicemodule.devicemanager.constract.DeviceShareView;
import com.mm.android.devicemodule.devicemanager.constract.QrCodeView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.DeviceSharedJSON;
import com.mm.android.mobilecommon.entity.ShareCodeJSONInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;

@SuppressLint({"HandlerLeak"})
public class ShareCodePresenter<T extends DeviceShareView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements QrCodeView {
    // Starts as an empty string, so the requests send "" when the intent has no function extra.
    private String functions;
    private F model;
    private String sncode;
    private String productId;
    // Besides choosing which request onNewIntent makes, a true value adds deviceBluetooth to the
    // share JSON.
    public boolean bluetooth;
    private DHDevice device;
    private DeviceSharedJSON shareInfo;
    MessageHandler shareTask;
    MessageHandler infoTask;

    public ShareCodePresenter(T view) {
        super(view);
        this.functions = "";
        this.model = (F) new DeviceManagerModel();
    }

    // Returns "" until a share reply has been stored.
    private String buildShareJson() {
        if (this.shareInfo == null) {
            return "";
        } else {
            ShareCodeJSONInfo json = new ShareCodeJSONInfo();
            // Each field is copied only when non-empty, so unset fields keep ShareCodeJSONInfo's
            // defaults.
            if (!TextUtils.isEmpty(String.valueOf(this.shareInfo.getSharedId()))) {
                json.setSharedId(this.shareInfo.getSharedId());
            }

            if (!TextUtils.isEmpty(this.shareInfo.getDeviceId())) {
                json.setDeviceId(this.shareInfo.getDeviceId());
            }

            if (!TextUtils.isEmpty(this.shareInfo.getProductId())) {
                json.setProductId(this.shareInfo.getProductId());
            }

            if (!TextUtils.isEmpty(this.shareInfo.getFunctions())) {
                json.setFunctions(this.shareInfo.getFunctions());
            }

            if (!TextUtils.isEmpty(this.shareInfo.getStatus())) {
                json.setStatus(this.shareInfo.getStatus());
            }

            if (this.bluetooth) {
                json.setDeviceBluetooth(true);
            }

            Gson gson = (new GsonBuilder()).create();
            String res = gson.toJson(json);
            LogUtils.debug("225650", "getBitmapString - mDeviceShareJSON：" + res);
            return res;
        }
    }

    @Override
    public Bitmap createQrCode() {
        // Width and height are both 150 dp converted to pixels with the view's host context; the
        // JSON string, which may be "", is the content passed.
        return ProviderRouter.getSnapshotApi().loadSnapshot(this.buildShareJson(), ViewUtils2.dip2px(this.viewRef.get().getHostContext(), 150.0F), ViewUtils2.dip2px(this.viewRef.get().getHostContext(), 150.0F));
    }

    @Override
    public String getDeviceShortName() {
        // Example: id "ABC" is shorter than 4 characters and is returned as is; id "SN123456" with
        // type "T1" gives "Im-T1-3456". A null device gives "".
        return this.device == null ? "" : (this.device.getDeviceId().length() < 4 ? this.device.getDeviceId() : "Im-" + this.device.getType() + "-" + this.device.getDeviceId().substring(this.device.getDeviceId().length() - 4, this.device.getDeviceId().length()));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent itself is used without a null check. Each field changes only when its key is
        // present, and the "" or false default applies only when that key maps to null.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("DEVICE_SNCODE")) {
                this.sncode = extras.getString("DEVICE_SNCODE", "");
            }

            if (extras.containsKey("product_id")) {
                this.productId = extras.getString("product_id", "");
            }

            if (extras.containsKey("DEVICE_SHARE_CODE_FUNCTION")) {
                this.functions = extras.getString("DEVICE_SHARE_CODE_FUNCTION", "");
            }

            if (extras.containsKey("isDeviceBluetooth")) {
                this.bluetooth = extras.getBoolean("isDeviceBluetooth", false);
            }
        }

        LogUtils.info("DeviceShareScanCodePresenter - isDeviceBluetooth: " + this.bluetooth);
        // A request is made on every onNewIntent call. This bluetooth path replaces shareTask
        // without cancelling it, whereas requestShareCode cancels infoTask first.
        if (this.bluetooth) {
            this.requestBluetoothShareCode();
        } else {
            this.requestShareCode();
        }

    }

    public void requestBluetoothShareCode() {
        this.shareTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (!ShareCodePresenter.this.viewRef.get().isViewActive()) {
                    return;
                }

                // A success with null obj stores null and does not update the view. A failure
                // shows the mapped error and passes null to the view, but leaves shareInfo as it
                // was.
                if (message.what == 1) {
                    ShareCodePresenter.this.shareInfo = (DeviceSharedJSON) message.obj;
                    if (ShareCodePresenter.this.shareInfo != null) {
                        ShareCodePresenter.this.viewRef.get().showShareInfo(ShareCodePresenter.this.shareInfo);
                    }
                } else {
                    ShareCodePresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(message.arg1));
                    ShareCodePresenter.this.viewRef.get().showShareInfo(null);
                }
            }

            @Override
            protected void onViewReady() {
                ShareCodePresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                ShareCodePresenter.this.viewRef.get().showLoading4();
            }
        };
        // Sends the serial code, an empty string and the functions.
        this.model.setUpnpPorts(this.sncode, "", this.functions, this.shareTask);
    }

    @Override
    public void onDestroy() {
        // Both handlers are cancelled and cleared; the model created in the constructor is not
        // released here.
        if (this.infoTask != null) {
            this.infoTask.cancel();
            this.infoTask = null;
        }

        if (this.shareTask != null) {
            this.shareTask.cancel();
            this.shareTask = null;
        }

    }

    @Override
    public void requestShareCode() {
        // Any earlier pending request is cancelled before the handler is replaced, so a late reply
        // from it is not delivered to the view.
        if (this.infoTask != null) {
            this.infoTask.cancel();
        }

        this.infoTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (!ShareCodePresenter.this.viewRef.get().isViewActive()) {
                    return;
                }

                if (message.what == 1) {
                    ShareCodePresenter.this.shareInfo = (DeviceSharedJSON) message.obj;
                    if (ShareCodePresenter.this.shareInfo != null) {
                        ShareCodePresenter.this.viewRef.get().showShareInfo(ShareCodePresenter.this.shareInfo);
                    }
                } else {
                    ShareCodePresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(message.arg1));
                    ShareCodePresenter.this.viewRef.get().showShareInfo(null);
                }
            }

            @Override
            protected void onViewReady() {
                ShareCodePresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                ShareCodePresenter.this.viewRef.get().showLoading4();
            }
        };
        // Sends the serial code, product id and functions; the reply arrives on infoTask.
        this.model.setAlarmInput(this.sncode, this.productId, this.functions, this.infoTask);
    }
}
