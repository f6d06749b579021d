/*
 * Queries the alarm-input capabilities of a device for the requested channel numbers. The request
 * embeds a fixed path in its JSON body next to the deviceId and a content object with the channel
 * list, and build passes that JSON to buildSaasApi. The Response parses the reply into per-channel
 * entries with an enable state.
 */
package com.telberen.client.api.transfer.ability;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取设备告警输入能力集
 */
public class AlarmInAbilityGet extends SaasApiRequest {
    public RequestData data = new RequestData();
    
    public static class ResponseData {
        public  static class ChannelsElement {
            /**
             * channelId is an int, so an entry without it reads as 0, while enable stays null when
             * missing.
             */
            public int channelId;
            /* 启用状态。 */
            public String enable;
        }
        /* 通道列表。 */
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
    }
    
    public static class RequestData {
        public static class Content {
            /**
             * Nested under content, so the body takes the shape
             * {"url":...,"deviceId":...,"content":{"channels":[1,2]}} for channels 1 and 2.
             */
            public List<Integer> channels = new ArrayList<Integer>();
        }
        /**
         * Gson skips static and transient fields but not final ones, so this path is written into
         * every request body as "url" and can't be changed per instance.
         */
        public  final String url = "/device/alarmIn/ability/query";
        /* 设备ID */
        public String deviceId;
        /* 通道信息。 */
        public Content content = new Content();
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
        return buildSaasApi("transfer.ability.AlarmInAbilityGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
