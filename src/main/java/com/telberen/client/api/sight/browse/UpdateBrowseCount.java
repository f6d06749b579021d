/*
 * Sends a sight.browse.UpdateBrowseCount request whose body is the Gson JSON of data, and reads
 * back a single browseCount number. Callers fill data.resourceId before build, and
 * Response.parseData maps the reply object onto ResponseData.
 */
package com.telberen.client.api.sight.browse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateBrowseCount extends SaasApiRequest {

    /**
     * Serialized as the whole request body; a resourceId left unset goes out as 0, because Gson
     * writes primitive defaults.
     */
    public RequestData data = new RequestData();

    public static class RequestData {
        public long resourceId;
        
    }

    @Override
    public boolean build() {
        Gson g = new Gson();

        return buildSaasApi("sight.browse.UpdateBrowseCount", g.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jdata) {
            Gson g = new Gson();
            try {
                // On malformed JSON the exception is only printed, so data stays null and readers
                // must check it.
                data = g.fromJson(jdata.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        public long browseCount;

    }
}
