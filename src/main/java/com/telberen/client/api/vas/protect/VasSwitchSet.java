/*
 * Sends the vas.protect.VasSwitchSet call to change one named switch on a device. It takes the
 * identifiers used by VasSwitchGet plus rightName and status. build() serializes data at call
 * time, so all values must be set before it.
 */
package com.telberen.client.api.vas.protect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设置智能服务开关接口
 */
public class VasSwitchSet extends SaasApiRequest {
  public VasSwitchSet.RequestData data = new VasSwitchSet.RequestData();

  public boolean build() {
    return this.buildSaasApi("vas.protect.VasSwitchSet", (new Gson()).toJson(this.data), "155066");
  }

  public TelberenResponse createResponse() {
    return new VasSwitchSet.Response();
  }

  public static class ResponseData {
    /**
     * This is the only field. Gson fills it only if the reply has a matching key, and otherwise
     * leaves it at 0.
     */
    public int _nouse;
  }

  public static class RequestData {
    public String channelId;
    public String deviceId;
    public String productId;
    public String rightName;
    public String rightType;
    public String status;
  }

  public static class Response extends SaasApiResponse {
    public VasSwitchSet.ResponseData data;

    public void parseData(JSONObject responseDataJSON) {
      Gson gson = new Gson();

      try {
        this.data = gson.fromJson(responseDataJSON.toString(), VasSwitchSet.ResponseData.class);
      } catch (JsonParseException e) {
        // A parse error only prints, so data remains null on a fresh Response.
        e.printStackTrace();
      }

    }
  }

}
