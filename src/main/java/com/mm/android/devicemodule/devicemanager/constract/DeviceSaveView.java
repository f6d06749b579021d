package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Receives the result of save, delete and load, each with its own success and error call.
 */
public interface DeviceSaveView extends MvpView {
    /**
     * Visibility and enabled state of the smart alarm item are set together.
     */
    void showSmartAlarm(boolean isSmartAlarmVisible, boolean isSmartAlarmEnable);
    void showSaved();
    void showSaveError();
    void showDeleted();
    void showDeleteError();
    void showLoaded();
    void showLoadError();

    void showDevice(String deviceId);
}
