/*
 * Runs a smart scene through iot.smart.TriggerSmartScene. It sends a family id and a scene id and
 * parses the reply straight into TriggerSmartSceneInfo rather than a local ResponseData class.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.TriggerSmartSceneInfo;

import org.json.JSONObject;

public class TriggerSmartScene extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class Response extends SaasApiResponse {
        public TriggerSmartSceneInfo data = null;

        @Override
        public void parseData(JSONObject params) {
            Gson gson = new Gson();
            try {
                // When the JSON cannot be parsed the trace is printed and data stays null.
                data = gson.fromJson(params.toString(), TriggerSmartSceneInfo.class);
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
         * A primitive long, so an unset scene id is still sent, as 0.
         */
        public long sceneId;
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.smart.TriggerSmartScene", gson.toJson((Object) data), "");
    }

}
