/*
 * Requests a live stream address through the things.media.GetRealTransferStreamUrl call. It
 * follows the same pattern as the playback request. Callers fill the public RequestData fields,
 * build() serializes them with Gson for buildSaasApi, and createResponse() returns a Response that
 * parses resource and tls_resource.
 */
package com.lorreno.common.rest.client.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.common.rest.client.TelberenResponse_inside;
import com.lorreno.common.rest.client.SaasApiRequest_inside;
import com.lorreno.common.rest.client.SaasApiResponse_inside;

import org.json.JSONObject;

public class GetRealTransferStreamUrl_inside extends SaasApiRequest_inside{

    public static class RequestData {
        public String           channelId;
        public String           owner;
        public String           ownerType;
        public String           type;
        public boolean          timeLimit;
        public String           deviceId;
        public String           assistStream;
        public int              imageSize;
        public int              videoLimit;
        public String           design;
        public String           streamId;
        public String           encrypt;
        public String           skipAuth;
        public int              audioType;
        public String           productId;
    }

    public static class ResponseData {
        public String resource;
        public String tls_resource;
    }

    public static class Response extends SaasApiResponse_inside {

        public ResponseData    data;
        public void parseData(JSONObject rawJson){
            Gson gson = new Gson();
            try {
                // A JsonParseException is only printed, so data is left null and callers have to
                // check it before reading the addresses.
                data = gson.fromJson(rawJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData  data = new RequestData();

    public boolean build() {
        // Unset Strings are left out of the JSON by default Gson, while timeLimit, imageSize,
        // videoLimit and audioType always appear, as false or 0 when unassigned.
        return super.buildSaasApi("things.media.GetRealTransferStreamUrl", new Gson().toJson(data), "0");
    }

    public TelberenResponse_inside createResponse() {
        return new Response();
    }
}
