/*
 * Queries how long a device's alarm lasts. Only deviceId is sent, as there is no content object.
 * build() serialises data and passes it to buildSaasApi as transfer.device.AlarmContinueTimeGet,
 * and the Response reads the reply's time string into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AlarmContinueTimeGet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/alarm/continu/time/query";

        //设备ID
        public String deviceId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Kept as a String, like the time that AlarmContinueTimeSet sends, and it stays null when
         * the reply lacks it.
         */
        public String time;
    }

    public static class Response extends SaasApiResponse {

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AlarmContinueTimeGet", dataVal, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
