/*
 * Sends an action on a resource, identified by resourceId and resourceType, under the method name
 * sight.collection.UpdateCollection. It decodes a reply that carries no fields of its own.
 */
package com.telberen.client.api.sight.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateCollection extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Gson omits null strings, so an action or resourceType left unset is absent from the
         * body, while resourceId is always sent.
         */
        public String action;
        public long resourceId;
        public String resourceType;
        
    }

    @Override
    public boolean build() {
        Gson g = new Gson();

        return buildSaasApi("sight.collection.UpdateCollection", g.toJson(data), "3421");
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
                data = g.fromJson(jdata.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        /**
         * The only field; the reply is still parsed, so a non-null data shows that decoding
         * succeeded.
         */
        public int _nouse;

    }
}
