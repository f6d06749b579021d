/*
 * Reads the local recording schedule of a device, or of one channel, through
 * device.manager.LocalRecordPlanGet. build serializes deviceId and channelId with Gson and passes
 * them, with "3421", to buildSaasApi. createResponse supplies a Response whose parseData builds a
 * two-level structure: one ChannelsElement per channel, each holding its list of time rules.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LocalRecordPlanGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.LocalRecordPlanGet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    public static  class RequestData{
        public String deviceId;
        /**
         * Gson omits this while it is null, so the request then names only the device.
         */
        public String channelId;
    }



    public static  class ResponseData{
        /**
         * This list and each channel's rules list start empty, so a reply that misses either key
         * still gives empty lists.
         */
        public List<ChannelsElement> channels = new ArrayList<>();
        public static  class ChannelsElement{
            public String channelId;
            public List<RulesElement> rules = new ArrayList<>();
            public static  class RulesElement{
                /**
                 * period, beginTime and endTime are kept as the raw strings from the reply; no
                 * time parsing happens here.
                 */
                public String period;
                public String beginTime;
                public String endTime;
                /**
                 * A rule without an enable key parses as false.
                 */
                public boolean enable;
            }
        }

    }




    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();

            try{
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // On a parse error data keeps its previous value.
                e.printStackTrace();
            }
        }


    }



}
