/*
 * Deletes a group control through iot.smart.delGroupControl by sending the DelGroupRquestInfo held
 * in data as Gson JSON; the Response maps the reply's result flag into ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.DelGroupRquestInfo;

import org.json.JSONObject;

public class DelGroupControl extends SaasApiRequest {

    public DelGroupRquestInfo data = new DelGroupRquestInfo();

    @Override
    public boolean build() {
        return  buildSaasApi("iot.smart.delGroupControl", new Gson().toJson(data), "");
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
                // A JsonParseException prints the trace and leaves data null, which is distinct
                // from a parsed result of false.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData extends DataInfo {
        /**
         * Primitive, so a reply that lacks the key reads as false.
         */
        public boolean result;
    }

}
