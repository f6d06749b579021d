/*
 * Sends an init request for one device on the route /device/init. data holds only deviceId and the
 * fixed route, build serializes it with Gson and passes it to buildSaasApi, and createResponse
 * returns the Response that parses the reply into a ResponseData holding the placeholder _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceInit extends SaasApiRequest {

    public DeviceInit.RequestData data = new DeviceInit.RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DeviceInit", jsonString,"3421");
    }

    public TelberenResponse createResponse()
    {
        return new DeviceInit.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/init" ;//对应路由

    }

    public static class Response extends SaasApiResponse
    {
        public DeviceInit.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                // If the reply cannot be parsed, the trace is printed and data remains null on a
                // fresh Response, so check data for null before reading _nouse.
                this.data = gson.fromJson(resultObject.toString(), DeviceInit.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

         public int _nouse;// 无用
    }
}
