/*
 * Sends a property map for a device to iot.smart.SetProperties, together with productId, a
 * group-control flag and a requirements string. The reply is parsed into ResponseData, which
 * carries productId, deviceId and a DHIotProperties object.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHIotProperties;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 设置群控设备属性
 */

public class SetGroupProperties extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.smart.SetProperties", new Gson().toJson(data), "");
    }


    @Override
    public SaasApiRequestEx.Response createResponse() {
        return new SetGroupProperties.Response();
    }

    public static class RequestData extends DataInfo {
        public String productId;

        public String deviceId;

        /**
         * A raw HashMap, so Gson serializes each value by its runtime type and writes each key as
         * a JSON object key using its string form.
         */
        public HashMap properties;

        /**
         * Starts as "0", so the flag is always sent as "0" unless the caller changes it or sets it
         * to null.
         */
        public String groupControlFlg = "0";

        /**
         * requirements is a String, so the silence and synchro arrays of Requirements travel only
         * as text placed in it.
         */
        public String requirements;

        public static class Requirements {
            public String[] silence;

            public String[] synchro;
        }
    }

    public static class Response extends SaasApiRequestEx.Response {

        public SetGroupProperties.ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), SetGroupProperties.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData extends DataInfo {
        public String productId;

        public String deviceId;

        public DHIotProperties properties;
    }
}
