/*
 * Fetches one cloud record for a device channel and maps the reply onto that record's fields. The
 * request carries channel, device, product, token and type as text. build() serializes data with
 * Gson, and parseData() on the Response from createResponse() fills ResponseData.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetCloudRecordByAlarmId extends SaasApiRequest {

/**
 * 根据报警id返回云记录
 */

public static class RequestData {
/**
 * All request fields are Strings; any left null are not written to the JSON.
 */
public String channelId;
public String deviceId;
public String productId;
public String token;
public String type;}

public static class ResponseData {
public String thumbUrl;
/**
 * recordId and size are longs and encryptMode is an int. A missing key leaves 0, and a non-numeric
 * value makes Gson throw, which parseData catches.
 */
public long recordId;
public long size;
public String region;
public String localBeginTime;
public String channelId;
public String localEndTime;
public String recordPath;
public int encryptMode;
public String encryptSecret;}

public RequestData data=new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("vas.duty.GetCloudRecordByAlarmId", new Gson().toJson(data), "111693");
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
                // When Gson throws, the assignment never happens, so the trace is printed and data
                // stays null rather than partly filled.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
