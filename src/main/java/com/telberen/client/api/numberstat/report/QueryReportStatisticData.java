/*
 * Wraps the numberstat.report.QueryReportStatisticData call, which asks for counts for one report,
 * device and channel over a list of times at a chosen unit. build() serializes data for
 * buildSaasApi. The Response from createResponse() parses the reply into report details, a
 * dataList of per-time counts and a NumberStatList of period totals.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryReportStatisticData extends SaasApiRequest {
    public QueryReportStatisticData.RequestData data = new QueryReportStatisticData.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("numberstat.report.QueryReportStatisticData", gson.toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new QueryReportStatisticData.Response();
    }

    @SuppressWarnings("unused")
    public static class RequestData  {
        public String reportId;
        public String deviceId;
        public String channelId;
        public String unit;
        /**
         * The list starts empty, so a request with no times added sends "timeList":[] rather than
         * leaving the key out.
         */
        public List<String> timeList = new ArrayList<>();
    }

    @SuppressWarnings("unused")
    public static class ResponseData {
        public long reportId;
        public String reportName;
        public String updateTime;
        public String strategyType;
        public List<DataListElement> dataList = new ArrayList<>();
        /**
         * This object is pre-built, so if the reply lacks numberStatList, callers get an object
         * whose totals all read 0 instead of null.
         */
        public NumberStatList numberStatList = new NumberStatList();

        @SuppressWarnings("unused")
        public static class DataListElement {
            /**
             * The values are boxed Longs, so a JSON null inside the array arrives as null and
             * would throw when unboxed.
             */
            public List<Long> number = new ArrayList<Long>();
            public String time;
        }

        @SuppressWarnings("unused")
        public static class NumberStatList {
            public long lastweek;//上周
            public long day;
            public long week;//本周
            public long yesterday;
            public long year;//今年
            public long month;//这个月
            public long lastmonth;
            public long lastyear;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
