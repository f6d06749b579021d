/*
 * Builds a request that sends a device id, a days value and a list of share entries (functions,
 * account, account type) as JSON under the operation name share.device.ShareBluetoothDeviceAdd,
 * and parses the reply into a single userId string. Callers fill data, call build, then use the
 * Response that createResponse returns to read the reply body through parseData.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareBluetoothDeviceAdd extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public List<ShareInfosElement> shareInfos = new ArrayList<ShareInfosElement>();
        public String deviceId;
        public String days;

        public static class ShareInfosElement {
            public String functions;
            public String account;
            public String accountType;
        }
    }

    @Override
    public boolean build() {
        // Gson writes each public field by its Java name and leaves out null strings; an empty
        // shareInfos list is written as [].
        String params = new Gson().toJson(data);
        return buildSaasApi("share.device.ShareBluetoothDeviceAdd", params,"46412");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String userId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // If the reply cannot be mapped onto ResponseData, the exception is printed and
                // data stays null, so readers must check it before use.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
