/*
 * Fetches a device's actions through device.manager.GetDeviceAction: deviceId, productId and apId
 * are serialized with Gson, and the Response maps the reply onto GetDeviceActionInfo.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceActionInfo;

import org.json.JSONObject;

public class GetDeviceAction extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return  buildSaasApi("device.manager.GetDeviceAction", new Gson().toJson(data), "");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public GetDeviceActionInfo data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // If Gson can't map the reply, the trace is printed and data stays null, so
                // callers must check it before use.
                data = gson.fromJson(json.toString(), GetDeviceActionInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData extends DataInfo {
        public String deviceId;
        public String productId;
        /**
         * Like the other ids, it is left out of the JSON when null.
         */
        public String apId;
    }
}
