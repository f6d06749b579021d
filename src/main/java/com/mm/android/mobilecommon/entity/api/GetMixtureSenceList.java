/*
 * Fetches the mixture scene list of one family through iot.smart.GetMixtureHomeList. build()
 * serializes the familyId in RequestData with Gson for buildSaasApi, and the Response from
 * createResponse parses the returned JSON object into the same GetMixtureSenceInfo type the
 * device-scoped scene request uses.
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

public class GetMixtureSenceList extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.smart.GetMixtureHomeList", gson.toJson(data), "");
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
                // On bad JSON the trace is printed and data is left null.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData extends DataInfo {
        //家庭id
        public String familyId;
    }
}
