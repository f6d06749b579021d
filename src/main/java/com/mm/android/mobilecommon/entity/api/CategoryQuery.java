/*
 * Queries device category information through iot.manager.CategoryInfoQuery, sending only an order
 * string serialized with Gson.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DevCategoryInfo;

import org.json.JSONObject;

/**
 * 查询设备种类信息
 * 
 */
public class CategoryQuery extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.manager.CategoryInfoQuery", new Gson().toJson(data), "1");
    }

    /**
     * Returns GetCategoryInfo's Response, whose parseData maps the reply onto DeviceCategoryInfo;
     * the nested Response below maps onto DevCategoryInfo.
     */
    @Override
    public SaasApiResponse createResponse() {
        return new GetCategoryInfo.Response();
    }

    public static class Response extends SaasApiResponse {
        public DevCategoryInfo data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null.
                data = gson.fromJson(json.toString(), DevCategoryInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData extends DataInfo {
        public String order;
    }
}
