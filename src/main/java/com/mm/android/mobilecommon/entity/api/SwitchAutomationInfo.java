/*
 * Turns an automation on or off through iot.smart.SwitchAutomation. data names the family, the
 * automation id and the new enable state, and the reply's result flag is parsed into ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

public class SwitchAutomationInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class ResponseData extends DataInfo {
        public boolean result;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data = null;

        @Override
        public void parseData(JSONObject params) {
            Gson gson = new Gson();
            try {
                // A parse failure is printed and leaves data null.
                data = gson.fromJson(params.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData extends DataInfo {
        public String familyId;
        /**
         * automationId and enable are primitives, so they are always sent, as 0 and false if never
         * set, while a null familyId is omitted.
         */
        public long automationId;
        public boolean enable;
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.smart.SwitchAutomation", gson.toJson((Object) data), "");
    }

}
