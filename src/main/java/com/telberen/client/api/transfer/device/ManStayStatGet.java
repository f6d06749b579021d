/*
 * Builds a paged query for people-stay statistics on a device and parses the reply into per-period
 * entries. Callers fill data.deviceId and the fields of data.content, then build() serializes
 * everything with Gson for buildSaasApi. createResponse() returns the Response whose parseData
 * maps the reply onto ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取人数停留时间列表
 */
public class ManStayStatGet extends SaasApiRequest {
    public RequestData data;

    public ManStayStatGet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.ManStayStatGet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new ManStayStatGet.Response();
    }

    public static class RequestData {
        public final String url = "/device/manstaystat/data";
        public String deviceId;
        // 当前设备ID

        public RequestData.Content content;

        public RequestData() {
            // Content exists from construction, so its int fields are always serialized, and
            // pageNum and numsPerPage go out as 0 unless set. For example, set pageNum=1 and
            // numsPerPage=20 to get the first page of twenty records.
            content = new RequestData.Content();
        }

        public static class Content {
            /**
             * Null strings are left out of the JSON. Filling only beginTime and endTime therefore
             * sends local times and drops the UTC pair entirely.
             */
            public String rule;
            //规则，取值：hour、day、week,month

            public int areaID;
            //0:全部区域； 1:区域一；......。

            public int pageNum;
            //页数，从1开始

            public String beginUtcTime;
            //UTC 时间，与localTime 二选一

            public String endUtcTime;
            //UTC 时间，与localTime 二选一

            public String beginTime;
            //本地时间，与UtcTime 二选一

            public String endTime;
            //本地时间，与UtcTime 二选一

            public int channelId;
            //通道ID，取值范围0~n

            public int numsPerPage;
            //每页记录数，取值范围：20、30、40、60
        }
    }

    public static class Response extends SaasApiResponse {
        public ManStayStatGet.ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();

            try {
                this.data = gson.fromJson(jsonObject.toString(), ManStayStatGet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }

    public static class ResponseData {
        public String rule;
        public int number;
        public int areaID;
        public int channelId;
        /**
         * This list is created inline and kept when the reply has no "manStayStat" key, but an
         * explicit null replaces it. The int fields above read 0 when their keys are absent.
         */
        public List<ManStayStatGet.ResponseData.ManStayStatElement> manStayStat = new ArrayList<>();


        public ResponseData() {
        }

        public static class ManStayStatElement {
            public String beginTime;
            public String endTime;

        }
    }
}
