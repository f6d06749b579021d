/*
 * Sends functions, product id and device id under share.device.WrapDeviceSharedJSON, and parses a
 * reply describing the device: status, sharedId, model, names, ids, functions and a list of
 * images. The reply's sharedId, productId, deviceId and functions match the request fields of
 * SharedByQRCode by name and type.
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

public class WrapDeviceSharedJSON extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String functions;
        public String productId;
        public String deviceId;
    }

    @Override
    public boolean build() {
        String params = new Gson().toJson(data);
        return buildSaasApi("share.device.WrapDeviceSharedJSON", params,"18779");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Each element pairs an imageURI with an imageName; the list is empty when the reply has
         * no images key.
         */
        public List<ImagesElement> images = new ArrayList<ImagesElement>();
        public String status;
        public String sharedId;
        public String deviceModel;
        public String deviceModelName;
        public String deviceName;
        public String deviceId;
        public String productId;
        public String functions;

        public static class ImagesElement {
            public String imageURI;
            public String imageName;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // Keys in the reply that ResponseData does not declare are skipped rather than
                // causing an error.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
