package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Where and how to upload a file of a given type to the cloud.
 */
public class UploadInfo extends DataInfo {

    /** Upload server address (scheme and host). */
    private String addr;
    /** TLS port of the upload server. */
    private int tlsPort;
    /** Upload token placed in the upload path. */
    private String token;

    public String getAddr() {
        return addr;
    }

    public int getTlsPort() {
        return tlsPort;
    }

    public String getToken() {
        return token;
    }

    /**
     * Kind of file being uploaded.
     */
    public enum UploadType {
        /** A ring or quick response recorded in the app. */
        customRingtone
    }
}
