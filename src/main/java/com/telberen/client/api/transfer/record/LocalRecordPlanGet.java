/*
 * Reads the local recording schedule of chosen channels on a device. The caller puts channel
 * numbers in data.content.channels and calls build(), which serializes data with Gson for
 * buildSaasApi; the Response made by createResponse() parses the reply into channels, each
 * carrying a list of time rules.
 */
package com.telberen.client.api.transfer.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Exchange protocol json tool class
 */
public class LocalRecordPlanGet extends SaasApiRequest {

    public static class RequestData {
        public final String url="/device/local/record/plan/query";
        public String deviceId;
        public static class Content {
            public List<Integer> channels=new ArrayList<Integer>();

        }
        public Content content=new Content();
    }
    public static class ResponseData {
        public static class ChannelsElement {
            public int channelId;
            public static class RulesElement {
                /**
                 * period, beginTime and endTime are kept as the raw strings from the reply; this
                 * class does no date parsing or checking.
                 */
                public String period;
                public String beginTime;
                public String endTime;
            }
            /**
             * Initialized so a channel whose JSON lacks rules yields an empty list, though an
             * explicit null in the reply still replaces it with null.
             */
            public List<RulesElement> rules=new ArrayList<RulesElement>();
        }
        public List<ChannelsElement> channels=new ArrayList<ChannelsElement>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {
        }

        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson = new Gson();
            try {
                data =  gson.fromJson(jsonObj.toString(),ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data=new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.record.LocalRecordPlanGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
