/*
 * Sends a position for one device channel to transfer.media.PtzLocationSet. RequestData holds the
 * url, deviceId and channelId, and nests a Content object with the horizontal, vertical and zoom
 * values. The reply is parsed into an empty ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

/**
 * 设置设备云台位置信息
 *
 */
public class PtzLocationSet extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.media.PtzLocationSet", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new PtzLocationSet.Response();
    }

    public static class RequestData extends DataInfo {
        /**
         * 	URL地址
         */
        public String url;

        /**
         * 设备唯一ID
         */
        public String deviceId;

        /**
         * 	通道号
         */
        public String channelId;

        /**
         * Unlike the string content of the time zone requests, this field is serialized as a
         * nested JSON object. A null content is omitted from the body.
         */
        public Content content;
    }

    public static class Content {
        /**
         * These are primitive doubles, so any of the three values left unset is sent as 0.0.
         */
        public double horizontal;

        public double vertical;

        public double zoom;
    }

    public static class Response extends SaasApiRequestEx.Response {

        public PtzLocationSet.ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), PtzLocationSet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {}
}
