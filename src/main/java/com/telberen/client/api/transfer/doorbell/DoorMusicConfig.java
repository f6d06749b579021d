/*
 * Selects the door ringtone of a doorbell device via "transfer.doorbell.DoorMusicConfig".
 * content.index and content.relateType go into the JSON that build() produces for buildSaasApi.
 * Response maps the reply into a ResponseData holding one int.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DoorMusicConfig extends SaasApiRequest {
    public DoorMusicConfig.RequestData data = new DoorMusicConfig.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.doorbell.DoorMusicConfig", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new DoorMusicConfig.Response();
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
        public final String url = "/device/doorbell/music/config";
        public DoorMusicConfig.RequestData.Content content = new DoorMusicConfig.RequestData.Content();

        public static class Content {
            /**
             * index is always sent, as 0 if unset, while a null relateType is omitted.
             * DoorMusicQuery reports its list entries under the same index field name.
             */
            public int index;
            public String relateType;
        }
    }
}
