/*
 * Sends a log.config.BuryingPointList query filtered by eventType and eventName, and decodes the
 * reply into a list of eventId and label pairs. build() serializes data as it stands when called,
 * and parseData fills Response.data from the returned JSON object.
 */
package com.telberen.client.api.log.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BuryingPointList extends SaasApiRequest{
    /**
     * Gson drops null fields, so with neither field set the request body is {}.
     */
    public static class RequestData {
        public String eventType;
        public String eventName;
    }

    public static class ResponseData {
        public static class ListElement {
            
            public String eventId;
            
            public String label;
        }

        
        /**
         * Empty rather than null when the reply has no list key; a parse failure leaves the whole
         * data field null instead.
         */
        public List<ListElement> list = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try{
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("log.config.BuryingPointList", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
