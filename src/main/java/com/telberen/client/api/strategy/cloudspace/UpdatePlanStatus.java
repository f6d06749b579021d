/*
 * Switches a backup plan on or off. RequestData names the plan by id together with the new status
 * string, build() sends it as strategy.cloudspace.UpdatePlanStatus, and the reply holds only a
 * placeholder.
 */
package com.telberen.client.api.strategy.cloudspace;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdatePlanStatus extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Returns buildSaasApi's outcome for the body serialized here.
        return buildSaasApi("strategy.cloudspace.UpdatePlanStatus",new Gson().toJson(data),"71839");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                // A failure to parse is printed and leaves data null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         参数占位用，无实际意义
         */
        public int _nouse;

    }

    /**
     * An unset id is sent as 0, and a null status is omitted from the body.
     */
    public static class RequestData {
        /**
         策略id
         */
        public long id;
        /**
         状态 启用停用
         */
        public String status;

    }
}
