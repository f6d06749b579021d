/*
 * Deletes a saved payment method by its numeric id. build() serializes that id with Gson, and
 * parseData decodes a reply that holds one int field.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 删除支付方式
*/
public class DeletePayWayById extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.DeletePayWayById", new Gson().toJson(data), "109622");
    }

    @Override
    public TelberenResponse createResponse() {
        return new DeletePayWayById.Response();
    }

    public static class Response extends SaasApiResponse {
        public DeletePayWayById.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), DeletePayWayById.ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
      public int _nouse;
    }

    public static class RequestData {
        /**
         * A long is always written, so an id that was never set goes out as 0 rather than being
         * left out. This matches the long id of GetPayWayList.ResponseData.WaysElement.
         */
        public long id;
    }
}
