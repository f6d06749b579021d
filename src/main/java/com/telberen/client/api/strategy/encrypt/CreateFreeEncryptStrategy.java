/*
 * Opens the free encrypt strategy for chosen channels of one device. build() sends deviceId and
 * channelIdList as strategy.encrypt.CreateFreeEncryptStrategy, and the reply's result string
 * reports the outcome.
 */
package com.telberen.client.api.strategy.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CreateFreeEncryptStrategy extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Serializes data at this call.
        return buildSaasApi("strategy.encrypt.CreateFreeEncryptStrategy",new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                // On a parse failure data stays null, so check it before reading result.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         结果（success 开通成功  error 开通失败）
         */
        public String result;

    }

    public static class RequestData {
        /**
         设备ID
         */
        public String deviceId;
        /**
         * Starts empty and is sent as []; add each channel id before build().
         */
        public List<String> channelIdList = new ArrayList<String>();

    }
}
