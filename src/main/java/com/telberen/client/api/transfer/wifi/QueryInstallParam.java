/*
 * Queries a device's mountMode and country at "/device/wifi/InstallParam/query"; SetInstallParam
 * writes the same two fields. Callers set deviceId, build() serializes data for buildSaasApi, and
 * the Response from createResponse() maps the reply onto ResponseData.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 查询安装模式及地区标志
 * */
public class QueryInstallParam extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // deviceId must be set before this call, because the JSON is built from data's current
        // state.
        return buildSaasApi("transfer.wifi.QueryInstallParam", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Reply keys must be named exactly mountMode and country for Gson to fill them; on
                // a JsonParseException data stays null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);   
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String mountMode;
        public String country;
    }

    public static class RequestData {
        public final String url = "/device/wifi/InstallParam/query";
        public String deviceId;
    }
}
