/*
 * Sends a deviceId and channelId pair through buildSaasApi under
 * charge.info.CancelStorageStrategyAutoRenewal and reads a single result string from the reply.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能描述：取消自动续费
 */
public class CancelStorageStrategyAutoRenewal  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("charge.info.CancelStorageStrategyAutoRenewal", new Gson().toJson(data), "3421");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    /**
     * Null ids are dropped by Gson, so with only deviceId set to "d1" the body is
     * {"deviceId":"d1"}.
     */
    public String deviceId; // 设备ID | 最小长度: 0  最大长度: -1
    public String channelId; // 通道ID | 最小长度: 0  最大长度: -1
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
     * Left null when the reply lacks a result key; check data for null first, since a failed parse
     * leaves it unset.
     */
    public String result; // 结果
  }
}
