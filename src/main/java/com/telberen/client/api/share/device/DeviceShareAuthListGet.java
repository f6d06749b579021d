/*
 * Wraps the share.device.DeviceShareAuthListGet call, which takes devices both as deviceList
 * entries with a productId and as plain id strings in devices. It returns a defaultNum and, per
 * channel, share counts, info entries and lists of share and auth user ids. build serializes data
 * at call time for buildSaasApi, and the Response from createResponse parses the reply.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceShareAuthListGet extends SaasApiRequest {

    public DeviceShareAuthListGet() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // Both lists start empty and are always sent, so an untouched request becomes
        // {"deviceList":[],"devices":[]}.
        return buildSaasApi("share.device.DeviceShareAuthListGet", new Gson().toJson(data), "106373");
    }
    public static class Response
            extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class ResponseData {
        /**
         * defaultNum is an int here, so a missing key reads as 0.
         */
        public int defaultNum;
        public List<ChannelsElement> channels = new ArrayList<>();

        public static class ChannelsElement
        {
            public String allowShareCount;
            public List<InfoListElement> infoList = new ArrayList<>();
            public String channelId;
            public String deviceId;
            /**
             * Elements are Long, so an id that is not a whole number fails the whole parse, which
             * is printed and leaves data null.
             */
            public List<Long> shareUserIds = new ArrayList<>();
            public List<Long> authUserIds = new ArrayList<>();
            public String leftShareCount;

            public static class InfoListElement
            {
                public long userId;
                public String shareFunction;
            }
        }
    }

    public static class RequestData {
        public List<DeviceListElement> deviceList= new ArrayList<>();
        public List<String> devices = new ArrayList<>();

        public static class DeviceListElement
        {
            public String productId;
            public String deviceId;
        }
    }
}
