/*
 * Sets the bell linkage for a door on a given device: data adds a deviceId to the doorId and
 * bellIds that LinkageAdd uses, and build() serialises it for device.doorbell.LinkageSet. Its
 * fixed third argument differs from the one used by the other doorbell requests.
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

public class LinkageSet extends SaasApiRequest {
  public static class RequestData {
    public RequestData() {
      bellIds = new ArrayList<String>();
    }

    public String deviceId;
    public String doorId;
    public List<String> bellIds;
  }

  public RequestData data;

  public LinkageSet() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    return buildSaasApi("device.doorbell.LinkageSet", g.toJson(data), "22329");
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
        // A reply lacking _nouse still parses and leaves that int at 0; only text that Gson cannot
        // bind reaches the catch block.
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
