/*
 * Creates a device group: data gives its name and a parent group id, build() serialises them for
 * device.group.DeviceGroupAdd, and the Response reads a groupId from the reply.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceGroupAdd extends SaasApiRequest {
  public static class RequestData {
    public String groupName;
    /**
     * A long defaults to 0, so leaving parentGroupId unset still sends parentGroupId: 0.
     */
    public long parentGroupId;
  }

  public RequestData data;

  public DeviceGroupAdd() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    return buildSaasApi("device.group.DeviceGroupAdd", g.toJson(data), "3421");
  }

  public static class ResponseData {
    /**
     * This stays 0 if the reply omits groupId.
     */
    public long groupId;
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
