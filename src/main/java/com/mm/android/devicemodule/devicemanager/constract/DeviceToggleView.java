package com.mm.android.devicemodule.devicemanager.constract;

import android.content.Context;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * View side of the notification settings: each switch (0 alarm, 1 doorbell call, 2 device
 * offline, 3 large picture) shown or hidden, enabled, set, loading or marked as failed to load.
 */
public interface DeviceToggleView extends MvpView {
    void showAlarmSwitch(boolean isSupported);

    void showDoorbellCallLayout(boolean isSupported);

    void showOfflineLayout(boolean isSupported);

    void showLargeDiagramSwitch(boolean isSupported);

    void setAlarmSwitchSelected(boolean isOpen);

    void setDoorbellSwitchSelected(boolean isOpen);

    void setOfflineSwitchSelected(boolean isOpen);

    void setLargeDiagramSwitchSelected(boolean isOpen);

    void setAlarmSwitchEnable(boolean isOpen);

    void setDoorbellSwitchEnable(boolean isOpen);

    void setOfflineSwitchEnable(boolean isOpen);

    void setLargeDiagramSwitchEnable(boolean isOpen);

    void setSwitchLoading(int type, boolean isShowHint);

    void setToggleIndex(int type);

    void resetToggles();

    /** The screen's context, for the model's settings store. */
    Context getHostContext();
}
