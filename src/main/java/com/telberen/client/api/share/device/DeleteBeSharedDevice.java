/*
 * Wraps the share.device.DeleteBeSharedDevice call, which sends a list of device ids. build
 * serializes data at call time for buildSaasApi, and the Response from createResponse parses the
 * reply into a ResponseData holding only _nouse.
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

public class DeleteBeSharedDevice extends SaasApiRequest {

    public DeleteBeSharedDevice() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // deviceIds starts empty, so with no additions the text is {"deviceIds":[]}, and
        // duplicates are sent as given.
        return buildSaasApi("share.device.DeleteBeSharedDevice", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response
            extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // A malformed reply is printed and leaves data null.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public List<String> deviceIds = new ArrayList<>();
    }
}
