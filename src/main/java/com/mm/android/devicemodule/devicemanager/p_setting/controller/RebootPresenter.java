/*
 * Provides the restart row for a device or channel: the constructors set the icon, title,
 * visibility and switch enablement from reboot capability and create the model. A click opens a
 * confirmation dialog, and its button listener runs startReboot, which sends the request through
 * model.getDeviceDisk with rebootCallback. A successful reply clears the app cache, and a failure
 * shows the error text mapped from arg1. releaseResources cancels the pending handler and releases
 * the model.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Message;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.Releasable;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * 重启
 */

public class RebootPresenter<T extends DeviceBaseView, F extends DeviceManagerModel2> extends BasePresenter2<T> {

    /**
     * Null when no device was given or found, and in that case the model is never created.
     */
    protected DHDevice device;
    /**
     * Created as DeviceManagerModel and cast to F; the cast isn't checked at runtime because of
     * erasure, so F must be a type DeviceManagerModel fits.
     */
    protected F model;
    protected MessageHandler rebootCallback;

    public RebootPresenter(T baseView, DHDevice device) {
        super(baseView);

        this.device = device;

        // With a null device the setting keeps its defaults and model stays null.
        if (device == null) return;

        boolean needSetting = DeviceCapabilityHelper.canRebootDevice(device);
        setting.setSwitchEnabled(needSetting);
        setting.setChecked(true);  //默认选中
        setting.setType(R.drawable.dsetting_icon_erji_chongqi);
        setting.setContentVisible(!device.isOffline());
        boolean harddiskStatus;
        // With senior configuration enabled, the device needs the seniorConfigure function to be
        // editable; otherwise any unshared device is editable. For example, a shared device with
        // that mode off gives harddiskStatus false, so the row is disabled.
        if (DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
            harddiskStatus = DeviceChecks.deviceHasFunction(this.device, DHDevice.Function.seniorConfigure.name());
        } else {
            harddiskStatus = !this.device.isShare();
        }
        setting.setDisabled(harddiskStatus ? false : true);
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.restart_device));
        model = (F) new DeviceManagerModel();
    }


    @Override
    public void onClick2(View v) {
        showActionDialog(viewRef.get().getHostContext().getString(R.string.common_hint),
                viewRef.get().getHostContext().getString(R.string.device_manager_device_reboot_tip),
                viewRef.get().getHostContext().getString(R.string.device_manager_device_reboot_dialog_ctip),
                new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        // Every button click that reaches this listener starts the reboot; the
                        // which and isChecked arguments are not looked at.
                        startReboot();
                    }
                });
    }

    private void startReboot() {
        // Cancel any reboot request still pending, so that only the latest confirmation's reply is
        // handled.
        BaseHandler callback = rebootCallback;
        if (callback != null) {
            callback.cancel();
            rebootCallback = null;
        }
        rebootCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // 网络回来可能为时已晚，页面已销毁，不能再获取viewRef中的数据
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    // On success the app cache is cleared using the host context.
                    ProviderRouter.getAppProvider().clearAppCache(viewRef.get().getHostContext());
                } else {
                    // On failure, arg1 is turned into an error string resource by ErrorMessages.
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                // Loading is hidden in onViewReady and shown in onViewDetached, the two view hooks
                // BaseViewHandler calls.
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        // The request goes out as getDeviceDisk for this device id, with rebootCallback receiving
        // the reply.
        model.getDeviceDisk(device.getDeviceId(), rebootCallback);
    }

    /**
     * channel is dereferenced at once, so it must not be null; this constructor sets no disabled
     * state, leaving the base default.
     */
    public RebootPresenter(T baseView, DHChannel channel) {
        super(baseView);

        // The device comes from the cache by the channel's device id; if it is missing, nothing
        // below is set.
        device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());

        if (device == null) return;

        boolean needSetting = DeviceCapabilityHelper.canRebootChannel(channel);

        setting.setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, channel));
        setting.setSwitchEnabled(needSetting);
        setting.setType(R.drawable.dsetting_icon_erji_chongqi);
        setting.setChecked(true);  //默认选中
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.restart_device));
        model = (F) new DeviceManagerModel();
    }

    @Override
    public void loadState() {

    }

    @Override
    public void releaseResources() {
        BaseHandler callback = rebootCallback;
        if (callback != null) {
            callback.cancel();
            callback.removeCallbacksAndMessages(null);
            rebootCallback = null;
        }
        // The model is released through its Releasable interface and the field is cleared, so a
        // second release call does nothing.
        Releasable model = this.model;
        if (null != model) {
            model.release();
            this.model = null;
        }
    }
}
