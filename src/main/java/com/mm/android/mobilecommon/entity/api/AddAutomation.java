/*
 * Sends an add-automation call: build serializes the public data object to JSON with Gson and
 * passes it to buildSaasApi under iot.smart.AddAutomation. createResponse supplies a Response
 * whose parseData maps the reply into ResponseData. Fill data before build runs, because the JSON
 * is taken at that moment.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.AddAutomationRequestInfo;

import org.json.JSONObject;

public class AddAutomation extends SaasApiRequest {

    public AddAutomationRequestInfo data = new AddAutomationRequestInfo();

    @Override
    public boolean build() {
        return  buildSaasApi("iot.smart.AddAutomation", new Gson().toJson(data), "");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // The whole reply object is mapped onto ResponseData, so only an id key is read;
                // on a JsonParseException the trace is printed and data stays null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData extends DataInfo {
        public long id;
    }
}
