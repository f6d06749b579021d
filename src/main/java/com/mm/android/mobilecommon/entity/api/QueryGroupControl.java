/*
 * Lists group-control devices: a QuerySceneGroupRequestInfo from another package is serialized to
 * iot.smart.getGroupControlList, and the reply's data object is mapped onto SmartSceneGroupInfo.
 * Callers set fields on the data instance before build.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.mm.android.mobilecommon.entity.inteligentscene.QuerySceneGroupRequestInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SmartSceneGroupInfo;

import org.json.JSONObject;

/**
 * 查询群控设备列表
 *
 */

public class QueryGroupControl extends SaasApiRequest {

    public QuerySceneGroupRequestInfo data = new QuerySceneGroupRequestInfo();

    @Override
    public boolean build() {
        return buildSaasApi("iot.smart.getGroupControlList", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new QueryGroupControl.Response();
    }

    public static class Response extends SaasApiResponse {

        public SmartSceneGroupInfo data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, leaving data null on a new
                // Response. Other runtime exceptions, such as the one a null dataObj causes in
                // toString, are not caught.
                data = gson.fromJson(dataObj.toString(), SmartSceneGroupInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
