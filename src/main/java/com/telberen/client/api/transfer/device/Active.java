/*
 * Sends a device activation call. The caller sets data.deviceId and data.content.chan. Then
 * build() turns data into JSON with Gson and hands it to buildSaasApi as transfer.device.Active,
 * and createResponse() gives the Response that maps the reply into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Active extends SaasApiRequest {

    public static class RequestData {

        /**
         * Gson serialises this final field too, so url travels in the JSON beside content and
         * deviceId.
         */
        public final String url = "/device/active";

        public static class Content {
            //通道编号
            public String chan;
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
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        // Gson's default settings skip null fields, so an unset deviceId or chan is absent from
        // the JSON rather than sent as null.
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.Active", dataVal, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
