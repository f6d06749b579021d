/*
 * Sends the weather.query.GetWeatherList call for a city name or coordinates and parses the
 * current conditions plus a list of daily forecast items. build() serializes data at call time, so
 * location fields must be set first. parseData() on the Response from createResponse() maps the
 * reply. On a parse error it only prints, leaving data null.
 */
package com.telberen.client.api.weather.query;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取天气预报接口
 */
public class GetWeatherList extends SaasApiRequest {
  public GetWeatherList.RequestData data = new GetWeatherList.RequestData();

  public boolean build() {
    return this.buildSaasApi("weather.query.GetWeatherList", (new Gson()).toJson(this.data), "14214");
  }

  public TelberenResponse createResponse() {
    return new GetWeatherList.Response();
  }

  public static class ResponseData {
    /**
     * Being a String in the form 14-22℃, it must be parsed for numeric use, e.g. splitting at '-'
     * gives "14" and "22℃".
     */
    public String temperature; //温度，格式: 14-22℃
    public String dayTemperature; //白天温度
    public String nightTemperature; //夜间温度
    public String weatherPic;
    public String aqi;
    public String weather;
    public String weatherCode;
    /**
     * Starts empty, so a reply with no forecast gives an empty list. Entries keep the reply's
     * order, and index is whatever the reply sends, or 0 if absent.
     */
    public List<GetWeatherList.ResponseData.ItemElement> item = new ArrayList<>();

    public static class ItemElement {
      public String dayTemperature; //白天温度
      public String nightTemperature; //夜间温度
      public String day; //日期，初始为当天，以后每天自动加一天
      public String dayWeatherPic;
      public int index; //第几个天气预报
      public int weekday; //周几（天气预报内）
      public String dayWeatherCode; //白天天气代号
      public String nightWeatherCode; //夜晚天气代号
      public String dayWeather; //白天天气情况
      public String nightWeatherPic;
      public String nightWeather; //夜晚天气情况
    }
  }

  public static class RequestData {
    public String cityName;
    public String latitude; //纬度
    public String longitude; //经度
    public String gpsType;
  }

  public static class Response extends SaasApiResponse {
    public GetWeatherList.ResponseData data;

    public void parseData(JSONObject responseDataJSON) {
      Gson gson = new Gson();

      try {
        this.data = gson.fromJson(responseDataJSON.toString(), GetWeatherList.ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }

    }
  }
}
