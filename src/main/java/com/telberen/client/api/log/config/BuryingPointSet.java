/*
 * Issues log.config.BuryingPointSet, sending eventId, buttonId and pageId as JSON, and decodes the
 * reply into a ResponseData that maps only a _nouse int.
 */
package com.telberen.client.api.log.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BuryingPointSet extends SaasApiRequest{
    /**
     * Each String left null is omitted by Gson, so setting eventId "e1" and pageId "p1" sends
     * {"eventId":"e1","pageId":"p1"}.
     */
    public static class RequestData {
        
        public String eventId;
        
        public String buttonId;
        
        public String pageId;
    }

    public static class ResponseData {
        public int _nouse;;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try{
                // Gson ignores keys other than _nouse, so any reply object parses, and _nouse
                // reads 0 when that key is absent.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("log.config.BuryingPointSet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
