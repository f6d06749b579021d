/*
 * Holds a record-download event's device, channel, product, time, record type and user fields. Its
 * toString serializes them to JSON without HTML escaping and returns the default-charset bytes
 * passed through ByteEncoder.encode.
 */
package com.mm.download.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidRecordDownloadData implements Serializable {

    public String did;

    public String cid;

    public String pid;

    public long timestamp;

    public String record_type;

    public long userId;

    /**
     * Gson writes private fields too, so these two fixed ids are always part of the serialized
     * output.
     */
    private String event_id = "a_record_download";
    private String logId = "a_record_download";

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String byteString = gson.toJson(this);
        return ByteEncoder.encode(byteString.getBytes());
    }

}
