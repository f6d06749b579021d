/*
 * Holds the fields for a problem-debug event. toString encodes them for trackEncodedV3.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidProblemDebugData implements Serializable {


    /**
     * Private and final, yet still written by Gson, so every encoded object carries this event_id
     * and the fixed logId below.
     */
    private final String event_id = "a_problem_debug";
    public String country;
    public String did;
    public String data;
    public String type;
    public long timestamp;
    public long userId;
    private final String logId = "common";

    public AndroidProblemDebugData() {
    }

    @Override
    public String toString() {
        // timestamp and userId are primitives and always appear. Null strings are omitted.
        return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
    }
}
