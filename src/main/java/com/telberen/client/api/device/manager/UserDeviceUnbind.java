/*
 * Sends the device.manager.UserDeviceUnbind call for a single deviceId plus several text flags,
 * and maps the reply onto ResponseData. Callers set fields on data, and build() serializes them
 * with Gson for buildSaasApi. createResponse supplies the Response whose parseData fills its own
 * data field.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//设备解绑
public class UserDeviceUnbind extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        public String deleteCloudRecords;
        public String deleteCloudAlarms;
        public String deleteAutoRenewal;
        public String deleteCloudStorage;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.UserDeviceUnbind",new Gson().toJson(data),"91119");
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
                data = gson.fromJson(json.toString(), ResponseData.class);
            }
            catch(JsonParseException e) {
                // If Gson rejects the JSON, the trace is printed and data keeps its previous
                // value, which is null on a fresh Response, so readers must check it before use.
                e.printStackTrace();
            }
        }
    }

}
