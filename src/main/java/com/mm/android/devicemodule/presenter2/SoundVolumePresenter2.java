/*
 * Shows and changes a device's sound volume as one entry of an indexed option list. showConfig
 * asks the model for the current volume, maps it to a label resource and selects that label's
 * index in the view; setConfigValue sends a new numeric volume and, on success, records the
 * matching index. onNewIntent must run first to set deviceId, because both requests use it.
 * currentVolume holds the applied index, and isConfigEnabled rejects choosing it again. onDestroy
 * cancels both handlers and releases the model.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceConfigView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceIndexView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public class SoundVolumePresenter2<T extends DeviceIndexView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements
        DeviceConfigView {

    /**
     * Separate handlers for reading and setting; each is cancelled and replaced when its request
     * repeats.
     */
    MessageHandler volumeTask;
    MessageHandler setVolumeTask;
    protected String deviceId;
    protected String channelId;
    /**
     * List index of the applied volume; it is -1 until known, so every index starts enabled.
     */
    private int currentVolume = -1;
    protected F model;

    public SoundVolumePresenter2(T viewRef) {
        super(viewRef);
        model = (F) new DeviceManagerModel();
    }

    /**
     * 1–50, 51–60, 61–70 and 71–80 each get their own label; 81–90 and every other value,
     * including 0, negatives and anything above 90, get the 90 label. Example: 65 returns the 70
     * label.
     */
    private String getVolumeDescription(int volume) {
        if (volume < 0 || volume > 100) {
            return viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_90);
        } else if (volume > 0 && volume <= 50) {
            return viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_50);
        } else if (volume > 50 && volume <= 60) {
            return viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_60);
        } else if (volume > 60 && volume <= 70) {
            return viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_70);
        } else if (volume > 70 && volume <= 80) {
            return viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_80);
        } else if (volume > 80 && volume <= 90) {
            return viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_90);
        } else {
            return viewRef.get().getHostContext().getString(R.string.device_manager_sound_volume_90);
        }
    }

    @Override
    public void showConfig() {
        if (volumeTask != null) {
            volumeTask.cancel();

            volumeTask = null;
        }
        // Replies are handled without checking whether the view is still active.
        volumeTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    // The reply carries the volume as an int, which becomes a label and then a
                    // list index.
                    int volume = (int) msg.obj;
                    currentVolume = viewRef.get().findIndex(getVolumeDescription(volume));
                    viewRef.get().setIndex(currentVolume);
                } else {
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };
        // The read goes through setMicVolume with the decible type, and the reply comes back to
        // volumeTask.
        model.setMicVolume(deviceId, DHDevice.SoundVolumeType.decible, volumeTask);
    }

    @Override
    public void restoreConfig(Bundle savedInstanceState) {
        // savedInstanceState must be non-null; if the key is absent, nothing is restored.
        if (savedInstanceState.containsKey("SOUND_VOLUME")) {
            String detectTimeSettingStr = savedInstanceState.getString("SOUND_VOLUME");
            int index = viewRef.get().findIndex(detectTimeSettingStr);
            // A saved label that is no longer in the list falls back to querying the device.
            if (index == -1) {
                showConfig();
            } else {
                currentVolume = index;
                viewRef.get().setIndex(currentVolume);
            }
        }
    }

    @Override
    public void setConfigValue(final String value) {
        if (setVolumeTask != null) {
            setVolumeTask.cancel();
            setVolumeTask = null;
        }
        setVolumeTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    boolean isSetSucc = (boolean) msg.obj;
                    if (isSetSucc) {
                        // Only currentVolume and the shown name change here; setIndex is not
                        // called.
                        currentVolume = viewRef.get().findIndex(getVolumeDescription(Integer.parseInt(value)));
                        viewRef.get().showIndexName(value);
                    }
                } else {
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };
        // value must be a decimal integer, otherwise parseInt throws before any request is sent.
        // currentVolume is updated after a successful set.
        model.setSoundVolume(deviceId, DHDevice.SoundVolumeType.decible, Integer.parseInt(value), setVolumeTask);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // intent must be non-null because getExtras is called on it; each id is overwritten only
        // when present.
        if (null != intent.getExtras()) {
            Bundle bundle = intent.getExtras();
            if (bundle.containsKey("device_id")) {
                deviceId = bundle.getString("device_id");
            }
            if (bundle.containsKey("channel_id")) {
                channelId = bundle.getString("channel_id");
            }
        }
    }

    @Override
    public boolean isConfigEnabled(int index) {
        // Example: with currentVolume 2, index 2 is disabled and every other index is enabled.
        return currentVolume != index;
    }

    @Override
    public void onDestroy() {
        // Handlers are cancelled and cleared before the model is released, so no queued reply
        // reaches the view afterwards.
        if (null != volumeTask) {
            volumeTask.cancel();
            volumeTask.removeCallbacksAndMessages(null);
            volumeTask = null;
        }
        if (null != setVolumeTask) {
            setVolumeTask.cancel();
            setVolumeTask.removeCallbacksAndMessages(null);
            setVolumeTask = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }
}
