/*
 * Requests the triggers of one device under the method name device.manager.GetDeviceTrigger and
 * decodes the reply. A caller fills the public data fields, build() turns them into JSON for
 * buildSaasApi, and createResponse() hands back a Response whose parseData maps the returned JSON
 * object onto GetDeviceTriggerInfo.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceTriggerInfo;

import org.json.JSONObject;

/**
 * 获取设备的触发器
 */
public class GetDeviceTrigger extends SaasApiRequest {

    public RequestData data = new RequestData();

    public GetDeviceTrigger() {
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Gson leaves out null fields by default, so any of apId, deviceId or productId left unset
        // is absent from the sent JSON.
        return buildSaasApi("device.manager.GetDeviceTrigger", gson.toJson(data), "");
    }

    public static class RequestData extends DataInfo {
        public String apId;
        public String deviceId;
        public String productId;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public GetDeviceTriggerInfo data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), GetDeviceTriggerInfo.class);
            } catch (JsonParseException e) {
                // A parse failure is only printed, so data stays null.
                e.printStackTrace();
            }
        }
    }
}
