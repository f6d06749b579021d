/*
 * Sends one preset's geofence settings as a flat JSON object via buildSaasApi under
 * ai.geofence.SetGeoFencePreset and parses a reply that carries no values. The JSON is taken from
 * data when build runs, so later edits to data need another build.
 */
package com.telberen.client.api.ai.geofence;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能描述：新增、编辑地理围栏定位告警基础配置
 */
public class SetGeoFencePreset  extends SaasApiRequest {

  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("ai.geofence.SetGeoFencePreset", new Gson().toJson(data), "3421");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    public String presetId;          // 预置位id | 最小长度: 1  最大长度: 255
    public String presetName;        // 预置位名称 | 最小长度: 1  最大长度: 255
    /**
     * Being a primitive, isOpen is always serialized; left unset it goes out as false, so a
     * request built from an untouched RequestData is {"isOpen":false}, while the null String
     * fields are omitted by Gson.
     */
    public boolean isOpen;           // 是否开启地理围栏定位告警与动作触发 | 最小长度: -1  最大长度: -1
    public String longitude;         // 地理围栏设备点位 | 最小长度: 1  最大长度: 255
    public String latitude;          // 地理围栏设备纬度 | 最小长度: 1  最大长度: 255
    public String range;             // 地理围栏圆形半径 | 最小长度: 1  最大长度: 255
    public String remark;            // 地理围栏配置备注 | 最小长度: 0  最大长度: 255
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
