/*
 * Request type for the additional.device.UnbindApplyAdd API. build sends the Gson form of data,
 * holding the device id, applicant details and picture strings, through buildSaasApi. The Response
 * maps the reply's data object onto a ResponseData with a single int field.
 */
package com.telberen.client.api.additional.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class UnbindApplyAdd extends SaasApiRequest {
    // Request data structure begin
    public RequestData data;
    
    public UnbindApplyAdd() {
        data = new RequestData();
    }
    
    public static class RequestData {
        public String deviceId;
        public String applicant;
        public String phoneNum;
        public String devicePic;
        public String gesturePic;
        public String signPic;
    }
    // Request data structure end
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Null string fields are left out of the JSON by Gson, so only the fields set before build
        // are sent. "3421" is the svnRev used by every Unbind request type here.
        return buildSaasApi("additional.device.UnbindApplyAdd", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A malformed data object is printed and leaves data null.
                e.printStackTrace();
            }
        }
    }

    // Response data structure begin
    public static class ResponseData {
        public int _nouse;
    }
    // Response data structure end
}
