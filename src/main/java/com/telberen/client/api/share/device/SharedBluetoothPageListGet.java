/*
 * Requests a list of shared Bluetooth device entries for an accepting user under
 * share.device.SharedBluetoothPageListGet, sending acceptUserId, a limit and a bindId. It parses
 * each returned entry into a bind id, device id, name and device model.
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

public class SharedBluetoothPageListGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String acceptUserId;
        /**
         * limit and bindId are primitives, so they are always sent; when unset they go out as 0.
         */
        public int limit;
        public long bindId;
    }

    @Override
    public boolean build() {
        String params = new Gson().toJson(data);
        return buildSaasApi("share.device.SharedBluetoothPageListGet", params,"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
        public static class DeviceListElement {
            /**
             * A reply entry without a bindId key leaves this at 0.
             */
            public long bindId;
            public String deviceId;
            public String name;
            public String deviceModel;
        }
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
