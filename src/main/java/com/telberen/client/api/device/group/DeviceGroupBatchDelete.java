/*
 * Deletes several device groups at once: data.groupId is a list of ids, build() serialises it for
 * device.group.DeviceGroupBatchDelete, and the Response carries only _nouse.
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

public class DeviceGroupBatchDelete extends SaasApiRequest {
  public static class RequestData {
    public RequestData() {
      // Example: adding 12 and 15 gives the body {"groupId":[12,15]}; with nothing added it is
      // {"groupId":[]}.
      groupId = new ArrayList<Long>();
    }

    public List<Long> groupId;
  }

  public RequestData data;

  public DeviceGroupBatchDelete() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    return buildSaasApi("device.group.DeviceGroupBatchDelete", g.toJson(data), "3421");
  }

  public static class ResponseData {
    public int _nouse;
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData(JSONObject v) {
      Gson g = new Gson();
      try {
        // Any reply fields other than _nouse are ignored by Gson.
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
