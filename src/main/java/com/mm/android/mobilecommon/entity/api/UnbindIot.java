/*
 * Unbinds a device with iot.manager.UnbindDevice. data holds the product and device ids, and build
 * serializes it with Gson and passes "1" as the third argument to buildSaasApi. The reply is
 * parsed into an empty ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

public class UnbindIot extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class ResponseData extends DataInfo {

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data = null;

        @Override
        public void parseData(JSONObject params) {
            Gson gson = new Gson();
            try {
                // Any JsonParseException is caught and printed, so callers find data null rather
                // than seeing an exception.
                data = gson.fromJson(params.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public SaasApiResponse createResponse() {
        return new Response();
    }

    public static class RequestData extends DataInfo {
        public String productId;
        public String deviceId;
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.manager.UnbindDevice", gson.toJson((Object) data), "1");
    }

}
