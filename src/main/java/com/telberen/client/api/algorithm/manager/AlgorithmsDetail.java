/*
 * Asks for details of one algorithm by numeric id through buildSaasApi under
 * algorithm.manager.AlgorithmsDetail and parses the four text fields of the reply into
 * ResponseData.
 */
package com.telberen.client.api.algorithm.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能描述：查询AI算法详情
 */
public class AlgorithmsDetail extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("algorithm.manager.AlgorithmsDetail", new Gson().toJson(data), "84057");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    /**
     * A long primitive is always sent; if never set the request becomes {"algId":0}.
     */
    public long algId; // 算法ID | 最小长度: 1  最大长度: 20

  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData(JSONObject o) {
      Gson gson = new Gson();
      try {
        // Keys missing from the reply leave the matching String fields null; a JsonParseException
        // is printed and leaves data as it was.
        data = gson.fromJson(o.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }

  }

  public static class ResponseData {
    public String introduce; // 算法简介
    public String describe; // 算法描述
    public String disclaimers; // 算法使用需知
    public String detailIconFilePath; // 算法详情-文件URL
  }
}
