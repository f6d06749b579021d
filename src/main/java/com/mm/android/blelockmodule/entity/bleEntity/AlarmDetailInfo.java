/*
 * Mutable bean holding one alarm entry: a name, two int values objectL and objectH, and a long
 * time, each stored and read back unchanged through plain getters and setters with no checks.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

import com.lc.btl.lf.bean.DataInfo;

public class AlarmDetailInfo extends DataInfo {
    private String name;
    private int objectL;
    private int objectH;
    /**
     * No unit is applied to time here; setTime stores the value as given.
     */
    private long time;

    public String getName() {
        return name;
    }

    public int getObjectH() {
        return objectH;
    }

    public int getObjectL() {
        return objectL;
    }

    public long getTime() {
        return time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectH(int objectH) {
        this.objectH = objectH;
    }

    public void setObjectL(int objectL) {
        this.objectL = objectL;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
