/*
 * Sends one time zone setting to several devices at once through iot.control.batchSetTransfer. The
 * target devices are given as deviceIds, and the setting itself is carried in content.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 批量下发设备时区配置
 */

public class IotBatchTimezoneConfig extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.control.batchSetTransfer", new Gson().toJson(data), "");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new Response();
    }

    public static class RequestData extends DataInfo {
        public String productId;

        public String url;

        /**
         * Serialized as a JSON array of ids; a null list is left out of the body entirely.
         */
        public List<String> deviceIds;

        /**
         * content is typed as String, so it reaches the server as a JSON string value, not as an
         * object. To carry the fields of Content, a Content instance must first be serialized to
         * text and stored here.
         */
        public String content;

        public static class Content {
            public String beginSunTime;

            public String endSunTime;

            public String timeZone;

            public int areaIndex;
        }
    }

    public static class Response extends SaasApiResponse {

        public IotBatchTimezoneConfig data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), IotBatchTimezoneConfig.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
