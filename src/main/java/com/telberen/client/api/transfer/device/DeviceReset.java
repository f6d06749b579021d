/*
 * Sends a reset request on the route /device/reset. The caller sets deviceId and content.type,
 * build serializes data with Gson for buildSaasApi, and Response parses the reply into a
 * ResponseData holding only _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceReset extends SaasApiRequest {

    public DeviceReset.RequestData data = new DeviceReset.RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DeviceReset", jsonString,"3421");
    }

    public TelberenResponse createResponse()
    {
        return new DeviceReset.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/reset" ;//对应路由

        public DeviceReset.RequestData.Content content = new DeviceReset.RequestData.Content();

        public static class Content {

            /**
             * Gson always writes a primitive int, so a request left untouched sends type 0; set
             * this before build if 0 is not the intended value.
             */
            public int type;	// 出厂项类型
        }
    }

    public static class Response extends SaasApiResponse
    {
        public DeviceReset.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                // A parse failure prints the trace and leaves data null on a fresh Response.
                this.data = gson.fromJson(resultObject.toString(), DeviceReset.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

         public int _nouse;// 无用

    }
}
