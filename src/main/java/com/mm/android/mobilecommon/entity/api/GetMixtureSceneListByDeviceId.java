/*
 * Fetches the mixture scenes tied to one device through iot.smart.GetMixtureSceneListByDeviceId.
 * The product, device, channel, ap and family ids in RequestData are serialized with Gson for
 * buildSaasApi, and the Response from createResponse parses the returned JSON object into a
 * GetMixtureSenceInfo.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetMixtureSenceInfo;

import org.json.JSONObject;

public class GetMixtureSceneListByDeviceId extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.smart.GetMixtureSceneListByDeviceId", gson.toJson(data), "");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public GetMixtureSenceInfo data;

        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();

            try {
                data = gson.fromJson(jsonData.toString(), GetMixtureSenceInfo.class);
            } catch (JsonParseException e) {
                // A JsonParseException is only printed, so data stays null.
                e.printStackTrace();
            }
        }
    }

    /**
     * Ids left null are omitted from the sent JSON under Gson's default settings.
     */
    public static class RequestData extends DataInfo {

        //productId
        public String productId;
        //ap deviceId
        public String deviceId;
        //ap channelId
        public String channelId;
        //apId
        public String apId;
        //familyId
        public String familyId;
    }
}
