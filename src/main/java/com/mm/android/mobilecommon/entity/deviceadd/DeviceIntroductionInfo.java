/*
 * Holds a device model's guide content as two string-to-string maps, one for images and one for
 * texts, plus an update time.
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import com.lc.btl.lf.bean.DataInfo;
import java.util.HashMap;

/**
 * Introduction (guide) content for adding a device model.
 */
public class DeviceIntroductionInfo extends DataInfo {
    /**
     * Null until set; the getter returns this same map, so changes a caller makes to it are seen
     * here.
     */
    private HashMap<String, String> imageInfos;
    private HashMap<String, String> strInfos;
    private String updateTime;

    public HashMap<String, String> getImageInfos() {
        return imageInfos;
    }

    public void setImageInfos(HashMap<String, String> imageInfos) {
        this.imageInfos = imageInfos;
    }

    public HashMap<String, String> getStrInfos() {
        return strInfos;
    }

    public void setStrInfos(HashMap<String, String> strInfos) {
        this.strInfos = strInfos;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
