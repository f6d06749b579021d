/*
 * Writes the list for one scene mode. The caller sets deviceId and content.type and fills
 * content.list, build serializes data with Gson for buildSaasApi, and Response parses the reply
 * into a ResponseData holding only _nouse. Content pairs the type sent by the InfoGet request with
 * a list of the same type that query returns, so a list read there can be edited and sent back.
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

public class DefenceSceneModeInfoSet extends SaasApiRequest {

    public DefenceSceneModeInfoSet.RequestData data = new DefenceSceneModeInfoSet.RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceSceneModeInfoSet", jsonString,"3421");
    }

    public TelberenResponse createResponse()
    {
        return new DefenceSceneModeInfoSet.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/scenemode/list/config" ;//对应路由

        public DefenceSceneModeInfoSet.RequestData.Content content = new DefenceSceneModeInfoSet.RequestData.Content();

        public static class Content {

            public String type;
            /**
             * Starts empty, so a request built without adding entries sends an empty array for the
             * given type. Entries are serialized in list order as plain JSON strings.
             */
            public List<String> list = new ArrayList<String>();

        }
    }

    public static class Response extends SaasApiResponse
    {
        public DefenceSceneModeInfoSet.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(resultObject.toString(), DefenceSceneModeInfoSet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

        public int _nouse;// 无用
    }
}
