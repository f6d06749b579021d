/*
 * Removes links between a door and bells and has the same shape as LinkageAdd: data holds a doorId
 * and bellIds, build() serialises it for device.doorbell.LinkageDelete, and the Response carries
 * only the field _nouse.
 */
package com.telberen.client.api.device.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LinkageDelete extends SaasApiRequest {
  public static class RequestData {
    public RequestData() {
      bellIds = new ArrayList<String>();
    }

    public String doorId;
    public List<String> bellIds;
  }

  public RequestData data;

  public LinkageDelete() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    // data is serialised at the moment build() runs, so bell ids added to it after this call are
    // not in the JSON passed to buildSaasApi.
    return buildSaasApi("device.doorbell.LinkageDelete", g.toJson(data), "3421");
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
