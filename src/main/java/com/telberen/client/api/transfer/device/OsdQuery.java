/*
 * Builds the request that reads a channel's OSD settings and parses the enable flag and OSD text
 * from the reply. Callers set deviceId and channelId before build(), which serializes data with
 * Gson for buildSaasApi. createResponse() returns the Response that fills ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取osd信息
 */
public class OsdQuery extends SaasApiRequest {
    public RequestData data;

    public OsdQuery() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.OsdQuery", (new Gson()).toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        // 当前设备ID

        public int channelId;

        public final String url = " /device/osd/query/";


        /**
         * There is no content object here, so the body carries only deviceId, channelId and url.
         * channelId goes out as 0 when unset.
         */
        public RequestData() {
            super();
        }
    }

    public static class Response extends SaasApiResponse  {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * enable and osd stay null when the reply omits them.
     */
    public static class    ResponseData   {
        public String enable;

        public String osd;
    }

}
