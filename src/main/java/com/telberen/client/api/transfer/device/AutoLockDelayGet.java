/*
 * Queries a device's auto-lock delay for a channel and SN given in content. build() serialises
 * data with Gson and passes it to buildSaasApi as transfer.device.AutoLockDelayGet, with 10597 as
 * the third argument, shared with AutoLockDelaySet. The Response parses the reply into
 * ResponseData with autoLockTime and an autoLockTimeArray list.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AutoLockDelayGet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/auto/lock/delay/query";

        public static class Content {
            //通道编号
            public String chan;
            //设备sn码
            public String sn;
        }

        public Content content = new Content();
        //设备ID
        public String deviceId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Starts empty, so a reply lacking the array gives an empty list, and autoLockTime below
         * defaults to 0 when absent.
         */
        public List<Integer> autoLockTimeArray = new ArrayList<Integer>();
        public int autoLockTime;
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
        return buildSaasApi("transfer.device.AutoLockDelayGet", dataVal, "10597");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
