/*
 * Fetches common.service.GetDeviceConfig for one deviceId and reads back five string settings.
 * build serializes the data field with Gson and returns buildSaasApi's result. createResponse's
 * Response fills ResponseData from the returned JSON object and prints any JsonParseException
 * instead of throwing it.
 */
package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDeviceConfig extends SaasApiRequest {

    public RequestData data;

    public GetDeviceConfig() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.GetDeviceConfig", data, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetDeviceConfig.Response();
    }

    public static class RequestData {
        /**
         * If deviceId is left null, Gson drops it and the body is just {}.
         */
        public String        deviceId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), GetDeviceConfig.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson's string adapter also accepts JSON numbers and booleans, so a numeric port in the
         * reply still arrives here as its text, such as "443".
         */
        public String        tlsEnable;
        public String        tlsPrivatePort;
        public String        port;
        public String        privateMediaPort;
        public String        privateStreamAbility;
    }


}
