/*
 * Bean holding motion detection settings: a level, a region string, a sensitivity value and a
 * NetSDK CFG_MOTION_INFO structure, plus the inherited baseId. Region and motionInfo can be
 * replaced through setters, while level and sensitivity are exposed only through getters.
 */
package com.mm.android.olddevicemodule.model.bean;

import com.company.NetSDK.CFG_MOTION_INFO;

public class MotionDetectConfig extends BaseValue {

    private int level;

    private String region;

    private int sensitivity;

    private CFG_MOTION_INFO motionInfo;

    public int getLevel() {
        return level;
    }

    public String getRegion() {
        return region;
    }

    public CFG_MOTION_INFO getMotionInfo() {
        return motionInfo;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setMotionInfo(CFG_MOTION_INFO motionInfo) {
        this.motionInfo = motionInfo;
    }
}
