/*
 * Asks iot.manager.GetDeviceInfoForBind about a device for binding, returning bind status, status,
 * account, name, existence and model. RequestData is serialized with Gson for buildSaasApi, and
 * createResponse supplies a Response that maps the returned JSON object onto ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

public class GetIotInfoByBind extends SaasApiRequest {

    public RequestData data = new RequestData();

    public GetIotInfoByBind() {
    }

    public static class RequestData extends DataInfo {
        public String deviceId;
        public String productId;
        /**
         * Sent as given; when null it is left out of the JSON under Gson's default settings.
         */
        public String currentBindFlow;
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.manager.GetDeviceInfoForBind", gson.toJson(data), "1");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try{
            data=gson.fromJson(jsonData.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                // Bad JSON is only printed, so data stays null.
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData extends DataInfo {
        /**
         * Every field here is a string, so values arrive exactly as the reply spells them and
         * absent ones stay null.
         */
        public String bindStatus;
        public String status;
        public String userAccount;
        public String deviceName;
        public String deviceExist;
        public String productModel;
    }


}
