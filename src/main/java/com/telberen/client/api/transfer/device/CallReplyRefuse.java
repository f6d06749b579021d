/*
 * Sends a call refusal that also carries an index in content. It uses the same url as CallRefuse,
 * but after Gson serialises data it passes the name transfer.device.CallReplyRefuse to
 * buildSaasApi. The Response maps the reply into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallReplyRefuse extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/call/refuse";

        public static class Content {
            /**
             * A primitive int, so Gson always writes it, and an unset index goes out as 0.
             */
            public int index;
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
                // Parse errors are printed only, leaving data null.
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.CallReplyRefuse", dataVal, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
