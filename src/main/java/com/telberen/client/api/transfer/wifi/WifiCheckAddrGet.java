/*
 * Fetches an address from the "/speed/server" path without sending a device id, so the body is
 * only url plus _nouse. build() serializes data for buildSaasApi, and the Response from
 * createResponse() reads addr from the reply.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class WifiCheckAddrGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // With nothing set, the body is url and _nouse 0, since _nouse is an int.
        return buildSaasApi("transfer.wifi.WifiCheckAddrGet", new Gson().toJson(data), "3421");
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
                // If parsing fails, data stays null; a reply without addr gives a ResponseData
                // whose addr is null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {

        public String addr;
    }

    public static class RequestData {
        public final String url = "/speed/server";
        /**
         * Being a primitive, Gson always writes it, unlike the null Strings it drops in other
         * requests.
         */
        public int _nouse;
    }
}
