/*
 * Sends share.ag.ApShareListSet, posting a device id, hotspot id and a list of user-to-functions
 * entries; the reply carries only a placeholder. Callers add ShareListElement items to
 * data.shareList before build(), which serializes the whole RequestData into one JSON string for
 * buildSaasApi.
 */
package com.telberen.client.api.share.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ApShareListSet extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;                                 ///<char*, 设备ID，绑定的时候获得 （必填）

        public String apId;                                     ///<char*, 热点Id

        /**
         * Starts empty, so with nothing added the request carries "shareList":[]. If it is set to
         * null, it is dropped from the JSON instead.
         */
        public List<ShareListElement> shareList = new ArrayList<>();                       ///<object, 共享信息数组（必填）

        public static class ShareListElement {
            /**
             * Sent as a JSON string. For example, functions "3" with userId "u1" serializes to
             * {"functions":"3","userId":"u1"}.
             */
            public String functions;                           ///<uint32, 授权功能，bit位表示
            public String userId;                              ///<char*, string
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // ResponseData has only _nouse, so any other reply keys are ignored. data ends up
                // non-null unless a JsonParseException was caught.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public ApShareListSet.RequestData data;

    public ApShareListSet() {
        super();
        this.data = new ApShareListSet.RequestData();
    }

    @Override
    public TelberenResponse createResponse() {
        return new ApShareListSet.Response();
    }

    @Override
    public boolean build() {
        String uri = "share.ag.ApShareListSet";
        Gson gson = new Gson();
        String strData = gson.toJson(data);
        String apiId = "3421";
        return this.buildSaasApi(uri, strData, apiId);
    }
}
