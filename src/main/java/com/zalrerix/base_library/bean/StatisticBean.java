/*
 * Holds one mutable entry of values: a name and tag, a count, a PointF position, integer x and y
 * sums, and settings for clean time, fan level, water pump and cleaning order. Field initializers
 * give 1 for clean time, fan level and water pump, "normal" for active and 0 for cleanOrder, so a
 * new bean already carries these values. Other fields stay at null or 0 until set.
 */
package com.zalrerix.base_library.bean;

import android.graphics.PointF;

public class StatisticBean {
    public int cleanTime = 1;
    public String active = "normal";
    public String name;
    public int num;
    /**
     * finalPos starts as null. The getter returns the same PointF instance, so changing its
     * coordinates changes this bean.
     */
    public PointF finalPos;
    public int fanLevel = 1;
    public int waterPump = 1;
    /**
     * sumX and sumY are stored as given, with no overflow handling. Nothing here derives them from
     * finalPos.
     */
    public int sumX;
    public int sumY;
    public String tag;
    /**
     * This field is reached through getCleanSort and setCleanSort, whose names do not match the
     * field name.
     */
    public int cleanOrder = 0;

    public String getActive() {
        return active;
    }

    public int getCleanSort() {
        return cleanOrder;
    }

    public int getCleanTime() {
        return cleanTime;
    }

    public int getFanLevel() {
        return fanLevel;
    }

    public PointF getFinalPos() {
        return finalPos;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getSumX() {
        return sumX;
    }

    public int getSumY() {
        return sumY;
    }

    public String getTag() {
        return tag;
    }

    public int getWaterPump() {
        return waterPump;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setCleanSort(int cleanOrder) {
        this.cleanOrder = cleanOrder;
    }

    public void setCleanTime(int cleanTime) {
        this.cleanTime = cleanTime;
    }

    public void setFanLevel(int fanLevel) {
        this.fanLevel = fanLevel;
    }

    public void setFinalPos(PointF finalPos) {
        this.finalPos = finalPos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSumX(int sumX) {
        this.sumX = sumX;
    }

    public void setSumY(int sumY) {
        this.sumY = sumY;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setWaterPump(int waterPump) {
        this.waterPump = waterPump;
    }
}
