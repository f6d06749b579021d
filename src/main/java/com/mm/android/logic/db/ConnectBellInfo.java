/*
 * Serializable record pairing a doorbell's serial with the serial and name of a bell connected to
 * it, plus an int id, all set and read through plain accessors without checks.
 */
package com.mm.android.logic.db;

import java.io.Serializable;

public class ConnectBellInfo implements Serializable{

    private static final long serialVersionUID = 1L;

    private int id;

    // 门前机序列号
    private String doorbellSN;

    // 连接的铃的序列号
    private String bellSN;

    // 名称
    private String bellName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDoorbellSN()
    {
        return doorbellSN;
    }

    /**
     * Takes a parameter named doorbellDeviceSN but stores it in doorbellSN.
     */
    public void setDoorbellSN(String doorbellDeviceSN)
    {
        this.doorbellSN = doorbellDeviceSN;
    }

    public String getBellSN() {
        return bellSN;
    }

    public void setBellSN(String bellSN) {
        this.bellSN = bellSN;
    }

    public String getBellName() {
        return bellName;
    }

    public void setBellName(String bellName) {
        this.bellName = bellName;
    }

    
}
