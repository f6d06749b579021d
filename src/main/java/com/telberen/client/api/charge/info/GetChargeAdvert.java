/*
 * Sends a chargeType through buildSaasApi under charge.info.GetChargeAdvert and maps the reply's
 * details array into DetailsElement objects, each pairing a target url and its type with a
 * resource url and its type.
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
 * 功能描述：获取广告
 */
public class GetChargeAdvert  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("charge.info.GetChargeAdvert", new Gson().toJson(data), "3421");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    /**
     * Omitted from the JSON when null, so an untouched request sends {}.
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
     * Gson adds elements in the order they appear in the reply array.
     */
    public List<DetailsElement> details = new ArrayList<DetailsElement>();

    public static class DetailsElement {
      public String urlType;             //  跳转地址的类型 | 最小长度: 1  最大长度: 255
      /**
       * The two url fields allow up to 2048 characters while the type fields allow 255; nothing
       * here enforces either.
       */
      public String url;                 //  跳转的目标地址 | 最小长度: 1  最大长度: 2048
      public String resourceUrl;         //  广告资源地址 | 最小长度: 1  最大长度: 2048
      public String resourceType;        //  广告资源类型 | 最小长度: 1  最大长度: 255
    }
  }
}
