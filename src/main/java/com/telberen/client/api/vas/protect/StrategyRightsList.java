/*
 * Sends the vas.protect.StrategyRightsList call with a single id and reads the reply into one
 * rights record. build() serializes data with Gson at the moment it is called, so id must be set
 * beforehand. createResponse() returns a fresh Response, and its parseData() maps the reply JSON
 * onto ResponseData.
 */
package com.telberen.client.api.vas.protect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 根据策略档次以及用户看护卡id获取看护权限列表
 */
public class StrategyRightsList extends SaasApiRequest {
  public StrategyRightsList.RequestData data = new StrategyRightsList.RequestData();

  public boolean build() {
    return this.buildSaasApi("vas.protect.StrategyRightsList", (new Gson()).toJson(this.data), "98558");
  }

  public TelberenResponse createResponse() {
    return new StrategyRightsList.Response();
  }

  public static class ResponseData {
    /**
     * Holds one RightsList object, not a list. It starts non-null and keeps its default values for
     * any key the reply omits.
     */
    public StrategyRightsList.ResponseData.RightsList rightsList = new StrategyRightsList.ResponseData.RightsList();

    public static class RightsList {
      public String recordSaveDays; //录像保存天数
      public String streamType;
      public String human;
      public String parcel;
      public String vehicle;
      public String pet;
      public String rightsName;
      public String rightsType;
      public String descr;
      public String shareNum;
      public String imgUrl;
    }
  }

  public static class RequestData {
    /**
     * If this is left null, Gson leaves id out of the request body, because it skips null fields
     * by default.
     */
    public String id;
  }

  public static class Response extends SaasApiResponse {
    public StrategyRightsList.ResponseData data;

    public void parseData(JSONObject responseDataJSON) {
      Gson gson = new Gson();

      try {
        this.data = gson.fromJson(responseDataJSON.toString(), StrategyRightsList.ResponseData.class);
      } catch (JsonParseException e) {
        // Malformed JSON is only printed here. data then keeps its previous value, which is null
        // on a fresh Response, so callers must check it.
        e.printStackTrace();
      }

    }
  }

}
