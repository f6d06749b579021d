/*
 * Sets how long a device's alarm lasts. The caller puts the duration string in content.time and
 * the device ID in deviceId. build() turns data into JSON with Gson and passes it to buildSaasApi
 * as transfer.device.AlarmContinueTimeSet, and the Response maps the reply.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AlarmContinueTimeSet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/alarm/continu/time/config";

        public static class Content {
            //报警持续时间(15s或30s...)
            public String time;
        }

        /**
         * content is created up front, so callers can assign content.time without a null check.
         */
        public Content content = new Content();
        //设备ID
        public String deviceId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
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
        // If time is left null Gson omits it, which sends an empty content object.
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AlarmContinueTimeSet", dataVal, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
