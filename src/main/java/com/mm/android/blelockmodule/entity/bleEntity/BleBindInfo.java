/*
 * Holds the data gathered for binding a device: MAC address, a random byte array, serial number,
 * device type, model and initial name, each set and read through plain accessors. toString turns
 * the random bytes into hex through BleHexUtils so the whole object can be logged as text.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.blelockmodule.Bluetooth.utils.BleHexUtils;

public class BleBindInfo extends DataInfo {

    private String macAddress;
    /**
     * The array is stored and returned by reference, so changing it after setRandom changes what
     * this object holds.
     */
    private byte[] random;
    private String sn;
    private int devType;
    private String Model;
    private String initName;

    public int getDevType() {
        return devType;
    }

    public String getInitName() {
        return initName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getModel() {
        return Model;
    }

    public byte[] getRandom() {
        return random;
    }

    public String getSn() {
        return sn;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setInitName(String initName) {
        this.initName = initName;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setModel(String model) {
        // Assigns the field Model; the parameter is the lower-case model, so no this prefix is
        // needed.
        Model = model;
    }

    public void setRandom(byte[] random) {
        this.random = random;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        // Text fields print inside quotes, and a null string prints as null through concatenation;
        // the random bytes go through BleHexUtils.toHexString rather than the array's default
        // toString.
        return "BleBindInfo{" +
                "macAddress='" + macAddress +
                "', random byte: " + BleHexUtils.toHexString(random) +
                "', sn='" + sn + '\'' +
                ", devType=" + devType +
                ", Model='" + Model + '\'' +
                ", initName='" + initName + '\'' +
                '}';
    }
}
