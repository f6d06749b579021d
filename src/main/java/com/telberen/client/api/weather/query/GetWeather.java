/*
 * Sends the weather.query.GetWeather call for a city name or coordinates and parses one
 * current-weather record. build() serializes data when it is called, so location fields must be
 * set first. The Response from createResponse() fills data in parseData(). GetWeatherList takes
 * the same request fields and passes the same third argument.
 */
package com.telberen.client.api.weather.query;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetWeather extends SaasApiRequest {
  public GetWeather.RequestData data = new GetWeather.RequestData();

  public boolean build() {
    return this.buildSaasApi("weather.query.GetWeather", (new Gson()).toJson(this.data), "14214");
  }

  public TelberenResponse createResponse() {
    return new GetWeather.Response();
  }

  public static class ResponseData {
    public String realCityName; //实际地区名称
    public String temperature; //温度
    public String weatherPic;
    public String weatherCode;
    public String aqi;
    public String cityName; //传入地区名称
    public String districtName;
    public String weather;
    /**
     * If the reply omits this key, it reads as false.
     */
    public boolean match;
    public String areaCode; //地区编码
  }

  public static class RequestData {
    public String cityName;
    /**
     * Coordinates are Strings, so they are sent as JSON strings, e.g. "31.2", not as numbers.
     */
    public String latitude; //纬度
    public String longitude; //经度
    public String gpsType;
  }

  public static class Response extends SaasApiResponse {
    public GetWeather.ResponseData data;

    public void parseData(JSONObject responseDataJSON) {
      Gson gson = new Gson();

      try {
        this.data = gson.fromJson(responseDataJSON.toString(), GetWeather.ResponseData.class);
      } catch (JsonParseException e) {
        // On malformed JSON, data stays null on a fresh Response.
        e.printStackTrace();
      }

    }
  }
}
