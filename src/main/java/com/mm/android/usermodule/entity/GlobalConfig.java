/*
 * Request for the "common.service.GlobalConfigGet" API. Its body is requestData turned into JSON
 * by Gson, and the reply is read by GlobalConfigResponse into ResponseData. ResponseData groups
 * server, H5 URL, certificate, page URL and cache-clearing settings, along with a hash code.
 */
package com.mm.android.usermodule.entity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.api.common.service.GetH5Pages;
import com.telberen.client.api.common.service.GetH5Url;
import com.telberen.client.api.common.service.GetServerConfig;
import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public class GlobalConfig extends SaasApiRequest {

    /**
     * Set hashCode on this before build runs, since build serializes it at that moment.
     */
    public RequestData requestData = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String data = gson.toJson(requestData);
        // Gson leaves out null fields by default, so an unset hashCode is sent as an empty object.
        return buildSaasApi("common.service.GlobalConfigGet", data, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GlobalConfigResponse();
    }

    public static class RequestData extends DataInfo {
        public String hashCode;
    }

    public static class GlobalConfigResponse extends SaasApiResponse {
        public ResponseData data;


        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // If the JSON does not fit ResponseData, the error is only printed and data stays
                // null, so readers must check it.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData extends DataInfo {
        public String hashCode;
        public GetServerConfig.ResponseData serverConfig;
        public GetH5Url.ResponseData h5UrlConfig;
        public ServicesElement certConfig;
        public GetH5Pages.ResponseData urlConfig;
        public ClearUserCache clearUserCache;

        public static class ServicesElement extends DataInfo {
            public String videoClipsUrl;
        }

        public static class ClearUserCache extends DataInfo{
            public ArrayList<String> imageList;
        }


    }

}
