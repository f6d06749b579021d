/*
 * Wraps one SaaS API call that looks up the latest bundle for a product. build turns productId
 * into Gson JSON for buildSaasApi. The Response from createResponse maps the reply onto
 * latestVersion, hashValue and bundleUrl.
 */
package com.telberen.client.api.things.bundle;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class query extends SaasApiRequest {
    public static class RequestData {
        /**
         * If unset, Gson leaves this key out and the request body becomes {}.
         */
        public String productId;
    }
    public RequestData data = new RequestData();

    public static class ResponseData {
        public String latestVersion;
        /**
         * Comes back as a plain string; nothing here checks it against any downloaded bundle.
         */
        public String hashValue;
        public String bundleUrl;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObjectData) {
            Gson gson = new Gson();
            try{
                this.data = gson.fromJson(jsonObjectData.toString(), ResponseData.class);
            }catch(JsonParseException e){
                // Bad JSON only prints a trace, and data stays null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build(){
        // The method name follows the package path, as in the other request classes.
        return this.buildSaasApi("things.bundle.query", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
