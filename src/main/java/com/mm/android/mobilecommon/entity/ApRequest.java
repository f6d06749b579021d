package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Request sent to an AP accessory; only its bean type is used, as the payload an ApEvent carries.
 */
public class ApRequest extends DataInfo {

    /** One AP item carried by an ApEvent. */
    public static class ApBean extends DataInfo {
        private String deviceId;
        private String apId;

        public String getDeviceId() {
            return deviceId;
        }

        public String getApId() {
            return apId;
        }
    }

}
