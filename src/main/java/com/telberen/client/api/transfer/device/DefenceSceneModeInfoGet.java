/*
 * Fetches the list stored for one scene mode. The caller sets deviceId and content.type, build
 * serializes data with Gson and passes it to buildSaasApi, and Response reads the reply's list of
 * strings into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DefenceSceneModeInfoGet extends SaasApiRequest {

    public DefenceSceneModeInfoGet.RequestData data = new DefenceSceneModeInfoGet.RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceSceneModeInfoGet", jsonString,"3421");
    }

    public TelberenResponse createResponse()
    {
        return new DefenceSceneModeInfoGet.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/scenemode/list/query" ;//对应路由

        public DefenceSceneModeInfoGet.RequestData.Content content = new DefenceSceneModeInfoGet.RequestData.Content();

        public static class Content {

            /**
             * Selects which mode's list is queried; if it is left null, Gson omits it and content
             * goes out as an empty object.
             */
            public String type;
        }
    }

    public static class Response extends SaasApiResponse
    {
        public DefenceSceneModeInfoGet.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(resultObject.toString(), DefenceSceneModeInfoGet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {
        /**
         * Starts as an empty ArrayList, so a reply without a list key gives an empty list rather
         * than null. A JsonParseException leaves data itself null on a fresh Response.
         */
        public List<String> list = new ArrayList<String>();

    }
}
