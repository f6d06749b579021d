/*
 * Builds the request that links bells to a door: callers fill data after construction, build()
 * serialises it with Gson as the body for device.doorbell.LinkageAdd, and createResponse() hands
 * back a Response that maps the reply onto ResponseData.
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

public class LinkageAdd extends SaasApiRequest {
  public static class RequestData {
    public RequestData() {
      // Because the list starts empty, a request with no bells added serialises as bellIds: []. A
      // null doorId, by contrast, is dropped from the JSON under Gson's default settings.
      bellIds = new ArrayList<String>();
    }

    public String doorId;
    public List<String> bellIds;
  }

  public RequestData data;

  public LinkageAdd() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    return buildSaasApi("device.doorbell.LinkageAdd", g.toJson(data), "3421");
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
