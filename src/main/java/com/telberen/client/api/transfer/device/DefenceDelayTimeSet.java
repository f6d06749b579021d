/*
 * Sets a device's delay time. The caller writes the value into content.time, build serializes data
 * to JSON with Gson and hands it to buildSaasApi, and Response parses the reply into a
 * ResponseData holding only the placeholder _nouse. It pairs with DefenceDelayTimeGet, whose
 * ResponseData.time has the same String type, so a value read there can be sent back as is.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DefenceDelayTimeSet extends SaasApiRequest {

    public DefenceDelayTimeSet.RequestData data = new DefenceDelayTimeSet.RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceDelayTimeSet", jsonString,"3421");
    }

    public TelberenResponse createResponse()
    {
        return new DefenceDelayTimeSet.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/defence/delay/time/config" ;//对应路由

        public DefenceDelayTimeSet.RequestData.Content content = new DefenceDelayTimeSet.RequestData.Content();

        public static class Content {

            /**
             * If this is left null, Gson's default settings drop the key, and content is sent as
             * an empty object.
             */
            public String time;

        }
    }

    public static class Response extends SaasApiResponse
    {
        public DefenceDelayTimeSet.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(resultObject.toString(), DefenceDelayTimeSet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

         public int _nouse;// 无用
    }
}
