/*
 * A SmartDevice that adds a public group string and an int device type passed to the constructor.
 * The constructor accepts any int, not only the three constants declared here.
 */
package com.mm.android.inteligentscene.api;

/**
 * 联动操作项的设备
 */
public class SceneDeviceInfo extends SmartDevice {
    public static final int DEVICE_TYPE_AP = 1;
    public static final int DEVICE_TYPE_IOT = 2;
    public static final int DEVICE_TYPE_IPC = 0;
    public String group;
    public int mdeviceType;

    public SceneDeviceInfo(int deviceType){
        this.mdeviceType = deviceType;

    }

    public int getDeviceType(){
        return mdeviceType;
    }
}
