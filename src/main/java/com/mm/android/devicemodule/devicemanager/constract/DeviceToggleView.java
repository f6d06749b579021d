package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Toggle view with one setter per feature switch.
 */
public interface DeviceToggleView extends MvpView {
    void setLightToggle(boolean newValue);

    void setDetectToggle(boolean newValue);

    /**
     * Sets the toggle at position value to newValue.
     */
    void setToggleAt(int value, boolean newValue);

    void setSnapToggle(boolean newValue);

    void setAutoToggle(boolean newValue);

    void setScheduleToggle(boolean newValue);

    void setNightModeToggle(boolean newValue);

    void setAlarmToggle(boolean newValue);

    void setSoundToggle(boolean newValue);

    void setLinkageToggle(boolean newValue);

    void setRecordToggle(boolean newValue);

    void setToggleIndex(int i);

    void setPushToggle(boolean newValue);

    void setPrivacyToggle(boolean newValue);

    void resetToggles();
}
