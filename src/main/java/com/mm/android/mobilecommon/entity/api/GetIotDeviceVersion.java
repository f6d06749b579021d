/*
 * Requests a device's latest version and its upgrade flags from iot.manager.GetDeviceVersion.
 * build() serializes the requestData holder with Gson for buildSaasApi, and the Response from
 * createResponse maps the returned JSON object onto ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;

import org.json.JSONObject;

/**
 * 获取设备版本号
 */
public class GetIotDeviceVersion extends SaasApiRequest {

    /**
     * Callers fill this field, not one named data; it is the object build() sends.
     */
    public RequestData requestData = new RequestData();



    @Override
    public boolean build() {
        return buildSaasApi("iot.manager.GetDeviceVersion", new Gson().toJson(requestData),"1");
    }

    public static class RequestData {
        public String deviceId;
        public String productId;
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }

    public static class Response extends SaasApiRequestEx.Response {
        public ResponseData data;

        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse failure is printed and leaves data null.
                e.printStackTrace();
            }
        }
    }

    /**
     * canBeUpgrade and forceUpgrade are primitives, so when the reply omits them they read false.
     */
    public static class ResponseData {

        //最新版本号
        public String version;
        //当前版本是否可以升级
        public boolean canBeUpgrade;
        //是否强制升级
        public boolean forceUpgrade;
    }
}
