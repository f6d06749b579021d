/*
 * Plain data holder for one entry in a list of functions: an integer resource, a display name, a
 * type string and a flag marking the entry as new. The three-argument constructor sets everything
 * except the flag, which stays false until setFunctionNewFlag is called. The no-argument
 * constructor leaves every field at its default: 0, null or false.
 */
package com.mm.android.mine.entity;

import com.lc.btl.lf.bean.DataInfo;

public class MeFunctionInfo extends DataInfo {

    private int functionRes;

    private String functionName;

    private String type;

    private boolean functionNewFlag;

    public MeFunctionInfo() {
    }

    public MeFunctionInfo(int functionRes, String functionName, String type) {
        this.functionRes = functionRes;
        this.functionName = functionName;
        this.type = type;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getFunctionRes() {
        return functionRes;
    }

    public String getType() {
        return type;
    }

    public boolean isFunctionNewFlag() {
        return functionNewFlag;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setFunctionNewFlag(boolean functionNewFlag) {
        this.functionNewFlag = functionNewFlag;
    }

    public void setFunctionRes(int functionRes) {
        this.functionRes = functionRes;
    }

    public void setType(String type) {
        this.type = type;
    }
}
