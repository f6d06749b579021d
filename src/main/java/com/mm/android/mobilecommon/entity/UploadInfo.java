package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Where and how to upload a file of a given type to the cloud.
 */
public class UploadInfo extends DataInfo {

    /**
     * Kind of file being uploaded.
     */
    public enum UploadType {
    }
}
