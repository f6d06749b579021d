/*
 * Swaps one linked bell for another on a door: data holds doorId, oldBellId and newBellId, build()
 * serialises them for device.doorbell.LinkageModify, and the Response only carries _nouse.
 */
package com.telberen.client.api.device.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class LinkageModify extends SaasApiRequest {
  /**
   * All three fields start null and Gson leaves null fields out, so an unset oldBellId does not
   * appear in the request JSON at all.
   */
  public static class RequestData {
    public String doorId;
    public String oldBellId;
    public String newBellId;
  }

  public RequestData data;

  public LinkageModify() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    return buildSaasApi("device.doorbell.LinkageModify", g.toJson(data), "3421");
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
