/*
 * Sends a device a new scene-mode plan. The caller adds RulesElement entries to content.rules, and
 * build serializes data with Gson and hands it to buildSaasApi. createResponse gives the Response
 * that parses the reply into a ResponseData holding only _nouse.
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

public class DefenceSceneModePlanSet extends SaasApiRequest {

    public DefenceSceneModePlanSet.RequestData data = new DefenceSceneModePlanSet.RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceSceneModePlanSet", jsonString,"3421");
    }

    public TelberenResponse createResponse()
    {
        return new DefenceSceneModePlanSet.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/scenemode/plan/config" ;//对应路由

        public DefenceSceneModePlanSet.RequestData.Content content = new DefenceSceneModePlanSet.RequestData.Content();

        public static class Content {

            /**
             * Starts empty, and build serializes whatever has been added when it is called, so
             * entries must be in place before build runs. An empty list goes out as an empty rules
             * array.
             */
            public List<DefenceSceneModePlanSet.RequestData.Content.RulesElement> rules = new ArrayList<DefenceSceneModePlanSet.RequestData.Content.RulesElement>();

            public static class RulesElement {

                /**
                 * The strings are sent as set, with no format check here; a null field is omitted
                 * from that rule's JSON object.
                 */
                public String beginTime;	// 开始时间
                public String endTime;	// 结束时间
                public String period;	// 有效期
            }
        }
    }

    public static class Response extends SaasApiResponse
    {
        public DefenceSceneModePlanSet.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(resultObject.toString(), DefenceSceneModePlanSet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

        public int _nouse;// 无用
    }
}
