/*
 * Sets the ringtone a bell uses, sent as "transfer.doorbell.BellMusicConfig". RequestData holds
 * the device plus a content object with the ring index and the relateType, sn and chan strings.
 * build() turns it into JSON for buildSaasApi, and Response maps the reply into a ResponseData
 * with one int field.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BellMusicConfig extends SaasApiRequest {
    public BellMusicConfig.RequestData data = new BellMusicConfig.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.doorbell.BellMusicConfig", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new BellMusicConfig.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(strdata.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/bell/music/config";
        public BellMusicConfig.RequestData.Content content = new BellMusicConfig.RequestData.Content();

        public static class Content {
            /**
             * index is a primitive and is always written, as 0 if not set. Null relateType, sn or
             * chan values are dropped from the JSON.
             */
            public int index;
            public String relateType;

            public String sn;

            public String chan;
        }
    }
}
