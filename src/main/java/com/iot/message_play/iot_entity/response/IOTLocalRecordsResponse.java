/*
 * Holds a page of record entries with a session id and a reverse-order value kept as a string.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;
import java.util.List;

public class IOTLocalRecordsResponse implements Serializable {
    public List<IOTRecordInfo> Records;
    public String ReverseOrder;
    public String SessionId;

    public class IOTRecordInfo implements Serializable {
        public String BeginTime;
        public String EndTime;
        /**
         * A boxed Long, so an absent length reads as null rather than 0.
         */
        public Long FileLength;
        public String FileName;
        public String LocalBeginTime;
        public String LocalEndTime;
        public String ObjectType;
        public int StreamType;
        public int Type;
    }
}
