/*
 * Switches a device to a named scene mode. The caller sets deviceId and content.type, and build
 * serializes data with Gson and passes it to buildSaasApi with the method name and a code string.
 * Response maps the reply onto a ResponseData with one String, time.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DefenceSceneModeSet extends SaasApiRequest {

    public DefenceSceneModeSet.RequestData data = new DefenceSceneModeSet.RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceSceneModeSet", jsonString,"71798");
    }

    public TelberenResponse createResponse()
    {
        return new DefenceSceneModeSet.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/scenemode/config" ;//对应路由

        public DefenceSceneModeSet.RequestData.Content content = new DefenceSceneModeSet.RequestData.Content();

        public static class Content {

            /**
             * Takes a mode name as a String, the same type as the curType and allType entries
             * returned by DefenceSceneModeGet.
             */
            public String type;

        }
    }

    public static class Response extends SaasApiResponse
    {
        public DefenceSceneModeSet.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                // A reply without a time key leaves time null; a JsonParseException prints its
                // trace and leaves data unassigned.
                this.data = gson.fromJson(resultObject.toString(), DefenceSceneModeSet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

         public String time;
    }
}
