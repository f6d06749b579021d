/*
 * Drives a switch row for a device's image colour mode, treating "Brightness" as on and "Color" as
 * off. The constructor takes the caller's SettingViewModel and creates a DeviceManagerModel for
 * reads. loadState asks the model through loadCallback and shows the row on when the reported mode
 * is "Brightness". onViewReady(View) sends the opposite mode through setCallback and, on success,
 * shows the target captured before sending. Both handlers enable the row when their view is ready
 * and disable it on detach, and releaseResources frees the model and both handlers.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Message;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingViewModel;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class ImageSettingPresenter<T extends DeviceBaseView, F extends DeviceManagerModel2> extends BasePresenter2<T> {
    protected DHChannel channel;
    protected F model;
    private BaseViewHandler setCallback;
    private BaseViewHandler loadCallback;

    public ImageSettingPresenter(T view, DHChannel channel, SettingViewModel settingViewModel) {
        super(view);
        this.channel = channel;
        if (channel == null) {
            return;
        }
        // With a null channel the base's own SettingViewModel stays in place and no model is
        // created.
        this.setting = settingViewModel;
        // Unchecked cast under erasure; nothing is checked at runtime here.
        this.model = (F) new DeviceManagerModel();
    }

    private void setImageSetting() {
        // An earlier write is cancelled and its messages purged, so only the newest reply applies.
        if (this.setCallback != null) {
            this.setCallback.cancel();
            this.setCallback.removeCallbacksAndMessages(null);
            this.setCallback = null;
        }
        // The target is fixed before sending, and a success sets exactly this value rather than
        // toggling again. For example, shown off → target true → "Brightness" sent → row shown on.
        final boolean target = !this.setting.isTipVisible();
        this.setCallback = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // Replies after the view stops being active are dropped.
                if (!ImageSettingPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        if (((Boolean) msg.obj).booleanValue()) {
                            ImageSettingPresenter.this.setting.setTipVisible(target);
                            return;
                        } else {
                            // A false reply or any other what leaves the row unchanged and shows
                            // an operation-failed message.
                            ImageSettingPresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                            return;
                        }
                    default:
                        ImageSettingPresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                        return;
                }
            }

            @Override
            protected void onViewReady() {
                ImageSettingPresenter.this.enableSetting();
            }

            @Override
            public void onViewDetached() {
                ImageSettingPresenter.this.disableSetting();
            }
        };
        // The device's colour mode (the media colour-mode config), asked and set on channel 0 as
        // the load does.
        ProviderRouter.getDeviceGroupApi().setChannelParam(this.channel.getDeviceId(), 0, target ? "Brightness" : "Color", this.setCallback);
    }

    @Override
    public void onViewReady(View v) {
        super.onViewReady(v);
        // Each onViewReady(View) call sends one write for the opposite of the shown mode.
        setImageSetting();
    }

    @Override
    public void loadState() {
        if (this.loadCallback != null) {
            this.loadCallback.cancel();
            this.loadCallback.removeCallbacksAndMessages(null);
            this.loadCallback = null;
        }
        this.loadCallback = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!ImageSettingPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        String type = (String) msg.obj;
                        // Only the exact string "Brightness" turns the row on; "Color", any other
                        // string or null turns it off.
                        ImageSettingPresenter.this.setting.setTipVisible("Brightness".equals(type));
                        return;
                    default:
                        // A failed read shows the load-failed tip; the row itself stays enabled.
                        ImageSettingPresenter.this.setting.setTip(ImageSettingPresenter.this.viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                        return;
                }
            }

            @Override
            protected void onViewReady() {
                ImageSettingPresenter.this.enableSetting();
            }

            @Override
            public void onViewDetached() {
                ImageSettingPresenter.this.disableSetting();
            }
        };
        this.model.getDeviceUpgrade(this.channel.getDeviceId(), this.loadCallback);
    }

    @Override
    public void releaseResources() {
        // The model is released first, then both handlers are cancelled and purged so none can
        // reach the row afterwards.
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }
        if (this.loadCallback != null) {
            this.loadCallback.cancel();
            this.loadCallback.removeCallbacksAndMessages(null);
            this.loadCallback = null;
        }
        if (this.setCallback != null) {
            this.setCallback.cancel();
            this.setCallback.removeCallbacksAndMessages(null);
            this.setCallback = null;
        }
    }
}
