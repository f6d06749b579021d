/*
 * Asks which doors a given bell is linked to: build() turns data, a single bellId, into the JSON
 * body for device.doorbell.LinkageByBellIdGet, and the Response from createResponse() reads the
 * reply into a list of door id and name pairs.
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

public class LinkageByBellIdGet extends SaasApiRequest {
  public static class RequestData {
    public String bellId;
  }

  public RequestData data;

  public LinkageByBellIdGet() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    return buildSaasApi("device.doorbell.LinkageByBellIdGet", g.toJson(data), "3421");
  }

  public static class ResponseData {
    public static class InfosElement {
      public String doorId;
      public String doorName;
    }

    public ResponseData() {
      // Gson runs this no-arg constructor before filling fields, so a reply without an infos key
      // still yields an empty list rather than null.
      infos = new ArrayList<LinkageByBellIdGet.ResponseData.InfosElement>();
    }

    public List<InfosElement> infos;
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
