/*
 * Requests signal intensity for one or more accessories on a device. Here the accessory ids go in
 * content.accessoryId as a list, not as a single top-level id. The reply is a list of
 * SignalElement entries, each pairing an accessory id with an int intensity. build serializes data
 * with Gson for buildSaasApi, and the Response from createResponse parses the reply.
 */
package com.telberen.client.api.transfer.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccessorySignalGet extends SaasApiRequest {

    @Override
    public boolean build() {
        return this.buildSaasApi("transfer.alarmdevice.AccessorySignalGet", new Gson().toJson(data), "3421");
    }

    public static class RequestData {

        public static class Content {
            public List<String> accessoryId  = new ArrayList<String>();
        }
        public Content content;

        public String deviceId;

        /**
         * content is created here rather than at the field, so it is non-null on every new
         * RequestData and ids can be added straight to its list.
         */
        public RequestData() {
            content  = new Content();
        }
        public final String url = "/device/alarmdevice/signal";
    }
    public RequestData data  = new RequestData();
    public static class ResponseData {

        public static class SignalElement {
            /**
             * This is an int, so an entry without an intensity key parses as 0.
             */
            public int intensity;
            public String accessoryId;
        }
        public List<SignalElement> signal  = new ArrayList<SignalElement>();

    }
    public static class Response extends SaasApiResponse {

        @Override
        public void parseData(JSONObject responseData) {
            Gson gson = new Gson();
            try {
                // A failed parse only prints the trace, leaving data null.
                data = gson.fromJson(responseData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        public ResponseData data;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
