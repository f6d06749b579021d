/*
 * Presenter for choosing a device's night-vision mode from a list passed in by intent, and for
 * saving the choice. onNewIntent stores the initial mode as both nightVisionMode and currentMode.
 * showDeviceName records a newly chosen mode in currentMode, and isNameValid reports whether that
 * choice still matches the initial one. saveName asks the view to show the list with the initial
 * mode, and hideProgress sends currentMode to the model's setNightVisionMode and reacts to the
 * reply. onDestroy releases the model and cancels that reply handler.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceNameView;
import com.mm.android.devicemodule.devicemanager.constract.RingtoneListView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.ArrayList;

public class NightVisionModePresenter<T extends RingtoneListView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements DeviceNameView {

    protected F model;
    protected String deviceId;
    protected String channelId;
    protected String nightVisionMode;
    protected ArrayList<String> nightVisionModes;
    protected String currentMode;
    protected boolean hasMobileDetectAbility;
    MessageHandler saveTask;

    public NightVisionModePresenter(T ringtoneView) {
        super(ringtoneView);
        // The model is always a DeviceManagerModel, cast unchecked to F.
        model = (F) new DeviceManagerModel();
    }

    @Override
    public void showDeviceName(String deviceName) {
        currentMode = deviceName;
    }

    @Override
    public void hideProgress() {
        BaseViewHandler<T> saveHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // error 3072 still counts as saved, its message is shown in addition
                if (msg.what != 1 && msg.arg1 != 3072) {
                    NightVisionModePresenter.this.viewRef.get().showToast(NightVisionModePresenter.this.viewRef.get().getHostContext().getString(R.string.device_manager_save_failed));
                } else {
                    NightVisionModePresenter.this.viewRef.get().showToast(NightVisionModePresenter.this.viewRef.get().getHostContext().getString(R.string.device_manager_save_success));
                    if (msg.arg1 == 3072) {
                        NightVisionModePresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    // On success the list selection moves to the mode just saved.
                    NightVisionModePresenter.this.viewRef.get().selectRingtone(NightVisionModePresenter.this.currentMode);
                }
            }

            @Override
            protected void onViewReady() {
                NightVisionModePresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                NightVisionModePresenter.this.viewRef.get().showLoading4();
            }
        };
        // Kept so onDestroy can cancel it; a second save replaces the reference.
        saveTask = saveHandler;
        model.setNightVisionMode(deviceId, currentMode, saveHandler);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            deviceId = intent.getStringExtra("device_id");
            channelId = intent.getStringExtra("channel_id");
            // Both fields start with the same value, so isNameValid stays true until
            // showDeviceName stores a different mode.
            currentMode = nightVisionMode = intent.getStringExtra("NIGHT_VISION_MODE");
            nightVisionModes = intent.getStringArrayListExtra("NIGHT_VISION_MODES");
            hasMobileDetectAbility = intent.getBooleanExtra("HAS_MOBILE_DETECT_ABILITY", false);
        }
    }

    @Override
    public void onDestroy() {
        if (model != null) {
            model.release();
            model = null;
        }
        if (saveTask != null) {
            // Removing callbacks and messages as well as cancelling drops any reply already queued
            // for the handler.
            saveTask.cancel();
            saveTask.removeCallbacksAndMessages(null);
            saveTask = null;
        }
    }

    @Override
    public void saveName() {
        viewRef.get().showRingtoneList(nightVisionModes, nightVisionMode);
    }

    @Override
    public boolean isNameValid() {
        // True when there was no initial mode or the chosen one equals it ignoring case, e.g.
        // "Auto" against "auto".
        return nightVisionMode == null || nightVisionMode.equalsIgnoreCase(currentMode);
    }


}
