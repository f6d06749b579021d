/*
 * Builds and parses one SaaS API call, device.manager.UserDeviceTransfer. Callers fill the public
 * data field, then build() serializes it with Gson and hands it to buildSaasApi. The Response made
 * by createResponse receives the reply through parseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//设备转让
public class UserDeviceTransfer extends SaasApiRequest {

    public static class RequestData {
        public String acceptUserId;
        public String acceptAccount;

        public String deleteCloudRecords;
        public String deleteCloudAlarms;
        public String validCode;
        public String sendCodeAccount;

        /**
         * Starts empty, so an untouched list still goes out as [], while unset String fields are
         * left out under Gson's default null handling. For example, acceptUserId "u1" with ids "a"
         * and "b" serializes to {"acceptUserId":"u1","deviceIds":["a","b"]}.
         */
        public List<String> deviceIds = new ArrayList<>();
    }

    public static class ResponseData {
        public int _nouse;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.UserDeviceTransfer",new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            }
            catch(JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
