/*
 * Queries a device's delay time on the route /device/defence/delay/time/query. data carries
 * deviceId and the route, build serializes it with Gson and passes it to buildSaasApi, and
 * Response reads the reply's time value into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DefenceDelayTimeGet extends SaasApiRequest {

    public DefenceDelayTimeGet.RequestData data = new DefenceDelayTimeGet.RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceDelayTimeGet", jsonString,"3421");
    }

    public TelberenResponse createResponse()
    {
        return new DefenceDelayTimeGet.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/defence/delay/time/query" ;//对应路由

    }

    public static class Response extends SaasApiResponse
    {
        public DefenceDelayTimeGet.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                // A JsonParseException prints its trace and leaves data null on a fresh Response.
                this.data = gson.fromJson(resultObject.toString(), DefenceDelayTimeGet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

         /**
          * Kept as a String, so the value in the reply reaches the caller unchanged; a reply
          * without a time key leaves it null.
          */
         public String time;
    }
}
