/*
 * Serializes a preset id together with its per-channel device actions as nested JSON and submits
 * it through buildSaasApi under ai.geofence.SetPresetDeviceActionConfig. Each ActionsElement names
 * a deviceId and channelId and holds its own devAction list, so the JSON has two levels of arrays.
 * The reply is parsed into a ResponseData that holds no reply values.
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
 * 功能描述：保存预置位动作
 */
public class SetPresetDeviceActionConfig  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("ai.geofence.SetPresetDeviceActionConfig", new Gson().toJson(data), "3421");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    public String presetId; // 预置位id | 最小长度: 1  最大长度: 255
    public List<ActionsElement> actions = new ArrayList<ActionsElement>(); // 地理围栏预置位设备联动动作 | 最小长度: 1  最大长度: 255

    public static class ActionsElement {
      public String channelId; // 通道id | 最小长度: 1  最大长度: 255
      public String deviceId; // 摄像机设备id | 最小长度: 1  最大长度: 255
      public List<DevActionElement> devAction = new ArrayList<DevActionElement>(); // 配置设备响应动作 | 最小长度: 1  最大长度: 255

      public static class DevActionElement {
        public String actionType; // 告警动作类型: 1-拍照,2-激光驱散,3-音效驱散 | 最小长度: 1  最大长度: 255
        /**
         * enable is primitive, so every DevActionElement carries it; an element created without
         * setting it is sent as {"enable":false}, with actionType added only when it is non-null.
         */
        public boolean enable; // 是否开启该联动动作: true开启 false关闭 | 最小长度: -1  最大长度: -1
      }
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
