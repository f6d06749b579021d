/*
 * Carries three lists of strings (args, region, sensitivity) for an AI detection request, set and
 * read through plain accessors.
 */
package com.mm.android.iot_play_module.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class AiDetectionReqParams extends DataInfo {
    private List<String> args;
    private List<String> region;
    private List<String> sensitivity;

    public List<String> getArgs() {
        return args;
    }

    public List<String> getRegion() {
        return region;
    }

    public List<String> getSensitivity() {
        return sensitivity;
    }

    /**
     * Each setter stores the caller's list reference itself, so later changes the caller makes to
     * that list show up here too.
     */
    public void setArgs(List<String> args) {
        this.args = args;
    }

    public void setRegion(List<String> region) {
        this.region = region;
    }

    public void setSensitivity(List<String> sensitivity) {
        this.sensitivity = sensitivity;
    }
}
