/*
 * Presenter for a device's voice-interaction switch, shown through an AlarmSwitchView. The
 * constructor builds the model and disables the setting for shared devices. onCreate restores the
 * on/off state from the saved bundle, or asks the device through getDdnsConfig. onViewReady(View)
 * sends the opposite of the current state through setP2pPort, and the setting flips only when the
 * reply reports success. releaseResources cancels both reply handlers and releases the model; it
 * nulls them, so it must come after any other call.
 */
package com.mm.android.devicemodule.devicemanager.p_voiceinteraction;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.AlarmSwitchView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public class VoiceInteractionPresenter<T extends AlarmSwitchView, F extends DeviceManagerModel2> extends BasePresenter2<T> {
    protected DHDevice device;
    /**
     * Replaced on each loadState, so only the most recent query's reply can update the setting.
     */
    protected MessageHandler stateHandler;
    /**
     * Handles the reply to a toggle request: what == 1 with obj true flips the setting; what == 1
     * with false, or any other what, shows a network error and keeps the old state.
     */
    protected MessageHandler toggleHandler = new BaseViewHandler<T>(this.viewRef) {

        @Override
        protected void onViewMessage(Message msg) {
            // A reply that arrives after the view is no longer active is dropped.
            if (!((AlarmSwitchView) VoiceInteractionPresenter.this.viewRef.get()).isViewActive()) {
                return;
            }
            if (msg.what == 1) {
                if (((Boolean) msg.obj).booleanValue()) {
                    // The new value is the inverse of the stored flag, the same value onViewReady
                    // sent, so the alarm and sound views follow the device.
                    VoiceInteractionPresenter.this.setting.setEnabled(!VoiceInteractionPresenter.this.setting.enabled.get());
                    ((AlarmSwitchView) VoiceInteractionPresenter.this.viewRef.get()).setAlarmEnabled(VoiceInteractionPresenter.this.setting.enabled.get());
                    ((AlarmSwitchView) VoiceInteractionPresenter.this.viewRef.get()).setAlarmSoundEnabled(VoiceInteractionPresenter.this.setting.enabled.get());
                    return;
                }
                ((AlarmSwitchView) VoiceInteractionPresenter.this.viewRef.get()).showMessage(R.string.mobile_common_bec_common_network_unusual);
            } else {
                ((AlarmSwitchView) VoiceInteractionPresenter.this.viewRef.get()).showMessage(R.string.mobile_common_bec_common_network_unusual);
            }
        }

        @Override
        protected void onViewReady() {
            VoiceInteractionPresenter.this.enableSetting();
        }

        @Override
        public void onViewDetached() {
            VoiceInteractionPresenter.this.disableSetting();
        }
    };
    protected F model;

    public VoiceInteractionPresenter(T view, DHDevice device) {
        super(view);
        this.device = device;
        // With a null device the model stays null; onViewReady and loadState check the device
        // first, so they never reach the null model.
        if (device != null) {
            this.model = (F) new DeviceManagerModel();
            this.setting.setDisabled(DeviceChecks.isSharedDevice(this.device));
            this.setting.setTitle(this.viewRef.get().getHostContext().getString(R.string.device_manager_voice_interaction));
            this.setting.setTip(this.viewRef.get().getHostContext().getString(R.string.device_manager_voice_interaction_tip));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // -1 marks an absent key: 1 and 0 restore the flag without a device query, -1 triggers
        // loadState, and any other stored value changes nothing.
        int state = -1;
        if (savedInstanceState != null && savedInstanceState.containsKey("SPEECH_INTERACTION_ENABLE")) {
            state = savedInstanceState.getInt("SPEECH_INTERACTION_ENABLE");
        }
        if (state == 1) {
            this.setting.setEnabled(true);
            // Only the alarm view is updated here; the sound view is set only by the handler
            // paths.
            this.viewRef.get().setAlarmEnabled(true);
        } else if (state == 0) {
            this.setting.setEnabled(false);
            this.viewRef.get().setAlarmEnabled(false);
        } else if (state == -1) {
            loadState();
        }
    }

    @Override
    public void onViewReady(View view) {
        if (this.device != null) {
            // Sends 1 when the setting is currently off and 0 when it is on; toggleHandler applies
            // the flip only after the device confirms.
            this.model.setP2pPort(this.device.getDeviceId(), "", !this.setting.enabled.get() ? 1 : 0, this.toggleHandler);
        }
    }

    @Override
    public void loadState() {
        if (this.device != null) {
            // The earlier handler is cancelled so that a slow earlier reply cannot overwrite the
            // result of this query.
            MessageHandler previousHandler = this.stateHandler;
            if (previousHandler != null) {
                previousHandler.cancel();
                this.stateHandler = null;
            }
            this.stateHandler = new BaseViewHandler<T>(this.viewRef) {

                @Override
                protected void onViewMessage(Message msg) {
                    if (!((AlarmSwitchView) VoiceInteractionPresenter.this.viewRef.get()).isViewActive()) {
                        return;
                    }
                    if (msg.what == 1) {
                        // With what == 1, obj must be an Integer; 1 means enabled, and any other
                        // number means disabled.
                        int enable = ((Integer) msg.obj).intValue();
                        VoiceInteractionPresenter.this.setting.setEnabled(enable == 1);
                        ((AlarmSwitchView) VoiceInteractionPresenter.this.viewRef.get()).setAlarmEnabled(VoiceInteractionPresenter.this.setting.enabled.get());
                        ((AlarmSwitchView) VoiceInteractionPresenter.this.viewRef.get()).setAlarmSoundEnabled(VoiceInteractionPresenter.this.setting.enabled.get());
                        return;
                    }
                    // On failure the on/off flag is left alone and the setting's value text shows
                    // the load-failed string.
                    VoiceInteractionPresenter.this.setting.setValue(((AlarmSwitchView) VoiceInteractionPresenter.this.viewRef.get()).getHostContext().getString(R.string.device_manager_load_failed));
                }

                @Override
                protected void onViewReady() {
                    VoiceInteractionPresenter.this.enableSetting();
                }

                @Override
                public void onViewDetached() {
                    VoiceInteractionPresenter.this.disableSetting();
                }
            };
            this.model.getDdnsConfig(this.device.getDeviceId(), "", this.stateHandler);
        }
    }

    @Override
    public void releaseResources() {
        // Each handler is cancelled and its queued messages are removed, so no late reply touches
        // a view that is gone.
        BaseHandler stateCallback = this.stateHandler;
        if (stateCallback != null) {
            stateCallback.cancel();
            this.stateHandler.removeCallbacksAndMessages(null);
            this.stateHandler = null;
        }
        BaseHandler toggleCallback = this.toggleHandler;
        if (toggleCallback != null) {
            toggleCallback.cancel();
            this.toggleHandler.removeCallbacksAndMessages(null);
            this.toggleHandler = null;
        }
        // Releasing and nulling the model ends its use; later calls that reach the model would
        // fail.
        F model = this.model;
        if (model != null) {
            model.release();
            this.model = null;
        }
    }
}
