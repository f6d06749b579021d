/*
 * Changes a group's name and parent: data identifies the group by groupId, build() serialises all
 * three fields for device.group.DeviceGroupUpdate, and the Response only carries _nouse.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceGroupUpdate extends SaasApiRequest {
  public static class RequestData {
    /**
     * Both ids are primitive longs and always appear in the JSON, as 0 if unset, while a null
     * groupName is left out entirely.
     */
    public long groupId;
    public String groupName;
    public long parentGroupId;
  }

  public RequestData data;

  public DeviceGroupUpdate() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    return buildSaasApi("device.group.DeviceGroupUpdate", g.toJson(data), "3421");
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
