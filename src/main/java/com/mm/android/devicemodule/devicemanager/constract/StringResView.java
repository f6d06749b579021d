package com.mm.android.devicemodule.devicemanager.constract;

import androidx.annotation.StringRes;

/**
 * Status view that also shows a message from a string resource id.
 */
public interface StringResView extends DeviceStatusView2{
    void showStringRes(@StringRes int resId);
    void setSwitchChecked(boolean newValue);
    void setSaveEvent(int saveEvent);
    void setSwitchEnabled(boolean value);
    void setSelectedPosition(int position);
    void setSwitchVisible(boolean newValue);
}
