/*
 * Drives the voice-interaction settings row for a device. The constructor hides the row unless the
 * device supports it; otherwise it creates the model and sets VoiceInteractionActivity as the
 * target with request code 216 and the device id in the extras. loadState asks the model for the
 * current flag and stores it both as display text and as SPEECH_INTERACTION_ENABLE in the extras
 * (1, 0, or -1 on failure), so the opened activity receives the last known value. onActivityResult
 * updates both from the activity's reply, and releaseResources tears down the handler and model.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.p_voiceinteraction.VoiceInteractionActivity;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public class VoiceInteractionPresenter<T extends MvpView, F extends DeviceManagerModel2> extends BasePresenter2<T> {

    protected F model;

    protected DHDevice device;

    protected MessageHandler handler;

    public VoiceInteractionPresenter(T view,
                                     DHDevice device) {
        super(view);
        // The device is stored before the null check so loadState can detect the null case and
        // return.
        this.device = device;
        if (device == null) {
            return;
        }
        boolean supportSr = DeviceCapabilityHelper.isSrSupported(device);

        setting.setVisible(supportSr);

        if (!supportSr) {
            return;
        }
        // The model is created only for supported devices, and loadState's visibility check keeps
        // it from running when the row was hidden. The cast to F is unchecked.
        model = (F) new DeviceManagerModel();

        Bundle bundle = new Bundle();
        bundle.putString("device_id", this.device.getDeviceId());

        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_manager_voice_interaction));
        setting.setTargetClass(VoiceInteractionActivity.class);
        // An offline device keeps the row visible but not enabled.
        setting.setEnabled(!device.isOffline());
        setting.setExtras(bundle);
        setting.setCategoryId(216);

        enableTransition();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 216 matches the category id set in the constructor, and only result code 30002 carries a
        // new value.
        if (requestCode == 216 && resultCode == 30002) {
            if (data == null) {
                return;
            }
            // The returned boolean is encoded as 1 or 0, the same encoding loadState stores, so
            // the extras keep one format.
            int enable = data.getBooleanExtra("SPEECH_INTERACTION_ENABLE", false) ? 1 : 0;

            setting.setValue(enable == 1 ? viewRef.get().getHostContext().getString(R.string.common_open) : viewRef.get().getHostContext().getString(R.string.common_disabled));
            setting.getExtras().putInt("SPEECH_INTERACTION_ENABLE", enable);
        }
    }

    @Override
    public void loadState() {
        if (device == null) {
            return;
        }
        if (!setting.isVisible()) {
            return;
        }
        if (handler != null) {
            handler.cancel();
            handler = null;
        }
        handler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // enable stays -1 when the load fails, and that -1 is still written into the
                // extras.
                int enable = -1;
                if (msg.what == 1) {
                    enable = (int) msg.obj;
                    setting.setValue(enable == 1 ? viewRef.get().getHostContext().getString(R.string.common_open) : viewRef.get().getHostContext().getString(R.string.common_disabled));
                } else {
                    setting.setValue(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                }
                setting.getExtras().putInt("SPEECH_INTERACTION_ENABLE", enable);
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

        // The device id and an empty string are passed, and a what-1 reply carries an int flag in
        // msg.obj.
        model.getDdnsConfig(device.getDeviceId(), "", handler);
    }

    @Override
    public void releaseResources() {
        // The handler is cancelled and cleared before the model is released, so no pending reply
        // touches a released model.
        if (handler != null) {
            handler.cancel();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }
}
