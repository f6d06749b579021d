/*
 * Holds switch settings as plain strings with no parsing or defaults, so each getter returns null
 * until its setter runs; the nested UserSwitch enum names a switch kind.
 */
package com.mm.android.unifiedapimodule.entity.user;

import com.lc.btl.lf.bean.DataInfo;

public class SwitcheInfo extends DataInfo {

    private String enable;

    private String isShowSwitch;

    private String userSwitch; //AdvertisementSwitch

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setIsShowSwitch(String isShowSwitch) {
        this.isShowSwitch = isShowSwitch;
    }

    public void setUserSwitch(String userSwitch) {
        this.userSwitch = userSwitch;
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

    /**
     * Has a single constant, and nothing in this class links it to the userSwitch field except the
     * shared name.
     */
    public enum UserSwitch{
        AdvertisementSwitch
    }
}
