/*
 * Reads a channel's AI detection settings. The request content holds three lists, sensitivity,
 * region and args, which start empty and are sent as [] unless filled. build() serialises data and
 * calls buildSaasApi as transfer.device.AiDetectionQuery. The Response parses the reply into
 * ResponseData, whose shape matches the config request's content except that region carries
 * humanCount in place of general.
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

public class AiDetectionQuery extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/ai/detection/query";

        public static class Content {
            public List<String> sensitivity = new ArrayList<String>();
            public List<String> region = new ArrayList<String>();
            public List<String> args = new ArrayList<String>();

        }

        public Content content = new Content();
        //设备ID
        public String deviceId;
        public String channelId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {

        public static class Sensitivity {
            //低，中，高
            public String human;
            //低，中，高
            public String car;
        }

        /**
         * Gson builds ResponseData through its no-arg constructor, so a reply that omits
         * sensitivity or region still leaves these as empty objects, not null.
         */
        public Sensitivity sensitivity = new Sensitivity();

        public static class Region {
            //范围1，范围2等
            public String human;
            public String car;
            public String humanCount;
        }

        public Region region = new Region();
        //on
        public String dejitter;
        //humanDetect,carDetect
        public String mode;

    }

    public static class Response extends SaasApiResponse {

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                // A parse failure is only printed, and data then stays null for callers.
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AiDetectionQuery", dataVal, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
