/*
 * Builds the request that asks a device how it is connected to the network and parses the reported
 * type. Callers set data.deviceId before build(), which serializes data with Gson for
 * buildSaasApi. createResponse() returns the Response that maps the reply onto ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取设备接入网络的方式
 */
public class NetworkAccessTypeGet extends SaasApiRequest {
    public RequestData data;

    public NetworkAccessTypeGet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.NetworkAccessTypeGet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new NetworkAccessTypeGet.Response();
    }

    public static class RequestData {
        /**
         * This url is sent as part of the body, since Gson serializes this final instance field
         * together with deviceId.
         */
        public final String url = "/device/into-network/query";
        public String deviceId;
        // 当前设备ID


        public RequestData() {
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();

            try {
                // type stays null when the reply lacks it, and data stays null if parsing throws.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }

    public static class ResponseData {
      public   String type;
        //当前的接入类型：wifi 无线接入，wire 接线入网

        public ResponseData() {
        }
    }
}
