/*
 * Lists the keys stored for an accessory on an alarm device. The request carries only the
 * accessory and device ids, which build serializes with Gson for buildSaasApi. The Response from
 * createResponse parses the reply's keys array into KeysElement entries. Each entry holds an id,
 * name, type, enable flag, account number, and local and UTC creation and failure times, all as
 * strings.
 */
package com.telberen.client.api.transfer.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransferGetApKeys extends SaasApiRequest {

    @Override
    public boolean build() {
        return this.buildSaasApi("transfer.alarmdevice.TransferGetApKeys", new Gson().toJson(data), "3421");
    }

    public static class RequestData {
        public String accessoryId;
        public String deviceId;

        public final String url = "/device/alarmdevice/key/";
    }
    public RequestData data  = new RequestData();
    public static class ResponseData {

        /**
         * Field names must match the reply's JSON keys exactly, including bManager, because Gson
         * maps by name and no annotations rename them here.
         */
        public static class KeysElement {
            public String enable;
            public String createLocaltime;
            public String bManager;
            public String createUtcTime;
            public String name;
            public String type;
            public String failedUtcTime;
            public String failedLocaltime;
            public String keyId;
            public String accountNumber;
        }
        /**
         * A reply without a keys key keeps this empty list, while a failed parse leaves the whole
         * data null instead.
         */
        public List<KeysElement> keys  = new ArrayList<KeysElement>();

    }
    public static class Response extends SaasApiResponse {

        @Override
        public void parseData(JSONObject responseData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(responseData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        public ResponseData data;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
