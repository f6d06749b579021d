/*
 * Asks the device.manager.AddByPairStatusGet operation about one deviceId and parses the reply
 * into ResponseData, which reports the account, name, model, add status, existence and bind
 * status. The request owns a single RequestData instance that callers fill before build.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

/**
 * 获取设备在平台的状态。
 */

public class GetProbReqCloudStatus extends SaasApiRequest {

    public GetProbReqCloudStatus.RequestData data = new GetProbReqCloudStatus.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.AddByPairStatusGet", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetProbReqCloudStatus.Response();
    }

    public static class RequestData extends DataInfo {
        public String deviceId;
    }

    public static class Response extends SaasApiResponse {

        public GetProbReqCloudStatus.ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException only the stack trace is printed and data is left unset,
                // which is null on a fresh Response.
                data = gson.fromJson(dataObj.toString(), GetProbReqCloudStatus.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData extends DataInfo {
        public String userAccount;
        public String deviceName;
        /**
         * Keys missing from the reply leave addStatus at 0 and exist at false, since Gson keeps
         * the field defaults. These values therefore cannot tell an absent key from a real 0 or
         * false.
         */
        public int addStatus;
        public String deviceModel;
        public boolean exist;
        public String bindStatus;
    }
}
