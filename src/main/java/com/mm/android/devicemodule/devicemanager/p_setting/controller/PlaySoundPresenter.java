/*
 * Drives a switch row for a device's play-sound ability, with the tip visibility standing for the
 * switch's on state. The constructor needs a channel and a known device, enables the switch only
 * when the channel supports play sound, and then fills in content visibility, title, icon and the
 * model. It also decides whether the row may be changed at all. loadState reads the current state
 * through loadCallback; onViewReady(View) writes the inverted state through setCallback and flips
 * the row on success. Both handlers enable the row when their view is ready and disable it on
 * detach, and releaseResources frees the model and both handlers.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Message;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class PlaySoundPresenter<T extends DeviceBaseView, F extends DeviceManagerModel2> extends BasePresenter2<T> {
    protected DHChannel channel;
    /**
     * Handler for the pending state read, kept so releaseResources can cancel it.
     */
    protected BaseViewHandler loadCallback;
    protected F model;
    /**
     * Handler for the pending state write, also cancelled on release.
     */
    protected BaseViewHandler setCallback;

    public PlaySoundPresenter(T view, DHChannel channel) {
        super(view);
        this.channel = channel;
        if (channel == null) {
            return;
        }
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        // An unknown device leaves the row with base defaults and no model.
        if (device == null) {
            return;
        }
        boolean supported = DeviceCapabilityHelper.hasPlaySoundAbility(channel);
        this.setting.setSwitchEnabled(supported);
        // Without the ability the switch is disabled and the rest of the row is not set up.
        if (!supported) {
            return;
        }
        // Content is hidden while the device or this channel is offline.
        this.setting.setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, channel));
        this.setting.setTitle(this.viewRef.get().getHostContext().getString(R.string.device_manager_play_sound));
        this.setting.setType(R.drawable.dsetting_icon_erji_shebeitishiyin);
        this.model = (F) new DeviceManagerModel();
        boolean enable = true;
        // With senior configuration on, the channel must carry the seniorConfigure function;
        // otherwise only shared channels are blocked. For example, senior configuration off and a
        // shared channel → enable false → row disabled.
        if (DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
            enable = DeviceChecks.channelHasFunction(this.channel, DHDevice.Function.seniorConfigure.name());
        } else if (this.channel.isShared()) {
            enable = false;
        }
        this.setting.setDisabled(!enable);
    }

    private void setPlaySound() {
        // Builds the write handler; each call replaces the stored reference.
        this.setCallback = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // Replies after the view stops being active are dropped.
                if (!PlaySoundPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        if (((Boolean) msg.obj).booleanValue()) {
                            // Success inverts whatever the row shows when the reply arrives; a
                            // false reply or any other what shows an operation-failed message
                            // instead.
                            PlaySoundPresenter.this.setting.setTipVisible(!PlaySoundPresenter.this.setting.isTipVisible());
                            return;
                        } else {
                            PlaySoundPresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                            return;
                        }
                    default:
                        PlaySoundPresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                        return;
                }
            }

            @Override
            protected void onViewReady() {
                PlaySoundPresenter.this.enableSetting();
            }

            @Override
            public void onViewDetached() {
                PlaySoundPresenter.this.disableSetting();
            }
        };
        // true ^ x is simply !x, so a row showing on sends false.
        ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(this.channel.getDeviceId(), DHDevice.AbilitysSwitch.playSound.name(), true ^ this.setting.isTipVisible(), this.setCallback);
    }

    @Override
    public void onViewReady(View v) {
        super.onViewReady(v);
        setPlaySound();
    }

    @Override
    public void loadState() {
        // Read handler; the reply decides the row's shown state.
        this.loadCallback = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!PlaySoundPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        // On success the reply object is the current on/off state as a Boolean.
                        boolean enable = ((Boolean) msg.obj).booleanValue();
                        PlaySoundPresenter.this.setting.setTipVisible(enable);
                        return;
                    default:
                        // A failed read shows the load-failed tip and disables the row.
                        PlaySoundPresenter.this.setting.setTip(PlaySoundPresenter.this.viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                        PlaySoundPresenter.this.setting.setDisabled(true);
                        return;
                }
            }

            @Override
            protected void onViewReady() {
                PlaySoundPresenter.this.enableSetting();
            }

            @Override
            public void onViewDetached() {
                PlaySoundPresenter.this.disableSetting();
            }
        };
        // The read is keyed by device id and the playSound switch name only; no channel id is
        // passed.
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(this.channel.getDeviceId(), DHDevice.AbilitysSwitch.playSound.name(), this.loadCallback);
    }

    @Override
    public void releaseResources() {
        // The model is released first, then each handler is cancelled and purged so no late reply
        // touches the row.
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
