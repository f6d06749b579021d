/*
 * Holds one access key's details (id, name, credential type, contact phone, location, manager and
 * duress flags, effect time and effect periods) as a plain data bean built through setters. It
 * also maps type strings to the KeyType enum and supports copying a key with its own period list.
 * The phone and location getters return "" when the value is null or empty, while the other
 * getters return the stored value as it is.
 */
package com.mm.android.mobilecommon.entity.things;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class SecretKeyInfo extends DataInfo {
    /**
     * 钥匙ID
     */
    private String keyId;
    /**
     * 钥匙名称
     */
    private String name;
    /**
     * 钥匙类型
     */
    private KeyType type;
    /**
     * 手机号码
     */
    private String phone;
    /**
     * 地点
     */
    private String location;
    /**
     * 是否是管理员卡
     */
    private boolean bManager;
    /**
     * 是否是胁迫卡
     */
    private boolean bHijackAlarm;

    /**
     * 生效时间
     */
    private int effectTime;

    /**
     * 生效时间段
     */
    private List<EffectPeriod> periods;

    public int getEffectTime() {
        return effectTime;
    }

    public String getKeyId() {
        return keyId;
    }

    /**
     * Returns "" for both null and empty values, so callers can use the result without a null
     * check.
     */
    public String getLocation() {
        return TextUtils.isEmpty(location)?"":location;
    }

    public String getName() {
        return name;
    }

    public List<EffectPeriod> getPeriods() {
        return periods;
    }

    /**
     * Like getLocation, maps null or empty to "".
     */
    public String getPhone() {
        return TextUtils.isEmpty(phone)?"":phone;
    }

    public KeyType getType() {
        return type;
    }

    public boolean isbHijackAlarm() {
        return bHijackAlarm;
    }

    public boolean isbManager() {
        return bManager;
    }

    public static enum KeyType {
        password, card, fingerPrint, snapkey, face;

    }

    /**
     * Matching is exact and case-sensitive; "face" and any unknown string fall to the default and
     * become card, e.g. "Card" returns card. Since Java's string switch calls hashCode on its
     * argument, a null type throws NullPointerException.
     */
    public static KeyType parseKeyType(String type) {
        switch (type) {
            case "password":
                return KeyType.password;
            case "card":
                return KeyType.card;
            case "fingerPrint":
                return KeyType.fingerPrint;
            case "snapkey":
                return KeyType.snapkey;
            default:
                return KeyType.card;
        }
    }

    public void setEffectTime(int effectTime) {
        this.effectTime = effectTime;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriods(List<EffectPeriod> periods) {
        this.periods = periods;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(KeyType type) {
        this.type = type;
    }

    public void setbHijackAlarm(boolean bHijackAlarm) {
        this.bHijackAlarm = bHijackAlarm;
    }

    public void setbManager(boolean bManager) {
        this.bManager = bManager;
    }

    /**
     * Copies the key and gives the copy a fresh list holding a clone of each period, so editing
     * the copy's periods leaves the original untouched. The loop reads getPeriods() directly, so
     * periods must be set before cloning. If the superclass clone throws
     * CloneNotSupportedException, the trace is printed and null is returned.
     */
    @Override
    public SecretKeyInfo clone(){
        SecretKeyInfo keyInfo = null;
        try {
            keyInfo = (SecretKeyInfo) super.clone();
            // Replaces the list reference that the shallow copy shares with the original before
            // filling it.
            keyInfo.setPeriods(new ArrayList<EffectPeriod>());
            for (EffectPeriod period : getPeriods() ){
                keyInfo.getPeriods().add(period.clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return keyInfo;
    }
}
