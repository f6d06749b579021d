/*
 * Sends share.ag.ShareApAdd with a device id, hotspot id and one entry per account to share with,
 * each pairing functions with an account and an account type; the reply holds only a placeholder.
 * Entries added to data.shareInfos before build() all go out in the single JSON string passed to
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

public class ShareApAdd extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;                                 ///<char*, 设备ID，绑定的时候获得 （必填）

        public String apId;                                     ///<char*, 热点Id

        /**
         * Empty by default and sent as "shareInfos":[]. The order of added entries is kept in the
         * JSON array.
         */
        public List<ShareInfosElement> shareInfos = new ArrayList<>();                     ///<object, 共享信息数组

        public static class ShareInfosElement {
            public String functions;                           ///<uint32, 授权功能，bit位表示
            public String account;                             ///<char*, string
            /**
             * A String, so type 1 is sent as "accountType":"1". Nothing here checks the value.
             */
            public String accountType;                         ///<uint32, 1手机，2邮箱（只支持1）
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
                // Extra reply keys are ignored. A JsonParseException is printed and leaves data
                // null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public ShareApAdd.RequestData data;

    public ShareApAdd() {
        super();
        this.data = new ShareApAdd.RequestData();
    }

    @Override
    public TelberenResponse createResponse() {
        return new ShareApAdd.Response();
    }

    @Override
    public boolean build() {
        String uri = "share.ag.ShareApAdd";
        Gson gson = new Gson();
        String strData = gson.toJson(data);
        // Same apiId as the other share.ag calls; the uri picks the add operation.
        String apiId = "3421";
        return this.buildSaasApi(uri, strData, apiId);
    }
}
