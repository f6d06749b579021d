/*
 * Requests a playback stream address for a recorded file through the
 * things.media.GetPlaybackTransferStreamUrlByFile call. Callers fill the public RequestData
 * fields, build() turns them into JSON for buildSaasApi, and createResponse() supplies a Response
 * that maps the returned JSON onto ResponseData.
 */
package com.lorreno.common.rest.client.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.common.rest.client.TelberenResponse_inside;
import com.lorreno.common.rest.client.SaasApiRequest_inside;
import com.lorreno.common.rest.client.SaasApiResponse_inside;

import org.json.JSONObject;

public class GetPlaybackTransferStreamUrlByFile_inside extends SaasApiRequest_inside {

    public static class RequestData {
        public String           type;
        public String           deviceId;
        public String           channelId;
        public String           recordId;
        public String           encrypt;
        public boolean          flowTimeLimit;
        public int              flowMode;
        public String           productId;
    }

    public static class Response extends SaasApiResponse_inside {

        public ResponseData    data;
        public void parseData(JSONObject rawJson){
            Gson gson = new Gson();
            try {
                // If the JSON is malformed, the exception is printed and swallowed, so data stays
                // null on a fresh Response.
                data = gson.fromJson(rawJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String resource;
        public String tls_resource;
    }


    public RequestData  data = new RequestData();

    public boolean build() {
        // Default Gson drops null String fields, but boolean and int fields are always sent, as
        // false and 0 when unset.
        return super.buildSaasApi("things.media.GetPlaybackTransferStreamUrlByFile", new Gson().toJson(data), "0");
    }

    public TelberenResponse_inside createResponse() {
        return new Response();
    }
}
