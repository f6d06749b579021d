/*
 * Writes property values to a device. build serializes RequestData with Gson under
 * iot.control.SetProperties. The Response uses fastjson to parse the reply's productId, deviceId
 * and properties, reading the properties into a DHIotProperties object.
 */
package com.mm.android.robot.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHIotProperties;

import java.util.HashMap;

import org.json.JSONObject;

public class SetPropertiesAPI extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String json = new Gson().toJson(data);
        return buildSaasApi("iot.control.SetProperties", json, "");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new Response();
    }

    public static class RequestData extends DataInfo {
        public String productId;
        public String deviceId;
        /**
         * Sent as "0" unless a caller changes it before build.
         */
        public String groupControlFlg = "0";
        /**
         * A raw map, so Gson serializes each key and value by its runtime type.
         */
        public HashMap properties;
        /**
         * Sent as a JSON string value, not as a nested object.
         */
        public String requirements;

        public static class Requirements {
            public String[] silence;
            public String[] synchro;
        }
    }

    public static class ResponseData extends DataInfo {
        public String productId;
        public String deviceId;
        public DHIotProperties properties;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            try {
                // Parse errors are printed and leave data null on a fresh Response.
                data = JSON.parseObject(json.toString(), ResponseData.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
