/*
 * Asks whether a device channel passes the duty check and reads the answer as a single text field.
 * build() serializes data with Gson, and parseData() on the Response from createResponse() fills
 * ResponseData.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CheckDeviceDutyAuth extends SaasApiRequest {

/**
 * 值班设备检测
 */

    public static class RequestData {
public String channelId;
public String deviceId;
/**
 * flag and userId are primitives, so they are always sent, as 0 if the caller does not set them.
 */
public int flag;
public String productId;
public long userId;}

public static class ResponseData {
/**
 * Kept as the raw string from the reply; it stays null if the key is missing.
 */
public String authResult;}

public RequestData data=new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("vas.duty.CheckDeviceDutyAuth", new Gson().toJson(data), "146179");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // On a mapping error data stays null, so check it before reading authResult.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
