/*
 * Sends iot.smart.UpdateAutomation with one of two bodies held side by side: data, an
 * UpdateAutomationRequestInfo, and emptydata, an UpdateAutomationEmptyRequestInfo. build picks
 * which one to serialize from data.id, and the reply's result flag is parsed into ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.UpdateAutomationEmptyRequestInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.UpdateAutomationRequestInfo;

import org.json.JSONObject;

public class UpdateAutomation extends SaasApiRequest {
    public UpdateAutomationRequestInfo data = new UpdateAutomationRequestInfo();
    public UpdateAutomationEmptyRequestInfo emptydata = new UpdateAutomationEmptyRequestInfo();

    public static class ResponseData extends DataInfo {
        public boolean result;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data = null;

        @Override
        public void parseData(JSONObject params) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(params.toString(), ResponseData.class);
            } catch (JsonParseException e){
                // A parse failure is printed and leaves data null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        // An id of 0 sends emptydata and ignores everything else set on data. For example, id 0
        // serializes emptydata while id 42 serializes data, so callers must fill the object that
        // matches the id they set.
        if(data.id == 0) {
            Gson gson = new Gson();
            return buildSaasApi("iot.smart.UpdateAutomation", gson.toJson((Object) emptydata), "");
        } else {
            Gson gson = new Gson();
            return buildSaasApi("iot.smart.UpdateAutomation", gson.toJson((Object) data), "");
        }
    }

}
