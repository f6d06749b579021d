/*
 * Sends the vas.protect.StrategyUpgradeCheck call with an id and parses a single boolean result.
 * build() serializes data when it is called, so id has to be set first. The Response from
 * createResponse() fills data through parseData().
 */
package com.telberen.client.api.vas.protect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StrategyUpgradeCheck extends SaasApiRequest {
  public StrategyUpgradeCheck.RequestData data = new StrategyUpgradeCheck.RequestData();

  public boolean build() {
    return this.buildSaasApi("vas.protect.StrategyUpgradeCheck", (new Gson()).toJson(this.data), "103827");
  }

  public TelberenResponse createResponse() {
    return new StrategyUpgradeCheck.Response();
  }

  public static class ResponseData {
    /**
     * A missing result key leaves the primitive at false, which looks the same as an explicit
     * false.
     */
    public boolean result;
  }

  public static class RequestData {
    public String id;

  }

  public static class Response extends SaasApiResponse {
    public StrategyUpgradeCheck.ResponseData data;

    public void parseData(JSONObject responseDataJSON) {
      Gson gson = new Gson();

      try {
        this.data = gson.fromJson(responseDataJSON.toString(), StrategyUpgradeCheck.ResponseData.class);
      } catch (JsonParseException e) {
        // On a parse error data stays unset, so a null data means failure rather than false.
        e.printStackTrace();
      }

    }
  }
}
