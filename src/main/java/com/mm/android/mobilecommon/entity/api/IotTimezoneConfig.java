/*
 * Single-device counterpart of the batch time zone request: productId, url, one deviceId and a
 * content string are serialized and sent to iot.control.transfer.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

/**
 * 下发单个设备的时区配置
 */

public class IotTimezoneConfig extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.control.transfer", new Gson().toJson(data), "");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new Response();
    }

    public static class RequestData extends DataInfo {
        public String productId;

        public String url;

        public String deviceId;

        /**
         * content goes out as a JSON string value, not as an object. The fields of the nested
         * Content type therefore travel only as text the caller has written into this string.
         */
        public String content;

        public static class Content {
            public String beginSunTime;

            public String endSunTime;

            public String timeZone;

            /**
             * areaIndex is a primitive int, so a Content serialized without setting it carries 0.
             */
            public int areaIndex;
        }
    }

    public static class Response extends SaasApiResponse {

        public IotTimezoneConfig data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), IotTimezoneConfig.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
