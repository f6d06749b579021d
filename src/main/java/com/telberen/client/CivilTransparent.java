/*
 * Passes a caller-chosen method name and raw JSON data through the civil envelope and hands back
 * the raw response body without parsing it.
 */
package com.telberen.client;

import org.json.JSONObject;

public class CivilTransparent extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // data.method and data.jsonString must be set before build, and jsonString must be JSON
        // object text.
        return buildCivilApi(data.method, data.jsonString);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //Request data
    public static class RequestData {
        //request method
        public String method;
        //request body
        public String jsonString;
    }

    //Response parsed
    public static class ResponseData {
        //response body
        public String jsonString;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data = new ResponseData();

        @Override
        public void parseData(JSONObject d) {
            // Stores the whole envelope body, including code and desc, rather than only d.
            data.jsonString = getBody();
        }
    }
};
