/*
 * Event with a name, an id and JSON params filled by chained put calls.
 */
package com.lc.lib.rn.event;

import com.alibaba.fastjson.JSONObject;

public class EventBuilder implements Event2 {


    private final String eventName;
    private final String eventId;
    private final JSONObject params;

    public EventBuilder(String eventName, String eventId, JSONObject params) {
        this.eventId = eventId;
        this.eventName = eventName;
        // A null params gives a fresh object, so put never writes into null.
        this.params = params == null ? new JSONObject() : params;
    }

    public EventBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
