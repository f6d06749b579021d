/*
 * Sends RTMP streaming settings for one device channel as the "transfer.device.configRTMP" call
 * and parses the reply. A caller fills data, then build() serializes it with Gson and passes the
 * JSON to buildSaasApi. createResponse() supplies the Response, whose parseData maps the reply
 * JSON into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class configRTMP extends SaasApiRequest {
    public configRTMP.RequestData data = new configRTMP.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Default Gson drops null Strings such as an unset deviceId, addr or stream. It always
        // writes the primitives chan, enable and custom, so a chan left unset goes out as 0.
        return buildSaasApi("transfer.device.configRTMP", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new configRTMP.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(strdata.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/RTMP/config";
        public configRTMP.RequestData.Content content = new configRTMP.RequestData.Content();

        public static class Content {
            public int chan;
            public boolean enable;
            public boolean custom;
            public String addr;
            public String port;
            public String stream;
            /**
             * This url is separate from the fixed RequestData.url and is omitted from the JSON
             * unless set.
             */
            public String url;
        }
    }
}
