package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A signed cloud-storage URL for one HTTP method.
 */
public class CloudSignUrlInfo extends DataInfo {
    private String fileName;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * HTTP method the URL is signed for.
     */
    public enum Method {
    }
}
