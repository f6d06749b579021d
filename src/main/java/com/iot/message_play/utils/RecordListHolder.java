package com.iot.message_play.utils;

import com.mm.android.mobilecommon.entity.RecordInfo;

import java.util.ArrayList;

/**
 * Process-wide holder of the record list a record playback page steps through with previous and
 * next; the page that opens playback stores the list, the playback page reads it.
 */
public class RecordListHolder {
    private static final RecordListHolder INSTANCE = new RecordListHolder();

    private ArrayList<RecordInfo> recordList;

    private RecordListHolder() {
    }

    public static RecordListHolder getInstance() {
        return INSTANCE;
    }

    /** Null until a list is stored. */
    public ArrayList<RecordInfo> getRecordList() {
        return recordList;
    }

    public void setRecordList(ArrayList<RecordInfo> recordList) {
        this.recordList = recordList;
    }
}
