/*
 * Sends share.bluetooth.GenerateQRSharedInfo with deviceId, functions and productId, and reads
 * back details of the shared device: ids, model, name, functions, status, sharedId and a list of
 * named image URIs. build() serializes data with Gson at call time for buildSaasApi. parseData
 * fills a new ResponseData from the reply JSON.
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

public class GenerateQRSharedInfo extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        public String functions;
        public String productId;
    }
    public RequestData data;

    public GenerateQRSharedInfo() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("share.bluetooth.GenerateQRSharedInfo", new Gson().toJson(data), "42953");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * Gson maps fields by name, so these names must match the reply's JSON keys exactly. status is
     * a String here, while GetQRSharedInfo reads status as an int.
     */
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
        public String productId;
        public String sharedId;
        public String status;

        public ResponseData(){
        	// Gson builds ResponseData through this constructor, so a reply without an images key
        	// still yields an empty list. An explicit JSON null for images replaces the list with
        	// null.
        	images = new ArrayList<>();
        }
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A malformed reply is only printed, so callers must check data for null before
                // reading it.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
