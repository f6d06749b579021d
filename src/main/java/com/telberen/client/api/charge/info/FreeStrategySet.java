/*
 * Sends a device id, a numeric channel and a list of serviceType entries through buildSaasApi
 * under charge.info.FreeStrategySet and parses a reply with no values. The outer list and each
 * element's String serviceType share a name but sit at different levels of the JSON.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：金卡计费赠送云存储服务
 */
public class FreeStrategySet  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("charge.info.FreeStrategySet", new Gson().toJson(data), "168749");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    public String deviceId; // 设备id | 最小长度: 1  最大长度: 255
    /**
     * An int, so it is always sent; left unset it goes out as 0, below the documented range of 1
     * to 255, so set it before build.
     */
    public int channelId; // 通道序号。取值[1,255]（按次计费 选1，按时计费选2）| 最小长度: 1  最大长度: 255
    public List<ServiceTypeElement> serviceType = new ArrayList<ServiceTypeElement>();

    public static class ServiceTypeElement {
      public String serviceType; // 计费服务类型（Basic(按次标准计费)，Enhance(按次高级计费)，Local(按时标准计费)，LocalPlus(按时高级计费)）| 最小长度: 1  最大长度: 255
      public String streamType; // 赠送配额的码流，（1主2子3音频）| 最小长度: 1  最大长度: 255
      /**
       * serviceTime and phoneAlarmCont are primitives, so an element with neither set still
       * carries "serviceTime":0 and "phoneAlarmCont":0.
       */
      public long serviceTime; // 赠送配额容量：存储时长。单位：毫秒时间戳，取值[1,2147483647]| 最小长度: -1  最大长度: 2147483647
      public String capacity; // 赠送配额容量：存储容量。单位：MB | 最小长度: -1  最大长度: -1
      public long phoneAlarmCont; // （只对按次标准/高级计费有效）赠送报警通知短信条数。取值[1,255] | 最小长度: 1  最大长度: 255
    }
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData(JSONObject o) {
      Gson gson = new Gson();
      try {
        data = gson.fromJson(o.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }

  }

  public static class ResponseData {
    public int _nouse;
  }
}
