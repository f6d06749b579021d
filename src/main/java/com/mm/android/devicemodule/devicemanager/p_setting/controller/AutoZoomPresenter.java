/*
 * Drives a switch row for a channel's auto-zoom ability, with the setting's tip visibility
 * standing for the switch's on state. The constructor enables the switch only when the channel
 * reports the "ZoomFocus" ability. loadState asks the device group API for the current state
 * through loadCallback and copies the reported Boolean into the row. onViewReady(View) sends the
 * opposite of the shown state through setCallback and flips the row on success. Both handlers
 * enable the row when their view becomes ready and disable it on detach, and releaseResources
 * cancels whichever handler is still pending.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Message;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceLockView;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class AutoZoomPresenter<T extends DeviceLockView> extends BasePresenter2<T> {
    /**
     * The channel whose device id and channel id address every read and write below.
     */
    protected DHChannel channel;
    /**
     * Handler for the pending state read; kept so a newer read or releaseResources can cancel it.
     */
    protected MessageHandler loadCallback;
    /**
     * Handler for the pending state write; kept for the same cancellation.
     */
    protected MessageHandler setCallback;

    public AutoZoomPresenter(T view, DHChannel channel) {
        super(view);
        this.channel = channel;
        // With no channel, the row keeps the defaults of the SettingViewModel built by the base
        // constructor.
        if (channel == null) {
            return;
        }
        // The title is set only when the ability is present; without it the switch is disabled and
        // the title is left unset.
        boolean abilityEnabled = channel.hasAbilityInDevice("ZoomFocus");
        this.setting.setSwitchEnabled(abilityEnabled);
        if (abilityEnabled) {
            this.setting.setTitle(this.viewRef.get().getHostContext().getString(R.string.device_manager_auto_zoom));
        }
    }

    @Override
    public void onViewReady(View v) {
        // Cancels an earlier write first, so an old reply cannot flip the row a second time.
        if (this.setCallback != null) {
            this.setCallback.cancel();
            this.setCallback = null;
        }
        this.setCallback = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // Replies arriving after the view stops being active are dropped without touching
                // the row.
                if (!AutoZoomPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        // A what of 1 with true means the write succeeded, so the shown state is
                        // inverted; for example, hidden tip → true sent → tip shown. A false reply
                        // or any other what leaves the state and shows a network error.
                        if (((Boolean) msg.obj).booleanValue()) {
                            AutoZoomPresenter.this.setting.setTipVisible(!AutoZoomPresenter.this.setting.isTipVisible());
                            return;
                        } else {
                            AutoZoomPresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_common_network_unusual);
                            return;
                        }
                    default:
                        AutoZoomPresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_common_network_unusual);
                        return;
                }
            }

            @Override
            protected void onViewReady() {
                AutoZoomPresenter.this.enableSetting();
            }

            @Override
            public void onViewDetached() {
                AutoZoomPresenter.this.disableSetting();
            }
        };
        // The value sent is computed now from the shown state, so a row showing off requests on.
        ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(this.channel.getDeviceId(), this.channel.getChannelId(), DHDevice.AbilitysSwitch.autoZoomFocus.name(), !this.setting.isTipVisible(), this.setCallback);
    }

    @Override
    public void loadState() {
        // Cancels an earlier read so only the newest reply updates the row.
        if (this.loadCallback != null) {
            this.loadCallback.cancel();
            this.loadCallback = null;
        }
        this.loadCallback = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!AutoZoomPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        // On success the reply object is the current on/off state as a Boolean.
                        boolean enable = ((Boolean) msg.obj).booleanValue();
                        AutoZoomPresenter.this.setting.setTipVisible(enable);
                        return;
                    default:
                        // A failed read shows the load-failed tip and disables the row so it can't
                        // be toggled from an unknown state.
                        AutoZoomPresenter.this.setting.setTip(AutoZoomPresenter.this.viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                        AutoZoomPresenter.this.setting.setDisabled(true);
                        return;
                }
            }

            @Override
            protected void onViewReady() {
                AutoZoomPresenter.this.enableSetting();
            }

            @Override
            public void onViewDetached() {
                AutoZoomPresenter.this.disableSetting();
            }
        };
        ProviderRouter.getDeviceGroupApi().updateChannelConfig(this.channel.getDeviceId(), this.channel.getChannelId(), DHDevice.AbilitysSwitch.autoZoomFocus.name(), this.loadCallback);
    }

    @Override
    public void releaseResources() {
        // Each handler is cancelled and its queued messages purged before being dropped, so
        // nothing reaches the row after release.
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
