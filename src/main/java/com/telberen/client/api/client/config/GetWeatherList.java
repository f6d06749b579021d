/*
 * Requests weather for a city: current values, day and night temperatures, and a list of per-day
 * entries. The request fields match GetWeather. build() serializes data with Gson for
 * buildSaasApi, and createResponse() supplies the Response that maps the reply, including the
 * nested item list.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetWeatherList extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * Parse failures are caught, the trace is printed, and data stays null.
         */
        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The coordinates and gpsType are sent as text, and unset fields are omitted.
     */
    public static class RequestData {

        /**
         * 城市名称
         */
        public String cityName;
        /**
         * 城市纬度
         */
        public String latitude;
        /**
         * 城市经度
         */
        public String longitude;
        /**
         * gps经纬度类型
         */
        public String gpsType;

    }

    /**
     * The top-level fields hold the current values for the city. The item list holds one entry per
     * day.
     */
    public static class ResponseData {
        /**
         * 天气编号
         */
        public String weatherCode;
        /**
         * 天气类型
         */
        public String weather;
        /**
         * 天气类型图片Uri
         */
        public String weatherPic;
        /**
         * AQI
         */
        public String aqi;
        /**
         * 当前气温degC
         */
        public String temperature;
        /**
         * 当前城市名称
         */
        public String cityName;
        /**
         * 白天气温degC
         */
        public String dayTemperature;
        /**
         * 夜晚气温degC
         */
        public String nightTemperature;

        /**
         * 多日天气数据
         */
        public List<ItemElement> item = new ArrayList<>();

        /**
         * weekday and index are ints, so a missing key reads as 0, the same as a real 0. The day,
         * weather, code and picture fields have separate day and night variants and stay null when
         * absent.
         */
        public static class ItemElement {

            /**
             * 日期【人可读的】
             */
            public String day;
            /**
             * 周
             */
            public int weekday;
            /**
             * 天气编号
             */
            public String dayWeatherCode;
            /**
             * 天气类型图片Uri
             */
            public String dayWeatherPic;
            /**
             * 白天天气类型
             */
            public String dayWeather;
            /**
             * 白天当前气温degC
             */
            public String dayTemperature;
            /**
             * 夜晚当前气温degC
             */
            public String nightTemperature;
            /**
             * 天气编号
             */
            public String nightWeatherCode;
            /**
             * 天气类型图片Uri
             */
            public String nightWeatherPic;
            /**
             * 夜晚天气类型
             */
            public String nightWeather;
            /**
             * 日期序号
             */
            public int index;

        }

    }

    /**
     * Set the fields before build(), because later changes are not in the JSON already built.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Uses the same third argument as GetWeather.
        return buildSaasApi(
                "client.config.GetWeatherList",
                new Gson().toJson(data),
                "14222");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
