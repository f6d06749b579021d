/*
 * Sends the remote operation iot.manager.SectionAndProductQuery with the category identifier held
 * in request, and maps the JSON reply to a DeviceLitCategoryInfo. build() serializes request with
 * Gson for buildSaasApi, so the identifier has to be set before it is called. createResponse()
 * supplies the SectionAndProductResponse that parses the reply.
 */
package com.mm.android.deviceaddmodule.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.deviceaddmodule.entity.DeviceLitCategoryInfo;

import org.json.JSONObject;

public class SectionAndProductQueryApi extends SaasApiRequest {

    public SectionAndProductQueryApi.RequestData request = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("iot.manager.SectionAndProductQuery", (new Gson()).toJson(this.request), "1");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new SectionAndProductResponse();
    }

    public SectionAndProductQueryApi() {

    }
    public static class RequestData extends DataInfo
    {
        /**
         * When this is still null, the default Gson leaves it out of the serialized JSON
         * altogether.
         */
        public String categoryIdentifier;

        public RequestData() {
        }
    }

    public static class SectionAndProductResponse extends SaasApiResponse {

        public DeviceLitCategoryInfo litCategoryInfo;

        public SectionAndProductResponse() {
        }

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // A JsonParseException only prints its stack trace, so litCategoryInfo stays null
                // on a new response and callers must check for that.
                this.litCategoryInfo = gson.fromJson(data.toString(), DeviceLitCategoryInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }

}
