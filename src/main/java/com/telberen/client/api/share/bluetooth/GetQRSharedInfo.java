/*
 * Fetches share.bluetooth.GetQRSharedInfo for a device, product, functions and sharedId. It reads
 * back the shared device's details, the owner's account, nickname and icon, a list of images and a
 * numeric status. build() serializes data with Gson for buildSaasApi. parseData maps the reply
 * JSON onto ResponseData and prints and swallows any JsonParseException.
 */
package com.telberen.client.api.share.bluetooth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetQRSharedInfo extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        public String functions;
        public String productId;
        public String sharedId;
    }
    public RequestData data;

    public GetQRSharedInfo() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("share.bluetooth.GetQRSharedInfo", new Gson().toJson(data), "42953");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public static class ImagesElement {
            public String imageName;
            public String imageURI;
        }
        public String codeType;
        public String deviceId;
        public String deviceModel;
        public String deviceModelName;
        public String deviceName;
        public String functions;
        public List<ImagesElement> images;
        public String ownerAccount;
        public String ownerNickname;
        public String ownerUserIcon;
        public String productId;
        /**
         * status is an int, so a missing status key leaves 0, which cannot be told apart from a
         * real 0. A non-numeric string value makes Gson throw JsonSyntaxException, a subclass of
         * JsonParseException, which parseData catches and leaves data null.
         */
        public int status;

        public ResponseData(){
        	// images is pre-filled with an empty list, so an absent key leaves it empty rather
        	// than null.
        	images = new ArrayList<>();
        }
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
