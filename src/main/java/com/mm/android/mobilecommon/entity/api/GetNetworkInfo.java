/*
 * Sends productId, communicate and lan to the iot.manager.QueryNetworkIntroduction operation and
 * maps the reply's data object onto IotNetworkInfo through Gson.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotNetworkInfo;

import org.json.JSONObject;

/**
 * 获取产品配网指引信息
 */

public class GetNetworkInfo extends SaasApiRequest {

    public GetNetworkInfo.RequestData data = new GetNetworkInfo.RequestData();

    @Override
    public boolean build() {
        // Every iot.manager operation in these requests passes "1" as the third argument, while
        // the others pass an empty string.
        return buildSaasApi("iot.manager.QueryNetworkIntroduction", new Gson().toJson(data), "1");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new GetNetworkInfo.Response();
    }

    public static class RequestData extends DataInfo {
        public String productId;

        public String communicate;

        public String lan;
    }

    public static class Response extends SaasApiResponse {

        public IotNetworkInfo data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // The reply is reparsed from the object's string form. If Gson rejects it, the
                // stack trace is printed and data keeps its old value, which is null on a new
                // Response, so callers need a null check.
                data = gson.fromJson(dataObj.toString(), IotNetworkInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
