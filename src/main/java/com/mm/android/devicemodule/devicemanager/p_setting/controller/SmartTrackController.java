/*
 * Runs a channel's smart-tracking switch, using the setting's tip visibility as the shown on/off
 * state and mirroring it into the view's lock through setLockEnabled. loadState reads the value
 * with updateChannelConfig under the smartTrack key, then sets both the tip and the lock from the
 * returned boolean. onViewReady(View) writes the opposite value with setChannelOption. Only a
 * confirmed success flips the tip and passes the new state to the lock. Each call replaces its
 * earlier handler, and releaseResources cancels both. Both requests read the channel's ids, so
 * they need a channel from the constructor.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Message;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceLockView;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * @desc：智能跟踪
 */

public class SmartTrackController<T extends DeviceLockView> extends BasePresenter2<T> {
    protected DHChannel channel;

    protected MessageHandler loadHandler;
    protected MessageHandler stateHandler;

    public SmartTrackController(T view, DHChannel channel) {
        super(view);
        this.channel = channel;
        if (channel == null) {
            return;
        }
        // The row starts disabled when the channel lacks senior-configure support.
        setting.setDisabled(!DeviceChecks.hasSeniorConfigureChannel(channel));
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_manager_smart_track));
    }

    /**
     * Sends the negation of the shown state: with the tip visible it sends false, and on success
     * the tip hides and setLockEnabled receives false. A false or failed reply changes nothing and
     * shows a network-error message.
     */
    @Override
    public void onViewReady(View view) {
        // Cancels any earlier toggle handler so only the newest request's reply is applied.
        if (stateHandler != null) {
            stateHandler.cancel();
            stateHandler = null;
        }
        stateHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    boolean res = (boolean) msg.obj;
                    if (res) {
                        setting.setTipVisible(!setting.isTipVisible());
                        viewRef.get().setLockEnabled(setting.isTipVisible());
                    } else {
                        viewRef.get().showMessage(R.string.mobile_common_bec_common_network_unusual);
                    }
                } else {
                    viewRef.get().showMessage(R.string.mobile_common_bec_common_network_unusual);
                }
            }

            @Override
            protected void onViewReady() {
                enableSetting();
            }

            @Override
            public void onViewDetached() {
                disableSetting();
            }
        };
        ProviderRouter.getDeviceGroupApi().setChannelOption(channel.getDeviceId(), channel.getChannelId(), DHDevice.AbilitysSwitch.smartTrack.name(), !setting.isTipVisible(), stateHandler);
    }

    @Override
    public void loadState() {
        if (loadHandler != null) {
            loadHandler.cancel();
            loadHandler = null;
        }

        loadHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // The loaded value drives both the tip and the lock, so they start in step. On
                // failure the row is disabled with the load-failed text and the lock is left as it
                // was.
                if (msg.what == 1) {
                    boolean res = (boolean) msg.obj;
                    setting.setTipVisible(res);
                    viewRef.get().setLockEnabled(res);
                } else {
                    setting.setTip(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                    setting.setDisabled(true);
                }
            }

            @Override
            protected void onViewReady() {
                enableSetting();
            }

            @Override
            public void onViewDetached() {
                disableSetting();
            }
        };
        ProviderRouter.getDeviceGroupApi().updateChannelConfig(channel.getDeviceId(), channel.getChannelId(), DHDevice.AbilitysSwitch.smartTrack.name(), loadHandler);
    }

    @Override
    public void releaseResources() {
        // Both handlers are cancelled and emptied. Either one may be null if its request was never
        // started.
        if (loadHandler != null) {
            loadHandler.cancel();
            loadHandler.removeCallbacksAndMessages(null);
            loadHandler = null;
        }
        if (stateHandler != null) {
            stateHandler.cancel();
            stateHandler.removeCallbacksAndMessages(null);
            stateHandler = null;
        }
    }
}
