/*
 * Reads the ring music volume percent of a doorbell device. Only deviceId and the fixed url are
 * serialized by build() for buildSaasApi. The Response from createResponse() maps the reply's
 * percent into ResponseData.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class MusicVolumeSizeQuery extends SaasApiRequest {
    public MusicVolumeSizeQuery.RequestData data = new MusicVolumeSizeQuery.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.doorbell.MusicVolumeSizeQuery", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new MusicVolumeSizeQuery.Response();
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
        /**
         * Defaults to 0 when the reply lacks percent. If Gson rejects the reply, data stays null
         * instead.
         */
        public int percent;
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/ring/music/size/query";
    }
}
