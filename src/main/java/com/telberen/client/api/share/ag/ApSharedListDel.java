/*
 * Builds the share.ag.ApSharedListDel call from a device id, hotspot id and a list of user ids,
 * and parses a reply with no useful fields. build() serializes data at the moment it is called and
 * passes the uri, JSON and apiId to buildSaasApi, returning its boolean unchanged.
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

//ApSharedListDel 删除设备共享列表(指定用户的)
public class ApSharedListDel extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;                                 ///<char*, 设备ID，绑定的时候获得

        public String apId;                                     ///<char*, 热点Id

        /**
         * Plain user-id strings. Two ids serialize as "userIdList":["u1","u2"], duplicates are
         * sent as given, and an empty list goes out as [].
         */
        public List<String> userIdList = new ArrayList<>();             ///<char*, string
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
                // Reply keys other than _nouse are ignored. A JsonParseException is printed and
                // leaves data null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public ApSharedListDel.RequestData data;

    public ApSharedListDel() {
        super();
        this.data = new ApSharedListDel.RequestData();
    }

    @Override
    public TelberenResponse createResponse() {
        return new ApSharedListDel.Response();
    }

    @Override
    public boolean build() {
        String uri = "share.ag.ApSharedListDel";
        Gson gson = new Gson();
        // Any null deviceId or apId is omitted from this string rather than written as null.
        String strData = gson.toJson(data);
        String apiId = "3421";
        return this.buildSaasApi(uri, strData, apiId);
    }
}
