/*
 * Sends a list of key entries for an accessory to the key rename path. Each entry carries old and
 * new key values, an id, a name, an enable flag, a type and failure times, all as strings. build
 * serializes data with Gson for buildSaasApi. The reply is parsed into a ResponseData with one int
 * field, so other returned keys are dropped.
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

public class AccessoryKeySet extends SaasApiRequest {

    @Override
    public boolean build() {
        return this.buildSaasApi("transfer.alarmdevice.AccessoryKeySet", new Gson().toJson(data), "3421");
    }

    public static class RequestData {

        public static class Content {

            /**
             * Every field is a String, and any field left null is left out of the JSON, so only
             * the fields the caller sets are sent for each key.
             */
            public static class KeysElement {
                public String newKey;
                public String keyId;
                public String name;
                public String enable;
                public String oldKey;
                public String type;
                public String failedLocaltime;
                public String failedUtcTime;
            }
            /**
             * Entries are sent in list order; an empty list is still sent as an empty array.
             */
            public List<KeysElement> keys  = new ArrayList<KeysElement>();
        }
        public Content content  = new Content();

        public String accessoryId;
        public String deviceId;

        public final String url = "/device/alarmdevice/key/rename/";
    }
    public RequestData data  = new RequestData();
    public static class ResponseData {

        public int _nouse;
    }
    public static class Response extends SaasApiResponse {

        @Override
        public void parseData(JSONObject responseData) {
            Gson gson = new Gson();
            try {
                // Parse errors are printed and swallowed, and data then stays null.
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
