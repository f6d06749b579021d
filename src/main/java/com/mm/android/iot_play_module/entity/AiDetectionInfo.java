/*
 * Holds one AI detection configuration: a mode string, a dejitter string, and nested Region and
 * Sensitivity objects. Callers fill it through setters and read it back through getters; toString
 * flattens all four values for logging.
 */
package com.mm.android.iot_play_module.entity;

import com.lc.btl.lf.bean.DataInfo;

public class AiDetectionInfo extends DataInfo{
    /**
     * mode and dejitter are kept as raw strings, and nothing in this class parses or checks them.
     */
    private String mode;
    private String dejitter;
    /**
     * region and sensitivity stay null until their setters run, and the getters return the same
     * stored instances rather than copies.
     */
    private Region region;
    private Sensitivity sensitivity;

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

    @Override
    public String toString() {
        // Both nested objects are concatenated here, so a sensitivity or region that is still
        // unset is printed as null.
        return "AiDetectionInfo{" +
                "mode='" + mode + '\'' +
                ", dejitter='" + dejitter + '\'' +
                ", sensitivity=" + sensitivity +
                ", region=" + region +
                '}';
    }
}
