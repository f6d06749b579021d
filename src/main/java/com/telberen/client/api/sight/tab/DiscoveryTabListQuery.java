/*
 * Queries the discovery tab list through the sight.tab.DiscoveryTabListQuery operation. build
 * serializes the request object with Gson and passes it with the operation name to buildSaasApi.
 * createResponse provides a Response that maps the returned item array into id and name pairs.
 */
package com.telberen.client.api.sight.tab;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The request takes no real input, so RequestData carries only the placeholder int _nouse.
 */
public class DiscoveryTabListQuery extends SaasApiRequest {

    public RequestData data;

    public DiscoveryTabListQuery() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Because _nouse is a primitive int, the body is never empty JSON. An untouched request
        // yields {"_nouse":0}.
        return buildSaasApi("sight.tab.DiscoveryTabListQuery", new Gson().toJson(data), "3421");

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
                // On a JsonParseException the trace is printed and data stays unassigned.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Remains an empty list when the reply has no item key.
         */
        public List<ItemElement> item             = new ArrayList<ItemElement>();
        public static class ItemElement {
            public long   id;
            public String name;
        }
    }

    public static class RequestData {
        public int         _nouse;
    }

}
