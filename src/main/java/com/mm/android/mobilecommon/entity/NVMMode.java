/*
 * Holds a device's current night-vision mode and the list of modes it offers, both as strings.
 * Nothing checks that the mode is one of the listed ones.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;
import java.util.List;

/**
 * Night-vision mode of a device.
 */
public class NVMMode extends DataInfo {
    private String mode;
    /**
     * Null until set; the setter keeps the given reference.
     */
    private List<String> modes;

    public String getMode() {
        return this.mode;
    }

    public List<String> getModes() {
        return this.modes;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setModes(List<String> modes) {
        this.modes = modes;
    }
}
