package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A signed cloud-storage URL for one HTTP method.
 */
public class CloudSignUrlInfo extends DataInfo {
    private String fileName;
    /** Where the file is read or written with the signed method. */
    private String signUrl;
    /** Storage region of the file (reported back with the upload). */
    private String region;

    public String getSignUrl() {
        return signUrl;
    }

    public String getRegion() {
        return region;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * HTTP method the URL is signed for.
     */
    public enum Method {
        PUT
    }
}
