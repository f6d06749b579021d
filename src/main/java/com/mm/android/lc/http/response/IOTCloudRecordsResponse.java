/*
 * Serializable response holding a public list of record entries, each a flat set of public file,
 * time, region, encryption and thumbnail fields.
 */
package com.mm.android.lc.http.response;

import java.io.Serializable;
import java.util.List;

public class IOTCloudRecordsResponse implements Serializable {

    public List<IOTRecordInfo> Records;

    /**
     * As a non-static inner class, each record instance needs an enclosing response instance to be
     * created.
     */
    public class IOTRecordInfo implements Serializable {
        public int flags;
        public String FilePath;
        public int FileLength;
        public String LocalBeginTime;
        public String LocalEndTime;
        public String RecordId;
        public String Region;
        public String strategyType;
        public String multiType;
        public int EncryptModel;
        public String encryptSecret;
        public int VideoType;
        public String ThumbUrl;
    }
}
