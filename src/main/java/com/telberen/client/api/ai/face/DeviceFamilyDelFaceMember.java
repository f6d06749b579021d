/*
 * Sends the ai.face.DeviceFamilyDelFaceMember call, naming a member together with a channelId and
 * deviceId. The constructor allocates the request body, build() serializes it with Gson for
 * buildSaasApi, and the Response from createResponse() reads the reply.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceFamilyDelFaceMember extends SaasApiRequest {

    public DeviceFamilyDelFaceMember() {
        data = new RequestData();
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public long memberId;
    }

    public RequestData data;

    @Override
    public boolean build() {
        String ts = "3421";
        // With deviceId set to "d1" and nothing else, the body is {"deviceId":"d1","memberId":0}.
        // Gson drops the null channelId but keeps the primitive memberId.
        return buildSaasApi("ai.face.DeviceFamilyDelFaceMember", new Gson().toJson(this.data), ts);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
