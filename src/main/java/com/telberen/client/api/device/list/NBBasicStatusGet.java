/*
 * Asks for the reported attributes of a set of devices and their channels, and reads them back as
 * value, type and report-time strings. build() serializes the caller-filled devices list through
 * buildSaasApi under "device.list.NBBasicStatusGet" with a code string. The Response from
 * createResponse() fills ResponseData in parseData() via Gson.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NBBasicStatusGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.list.NBBasicStatusGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();

        public static class DevicesElement {
            public String deviceId;
            /**
             * Channel ids are sent as plain strings, and an empty list is still written as [].
             */
            public List<String> channels = new ArrayList<String>();
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Parse errors are printed and swallowed, leaving data null on a fresh Response.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();

        public static class DevicesElement {
            public String deviceId;
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
            public List<AttributesElement> attributes = new ArrayList<AttributesElement>();

            public static class AttributesElement {
                public String value;
                public String type;
                public String reportTime;
            }

            public static class ChannelsElement {
                public String channelId;
                /**
                 * Inside ChannelsElement the name AttributesElement resolves to
                 * ChannelsElement.AttributesElement, not the device-level class. The two have
                 * identical fields but are separate types, so copying attributes between device
                 * and channel level needs an explicit conversion.
                 */
                public List<AttributesElement> attributes = new ArrayList<AttributesElement>();

                public static class AttributesElement {
                    public String value;
                    public String type;
                    public String reportTime;
                }
            }
        }
    }
}
