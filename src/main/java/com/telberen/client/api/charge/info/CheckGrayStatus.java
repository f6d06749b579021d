/*
 * Sends one chargeType string through buildSaasApi under charge.info.CheckGrayStatus and parses a
 * grayStatus string from the reply.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能描述：获取灰度状态
 */
public class CheckGrayStatus  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("charge.info.CheckGrayStatus", new Gson().toJson(data), "3421");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    /**
     * With chargeType null the body is {}, as Gson omits null fields.
     */
    public String chargeType;        // 计费方式,包括 Basic（基础服务）、Bundled（套餐）、Added（叠加包）、AiService（AIoT） | 最小长度: 1  最大长度: 255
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
     * Kept as text, so compare with "1" or "0" rather than a number; Gson also turns a numeric 1
     * in the reply into "1".
     */
    public String grayStatus;  // 灰度状态信息 0关,1开 | 最小长度: 1  最大长度: 255
  }
}
