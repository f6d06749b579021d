/*
 * Reads back the RTMP settings of one device channel. data names the device and the channel, and
 * build() turns it into JSON for buildSaasApi under "transfer.device.queryRTMP". The Response made
 * by createResponse() then fills ResponseData from the reply.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class queryRTMP extends SaasApiRequest {
    public queryRTMP.RequestData data = new queryRTMP.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.device.queryRTMP", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new queryRTMP.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
                // If Gson rejects the reply, the trace is printed and data keeps its prior value,
                // which is null on a fresh Response. Callers must check data before reading chan
                // or the stream fields.
                data = gson.fromJson(strdata.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        public int chan;
        public boolean enable;
        public boolean custom;
        public String addr;
        public String port;
        public String stream;
        public String url;
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/RTMP/query";
        public queryRTMP.RequestData.Content content = new queryRTMP.RequestData.Content();

        public static class Content {
            /**
             * Because chan is a primitive, a value left unset is serialized as 0, not omitted.
             */
            public int chan;
        }
    }
}
