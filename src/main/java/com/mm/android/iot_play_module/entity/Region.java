/*
 * Holds one detection region's settings as strings: its name and values for human, car, motion and
 * human count. Callers set and read these through accessors, and AiDetectionInfo nests one
 * instance.
 */
package com.mm.android.iot_play_module.entity;

import com.lc.btl.lf.bean.DataInfo;

public class Region extends DataInfo {
    /**
     * Every value is kept as a string and none is parsed here, so any numeric meaning is left to
     * callers.
     */
    private String name;
    private String human;
    private String car;
    private String motion;
    private String humanCount;

    public String getCar() {
        return car;
    }

    public String getHuman() {
        return human;
    }

    public String getHumanCount() {
        return humanCount;
    }

    public String getMotion() {
        return motion;
    }

    public String getName() {
        return name;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setHuman(String human) {
        this.human = human;
    }

    public void setHumanCount(String humanCount) {
        this.humanCount = humanCount;
    }

    public void setMotion(String motion) {
        this.motion = motion;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The string form includes only human, car and humanCount, so name and motion never appear in
     * log output.
     */
    @Override
    public String toString() {
        return "Region{" +
                "human='" + human + '\'' +
                ", car='" + car + '\'' +
                ", humanCount='" + humanCount + '\'' +
                '}';
    }
}
