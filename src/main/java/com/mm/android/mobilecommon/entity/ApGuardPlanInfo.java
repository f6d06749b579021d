/*
 * Plain holder for an accessory's guard plan: a defence area type, an enable delay and a list of
 * time slices, each stored and returned as given with no checks.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;
import java.util.List;

/**
 * Guard (arming) plan of an accessory.
 */
public class ApGuardPlanInfo extends DataInfo {
    private String defenceAreaType;
    private int enableDelay;
    /**
     * The setter keeps the caller's list itself rather than a copy; it is null until set.
     */
    private List<TimeSlice> rules;

    public String getDefenceAreaType() {
        return defenceAreaType;
    }

    public void setDefenceAreaType(String defenceAreaType) {
        this.defenceAreaType = defenceAreaType;
    }

    public int getEnableDelay() {
        return enableDelay;
    }

    public void setEnableDelay(int enableDelay) {
        this.enableDelay = enableDelay;
    }

    public List<TimeSlice> getRules() {
        return rules;
    }

    public void setRules(List<TimeSlice> rules) {
        this.rules = rules;
    }
}
