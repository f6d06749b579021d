/*
 * Pairs a SweepMap with an int infoType; both fields are public, so the getters and setters are
 * not the only way to read or change them.
 */
package com.mm.android.robot.util.download.model;

import com.zalrerix.base_library.bean.SweepMap;

public class SweepMapWrapper {
    public SweepMap data;
    public int infoType;

    public SweepMap getData() {
        return data;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setData(SweepMap data) {
        this.data = data;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }
}
