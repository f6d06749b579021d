/*
 * Value holder for three speed measurements, set and read through accessors without conversion;
 * all read as 0 until set.
 */
package com.mm.android.mobilecommon.entity.wifi;

import com.lc.btl.lf.bean.DataInfo;

public class WifiCheckInfo extends DataInfo {
    private double upLoadSpeed;
    private double downLoadSpeed;
    /**
     * connSpeed is an int while the other two speeds are doubles, so it carries no fractional
     * part.
     */
    private int connSpeed;

    public WifiCheckInfo() {

    }

    public int getConnSpeed() {
        return connSpeed;
    }

    public void setConnSpeed(int connSpeed) {
        this.connSpeed = connSpeed;
    }

    public double getDownLoadSpeed() {
        return downLoadSpeed;
    }

    public void setDownLoadSpeed(double downLoadSpeed) {
        this.downLoadSpeed = downLoadSpeed;
    }

    public double getUpLoadSpeed() {
        return upLoadSpeed;
    }

    public void setUpLoadSpeed(double upLoadSpeed) {
        this.upLoadSpeed = upLoadSpeed;
    }
}
