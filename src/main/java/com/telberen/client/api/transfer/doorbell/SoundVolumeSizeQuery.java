/*
 * Queries the sound volume of a doorbell device. The caller fills data.content and data.deviceId,
 * then build() turns the whole RequestData into JSON with Gson and hands it to buildSaasApi with a
 * request name and a code string. createResponse() supplies a Response whose parseData maps the
 * reply JSON onto ResponseData, where value stays a string.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SoundVolumeSizeQuery extends SaasApiRequest {

    public static class RequestData{
        public static class Content{
            public String type;
            public String sn;
            public String chan;
        }
        public final String url = "/device/sound/volume/query";
        public Content content = new Content();
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The payload is serialized here, so fields set after build() are not sent; Gson writes
        // the final url field too and drops null fields by default.
        return buildSaasApi("transfer.doorbell.SoundVolumeSizeQuery", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new SoundVolumeSizeQuery.Response();
    }

    public static class ResponseData{
        public String value;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
