/*
 * Drives the settings row that toggles audio encoding on a channel. The constructor hides the row
 * for channels without audio ability. For a known device it also turns off the enabled flag when
 * the device or channel is offline, and marks the row disabled when the channel is shared.
 * loadState reads the current state through audioLoadTask. onViewReady(View) runs
 * switchAudioEncode, which turns encoding on directly or asks for confirmation before turning it
 * off. Both reads and writes use the aecv3 switch name when the device has the AECV3 ability, and
 * audioEncodeControl otherwise.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Message;
import android.view.View;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class AudioEncodePresenter<V extends DeviceBaseView, M extends DeviceManagerModel2> extends BasePresenter2<V> {
    protected DHChannel channel;
    protected M deviceModel;
    /**
     * audioSwitchTask and audioLoadTask receive the replies to the switch and load requests. Each
     * is replaced rather than reused: it is cancelled and cleared of pending messages first, so a
     * stale reply cannot update the row.
     */
    protected BaseViewHandler audioSwitchTask;
    protected BaseViewHandler audioLoadTask;


    public AudioEncodePresenter(V view, DHChannel channel) {
        super(view);
        this.channel = channel;
        if (null == channel) {
            return;
        }
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        // Without the parent device the offline check below cannot run, so the row is left
        // unchanged, including its visibility.
        if (device == null) {
            return;
        }
        boolean supportEnable = DeviceCapabilityHelper.hasAudioAbility(channel);
        setting.setVisible(supportEnable);
        if (!supportEnable) {
            return;
        }

        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_manager_audio_encode_control));
        setting.setIconRes(R.drawable.dsetting_icon_ds_audiorecording);

        // Enabled and disabled are separate flags here: offline devices or channels lose enabled,
        // and shared channels get disabled.
        setting.setEnabled(!DeviceChecks.isOfflineDeviceOrChannel(device, channel));
        // Unchecked cast of the concrete model to M; it is released in releaseResources.
        deviceModel = (M) new DeviceManagerModel();
        setting.setDisabled(this.channel.isShared());
    }

    // 开关音频编码
    private void switchAudioEncode() {
        if (audioSwitchTask != null) {
           audioSwitchTask.cancel();
            audioSwitchTask.removeCallbacksAndMessages(null);
            audioSwitchTask = null;
        }
        // The target state is the opposite of what the row shows now. The row only flips when the
        // reply arrives, so a failed request leaves it as it was.
        boolean enable = !setting.isChecked();
        audioSwitchTask = new BaseViewHandler<V>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // A reply counts as success when what is 1 or arg1 is 0xC00. For 0xC00 the mapped
                // error message is shown first, but the switch still moves to the new state.
                if (msg.what == 1 || msg.arg1 == 0xC00) {
                    if (msg.arg1 == 0xC00) {
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(0xC00));
                    }
                    setting.setChecked(enable);
                } else {
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                // onViewDetached starts the row's loading state and onViewReady ends it, following
                // the phases BaseViewHandler signals.
                onLoadFinish();
            }

            @Override
            public void onViewDetached() {
                onLoadStart();
            }
        };

        String mName = DHDevice.AbilitysSwitch.audioEncodeControl.name();
        // Turning on needs no confirmation; the aecv3 name replaces audioEncodeControl when the
        // device has the AECV3 ability.
        if (enable) {
            if (channel.hasAbilityInDevice("AECV3")) {
                mName = DHDevice.AbilitysSwitch.aecv3.name();
            }
            ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(channel.getDeviceId(), channel.getChannelId(), mName, true, audioSwitchTask);
        } else {
            // The warning text depends on capability: audio encode V2 channels get the V2 text,
            // otherwise AECV3 devices get the V3 text, otherwise the default. V2 wins when both
            // apply.
            int msgId = R.string.device_manager_audio_encode_control_new_tip;
            if (DeviceCapabilityHelper.hasAudioEncodeV2Channel(channel)) {
                msgId = R.string.device_manager_audio_encode_v2_control_new_tip;
            } else if (channel.hasAbilityInDevice("AECV3")) {
                msgId = R.string.device_manager_audio_encode_v3_control_new_tip;
            }
            showActionDialog(viewRef.get().getHostContext().getString(R.string.common_hint), viewRef.get().getHostContext().getString(msgId), viewRef.get().getHostContext().getString(R.string.device_manager_audio_encode_control_new_ctip), new LCAlertDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(LCAlertDialog dialog, int which, boolean checkBoxStatus) {
                    String name = DHDevice.AbilitysSwitch.audioEncodeControl.name();
                    if (channel.hasAbilityInDevice("AECV3")) {
                        name = DHDevice.AbilitysSwitch.aecv3.name();
                    }
                    // The off request is sent from the dialog's button listener and reuses the
                    // audioSwitchTask created above.
                    ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(channel.getDeviceId(), channel.getChannelId(), name, false, audioSwitchTask);
                }
            });
        }
    }

    @Override
    public void onViewReady(View ivSwitch) {
        super.onViewReady(ivSwitch);
        // Each call starts a toggle based on the row's current checked state, so that state must
        // already reflect the device.
        switchAudioEncode();
    }


    @Override
    public void loadState() {
        if(audioLoadTask!=null){
            audioLoadTask.cancel();
            audioLoadTask.removeCallbacksAndMessages(null);
            audioLoadTask = null;
        }
        audioLoadTask = new BaseViewHandler<V>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                LogUtils.info("225650","音频采集 showLCAlertDialog()");
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // On success msg.obj must be a Boolean holding the current state; the cast and
                // unboxing fail if it is null or of another type.
                if (msg.what == 1) {
                    boolean isEnable = (boolean) msg.obj;
                    setting.setChecked(isEnable);
                } else {
                    // Only a BusinessException with code 3071 shows a message, mapped from arg1.
                    // Every failure marks the row as failed to load and disables it.
                    if (msg.obj instanceof BusinessException) {
                        BusinessException e = (BusinessException) msg.obj;
                        if (e.errorCode == 3071) {
                            viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                        }
                    }
                    setting.setDescription(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                    setting.setDisabled(true);
                }
            }

            @Override
            protected void onViewReady() {
                onLoadFinish();
            }
            @Override
            public void onViewDetached() {
                onLoadStart();
            }
        };
        // The load reads the same switch name that a toggle would write: aecv3 when the device has
        // AECV3.
        String mName = DHDevice.AbilitysSwitch.audioEncodeControl.name();
        if (channel.hasAbilityInDevice("AECV3")) {
            mName = DHDevice.AbilitysSwitch.aecv3.name();
        }
        ProviderRouter.getDeviceGroupApi().updateChannelConfig(channel.getDeviceId(), channel.getChannelId(), mName, audioLoadTask);
    }

    @Override
    public void releaseResources() {
        // Each field is nulled after release, so a second call does nothing.
        if (deviceModel != null) {
            deviceModel.release();
            deviceModel = null;
        }
        if (audioLoadTask != null) {
            audioLoadTask.cancel();
            audioLoadTask.removeCallbacksAndMessages(null);
            audioLoadTask = null;
        }
        if (audioSwitchTask != null) {
            audioSwitchTask.cancel();
            audioSwitchTask.removeCallbacksAndMessages(null);
            audioSwitchTask = null;
        }
    }
}
