/*
 * Sends device ids, a map name and a list of file entries to iot.sweeper.OperateCurrentMap; each
 * file entry has an eTag, refId and downloadUrl. The reply is parsed into an empty ResponseData,
 * so the only outcome is whether data ends up set or stays null.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 启用当前集合地图，并重命名当前地图
 * Operation=iot.sweeper.OperateCurrentMap
 */

public class OperateCurrentMap extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.sweeper.OperateCurrentMap", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData extends DataInfo {

        public String productId;

        public String deviceId;

        public int currentMapId;

        public String mapName;

        /**
         * collectMapId is a boxed Integer, so leaving it null omits the key from the JSON under
         * Gson's default settings. currentMapId, a primitive, is always sent, as 0 if unset.
         */
        public Integer collectMapId;

        /**
         * Each RequestElement becomes a JSON object in an array; a null list is omitted from the
         * body.
         */
        public List<RequestElement> currentFileList;
    }

    public static class RequestElement {
        public String eTag;
        public String refId;
        public String downloadUrl;
    }

    public static class Response extends SaasApiRequestEx.Response {

        public OperateCurrentMap.ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), OperateCurrentMap.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {}
}
