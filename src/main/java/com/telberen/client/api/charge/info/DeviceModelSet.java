/*
 * Sends a device, product and channel id with a nested properties object through buildSaasApi
 * under charge.info.DeviceModelSet and reads a result string back.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能描述：修改AI设备版本信息
 */
public class DeviceModelSet  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("charge.info.DeviceModelSet", new Gson().toJson(data), "113975");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    public String deviceId; // 设备ID | 最小长度: -1  最大长度: -1
    public String productId; // 产品id | 最小长度: -1  最大长度: -1
    public String channelId; // 通道ID | 最小长度: -1  最大长度: -1
    /**
     * Always present, so even an untouched request serializes as {"properties":{"ref1":0}},
     * sending 0 unless ref1 is set before build.
     */
    public Properties properties = new Properties();

    public static class Properties{
      /**
       * Gson writes it as a plain JSON number, e.g. ref1 = 2 becomes "ref1":2.
       */
      public int ref1; // 设备版本信息，0 旧版，1 新版，2 自定义新版 | 最小长度: -1  最大长度: -1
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
    /**
     * Left null if the reply omits result.
     */
    public String result; // 设置结果 | 最小长度: -1  最大长度: -1
  }
}
