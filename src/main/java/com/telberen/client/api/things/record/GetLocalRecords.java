/*
 * Queries recordings stored on a device channel within a begin/end time window, filtered by type
 * and object types and paged by start and limit. build serializes the public data with Gson and
 * sends it through buildSaasApi. The Response fills a ResponseData that holds a sessionId, paging
 * hints and a list of records, each with its UTC and local times, its size, its stream type and
 * its tag lists. Both request and reply carry a sessionId, but the shown code copies nothing
 * between them.
 */
package com.telberen.client.api.things.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetLocalRecords extends SaasApiRequest {
    public RequestData data = new RequestData();
    
    public static class ResponseData {
        public  static class RecordsElement {
            public String fileName;
            public String beginTime;
            public String endTime;
            public String localBeginTime;
            public String localEndTime;
            public long fileLength;
            public String type;
            public String streamType;
            /**
             * Initialized empty so that a record with no events key yields an empty list, not
             * null; the same holds for objectType.
             */
            public List<String> events = new ArrayList<String>();
            public List<String> objectType = new ArrayList<String>();
        }
        public String sessionId;
        public List<RecordsElement> records = new ArrayList<RecordsElement>();
        /**
         * Both paging hints are kept as Strings, so they come through as text and are left for the
         * caller to convert.
         */
        public String reverseOrder;
        public String maxRecordNum;
    }
    
    public static class RequestData {
        public static class Desc {
            /**
             * Gson uses the field name as the JSON key, so this list goes out as
             * "desc":{"ObjectType":[...]} while the objectType field below is a separate top-level
             * key. The two are never merged.
             */
            public List<String> ObjectType = new ArrayList<String>();
        }
        public String deviceId;
        public String channelId;
        public String beginTime;
        public String endTime;
        public String type;
        public Desc desc = new Desc();
        public List<String> objectType = new ArrayList<String>();
        /**
         * start and limit are primitive ints and are always sent, as 0 when left unset.
         */
        public int start;
        public int limit;
        public String productId;
        public String sessionId;
    }
    
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public boolean build() {
        return buildSaasApi("things.record.GetLocalRecords", new Gson().toJson(data), "76729");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
