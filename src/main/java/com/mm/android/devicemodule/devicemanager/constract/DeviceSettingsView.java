package com.mm.android.devicemodule.devicemanager.constract;

/**
 * Generic settings view; each setter updates one displayed attribute of the option.
 */
public interface DeviceSettingsView extends DeviceBaseView{

    void setOptionName(String statusInfo);

    void setOptionChecked(boolean flag);

    void setOptionIndex(int index);

    void setOptionLevel(int level);

    void setOptionEnabled(boolean flag);

    void setOptionMode(int mode);
}
