/*
 * Sends a device, product, channel and charge type as four strings through buildSaasApi under
 * charge.info.CreateFreeStrategy and parses a reply that holds no values.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能描述：金卡计费赠送云存储服务
 */
public class CreateFreeStrategy  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("charge.info.CreateFreeStrategy", new Gson().toJson(data), "5280");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    public String deviceId; // 设备id | 最小长度: 1  最大长度: -1
    public String productId; // 产品id | 最小长度: 1  最大长度: -1
    public String channelId; // 通道id | 最小长度: 1  最大长度: -1
    /**
     * All four fields are Strings, so any left null simply vanish from the JSON instead of being
     * sent empty.
     */
    public String chargeType; // 计费方式，例如： iService（按次标准计费），localOrder（按时标准计费）| 最小长度: 1  最大长度: -1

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
     * Filled only from a key named _nouse; Gson skips all other keys, so data merely marks a
     * successful parse.
     */
    public int _nouse;
  }
}
