/*
 * Sets a device's auto-lock delay. The caller fills chan, sn and autoLockTime in content, plus
 * deviceId. build() serialises data with Gson and passes it to buildSaasApi as
 * transfer.device.AutoLockDelaySet with 10597 as the third argument, and the Response maps the
 * reply.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AutoLockDelaySet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/auto/lock/delay/config";

        public static class Content {
            //通道编号
            public String chan;
            //设备sn码
            public String sn;
            /**
             * A primitive int, so Gson always sends it, and left unset it goes out as 0.
             */
            public int autoLockTime;
        }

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
                // Parse failures are printed only, leaving data null.
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AutoLockDelaySet", dataVal, "10597");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
