/*
 * Asks a device to add a ringtone file. Callers fill content (channel, SN, type, file name,
 * relation type and file url) and deviceId. build() serialises data with Gson and passes it to
 * buildSaasApi as transfer.device.AddSound, and createResponse() returns the Response that parses
 * the reply.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AddSound extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/add/sound";

        /**
         * Content has its own field named url, so the JSON holds url both at the top level (the
         * path) and inside content (the file route).
         */
        public static class Content {
            //通道编号
            public String chan;
            //设备sn码
            public String sn;
            //预览
            public String type;
            //文件名称
            public String name;
            //铃声关联类型
            public String relateType;
            //文件路由
            public String url;
        }

        public Content content = new Content();
        //设备ID
        public String deviceId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null on a new
                // Response.
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AddSound", dataVal, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
