/*
 * Serializable holder for facts about a device being added: serials, family, class, online state,
 * platform, Wi-Fi band, AP flag and the users list, each kept by plain getters and setters. The
 * pairing mode can be set directly, or derived from an integer code whose low bits
 * setPairMode(int) tests to choose one of the four DevicePairMode values.
 */
package com.mm.android.logic.db;

import java.io.Serializable;
import java.util.List;

public class AddDeviceInfo implements Serializable {

    /**
     * Pairing modes that setPairMode(int) picks among; other is the fallback when no bit pattern
     * matches.
     */
    public static enum DevicePairMode
    {
        wifi,
        wired,
        ap,
        other;
        
        
    }
    private String devExist;
    private List<String> users;
    private String deviceFamily;
    private int onOffLine;
    private String deviceSN;
    private String mClass;
    private String deviceSerial;
    private int platForm;
    private boolean isAP;
    private int wifiBand;
    /**
     * Read and written through getPairMode and both setPairMode overloads; null until one of the
     * setters runs.
     */
    private DevicePairMode devicePairMode;
    
    
    public String getDeviceSN() {
        return deviceSN;
    }
    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }
    public String getDeviceSerial() {
        return deviceSerial;
    }
    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
    
    public String getDeviceFamily() {
        return deviceFamily;
    }
    public void setDeviceFamily(String deviceFamily) {
        this.deviceFamily = deviceFamily;
    }
    public String getDevExist() {
        return devExist;
    }
    public void setDevExist(String devExist) {
        this.devExist = devExist;
    }
    
    public List<String> getUsers() {
        return users;
    }
    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through
     * getUsers.
     */
    public void setUsers(List<String> users) {
        this.users = users;
    }
    public int getPlatForm() {
        return platForm;
    }
    public void setPlatForm(int platForm) {
        this.platForm = platForm;
    }
    public int getOnOffLine() {
        return onOffLine;
    }
    public void setOnOffLine(int onOffLine) {
        this.onOffLine = onOffLine;
    }
    public DevicePairMode getPairMode() {
        return devicePairMode;
    }
    public void setPairMode(DevicePairMode pairMode) {
        this.devicePairMode = pairMode;
    }
    
    /**
     * Starts at other and tests the binary string of the code from its low end, and the first
     * match wins. Low four bits 1000 give ap (8 or 24). Low two bits 01, or the code 1 itself,
     * give wired (1, 5, 9). Low two bits 10 give wifi (2, 6). Codes such as 0, 3 or 12 (binary
     * 1100) match none and stay other. A negative code is read through its 32-bit two's-complement
     * string, so -8 gives ap.
     */
    public void setPairMode(int pairModeCode ) {
        devicePairMode = DevicePairMode.other;
        String codeStr = Integer.toBinaryString(pairModeCode);
        if(codeStr == null || codeStr.length() <=0) {
            return ;
        }
        if(codeStr.length() > 3
                && codeStr.substring(codeStr.length()-1, codeStr.length()).equals("0")
                && codeStr.substring(codeStr.length()-2, codeStr.length()-1).equals("0")
                && codeStr.substring(codeStr.length()-3, codeStr.length()-2).equals("0")
                && codeStr.substring(codeStr.length()-4, codeStr.length()-3).equals("1")) {
            devicePairMode = DevicePairMode.ap;
        } else if(codeStr.length() == 1 && codeStr.equals("1") || codeStr.length() > 1
                && codeStr.substring(codeStr.length()-1, codeStr.length()).equals("1")
                && codeStr.substring(codeStr.length()-2, codeStr.length()-1).equals("0")) { // 二进制codeStr最右侧为1
            devicePairMode = DevicePairMode.wired;
        } else if(codeStr.length() > 1 && codeStr.substring(codeStr.length()-1, codeStr.length()).equals("0")
                && codeStr.substring(codeStr.length()-2, codeStr.length()-1).equals("1")) { // 二进制codeStr倒数第二位为1
            devicePairMode = DevicePairMode.wifi;
        }
    }
    public boolean getIsAP() {
        return isAP;
    }
    public void setIsAP(boolean isAP) {
        this.isAP = isAP;
    }
    public String getmClass() {
        return mClass;
    }
    public void setmClass(String mClass) {
        this.mClass = mClass;
    }
    
    public int getWifiBand() {
        return wifiBand;
    }
    public void setWifiBand(int wifiBand) {
        this.wifiBand = wifiBand;
    }
    
}
