/*
 * Retrieves a list of user ids through the sight.user.GetOfficialUser operation. build sends the
 * placeholder RequestData as JSON through buildSaasApi together with the operation name. The
 * Response from createResponse parses the reply into a ResponseData that holds only userIdList.
 */
package com.telberen.client.api.sight.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetOfficialUser extends SaasApiRequest {

    public RequestData data;

    public GetOfficialUser() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Serializes to {"_nouse":0} unless _nouse is set.
        return buildSaasApi("sight.user.GetOfficialUser", new Gson().toJson(data), "3421");

    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData        data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson g = new Gson();
            try {
                // A JsonParseException is caught and printed, and data then keeps its earlier
                // value.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson reads each element of the JSON array into a boxed Long. A missing key leaves this
         * initialized empty list in place.
         */
        public List<Long> userIdList              = new ArrayList<Long>();
    }

    public static class RequestData {
        public int         _nouse;

    }

}
