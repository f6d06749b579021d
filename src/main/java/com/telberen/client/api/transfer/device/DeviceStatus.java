/*
 * Queries a device on the route /device/serialBoard/query. data holds deviceId and the fixed
 * route, build serializes it with Gson and passes it to buildSaasApi, and Response reads the
 * reply's status string into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceStatus extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        // Gson omits an unset deviceId from the JSON, leaving only the url key.
        return buildSaasApi("transfer.device.DeviceStatus", jsonString,"3421");
    }

    public TelberenResponse createResponse()
    {
        return new DeviceStatus.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/serialBoard/query" ;//对应路由

    }

    public static class Response extends SaasApiResponse
    {
        public DeviceStatus.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(resultObject.toString(), DeviceStatus.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

        /**
         * Left as a raw String; a reply without a status key leaves it null, and a parse failure
         * leaves data itself null.
         */
        public String status;	// 状态

    }
}
