package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Server answer to a file upload; its data holds where the uploaded file can be downloaded.
 */
public class UploadSuccessInfo extends DataInfo {
    private UploadData data;

    /** The uploaded file's location. */
    public static class UploadData extends DataInfo {
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }

    public UploadData getData() {
        return data;
    }

    public void setData(UploadData data) {
        this.data = data;
    }
}
