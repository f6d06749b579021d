/*
 * Builds the share.bluetooth.DeviceFunctionUpdate request from a deviceId and a list of
 * per-account share entries, each with account, status, type and functions strings. build() turns
 * the whole RequestData into JSON with Gson and passes it to buildSaasApi. Response.parseData
 * reads the reply into a ResponseData holding one int field.
 */
package com.telberen.client.api.share.bluetooth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceFunctionUpdate extends SaasApiRequest {

    public static class RequestData {
        public static class ShareInfosElement {
            public String account;
            public String accountStatus;
            public String accountType;
            public String functions;
        }
        public String deviceId;
        public List<ShareInfosElement> shareInfos;

        public RequestData(){
        	// The list starts empty rather than null, so callers can add entries directly, and an
        	// untouched list is sent as an empty JSON array instead of being dropped.
        	shareInfos = new ArrayList<>();
        }
    }
    public RequestData data;

    public DeviceFunctionUpdate() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("share.bluetooth.DeviceFunctionUpdate", new Gson().toJson(data), "43588");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public int _nouse;
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A reply that cannot be mapped throws JsonParseException, which is printed and
                // swallowed, so data keeps its earlier value, which is null on a new Response.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
