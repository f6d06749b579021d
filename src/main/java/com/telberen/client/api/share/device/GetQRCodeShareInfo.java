/*
 * Wraps the share.device.GetQRCodeShareInfo call, which sends a sharedId, functions, deviceId and
 * productId and returns owner and device details, a status and a list of images. build serializes
 * data at call time for buildSaasApi, and createResponse supplies the Response whose parseData
 * maps the reply onto ResponseData.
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

public class GetQRCodeShareInfo extends SaasApiRequest {

    public GetQRCodeShareInfo() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // Null fields are left out of the text, so only the values that were set are sent.
        return buildSaasApi("share.device.GetQRCodeShareInfo", new Gson().toJson(data), "19501");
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
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String deviceModelName;
        public String ownerNickname;
        public String productId;
        public String deviceModel;
        public String functions;
        /**
         * status is an int, so a missing key reads as 0, and a non-numeric value fails the whole
         * parse, leaving data null after the printed trace.
         */
        public int status;
        public List<ImagesElement> images = new ArrayList<>();

        public String ownerAccount;
        public String ownerUserIcon;
        public String deviceName;
        public String deviceId;

        public static class ImagesElement
        {
            public String imageName;
            public String imageURI;
        }
    }

    public static class RequestData {
        public String sharedId;
        public String functions;
        public String deviceId;
        public String productId;
    }
}
