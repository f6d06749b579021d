/*
 * Pages through a device lock's note records. content.count and content.index select the page, and
 * build() serializes data for buildSaasApi under "transfer.device.tempIntelligentlockNotesQuery".
 * Response maps the reply's detail array into DetailElement objects.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class tempIntelligentlockNotesQuery extends SaasApiRequest {
    public tempIntelligentlockNotesQuery.RequestData data = new tempIntelligentlockNotesQuery.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.device.tempIntelligentlockNotesQuery", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new tempIntelligentlockNotesQuery.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(strdata.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                // A malformed reply only prints the trace here, so data stays null and no
                // exception reaches the caller.
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        /**
         * Empty rather than null when the reply has no detail key. Each element keeps the reply's
         * strings as sent, time and localTime included, with no date parsing.
         */
        public List<tempIntelligentlockNotesQuery.ResponseData.DetailElement> detail = new ArrayList<>();

        public static class DetailElement {
            public String name;
            public String keyType;
            public String operateType;
            public String time;
            public String localTime;
        }
    }

    public static class RequestData {
        public String deviceId;
        public final String url = " /device/Intelligentlock/notes";
        public tempIntelligentlockNotesQuery.RequestData.Content content = new tempIntelligentlockNotesQuery.RequestData.Content();

        public static class Content {
            /**
             * Both are primitives, so leaving them unset sends count 0 and index 0.
             */
            public int count;
            public int index;
        }
    }
}
