/*
 * Lists the devices in a group in summary form. data gives a groupId, a limit and a bindId, and
 * build() serialises them for device.group.GetGroupDeviceList. The Response parses a deviceList in
 * which each device has its id, a bindId and its APs and channels as plain string lists, rather
 * than the nested objects that GetGroupDeviceDetailList returns.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetGroupDeviceList extends SaasApiRequest {
  public static class RequestData {
    public long groupId;
    public int limit;
    public long bindId;
  }

  public RequestData data;

  public GetGroupDeviceList() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    return buildSaasApi("device.group.GetGroupDeviceList", g.toJson(data), "3421");
  }

  public static class ResponseData {
    public static class DeviceListElement {
      public DeviceListElement() {
        // apList and channelList hold bare strings, so a reply sending objects in them fails the
        // whole parse and leaves data unassigned.
        apList = new ArrayList<String>();
        channelList = new ArrayList<String>();
      }

      public String deviceId;
      public long bindId;
      public List<String> apList;
      public List<String> channelList;
    }

    public ResponseData() {
      deviceList = new ArrayList<GetGroupDeviceList.ResponseData.DeviceListElement>();
    }

    public List<DeviceListElement> deviceList;
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData(JSONObject v) {
      Gson g = new Gson();
      try {
        data = g.fromJson(v.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }
}
