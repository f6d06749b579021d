/*
 * Deletes an automation in a family through iot.smart.DelAutomation: RequestData carries the
 * automation id and family id into the JSON body, and the Response maps the reply's result flag
 * into ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

public class DelAutomation extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return  buildSaasApi("iot.smart.DelAutomation", new Gson().toJson(data), "");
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
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData extends DataInfo {
        /**
         * Primitive, so a reply without a result key still parses and reads as false; a parse
         * failure instead leaves data null.
         */
        public boolean result;
    }


    public static class RequestData extends DataInfo {
        /**
         * Primitive long, so an unset id is sent as 0.
         */
        public long automationId;
        public String familyId;

    }
}
