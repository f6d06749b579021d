/*
 * Requests share.ag.ApSharedListGet for a device and hotspot and reads back its sharing summary:
 * counts, owner id, a default image offset and a list of share entries. The request side mirrors
 * the other share.ag calls. The response side is the only one here with a nested list, which Gson
 * fills element by element from the reply's shareList array.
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

public class ApSharedListGet extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;                                 ///<char*, 设备ID，绑定的时候获得 （必填）

        public String apId;                                     ///<char*, 热点Id
    }

    public static class ResponseData {
        /**
         * The counts are held as Strings. Gson accepts JSON numbers into them as text, so
         * comparing shareCount with allowShareCount, or reading leftShareCount as a number, needs
         * parsing first.
         */
        public String shareCount;                    ///<uint32, 共享数量
        public String ownerId;                       ///<char*, string
        public String allowShareCount;               ///<uint16, 允许共享的最大数量
        public String leftShareCount;                ///<uint16, 剩余共享名额数量
        public String defaultNum;                    ///<uint32, Image1~Image5的默认图片偏移
        /**
         * Stays an empty list when the reply has no shareList key. A present array replaces it
         * with a new list built by Gson, and "shareList":null sets it to null.
         */
        public List<ShareListElement> shareList = new ArrayList<>();                      ///<object

        /**
         * One entry per shared user, with the same field set as ApBeSharedGet.ResponseData.
         */
        public static class ShareListElement {
            public String functions;                     ///<uint32, 授权功能，bit位表示
            public String account;                       ///<char*, string
            public String shareTime;                     ///<uint32, 共享时间，无效字段
            public String userId;                        ///<char*, string
            public String userIcon;                      ///<char*, string
            public String friendAlias;                   ///<char*, string
            public String nickname;                      ///<char*, string
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Nested ShareListElement objects are bound by field name too, so an element
                // missing userId keeps it null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public ApSharedListGet.RequestData data;

    public ApSharedListGet() {
        super();
        this.data = new ApSharedListGet.RequestData();
    }

    @Override
    public TelberenResponse createResponse() {
        return new ApSharedListGet.Response();
    }

    @Override
    public boolean build() {
        String uri = "share.ag.ApSharedListGet";
        Gson gson = new Gson();
        String strData = gson.toJson(data);
        // Same apiId as the other share.ag requests; the uri selects this operation.
        String apiId = "3421";
        return this.buildSaasApi(uri, strData, apiId);
    }
}
