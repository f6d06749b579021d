/*
 * Runs a channel's smart-locate switch, using the setting's tip visibility as the shown on/off
 * state. loadState reads the current value with updateChannelConfig under the smartLocate key and
 * copies the returned boolean into tip visibility. onViewReady(View) writes the opposite value
 * with setChannelOption and flips the tip only when the reply confirms success. Each call replaces
 * its earlier handler, and releaseResources cancels both. Both requests read the channel's ids, so
 * they need the channel given to the constructor.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Message;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class SmartLocateController<T extends MvpView> extends BasePresenter2<T> {

    protected DHChannel channel;

    protected MessageHandler loadHandler;
    protected MessageHandler stateHandler;

    public SmartLocateController(T view, DHChannel channel) {
        super(view);
        this.channel = channel;
        if (channel == null) {
            return;
        }
        // The row starts disabled when the channel lacks senior-configure support.
        setting.setDisabled(!DeviceChecks.hasSeniorConfigureChannel(channel));
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_manager_sound_localization));
    }

    /**
     * Sends the negation of the shown state: with the tip hidden it sends true, and a successful
     * reply then shows the tip. A false or failed reply leaves the state unchanged and shows a
     * network-error message.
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
        ProviderRouter.getDeviceGroupApi().setChannelOption(channel.getDeviceId(), channel.getChannelId(), DHDevice.AbilitysSwitch.smartLocate.name(), !setting.isTipVisible(), stateHandler);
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
                // A successful boolean becomes the shown state that onViewReady later negates. Any
                // failure leaves the state alone and disables the row with the load-failed text.
                if (msg.what == 1) {
                    boolean res = (boolean) msg.obj;
                    setting.setTipVisible(res);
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
        ProviderRouter.getDeviceGroupApi().updateChannelConfig(channel.getDeviceId(), channel.getChannelId(), DHDevice.AbilitysSwitch.smartLocate.name(), loadHandler);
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
