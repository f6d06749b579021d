/*
 * Requests a test ring on linked bells: data holds a string index and a list of bell ids, build()
 * serialises them for device.doorbell.LinkedBellTestRing, and the Response created for the reply
 * holds only _nouse.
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

public class LinkedBellTestRing extends SaasApiRequest {
  public static class RequestData {
    public RequestData() {
      // Example: index "1" with bells "b1" and "b2" becomes {"index":"1","bellIds":["b1","b2"]}.
      // With no bells added, the list still appears as [].
      bellIds = new ArrayList<String>();
    }

    public String index;
    public List<String> bellIds;
  }

  public RequestData data;

  public LinkedBellTestRing() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    return buildSaasApi("device.doorbell.LinkedBellTestRing", g.toJson(data), "3421");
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
