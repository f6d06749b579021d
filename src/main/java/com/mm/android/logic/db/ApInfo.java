/*
 * Serializable description of a device attached under a parent serial, with its name, type, model,
 * version, status and enable state. Its capability set is kept twice, as a list and as a
 * comma-joined string. setApCapStr and setApCapacityString parse a string into the list, and
 * getApCapacityString rebuilds the string from the list. setApCapacity replaces the list without
 * touching apCapStr, so the two can differ until one of the parsing setters runs.
 */
package com.mm.android.logic.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApInfo implements Serializable {
    // 序列ID
    private static final long serialVersionUID = 1L;

    //设备序列号
    private String apSn;

    // 接入设备的名字
    private String apName;

    // 类型
    private String apType;

    // 接入设备的型号
    private String apModel;

    //类别
    private int ioType;

    //版本号
    private String apVersion;

    // 设备状态
    private int apStatus;

    // 设备使能状态
    private String apEnable;

    // 设备能力集
    private List<String> apCapacity;
    
    // 能力集string
    private String apCapStr;

    private String parentSn;
    
    private boolean addApTag;
    
    public static final String DEFENCE = "defence";
    
    //警号；
    public static final String ALARM_BELL = "alarmbell";
    
    //幕帘传感器
    public static final String CURTAIN_SENSOR = "curtainsensor";
    
    //磁力计
    public static final String MAGNETOMER = "magnetomer";
    
    
    public String getParentSn() {
        return parentSn;
    }

    public void setParentSn(String parentSn) {
        this.parentSn = parentSn;
    }

    public String getApSn() {
        return apSn;
    }

    public void setApSn(String apSn) {
        this.apSn = apSn;
    }

    public String getApName() {
        return apName;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public String getApType() {
        return apType;
    }

    public void setApType(String apType) {
        this.apType = apType;
    }

    public String getApModel() {
        return apModel;
    }

    public void setApModel(String apModel) {
        this.apModel = apModel;
    }

    public int getIoType() {
        return ioType;
    }

    public void setIoType(int ioType) {
        this.ioType = ioType;
    }

    public String getApVersion() {
        return apVersion;
    }

    public void setApVersion(String apVersion) {
        this.apVersion = apVersion;
    }

    public int getApStatus() {
        return apStatus;
    }

    public void setApStatus(int apStatus) {
        this.apStatus = apStatus;
    }

    public String getApEnable() {
        return apEnable;
    }

    public void setApEnable(String apEnable) {
        this.apEnable = apEnable;
    }

    public List<String> getApCapacity() {
        return apCapacity;
    }

    public void setApCapacity(List<String> apCapacity) {
        this.apCapacity = apCapacity;
    }

    /**
     * 能力集以逗号连接成字符串
     */
    public String getApCapacityString() {
        // A null or empty list gives an empty string rather than null; otherwise the trailing
        // comma is removed, so ["a","b"] gives "a,b".
        if (null == apCapacity || 0 == apCapacity.size()) {
            return "";
        }

        StringBuilder sb = new StringBuilder("");
        for (String cap : apCapacity) {
            sb.append(cap).append(",");
        }
        if (sb.length() != 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * 按逗号拆分字符串并填充能力集
     */
    public void setApCapacityString(String abiStr) {
        // A null or empty string returns at once, leaving both the list and apCapStr as they were.
        if (null == abiStr || 0 == abiStr.length()) {
            return;
        }
        // String.split drops trailing empty pieces, so "a,b," yields two entries while "a,,b"
        // keeps an empty middle entry.
        String[] ability = abiStr.split(",");

        if(null == this.apCapacity)
        {
            this.apCapacity = new ArrayList<String>();
        }
        // Clears and refills the existing list in place, so a list handed in earlier through
        // setApCapacity is emptied and rewritten for its caller too.
        this.apCapacity.clear();
        for (String s : ability) {
            this.apCapacity.add(s);
        }
        this.apCapStr = abiStr;
    }

    public boolean isAddApTag() {
        return addApTag;
    }

    public void setAddApTag(boolean addApTag) {
        this.addApTag = addApTag;
    }

    public String getApCapStr() {
        return apCapStr;
    }

    /**
     * Unlike setApCapacityString, this stores the string before checking it, so a null or empty
     * value is recorded in apCapStr while the list keeps its old entries.
     */
    public void setApCapStr(String apCapStr) {
        this.apCapStr = apCapStr;
        if (null == apCapStr || 0 == apCapStr.length()) {
            return;
        }
        String[] ability = apCapStr.split(",");

        if(null == this.apCapacity)
        {
            this.apCapacity = new ArrayList<String>();
        }
        this.apCapacity.clear();
        for (String s : ability) {
            this.apCapacity.add(s);
        }
    }
}
