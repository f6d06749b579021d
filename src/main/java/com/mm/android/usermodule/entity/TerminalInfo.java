/*
 * Serializable record of one logged-in terminal: client OS and version, the device's brand, model,
 * name and id, and create and login times. It also carries checked, edit and local-terminal flags.
 * Every field has a getter and setter, and the boolean ones use isX and setX names. Unset longs
 * read as 0, unset booleans as false and unset strings as null.
 */
package com.mm.android.usermodule.entity;

import java.io.Serializable;

public class TerminalInfo implements Serializable{
    private long createTime;
    private String clientOS;
    private String clientOV;
    /**
     * Unlike the other fields this one is public, so it can also be read or written directly,
     * bypassing the accessors.
     */
    public String clientVersion;
    private long id;
    /**
     * The getter is isChecked() and the setter is setChecked, not setIsChecked.
     */
    private boolean isChecked;
    /**
     * Paired with isEdit() and setEdit in the same way.
     */
    private boolean isEdit;
    private boolean localTerminalFlag;
    private long loginTime;
    private long recodeId;
    private String terminalBrand;
    private String terminalId;
    private String terminalModel;
    private String terminalName;

    public String getClientOS() {
        return clientOS;
    }

    public String getClientOV() {
        return clientOV;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public long getRecodeId() {
        return recodeId;
    }

    public String getTerminalBrand() {
        return terminalBrand;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalModel() {
        return terminalModel;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isLocalTerminalFlag() {
        return localTerminalFlag;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setClientOS(String clientOS) {
        this.clientOS = clientOS;
    }

    public void setClientOV(String clientOV) {
        this.clientOV = clientOV;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocalTerminalFlag(boolean localTerminalFlag) {
        this.localTerminalFlag = localTerminalFlag;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setRecodeId(long recodeId) {
        this.recodeId = recodeId;
    }

    public void setTerminalBrand(String terminalBrand) {
        this.terminalBrand = terminalBrand;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalModel(String terminalModel) {
        this.terminalModel = terminalModel;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

}
