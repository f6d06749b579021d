/*
 * Holds a page of local records with a session id, an order flag and the record entries.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;
import java.util.List;

public class IOTLocalRecordsResponse implements Serializable {
    public String SessionId;
    /**
     * ReverseOrder is kept as a string, not a boolean, so callers compare it themselves.
     */
    public String ReverseOrder;
    public List<IOTRecordInfo> Records;

    /**
     * Each record keeps its begin and end times in two string forms, and FileLength is a long so
     * large files fit.
     */
    public class IOTRecordInfo implements Serializable {
        public String ObjectType;
        public int StreamType;
        public String BeginTime;
        public String EndTime;
        public long FileLength;
        public int Type;
        public String FileName;
        public String LocalBeginTime;
        public String LocalEndTime;
    }
}
