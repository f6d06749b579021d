/*
 * Request for the plan status service named in build. The request carries a country code, which
 * build serializes with Gson for buildSaasApi. The response returned by createResponse parses the
 * reply into a status, an image link, a slogan and a list of rights entries.
 */
package com.mm.android.mine.entity;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.mm.android.mine.bean.ImouProtectRightInfo;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/***
 * 查询用户套餐状态信息
 */
public class QueryImouProtectStatusSync extends SaasApiRequest {

    public RequestData request;

    public QueryImouProtectStatusSync() {
        this.request = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("vas.manage.UserImouProtectStatus", new Gson().toJson(request), "1");
    }

    @Override
    public TelberenResponse createResponse() {
        return new ImouProtectStatusResponse();
    }

    public static class RequestData implements Serializable {
        /**
         * Set this before build; a null countryCode is left out of the JSON, because Gson skips
         * null fields by default.
         */
        public String countryCode;
    }

    public static class ImouProtectStatusResponse extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            // Gson fills rightsInfo as a typed list from the field's generic type; it stays null
            // when the reply has no rightsInfo key.
            data = new Gson().fromJson(json.toString(), ResponseData.class);
        }
    }

    public static class ResponseData implements Serializable {
        public String status;
        public String imgUrl;//图片链接
        public String slogan;//主标语
        public List<ImouProtectRightInfo> rightsInfo;//套餐权益信息
    }

}
