/*
 * Sends the device.ability.PairAbilityConfig call, whose body is a device id plus a list of device
 * entries. Each entry has a type, an enable string and a linkInfo holding a list of serial
 * numbers. The caller adds entries to data.device, build serializes the whole tree with Gson, and
 * the reply is parsed into an empty ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetProbReqPairExecute extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class ResponseData extends DataInfo {

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data = null;

        @Override
        public void parseData(JSONObject params) {
            Gson gson = new Gson();
            try {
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

    public static class RequestData extends DataInfo {
        public String deviceId;
        /**
         * Created empty so callers can add entries without a null check, and so an unfilled list
         * is sent as [] instead of being dropped; linkInfo and its sn list below are pre-built the
         * same way.
         */
        public List<DeviceElement> device =  new ArrayList<>();
        public static class DeviceElement extends DataInfo{
            public String  type;
            public String   enable;
            public linkInfoList linkInfo = new linkInfoList();
            public static class linkInfoList extends DataInfo{
                public List<String> sn = new ArrayList<>();
            }
        }
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("device.ability.PairAbilityConfig", gson.toJson((Object) data), "");
    }

}
