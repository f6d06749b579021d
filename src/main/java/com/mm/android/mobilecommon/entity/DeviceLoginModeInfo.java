package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;

/**
 * One choosable device login mode in the login mode list: its type, its position and whether it is
 * the selected one.
 */
public class DeviceLoginModeInfo extends DataInfo {
    private int index;
    private DHDeviceExtra.DeviceLoginType mode;
    private boolean checked;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public DHDeviceExtra.DeviceLoginType getMode() {
        return mode;
    }

    public void setMode(DHDeviceExtra.DeviceLoginType mode) {
        this.mode = mode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
