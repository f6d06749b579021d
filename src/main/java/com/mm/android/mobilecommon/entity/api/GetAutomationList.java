/*
 * Fetches a family's automations through iot.smart.GetAutomationList: familyId, limit and offset
 * are serialized with Gson, and the Response maps the reply onto AutomationInfo.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.AutomationInfo;

import org.json.JSONObject;

public class GetAutomationList extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return  buildSaasApi("iot.smart.GetAutomationList", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public AutomationInfo data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null.
                data = gson.fromJson(json.toString(), AutomationInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class RequestData extends DataInfo {
        public String familyId;
        /**
         * limit and offset are primitives, so both are always sent and are 0 when not set.
         */
        public long limit;
        public long offset;
    }
}
