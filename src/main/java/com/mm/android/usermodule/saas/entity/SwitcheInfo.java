/*
 * Data holder for one user switch setting, with every value, including the switch kind and whether
 * it is enabled or shown, kept as a string.
 */
package com.mm.android.usermodule.saas.entity;

import com.lc.btl.lf.bean.DataInfo;

public class SwitcheInfo extends DataInfo {

    /**
     * Has a single constant; userSwitch stays a String and is not converted to this enum here.
     */
    public enum UserSwitch {
        AdvertisementSwitch,
    }

    private String enable;
    private String isShowSwitch;
    private String userSwitch;

    public SwitcheInfo() {

    }

    public String getEnable() {
        return enable;
    }

    public String getIsShowSwitch() {
        return isShowSwitch;
    }

    public String getUserSwitch() {
        return userSwitch;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setIsShowSwitch(String isShowSwitch) {
        this.isShowSwitch = isShowSwitch;
    }

    public void setUserSwitch(String userSwitch) {
        this.userSwitch = userSwitch;
    }



}
