package com.mm.android.mobilecommon;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.RecordInfo;
import java.util.List;

/**
 * One page of a record query: the records found and the session id the device returns, to be passed
 * back as the next query's lastKey to fetch the following page.
 */
public class GetRecordResult extends DataInfo {
    private List<RecordInfo> recordInfos;
    private String sessionId;

    public List<RecordInfo> getRecordInfos() {
        return recordInfos;
    }

    public void setRecordInfos(List<RecordInfo> recordInfos) {
        this.recordInfos = recordInfos;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
