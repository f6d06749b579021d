/*
 * Serializable response with a public record list plus ReverseOrder and SessionId strings.
 */
package com.mm.android.lc.http.response;

import java.io.Serializable;
import java.util.List;

public class IOTLocalRecordsResponse implements Serializable {

    public List<IOTRecordInfo> Records;
    public String ReverseOrder;
    public String SessionId;

    public class IOTRecordInfo implements Serializable {
        /**
         * A boxed Long, so a missing length stays null, and unboxing it into a long would throw
         * NullPointerException.
         */
        public Long FileLength;
        public String FileName;
        public String BeginTime;
        public String EndTime;
        public String LocalBeginTime;
        public String LocalEndTime;
        public int StreamType;
        public String ObjectType;
        public int Type;
    }
}
