/*
 * Sends a device id plus a list of account and account-type pairs under
 * share.device.ShareBluetoothDeviceDelete, and turns the reply into a ResponseData holding only
 * the int field _nouse. The caller fills data before build, which serializes it with Gson;
 * createResponse then supplies the Response used to parse the reply.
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

public class ShareBluetoothDeviceDelete extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public List<ShareInfosElement> shareInfos = new ArrayList<ShareInfosElement>();
        public String deviceId;
        public static class ShareInfosElement {
            public String accountType;
            public String account;
        }
    }

    @Override
    public boolean build() {
        String params = new Gson().toJson(data);
        return buildSaasApi("share.device.ShareBluetoothDeviceDelete", params,"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Gson matches fields by name, so this stays 0 unless the reply carries a key spelled
         * exactly like it.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
