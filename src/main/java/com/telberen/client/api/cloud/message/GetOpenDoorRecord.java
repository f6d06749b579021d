/*
 * Requests door-opening records for a device and product, anchored at recordId and limited by
 * count, and decodes the reply into a list of records with icons and titles. build() serialises
 * data with Gson and passes it with the method name and a fingerprint string to buildSaasApi.
 * parseData in the Response from createResponse() fills ResponseData.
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

public class GetOpenDoorRecord extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        public String productId;
        /**
         * recordId, count and timezoneOffset are primitives and are always sent, as 0 when unset.
         * Null deviceId or productId keys are omitted.
         */
        public long recordId;
        public int count;
        public int timezoneOffset;
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String fingerPrint = "150303";
        Gson gson = new Gson();
        return buildSaasApi("cloud.message.GetOpenDoorRecord", gson.toJson(data), fingerPrint);
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A missing records or icons key leaves the empty list, not null.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse failure only prints the trace, leaving data null.
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public static class RecordsElement {
            /**
             * recordId is a long, so a non-numeric value in the reply fails the parse.
             */
            public long recordId;
            public String localTime;
            public String type;
            public List<String> icons = new ArrayList<>();
            public String name;
            public String title;
        }
        public List<RecordsElement> records = new ArrayList<>();
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
