/*
 * Status view extended with a switch and a volume gear, each with its own loading flag.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import androidx.annotation.StringRes;

public interface StringResView extends DeviceStatusView2{
    void showStringRes(@StringRes int resId);
    void setSwitchChecked(boolean newValue);
    void setSwitchName(@StringRes int resId);
    void setSwitchLoading(boolean show);
    void setVolumeGear(int gear);
    void setVolumeLoading(boolean show);
}
