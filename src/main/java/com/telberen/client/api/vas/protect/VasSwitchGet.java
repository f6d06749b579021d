/*
 * Sends the vas.protect.VasSwitchGet call for one channel, device and product and parses the
 * switch states. build() turns data into JSON when it is called, so the identifiers must be set
 * first. The Response from createResponse() parses the reply in parseData(). VasSwitchSet sends
 * the same identifiers to change one switch.
 */
package com.telberen.client.api.vas.protect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取智能服务开关信息接口
 */
public class VasSwitchGet extends SaasApiRequest {
  public VasSwitchGet.RequestData data = new VasSwitchGet.RequestData();

  public boolean build() {
    return this.buildSaasApi("vas.protect.VasSwitchGet", (new Gson()).toJson(this.data), "157478");
  }

  public TelberenResponse createResponse() {
    return new VasSwitchGet.Response();
  }

  public static class ResponseData {
    public boolean fourBall;
    public String disable; //关闭的时间段
    /**
     * Starts empty, so a reply without switchInfo gives no elements rather than null.
     */
    public List<VasSwitchGet.ResponseData.SwitchInfoElement> switchInfo = new ArrayList<>();

    public static class SwitchInfoElement {
      public String rightName; //智能服务名称 human：人体检测、parcel：包裹检测、vehicle：车辆检测、dog：宠物检测
      /**
       * Kept as a String, so on/off must be compared as text.
       */
      public String status; //智能服务开关，on:开，off:关
    }
  }

  public static class RequestData {
    /**
     * Any of these left null is dropped from the request body.
     */
    public String channelId;
    public String deviceId;
    public String productId;
    public String rightType;
  }

  public static class Response extends SaasApiResponse {
    public VasSwitchGet.ResponseData data;

    public void parseData(JSONObject responseDataJSON) {
      Gson gson = new Gson();

      try {
        this.data = gson.fromJson(responseDataJSON.toString(), VasSwitchGet.ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }

    }
  }
}
