/*
 * Holds one AI detection setting as a bean: two string fields plus nested Sensitivity and Region
 * objects, each read and replaced through plain getters and setters with no checks, so any field
 * stays null until set. toString nests the texts that Sensitivity and Region build in their own
 * toString.
 */
package com.mm.android.playmodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public class AiDetectionInfo extends DataInfo {

    private String mode;
    private String dejitter;
    /**
     * setSensitivity keeps the caller's object itself, so later changes made to that object show
     * up here too.
     */
    private Sensitivity sensitivity;
    private Region region;

    public String getDejitter() {
        return dejitter;
    }

    public String getMode() {
        return mode;
    }

    public Region getRegion() {
        return region;
    }

    public Sensitivity getSensitivity() {
        return sensitivity;
    }

    public void setDejitter(String dejitter) {
        this.dejitter = dejitter;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setSensitivity(Sensitivity sensitivity) {
        this.sensitivity = sensitivity;
    }

    /**
     * Builds the text by concatenating sensitivity and region, so an unset one is printed as null.
     */
    @Override
    public String toString() {
        return "AiDetectionInfo{" +
                "mode='" + mode + '\'' +
                ", dejitter='" + dejitter + '\'' +
                ", sensitivity=" + sensitivity +
                ", region=" + region +
                '}';
    }
}
