package com.mm.android.devicemodule.devicemanager.constract;

/**
 * Night vision view: visibility, level and failures of the fill light and night mode rows.
 */
public interface DeviceSettingsView extends DeviceBaseView{

    void setOptionName(String statusInfo);

    void setFillLightVisible(boolean isShow);

    void setNightModeVisible(boolean isShow);

    void showFillLightFailed(int failID);

    void showFillLightLevel(int optionID);

    void showNightModeFailed(int failID);
}
