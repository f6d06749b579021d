/*
 * Queries device type information through iot.manager.QueryCategoryInfo using a type and a lan
 * string, and maps the reply onto DeviceCategoryInfo.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceCategoryInfo;

import org.json.JSONObject;

/**
 * 查询设备类型信息
 * 
 */
public class GetCategoryInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.manager.QueryCategoryInfo", new Gson().toJson(data), "1");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public DeviceCategoryInfo data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null.
                data = gson.fromJson(json.toString(), DeviceCategoryInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData extends DataInfo {
        public String type;
        /**
         * Either string, if left null, is omitted from the JSON by Gson.
         */
        public String lan;
    }
}
