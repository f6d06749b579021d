/*
 * Reads a device's scene-mode plan on /device/scenemode/plan/query. data carries deviceId and the
 * route, build serializes it with Gson for buildSaasApi, and Response maps the reply's rules array
 * onto a list of RulesElement.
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

public class DefenceSceneModePlanGet extends SaasApiRequest {

    public DefenceSceneModePlanGet.RequestData data = new DefenceSceneModePlanGet.RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceSceneModePlanGet", jsonString,"3421");
    }

    public TelberenResponse createResponse()
    {
        return new DefenceSceneModePlanGet.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/scenemode/plan/query" ;//对应路由

    }

    public static class Response extends SaasApiResponse
    {
        public DefenceSceneModePlanGet.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(resultObject.toString(), DefenceSceneModePlanGet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {
        /**
         * Initialized empty, so a reply without rules gives an empty list; an element that lacks a
         * key keeps that String null.
         */
        public List<DefenceSceneModePlanGet.ResponseData.RulesElement> rules = new ArrayList<DefenceSceneModePlanGet.ResponseData.RulesElement>();

        /**
         * Its three String fields match DefenceSceneModePlanSet's RulesElement field for field, so
         * a fetched rule can be copied into a set request without conversion.
         */
        public static class RulesElement {

            public String beginTime;	// 开始时间
            public String endTime;	// 结束时间
            public String period;	// 有效期
        }
    }
}
