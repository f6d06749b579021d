/*
 * Checks linkage limits for a set of device channels through iot.control.GetLinkageDevLimit. The
 * caller adds DeviceListElement entries to data.deviceList, build() serializes them with Gson for
 * buildSaasApi, and the Response from createResponse maps the returned JSON object onto
 * ResponseData with a per-channel limit list and a limitCount.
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

public class GetLinkageDevLimit extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.control.GetLinkageDevLimit", gson.toJson(data), "");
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
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        /**
         * Starts empty, so a request built with no entries sends an empty deviceList array.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            public String deviceId;
            public String channelId;
        }
    }

    public static class ResponseData extends DataInfo {
        public List<LimitListElement> limitList = new ArrayList<>();
        /**
         * A primitive, so it reads 0 when the reply leaves it out.
         */
        public int limitCount;

        public static class LimitListElement {
            public String deviceId;
            public String channelId;
            public boolean outLimit;
            public int count;

            /**
             * Bypassed by Gson, which sets the fields directly because there is no no-argument
             * constructor.
             */
            public LimitListElement(String deviceId, String channelId, boolean outLimit, int count) {
                this.deviceId = deviceId;
                this.channelId = channelId;
                this.outLimit = outLimit;
                this.count = count;
            }
        }
    }
}
