/*
 * Carries a type string, the current mode and the list of available modes, with plain getters and
 * setters. The modes list is stored and returned by reference. toString prints all three fields on
 * one line.
 */
package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class ModeQueryInfo extends DataInfo {
    private String type;
    private String mode;
    private List<String> modes;

    public String getMode() {
        return mode;
    }

    public List<String> getModes() {
        return modes;
    }

    public String getType() {
        return type;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setModes(List<String> modes) {
        this.modes = modes;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "{type=" + type + ", mode=" + mode + ", modes=" + modes + "}";
    }
}
