/*
 * Lists cloud records for a device channel within a local time range, together with recordId and
 * count, and maps the reply into a list of record entries. The caller sets data before build(),
 * and parseData() on the Response from createResponse() fills records.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCloudRecords extends SaasApiRequest {

/**
 * 获取云记录列表
 */

public static class RequestData {
public String channelId;
public String deviceId;
public String productId;
/**
 * recordId and count are primitives and are always sent, as 0 when unset. The time bounds are
 * Strings sent as given.
 */
public long recordId;
public int count;
public String type;
public String localBeginTime;
public String localEndTime;}

public static class ResponseData {
/**
 * Starts as an empty list, so a reply without a records key yields an empty list, not null; an
 * explicit null value in the JSON would still replace it.
 */
public List<RecordsElement> records=new ArrayList<RecordsElement>();

public static class RecordsElement {
public String thumbUrl;
public long recordId;
public long size;
public String region;
public String localBeginTime;
public String localEndTime;
public String type;
public int encryptMode;
public String encryptSecret;
/**
 * type and multiType are kept as text exactly as received.
 */
public String multiType;
public String recordPath;}
                                      }

public RequestData data=new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("vas.duty.GetCloudRecords", new Gson().toJson(data), "111707");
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
                // A mapping failure leaves data null, so records is reachable only after checking
                // data.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
