/*
 * Writes the local recording schedule for channels of a device. Callers build
 * data.content.channels, each entry with a channelId and a list of rules holding beginTime,
 * endTime and period, then call build(), which serializes the tree with Gson and hands it to
 * buildSaasApi. The Response from createResponse() parses the reply.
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
public class LocalRecordPlanSet extends SaasApiRequest {

    public static class RequestData {
        public final String url="/device/local/record/plan/config";
        public String deviceId;
        public static class Content {
            public static class ChannelsElement {
                public static class RulesElement {
                    public String beginTime;
                    public String endTime;
                    public String period;
                }
                public int channelId;
                /**
                 * Each new channel element starts with an empty rules list, so an element added
                 * without rules is sent with rules: [].
                 */
                public List<RulesElement> rules=new ArrayList<RulesElement>();
            }
            public List<ChannelsElement> channels=new ArrayList<ChannelsElement>();
        }
        public Content content=new Content();
    }

    public static class ResponseData {
        /**
         * The reply carries no fields this class reads; _nouse stays 0 unless the JSON has a key
         * of that name.
         */
        public int _nouse;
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
        return buildSaasApi("transfer.record.LocalRecordPlanSet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
