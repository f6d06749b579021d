/*
 * Requests a page of collection entries under the method name sight.collection.GetCollectionList,
 * sending pageSize and start as JSON and decoding a list plus a total. The nested types mirror the
 * JSON shapes that Gson writes and reads, and parseData replaces data with a new object on each
 * call.
 */
package com.telberen.client.api.sight.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCollectionList extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public int pageSize;
        /**
         * Both paging fields are primitives and always serialized, so an untouched request sends
         * pageSize 0 and start 0.
         */
        public long start;
        
    }

    @Override
    public boolean build() {
        Gson g = new Gson();

        return buildSaasApi("sight.collection.GetCollectionList", g.toJson(data), "3421");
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
                // A parse failure is printed and swallowed, leaving data null.
                data = g.fromJson(jdata.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        /**
         * If the reply has no collections key, the empty list from this initializer remains; total
         * is read on its own and is not derived from the list length.
         */
        public List<CollectionsElement> collections = new ArrayList<CollectionsElement>();
        public long total;

        public static class CollectionsElement {
            public long id;

            public String imgUrl;

            public long resourceId;

            
        }
    }
}
