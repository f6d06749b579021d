/*
 * Describes one soft-AP failure event: logId and scId start with preset values, while did and
 * dModel start null and are assigned directly. toString serializes the object with Gson and
 * encodes the JSON bytes through ByteEncoder.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/*
 * 上报软AP失败
 * */
public class AndroidSoftApFailed implements Serializable {

    public String logId = "appReview";
    public String scId = "apTurnToLan";

    public String did;
    public String dModel;

    public AndroidSoftApFailed() {

    }
    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
