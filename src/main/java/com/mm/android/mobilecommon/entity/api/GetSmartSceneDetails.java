/*
 * Fetches the details of one smart scene: id, homeType and familyId are serialized to
 * iot.smart.GetSmartSceneDetails, and the reply's data object is mapped onto SmartSceneDetailInfo.
 * As with the other requests, data must be filled before build serializes it.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SmartSceneDetailInfo;

import org.json.JSONObject;

/**
 * 查询指定长联动详情
 *
 */

public class GetSmartSceneDetails extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.smart.GetSmartSceneDetails", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    public static class RequestData extends DataInfo {

        /**
         * id is a primitive long, so an unset id is sent as 0 rather than left out of the body.
         */
        public long id;

        public String homeType;

        public String familyId;
    }

    public static class Response extends SaasApiResponse {

        public SmartSceneDetailInfo data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), SmartSceneDetailInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
