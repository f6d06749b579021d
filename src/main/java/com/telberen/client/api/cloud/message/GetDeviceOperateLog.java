/*
 * Requests a device's operation log entries filtered by operateType and bounded by index and
 * count, and decodes the reply into a detail list of log entries. build() turns data into JSON
 * with Gson and passes it with the method name and a fingerprint string to buildSaasApi. parseData
 * in the Response from createResponse() maps the reply onto ResponseData.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceOperateLog extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        public String operateType;
        public int index;
        /**
         * index and count are ints, so both are always sent, as 0 when unset, while a null
         * operateType key is omitted.
         */
        public int count;
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String fingerPrint = "12492";
        Gson gson = new Gson();
        return buildSaasApi("cloud.message.GetDeviceOperateLog", gson.toJson(data), fingerPrint);
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A missing detail key leaves the empty list from the initializer.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On failure the trace is printed and data stays null.
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public static class DetailElement {
            public String name;
            public String localTime;
            public String keyType;
            public String info;
            public String operateType;
            public String time;
        }
        /**
         * Entries keep the order of the JSON array.
         */
        public List<DetailElement> detail = new ArrayList<>();
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
