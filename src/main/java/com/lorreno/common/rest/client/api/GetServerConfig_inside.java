/*
 * Fetches server service entries through the SaaS method "common.service.GetServerConfig", sending
 * only a type filter. The Response fills ResponseData with a list of entries, each holding a type,
 * host and port. As with the other requests, data must be set before build() serializes it.
 */
package com.lorreno.common.rest.client.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.common.rest.client.TelberenResponse_inside;
import com.lorreno.common.rest.client.SaasApiRequest_inside;
import com.lorreno.common.rest.client.SaasApiResponse_inside;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetServerConfig_inside extends SaasApiRequest_inside {
    public static class RequestData {
        public String type;
    }

    public static class ResponseData {
        public static class ServicesElement {
            public String type;
            public String host;
            /**
             * When an entry has no port key, the int field keeps its default of 0.
             */
            public int port;
        }

        /**
         * Gson builds ResponseData through its no-argument constructor, so this empty list
         * survives when the reply has no services key. For example,
         * {"services":[{"type":"a","host":"h","port":80}]} gives one element with port 80.
         */
        public List<ServicesElement> services = new ArrayList<ResponseData.ServicesElement>();
    }

    public RequestData data;

    public GetServerConfig_inside() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // With type unset, Gson omits it and the body is just {}.
        return buildSaasApi("common.service.GetServerConfig", gson.toJson(data), "0");
    }

    @Override
    public TelberenResponse_inside createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse_inside {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
