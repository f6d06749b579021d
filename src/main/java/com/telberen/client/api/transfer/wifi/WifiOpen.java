/*
 * Sends an open request for one device to "/device/wifi/open", the same shape as WifiClose.
 * Callers set deviceId, build() gives the JSON of data to buildSaasApi, and createResponse()
 * returns a Response whose data holds only _nouse.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class WifiOpen extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // For example, deviceId "D1" gives a body with url "/device/wifi/open" and deviceId "D1".
        return buildSaasApi("transfer.wifi.WifiOpen", new Gson().toJson(data), "3421");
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
                // Parse errors are printed and swallowed, and data then stays null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);   
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
    	public int _nouse;
    }

    public static class RequestData {
        public final String url = "/device/wifi/open";
        public String deviceId;
    }
}
