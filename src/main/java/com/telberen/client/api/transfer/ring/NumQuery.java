/*
 * Queries a device's ring number settings. data holds only the path and deviceId, so the JSON that
 * build() passes to buildSaasApi has no content object; parseData on the Response maps the reply
 * to a single num and a list nums.
 */
package com.telberen.client.api.transfer.ring;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Exchange protocol json tool class
 */
public class NumQuery extends SaasApiRequest {

    public static class RequestData {
        public final String url="/device/ring/num/query";
        public String deviceId;
    }
    public static class ResponseData {
        /**
         * Defaults to 0 when absent from the reply.
         */
        public int num;
        /**
         * Stays an empty list when the reply has no nums key; an explicit null in the reply sets
         * it to null.
         */
        public List<Integer> nums =new ArrayList<Integer>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {}

        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson = new Gson();
            try {
                data =  gson.fromJson(jsonObj.toString(),ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data=new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.ring.NumQuery", new Gson().toJson(data), "42630");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
