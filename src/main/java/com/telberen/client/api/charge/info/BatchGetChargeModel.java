/*
 * Sends a list of model strings through buildSaasApi under charge.info.BatchGetChargeModel and
 * reads back a list of entries, each pairing a deviceModel with a chargeType.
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
 * 功能描述：批量获取云存储收费标准图--（原包月套餐收费标准图）
 */
public class BatchGetChargeModel  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("charge.info.BatchGetChargeModel", new Gson().toJson(data), "115634");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    /**
     * An empty list still goes out as {"modelList":[]}; add model strings before build, since
     * build serializes the list at that moment.
     */
    public List<String> modelList = new ArrayList<String>();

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
     * Stays an empty list when the reply omits list, so callers can iterate without a null check
     * unless the reply sends list as null.
     */
    public List<ListElement> list = new ArrayList<ListElement>(); // 套餐列表

    public static class ListElement {
      public String deviceModel; // 设备型号，（Retail参数一起作用，返回该设备型号的套餐）类型：不限 最小长度：0 最大长度：9999
      public String chargeType; // 套餐类型，空：当前用户所有有效的套餐（默认）, Retail：当前用户Retail的套餐,Bundled ：当前用户Bundled的套餐,Added ：当前用户Added的套餐 N,AiServiceN 类型：不限 最小长度：0 最大长度：9999
    }
  }
}
