package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Request parameters for generating door lock snap keys: who receives them (account of the given
 * type), for which device, how often they can be used and when they are valid. Passed between the
 * snap key screens as a Serializable extra.
 */
public class GenerateSnapKeyParam extends DataInfo {
    private String deviceId;
    private String name;
    private String type;
    private String account;
    private int number;
    private int effectTime;
    private List<? extends Serializable> effectPeriod;
    private String validCode;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(int effectTime) {
        this.effectTime = effectTime;
    }

    public void setEffectPeriod(List<? extends Serializable> effectPeriod) {
        this.effectPeriod = effectPeriod;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
