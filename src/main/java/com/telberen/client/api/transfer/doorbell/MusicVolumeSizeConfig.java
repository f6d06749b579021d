/*
 * Sets the ring music volume of a doorbell device, as a percent, through
 * "transfer.doorbell.MusicVolumeSizeConfig". build() turns data, including content.percent, into
 * JSON for buildSaasApi. createResponse() gives the Response that parses the one-int reply.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class MusicVolumeSizeConfig extends SaasApiRequest {
    public MusicVolumeSizeConfig.RequestData data = new MusicVolumeSizeConfig.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.doorbell.MusicVolumeSizeConfig", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new MusicVolumeSizeConfig.Response();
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
        public final String url = "/device/ring/music/size/config";
        public MusicVolumeSizeConfig.RequestData.Content content = new MusicVolumeSizeConfig.RequestData.Content();

        public static class Content {
            /**
             * Written as given, or as 0 if never set. Nothing here limits it to a percent range.
             */
            public int percent;
        }
    }
}
