/*
 * Requests the current weather for a city, given its name and coordinates. The reply carries
 * temperature, weather type and code, picture, AQI and area details. build() sends data as Gson
 * JSON through buildSaasApi, and the Response from createResponse() maps the reply.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetWeather extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * A JsonParseException prints its trace and leaves data null.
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
     * The coordinates are Strings, so format them yourself, and any left null are omitted from the
     * JSON.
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
     * match is a primitive boolean, so it reads false both when the reply says false and when the
     * key is absent. Every other field is a String that stays null if missing.
     */
    public static class ResponseData {
        /**
         * 是否匹配
         */
        public boolean match;
        /**
         * 城市名称，如上海
         */
        public String cityName;
        /**
         * 气温
         */
        public String temperature;
        /**
         * 天气类型
         */
        public String weather;
        /**
         * 天气图片
         */
        public String weatherPic;
        /**
         * 天气编号
         */
        public String weatherCode;
        /**
         * aqi
         */
        public String aqi;
        /**
         * 区域ID
         */
        public String areaCode;
        /**
         * 行政区域，如普陀区
         */
        public String districtName;
        /**
         * 真实城市名称
         */
        public String realCityName;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The third argument is the same string that GetWeatherList passes.
        return buildSaasApi(
                "client.config.GetWeather",
                new Gson().toJson(data),
                "14222");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
