/*
 * Holds human and car sensitivity levels as ints, used as the nested sensitivity of
 * AiDetectionInfo.
 */
package com.mm.android.iot_play_module.entity;

import com.lc.btl.lf.bean.DataInfo;

public class Sensitivity extends DataInfo {
    /**
     * The fields are public and also have accessors, so they can be written either way, and both
     * start at 0.
     */
    public int human;
    public int car;

    public int getCar() {
        return car;
    }

    public int getHuman() {
        return human;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public void setHuman(int human) {
        this.human = human;
    }

    @Override
    public String toString() {
        return "Sensitivity{" +
                "car=" + car +
                ", human=" + human +
                '}';
    }
}
