/*
 * Holds one scheduled entry: active and unlock flags, int start and end times, a list for period,
 * clean area ids, tag id lists, and water and wind levels. Setters store the lists passed in
 * rather than copies, so the entry and its caller share them. All list fields start as null.
 */
package com.zalrerix.base_library.bean;

import java.util.ArrayList;

public class SweepAppointment {
    public boolean active;
    /**
     * cleanAreas and period hold Integer objects, so unboxing a null element throws
     * NullPointerException.
     */
    public ArrayList<Integer> cleanAreas;
    /**
     * startTime and endTime are plain ints. Nothing here checks their order or range.
     */
    public int endTime;
    public ArrayList<Integer> period;
    public ArrayList<String> segmentTagIds;
    public int startTime;
    public ArrayList<String> tagIds;
    public boolean unlock;
    /**
     * waterLv is an int, but windLv is a String, unlike DeviceModel where both are ints. Moving a
     * value between the two classes needs a conversion.
     */
    public int waterLv;
    public String windLv;

    public ArrayList<Integer> getCleanAreas() {
        return cleanAreas;
    }

    public int getEndTime() {
        return endTime;
    }

    public ArrayList<Integer> getPeriod() {
        return period;
    }

    public ArrayList<String> getSegmentTagIds() {
        return segmentTagIds;
    }

    public int getStartTime() {
        return startTime;
    }

    public ArrayList<String> getTagIds() {
        return tagIds;
    }

    public int getWaterLv() {
        return waterLv;
    }

    public String getWindLv() {
        return windLv;
    }

    /**
     * The boolean fields use is-style getters while their setters keep the set prefix.
     */
    public boolean isActive() {
        return active;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCleanAreas(ArrayList<Integer> cleanAreas) {
        this.cleanAreas = cleanAreas;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setPeriod(ArrayList<Integer> period) {
        this.period = period;
    }

    public void setSegmentTagIds(ArrayList<String> segmentTagIds) {
        this.segmentTagIds = segmentTagIds;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTagIds(ArrayList<String> tagIds) {
        this.tagIds = tagIds;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public void setWaterLv(int waterLv) {
        this.waterLv = waterLv;
    }

    public void setWindLv(String windLv) {
        this.windLv = windLv;
    }
}
