/*
 * Holds one cruise setup: mode, enable flag, name, path, a list of time slices, a list of current
 * collection names and a stay time. Setters store list references as given, so the caller and this
 * object share those lists. clone() is the one place the lists are copied: the copy gets new
 * lists, and each TimeSlice is replaced by its own clone().
 */
package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CruiseConfig extends DataInfo {
    private int mode;
    private boolean cruiseEnable;
    private String cruiseName;
    private String cruisePath;
    /**
     * Set and returned by reference; only clone() makes a separate list.
     */
    private List<TimeSlice> cruises;
    private List<String> currentCollectionName;
    /**
     * 停留时间
     */
    private int stayTime;

    public String getCruiseName() {
        return cruiseName;
    }

    public String getCruisePath() {
        return cruisePath;
    }

    public List<TimeSlice> getCruises() {
        return cruises;
    }

    public List<String> getCurrentCollectionName() {
        return currentCollectionName;
    }

    public int getMode() {
        return mode;
    }

    public int getStayTime() {
        return stayTime;
    }

    public boolean isCruiseEnable() {
        return cruiseEnable;
    }

    public void setCruiseEnable(boolean cruiseEnable) {
        this.cruiseEnable = cruiseEnable;
    }

    public void setCruiseName(String cruiseName) {
        this.cruiseName = cruiseName;
    }

    public void setCruisePath(String cruisePath) {
        this.cruisePath = cruisePath;
    }

    public void setCruises(List<TimeSlice> cruises) {
        this.cruises = cruises;
    }

    public void setCurrentCollectionName(List<String> currentCollectionName) {
        this.currentCollectionName = currentCollectionName;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }


    @Override
    public CruiseConfig clone() {
        CruiseConfig cruiseConfig = null;
        try {
            // super.clone() copies fields shallowly, so until they are replaced below both list
            // fields still point at this object's lists.
            cruiseConfig = (CruiseConfig) super.clone();
            // 对List深拷贝
            List<String> currentCollectionNameClone = new ArrayList<>();
            // Both currentCollectionName and cruises must be non-null before cloning, because
            // addAll and iterator() are called on them directly.
            currentCollectionNameClone.addAll(this.currentCollectionName);
            cruiseConfig.setCurrentCollectionName(currentCollectionNameClone);
            List<TimeSlice> cruisesClone = new ArrayList<>();
            Iterator<TimeSlice> iterator = this.cruises.iterator();
            while (iterator.hasNext()) {
                // Each element is cloned too, so the copy does not share TimeSlice objects with
                // this one.
                cruisesClone.add(iterator.next().clone());
            }
            cruiseConfig.setCruises(cruisesClone);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // When super.clone() throws CloneNotSupportedException, the stack trace is printed and
        // null is returned.
        return cruiseConfig;
    }
}
