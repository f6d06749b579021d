/*
 * Queries a device's electric mode for one channel. build serializes data (url, deviceId and
 * content.sn/chan) to JSON and passes it to buildSaasApi. The Response from createResponse turns
 * the reply into a mode string and a list of modes.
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

public class ElectricModeGet extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/electric/mode/query";

        public static class Content{

            public String sn;
            public String chan;
        }

        public String deviceId;
        public Content content;

        public RequestData() {
            content = new Content();
        }
    }

    public static class ResponseData {
        public String mode;
        public List<String> modes;

        /**
         * Gson runs this no-arg constructor before it fills fields. A reply without a "modes" key
         * therefore leaves an empty list rather than null, while an explicit "modes": null still
         * sets null.
         */
        public ResponseData() {
            modes = new ArrayList<>();
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject content) {
            Gson apiGson =  new Gson();
            try {
                data = apiGson.fromJson(content.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                // On malformed content the exception is only printed, so data keeps whatever it
                // held before; on a fresh Response that is null.
                jpe.printStackTrace();
            }
        }
    }


    public RequestData data;

    public ElectricModeGet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.ElectricModeGet", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
