/*
 * Creates a smart scene. build turns RequestData, which holds the family, picture, name, action
 * list and home-page flag, into Gson JSON for iot.smart.AddSmartScene. Response.parseData then
 * reads the new scene's id back into ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 添加智能场景
 * 
 */
public class AddSmartScene extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.smart.AddSmartScene", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // If the reply can't be parsed, the trace is printed and data remains null, so
                // callers should check data before reading id.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData extends DataInfo {
        public long id;
    }

    public static class RequestData extends DataInfo {
        public String familyId;
        // 图片地址
        public String picture;
        //场景名
        public String name;

        /**
         * Starts as an empty list, so a scene with no actions is sent as an empty JSON array
         * instead of being omitted.
         */
        public List<ActionInfo> actionList = new ArrayList<ActionInfo>();

        /**
         * Primitive flag, so it is always present in the JSON and is false unless set.
         */
        public boolean showHomepage;

    }
}
