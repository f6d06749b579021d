/*
 * Sends iot.smart.UpdateSmartScene and keeps two candidate bodies: data, an UpdateSmartSceneInfo,
 * and emptydata, an UpdateSmartEmptySceneInfo. build chooses between them by data.id, and the
 * reply is parsed into ResponseData with a result flag.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.UpdateSmartEmptySceneInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.UpdateSmartSceneInfo;

import org.json.JSONObject;

public class UpdateSmartScene extends SaasApiRequest {
    public UpdateSmartSceneInfo data = new UpdateSmartSceneInfo();
    public UpdateSmartEmptySceneInfo emptydata = new UpdateSmartEmptySceneInfo();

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

    @Override
    public boolean build() {
        // Only the id of data is consulted here. At 0 the method serializes emptydata alone, so no
        // other field on data is sent; any nonzero id, say 7, sends data instead.
        if(data.id == 0) {
            Gson gson = new Gson();
            return buildSaasApi("iot.smart.UpdateSmartScene", gson.toJson((Object) emptydata), "");
        } else {
            Gson gson = new Gson();
            return buildSaasApi("iot.smart.UpdateSmartScene", gson.toJson((Object) data), "");
        }
    }

}
