/*
 * Sends "vas.protect.ObtainFreeStrategy" with a device's productId, deviceId, model and channelId,
 * and reads back a single numeric id. build serializes the four strings when it runs and returns
 * buildSaasApi's result. parseData binds the reply with Gson.
 */
package com.telberen.client.api.vas.protect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 领取免费体验卡
 */
@SuppressWarnings("unused")
public class ObtainFreeStrategy extends SaasApiRequest {

    public ObtainFreeStrategy() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        public String productId;
        public String deviceId;
        public String deviceModel;
        /**
         * Any of these fields left null is omitted from the JSON rather than sent as null.
         */
        public String channelId;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.protect.ObtainFreeStrategy", dataStr, "101992");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * A long, so it holds ids beyond the int range; it is 0 when the reply omits it.
         */
        public long id;
    }

}
