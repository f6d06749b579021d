/*
 * Sends a single integer setting to a device's ring configuration path. The caller sets
 * data.deviceId and data.content.num, then build() serializes data with Gson and passes it to
 * buildSaasApi with the name transfer.ring.NumConfig; createResponse() returns the Response that
 * receives the reply.
 */
package com.telberen.client.api.transfer.ring;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Exchange protocol json tool class
 */
public class NumConfig extends SaasApiRequest {

    public static class RequestData {
        public final String url="/device/ring/num/config";
        public String deviceId;
        public static class Content {
            /**
             * A primitive int, so it is always sent, as 0 when never assigned.
             */
            public int num;
        }
        public Content content=new Content();
    }
    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {
        }

        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson = new Gson();
            try {
                // Parse failures are caught and printed, so callers find data null instead of an
                // exception.
                data =  gson.fromJson(jsonObj.toString(),ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data=new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.ring.NumConfig", new Gson().toJson(data), "42630");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
