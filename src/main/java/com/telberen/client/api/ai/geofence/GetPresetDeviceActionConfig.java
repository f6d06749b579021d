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
 * 功能描述：查询预置位动作
 */
public class GetPresetDeviceActionConfig  extends SaasApiRequest {

  /**
   * Serialized whole by Gson in build(), so every public field here is sent; a null String field
   * is omitted from the JSON by Gson's default settings.
   */
  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      // The method name must match the server API name exactly; the third argument is passed
      // through to buildSaasApi unchanged.
      return this.buildSaasApi("ai.geofence.GetPresetDeviceActionConfig", new Gson().toJson(data), "3421");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    /**
     * Holds exactly one entry; per the field note, passing "|" as that entry asks for the actions
     * of all presets.
     */
    public List<String> presetId = new ArrayList<String>(); // 预置位id列表 | 最小长度: 1  最大长度: 1 | 此处传入“|”符合传输所有预置位列表动作

  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData(JSONObject o) {
      Gson gson = new Gson();
      try {
        // If the JSON does not match, the exception is only printed and data stays null, so
        // callers must null-check data.
        data = gson.fromJson(o.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }

  }

  public static class ResponseData {
    public List<PresetInfoElement> presetInfo = new ArrayList<PresetInfoElement>(); // 地理围栏引用基础预置位名称 | 最小长度: 0  最大长度: -1

    public static class PresetInfoElement {
      public String presetId; // 预置位id | 最小长度: 1  最大长度: 255
      public String presetName; // 预置位名称 | 最小长度: 1  最大长度: 255
      /**
       * A JSON boolean; a missing key leaves it false.
       */
      public boolean isOpen; // 是否开启地理围栏定位告警与动作触发 | 最小长度: -1  最大长度: -1
      public String longitude; // 地理围栏设备点位 | 最小长度: 1  最大长度: 255
      public String latitude; // 地理围栏设备纬度 | 最小长度: 1  最大长度: 255
      public String range; // 地理围栏圆形半径 | 最小长度: 1  最大长度: 255
      public String lastAction; // 地理围栏上一次动作时间 | 最小长度: 1  最大长度: 255
      public String remark; // 地理围栏配置备注 | 最小长度: 0  最大长度: 255
      /**
       * Each element pairs a channel and device with its list of linked actions.
       */
      public List<ActionsElement> actions = new ArrayList<ActionsElement>(); // 地理围栏预置位设备联动动作 | 最小长度: 1  最大长度: 255
      public static class ActionsElement {
        public String channelId; // 通道id | 最小长度: 1  最大长度: 255
        public String deviceId; // 摄像机设备id | 最小长度: 1  最大长度: 255
        public List<DevActionElement> devAction = new ArrayList<DevActionElement>(); // 配置设备响应动作 | 最小长度: 1  最大长度: 255

        public static class DevActionElement {
          /**
           * Kept as a String even though the values are the digits 1, 2 and 3.
           */
          public String actionType; // 告警动作类型: 1拍照,2激光驱散,3音效驱散 | 最小长度: 1  最大长度: 255
          public boolean enable; // 是否开启该联动动作: true开启 false关闭 | 最小长度: -1  最大长度: -1
        }
      }
    }
  }
}
