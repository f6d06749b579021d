/*
 * Calls iot.smart.ModeAndAbility with a request object that declares no fields of its own, and
 * maps the reply's data object onto ModeAndAbilityInfo.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ModeAndAbilityInfo;

import org.json.JSONObject;

/**
 * 查询家庭具备的模式和适合人总数
 *
 */

public class ModeAndAbility extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.smart.ModeAndAbility", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    /**
     * Declares no fields, so the JSON body holds only whatever fields DataInfo itself declares, if
     * any.
     */
    public static class RequestData extends DataInfo {
    }

    public static class Response extends SaasApiResponse {

        public ModeAndAbilityInfo data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // Any JsonParseException is printed and swallowed, leaving data null on a fresh
                // Response, so readers of data must handle null.
                data = gson.fromJson(dataObj.toString(), ModeAndAbilityInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
