/*
 * Sends a device, product and channel id through buildSaasApi under charge.info.DeviceModelQuery
 * and parses a result string plus a nested properties object holding ref1.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能描述：查询AI设备版本信息
 */
public class DeviceModelQuery  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("charge.info.DeviceModelQuery", new Gson().toJson(data), "113975");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    public String deviceId; // 设备ID | 最小长度: -1  最大长度: -1
    public String productId; // 产品id | 最小长度: -1  最大长度: -1
    public String channelId; // 通道ID | 最小长度: -1  最大长度: -1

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
    public String result; // 返回结果 | 最小长度: -1  最大长度: -1
    /**
     * Pre-built, so a reply lacking properties still gives an object whose ref1 reads 0,
     * indistinguishable from a reported 0.
     */
    public Properties properties = new Properties();

    public static class Properties{
    /**
     * A value such as 1.5 fails int conversion, Gson throws JsonSyntaxException, and parseData
     * prints it and leaves data unset.
     */
    public int ref1; // 设备版本信息，0 旧版，1 新版，2 自定义新版 | 最小长度: -1  最大长度: -1
    }
  }
}
