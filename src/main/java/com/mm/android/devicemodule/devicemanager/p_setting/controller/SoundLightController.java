/*
 * Runs a device's sound-and-light switch, shown only when DeviceCapabilityHelper reports an
 * alarm-bell AP. The constructor creates the model and fills the row. loadState then reads the
 * value through bindDeviceRoom under the "sound-light" key and copies the returned boolean into
 * tip visibility, which acts as the on/off state. onViewReady(View) writes the opposite value
 * through setDeviceLock and flips the tip only on a confirmed success. Each call replaces its
 * earlier handler, and releaseResources cancels both handlers and releases the model.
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
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * @desc：声光警戒
 */

public class SoundLightController<T extends DeviceBaseView> extends BasePresenter2<T> {
    protected DHDevice device;

    protected MessageHandler loadHandler;
    protected MessageHandler stateHandler;

    /**
     * Created for any non-null device, even when the row ends up hidden. It serves both requests
     * until releaseResources releases it.
     */
    protected DeviceManagerModel2 model;

    public SoundLightController(T view, DHDevice device) {
        super(view);
        this.device = device;
        // A null device skips all setup. loadState and onViewReady check device again and then do
        // nothing, so model is never used while null.
        if (device == null) {
            return;
        }
        model = new DeviceManagerModel();
        boolean enable = DeviceCapabilityHelper.hasAlarmBellAp(device);
        setting.setSwitchEnabled(enable).setVisible(enable);
        if (!enable) {
            return;
        }
        setting.setContentVisible(!device.isOffline());
        setting.setType(R.drawable.dsetting_icon_erji_sgbaojin);
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.sound_and_light_deterrence));
    }

    /**
     * Sends the negation of the shown state, so a hidden tip sends true. A true reply flips the
     * tip, while a false or failed reply keeps the state and shows a network-error message.
     */
    @Override
    public void onViewReady(View view) {
        if (device != null) {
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
            // The write goes under the "sound-light" key with an empty second id, matching the
            // read in loadState.
            model.setDeviceLock(device.getDeviceId(), "", "sound-light", !setting.isTipVisible(), stateHandler);
        }
    }

    @Override
    public void loadState() {
        if (device != null) {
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
                    // Unlike the channel switches, a failed load shows the load-failed text but
                    // does not disable the row.
                    if (msg.what == 1) {
                        boolean res = (boolean) msg.obj;
                        setting.setTipVisible(res);
                    } else {
                        setting.setTip(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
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
            model.bindDeviceRoom(device.getDeviceId(), "", "sound-light", loadHandler);
        }
    }

    @Override
    public void releaseResources() {
        // Cancels both handlers and drops their queued messages, then releases the model. The null
        // checks make repeat calls harmless.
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

        if (model != null) {
            model.release();
            model = null;
        }
    }
}
