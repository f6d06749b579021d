/*
 * Queries a device's scene mode on the route /device/scenemode/query. data carries deviceId and
 * the route, build serializes it with Gson for buildSaasApi, and Response maps the reply to the
 * current mode name plus the list of all mode names.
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

public class DefenceSceneModeGet extends SaasApiRequest {

    public DefenceSceneModeGet.RequestData data = new DefenceSceneModeGet.RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceSceneModeGet", jsonString,"3421");
    }

    public TelberenResponse createResponse()
    {
        return new DefenceSceneModeGet.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/scenemode/query" ;//对应路由

    }

    public static class Response extends SaasApiResponse
    {
        public DefenceSceneModeGet.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(resultObject.toString(), DefenceSceneModeGet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {
        public String curType;
        /**
         * Initialized empty, so a reply without allType yields an empty list instead of null,
         * while curType stays null in the same case. The entries are Strings, the same type as the
         * type field sent by DefenceSceneModeSet.
         */
        public List<String> allType = new ArrayList<String>();

    }
}
