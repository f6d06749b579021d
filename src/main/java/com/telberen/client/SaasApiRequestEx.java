package com.telberen.client;

import org.json.JSONObject;

/**
 * A SaaS request whose URI and body are set directly by the caller (TelberenClient.request_with_uri)
 * rather than built from a data object; it is signed like any SaaS request. Its reply keeps the raw
 * body for the caller to parse.
 */
public class SaasApiRequestEx extends SaasApiRequest {

    /**
     * URI and body are already in place, so there is nothing to build.
     */
    @Override
    public boolean build() {
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * Reply with the common envelope fields parsed; "data" is left in the body, and subclasses may
     * read it in parseData.
     */
    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jData) {
        }
    }
}
