/*
 * Builds the request that configures a channel's OSD settings and parses its reply. Callers set
 * deviceId, channelId, content.enable and content.osd before build(), which serializes data with
 * Gson for buildSaasApi. createResponse() returns the Response that maps the reply onto
 * ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 配置osd信息
 */
public class OsdConfig extends SaasApiRequest {
    public RequestData data;

    public OsdConfig() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.OsdConfig", (new Gson()).toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        // 当前设备ID

        public int channelId;

        public final String url = " /device/osd/config/";
        public RequestData.Content content;

        /**
         * channelId is an int, so channel 0 is sent when it is left unset. The content strings are
         * omitted while null.
         */
        public RequestData() {
            content = new RequestData.Content();
        }

        public  static class Content {
            public String enable;
            public String osd;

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
     * Gson builds this class through its implicit no-argument constructor, and _nouse reads 0
     * unless the reply has that key.
     */
    public static class    ResponseData   {
        public int _nouse;
    }

}
