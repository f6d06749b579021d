/*
 * Queries the strategy records for one device code via buildSaasApi under
 * charge.cloud.GetNonePaasCloud and maps the reply's strategyList array into StrategyListElement
 * objects whose fields are all Strings.
 */
package com.telberen.client.api.charge.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：SAAS通道列表 ,get non paas cloud list
 */
public class GetNonePaasCloud  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("charge.cloud.GetNonePaasCloud", new Gson().toJson(data), "105993");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    /**
     * When deviceCode is null Gson leaves it out and the request body is {}.
     */
    public String deviceCode; // 设备id | 最小长度: -1  最大长度: -1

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
     * If the reply has no strategyList key the initialized empty list stays; an explicit null in
     * the reply replaces it with null.
     */
    public List<StrategyListElement> strategyList = new ArrayList<StrategyListElement>();

    public static class StrategyListElement {
      public String strategyid; // 策略ID
      public String packagename; // 通道名
      public String channelseq; // 通道序号或通道id
      public String starttimestamp; // 资费开始日期
      public String timestampdiff; // 资费时间长度
      public String timedatediff; // 日期间隔，资费多久后过期
      public String recycledays; // 回收天数
      /**
       * Gson's String adapter also accepts a JSON number, so a reply value of 12.5 is stored as
       * the text "12.5" and must be parsed before arithmetic.
       */
      public String fee; // 资费，单位元
      public String status; // 状态,0:未生效,1:已生效,2：已过期
      public String paramsmode; // 焦点模式
      public String paramsstream; // 流编号（1主2子3音频）目前无用
      public String flag; // 支持配额类别 00x1时间，2报警次数
      public String paramsstreamtype; // 流类型: 0 主流  1 子流  2 AI流
      public String paramssnapintv; // 截图间隔(s) [1,5,60,600]
    }
  }
}
