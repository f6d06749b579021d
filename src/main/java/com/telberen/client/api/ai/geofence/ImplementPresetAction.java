/*
 * Packs a list of presetId and actionType pairs into JSON and passes it to buildSaasApi under the
 * name ai.geofence.ImplementPresetAction, so presetAction must be filled before build is called.
 * createResponse yields a Response whose parseData maps the reply onto a ResponseData that holds
 * no reply values.
 */
package com.telberen.client.api.ai.geofence;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：执行预置位动作
 */
public class ImplementPresetAction  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("ai.geofence.ImplementPresetAction", new Gson().toJson(data), "3421");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    /**
     * Gson writes an empty list as "presetAction":[], so with no elements added the request still
     * carries the key.
     */
    public List<PresetActionElement> presetAction = new ArrayList<PresetActionElement>(); // 预置位执行动作列表 | 最小长度: 1  最大长度: 255

    public static class PresetActionElement {
      public String presetId; // 预置位id | 最小长度: 1  最大长度: 255
      public String actionType; // 告警动作类型: 1-拍照,2-激光驱散,3-音效驱散 | 最小长度: 1  最大长度: 255
    }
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
    public int _nouse;
  }
}
