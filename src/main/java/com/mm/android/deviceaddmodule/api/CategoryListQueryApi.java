/*
 * Sends the remote operation iot.manager.CategoryListQuery and turns its JSON reply into a
 * DeviceBigCategoryInfo. The caller calls build(), which serializes the request object with Gson
 * and hands it to buildSaasApi together with the operation name and "1". createResponse() supplies
 * the CategoryListResponse, whose parseData receives the reply.
 */
package com.mm.android.deviceaddmodule.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.deviceaddmodule.entity.DeviceBigCategoryInfo;

import org.json.JSONObject;

public class CategoryListQueryApi extends SaasApiRequest {
    public CategoryListQueryApi.RequestData request = new CategoryListQueryApi.RequestData();

    public CategoryListQueryApi() {
    }

    @Override
    public boolean build() {
        // The request is serialized here, at call time, so changes made to it after build() are
        // not sent.
        return this.buildSaasApi("iot.manager.CategoryListQuery", (new Gson()).toJson(this.request), "1");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new CategoryListQueryApi.CategoryListResponse();
    }

    public static class RequestData extends DataInfo
    {
        public RequestData() {

        }
    }

    public static class CategoryListResponse extends SaasApiResponse {
        public DeviceBigCategoryInfo categoryInfo;

        public CategoryListResponse() {
        }

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // A parse failure only prints the stack trace, so categoryInfo keeps its previous
                // value, which is null on a new response. Callers must check it for null.
                this.categoryInfo = gson.fromJson(data.toString(), DeviceBigCategoryInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
