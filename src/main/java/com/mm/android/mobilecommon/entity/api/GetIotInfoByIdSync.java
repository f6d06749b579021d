/*
 * Fetches a device's base information from iot.manager.GetDeviceBaseInfo. The ids and group
 * control flag in data are serialized with Gson for buildSaasApi, and the Response from
 * createResponse parses the returned JSON object straight into a DHIot.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHIot;

import org.json.JSONObject;

public class GetIotInfoByIdSync extends SaasApiRequest {

    public GetIotInfoByIdSync() {
    }

    /**
     * Declared after the constructor but still initialised before its body runs, so data is
     * already set when the constructor returns.
     */
    public RequestData data = new RequestData();

    public static class RequestData extends DataInfo {
        public String deviceId;
        public String productId;
        public String groupControlFlg;
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.manager.GetDeviceBaseInfo", gson.toJson(data), "1");
    }

    @Override
    public SaasApiResponse createResponse(){return new Response();}

    public static class Response extends SaasApiResponse {
        public DHIot data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try{
            data=gson.fromJson(jsonData.toString(),DHIot.class);
            } catch (JsonParseException e) {
                // A parse failure is printed and leaves data null.
                e.printStackTrace();
            }
        }

    }

}
