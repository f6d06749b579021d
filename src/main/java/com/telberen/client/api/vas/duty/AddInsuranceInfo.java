/*
 * Sends one insurance record to the service as flat JSON, and the reply's content maps only to a
 * single int field. The caller fills data, and build() serializes it with Gson. parseData() on the
 * Response from createResponse() reads the reply.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Uploads an insurance record. The field names, including expired_time, are the JSON keys sent
 * as written; ource goes out as source.
 */
public class AddInsuranceInfo extends SaasApiRequest {


    /**
     * The int fields id, userId, insuranceType, userType and status are always written, as 0 when
     * not set, so in the JSON an unset one looks the same as an explicit 0. String fields left
     * null are omitted.
     */
    public static class RequestData {
        public int id;
        public int userId;
        public String userPhone;
        public int insuranceType;
        public String insuranceCompany;
        public String servicePhone;
        public String address;
        public String insuranceName;
        public String productDetail;
        public String insuranceOrderNum;
        public String insuredName;
        public String identityInfo;
        public String homeArea;
        public String claimPhone;
        /**
         * insuranceAmt and the time fields are Strings, so their format is whatever the caller
         * puts in; nothing here checks or converts it.
         */
        public String insuranceAmt;
        public String startTime;
        public String endTime;
        public String createTime;
        public String expired_time;
        @SerializedName("source")
        public String ource;
        public int userType;
        public int status;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Serialization happens here, so data must be complete before build() is called.
        return buildSaasApi("vas.duty.AddInsuranceInfo", new Gson().toJson(data), "119233");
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
                // A reply that Gson cannot map prints its trace and leaves data null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
