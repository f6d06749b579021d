/*
 * Holds five string fields for a detection region as a bean with plain accessors. toString prints
 * only human, car and humanCount, so motion and name never appear in its text, nor in the
 * AiDetectionInfo text that embeds it.
 */
package com.mm.android.playmodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public class Region extends DataInfo {
    private String human;
    private String car;
    /**
     * humanCount is kept as a string like the others; nothing here converts it to a number or
     * checks its range.
     */
    private String humanCount;
    private String motion;
    private String name;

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

    @Override
    public String toString() {
        return "Region{" +
                "human='" + human + '\'' +
                ", car='" + car + '\'' +
                ", humanCount='" + humanCount + '\'' +
                '}';
    }
}
