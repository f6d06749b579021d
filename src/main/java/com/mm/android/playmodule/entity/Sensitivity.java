/*
 * Holds two int levels, human and car, that are public as well as wrapped by accessors, so they
 * can change without the setters; both default to 0, and toString prints car before human.
 */
package com.mm.android.playmodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public class Sensitivity extends DataInfo {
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
