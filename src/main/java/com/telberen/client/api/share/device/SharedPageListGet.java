/*
 * Requests a list of devices shared to an accepting user under share.device.SharedPageListGet,
 * sending needApInfo, acceptUserId, a limit and a bindId. It parses each device together with its
 * channels and ap entries. Parsing goes through nested element classes, one per JSON array, so the
 * reply's nesting must match for Gson to fill them.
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

public class SharedPageListGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * needApInfo, limit and bindId are primitives, so each is always serialized, as false or 0
         * when unset.
         */
        public boolean needApInfo;
        public String acceptUserId;
        public int limit;
        public long bindId;
    }

    @Override
    public boolean build() {
        String params = new Gson().toJson(data);
        return buildSaasApi("share.device.SharedPageListGet", params,"16185");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
        public static class DeviceListElement {
            public long bindId;
            /**
             * apList and aplist are separate fields and Gson matches keys case-sensitively. A
             * reply key apList fills this one, whose element type has no fields, while aplist
             * fills the other.
             */
            public List<ApListElement> apList = new ArrayList<ApListElement>();
            public String status;
            public String channelNum;
            public String deviceId;
            public String name;
            public String deviceModel;
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
            public List<AplistElement> aplist = new ArrayList<AplistElement>();
            /**
             * Has no fields, so each array element maps to an empty object and its contents are
             * dropped.
             */
            public static class ApListElement {
            }
            public static class ChannelsElement {
                public String ability;
                public String shareFunctions;
                public String shareStatus;
                public String channelId;
                public String channelName;
                public String status;
            }
            public static class AplistElement {
                /**
                 * apStatus is an int, unlike the string fields beside it; a non-numeric value in
                 * the reply throws a JsonParseException subtype and leaves data null.
                 */
                public int apStatus;
                public String apModel;
                public String apId;
                public String apType;
                public String apVersion;
                public String apEnable;
                public String apName;
                public String shareFunctions;
                public String apCapacity;
            }
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
