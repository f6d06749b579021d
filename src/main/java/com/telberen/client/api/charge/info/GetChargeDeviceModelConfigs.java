/*
 * Sends a chargeType through buildSaasApi under charge.info.GetChargeDeviceModelConfigs and maps
 * the reply's configs array into ConfigsElement objects describing goods with a picture, tag, link
 * and name.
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
 * 功能描述：获取攻防保障轮播
 */
public class GetChargeDeviceModelConfigs  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("charge.info.GetChargeDeviceModelConfigs", new Gson().toJson(data), "3421");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    /**
     * Gson leaves it out when null, so the request body is then {}.
     */
    public String chargeType;               // 计费方式,包括 Basic（基础服务）、Bundled（套餐）、Added（叠加包）、AiService（AIoT） | 最小长度: 1  最大长度: 255
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData(JSONObject o) {
      Gson gson = new Gson();
      try {
        // A JsonParseException is printed and swallowed, so callers see data as null rather than
        // an error.
        data = gson.fromJson(o.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }

  }

  public static class ResponseData {
    public List<ConfigsElement> configs = new ArrayList<ConfigsElement>();

    public static class ConfigsElement {
      /**
       * Holds several models joined by commas in one String; split on "," to test one model, e.g.
       * "A,B" gives two entries.
       */
      public String deviceModel;          // 设备型号，用逗号隔开（如：Q500不加SAAS后缀） | 最小长度: 1  最大长度: 255
      public String picUrl;               // 图片地址 | 最小长度: 1  最大长度: 4096
      public String goodsTag;             // 商品属性 | 最小长度: 1  最大长度: 255
      public String goodsUrl;             // 跳转地址 | 最小长度: 1  最大长度: 255
      public String goodsName;            // 商品名称 | 最小长度: 1  最大长度: 255
    }
  }
}
