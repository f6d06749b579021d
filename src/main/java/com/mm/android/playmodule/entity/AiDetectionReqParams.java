/*
 * Carries three string lists, args, region and sensitivity, as a bean; each setter stores the
 * given list reference, so the caller and this object share one list, and a null or empty list is
 * kept as is.
 */
package com.mm.android.playmodule.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class AiDetectionReqParams extends DataInfo{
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
