/*
 * Asks iot.control.GetLinkageDev for the linkage actions of a device, each naming a device,
 * channel, preset flag and action id. build() serializes the device and product ids with Gson for
 * buildSaasApi, and the Response from createResponse maps the returned JSON object onto
 * ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取联动设备
 */
public class GetLinkageDev extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.control.GetLinkageDev", gson.toJson(data), "");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiRequestEx.Response {
        public ResponseData data;

        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();

            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Bad JSON is only printed, leaving data null.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData extends DataInfo {
        public String deviceId;
        public String productId;
    }

    public static class ResponseData {
        /**
         * Starts empty so a reply without actionList yields no entries rather than null.
         */
        public List<ActionListElement> actionList = new ArrayList<>();

        public static class ActionListElement {
            public String deviceId;
            public String channelId;
            public boolean hasPreset;
            public long actionId;

            /**
             * Gson does not call this constructor when parsing, because the class has no
             * no-argument one; it fills the fields straight from the JSON, so the constructor only
             * serves code that builds entries by hand.
             */
            public ActionListElement(String deviceId, String channelId, boolean hasPreset, long actionId) {
                this.deviceId = deviceId;
                this.channelId = channelId;
                this.hasPreset = hasPreset;
                this.actionId = actionId;
            }
        }
    }
}
