/*
 * Sends one serviceType filter through buildSaasApi under charge.info.GetAllChargeInfo and maps
 * the reply's services array into ServicesElement objects. Request and element both use the key
 * serviceType, so the value sent and the values returned per element travel under the same name.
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
 * 功能描述：获取云存储模式信息
 */
public class GetAllChargeInfo  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("charge.info.GetAllChargeInfo", new Gson().toJson(data), "3421");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    /**
     * Null is dropped, giving the body {}; any non-null value is sent verbatim, with no check
     * against the listed options.
     */
    public String serviceType;     // 计费方式,包括 Basic（基础服务）、Bundled（套餐）、Added（叠加包）、AiService（AIoT） | 最小长度: 1  最大长度: 255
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
     * Stays an empty list if the reply has no services key, but becomes null if the reply sends
     * services as null.
     */
    public List<ServicesElement> services = new ArrayList<ServicesElement>();

    public static class ServicesElement {
      public String serviceType;         //  计费方式包括 Basic（基础服务）、Bundled（套餐）、Added（叠加包）、AiService（AIoT） | 最小长度: 1  最大长度: 255
      public String name;                //  名称 | 最小长度: 1  最大长度: 255
      public String url;                 //  跳转的目标地址 | 最小长度: 1  最大长度: 255
      public String mark;                //  标识 | 最小长度: 1  最大长度: 255
      public String level;               //  等级 | 最小长度: 1  最大长度: 255
      public String desc;                //  描述 | 最小长度: 1  最大长度: 255
      public String icon;                //  图标 | 最小长度: 1  最大长度: 255
      public String buttonLink;          //  按钮链接 | 最小长度: 1  最大长度: 255
    }
  }
}
