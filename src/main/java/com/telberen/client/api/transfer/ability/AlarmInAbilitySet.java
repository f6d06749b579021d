/*
 * Writes the alarm-input enable state of a device's channels. The request carries a fixed path, a
 * deviceId and a content object with one channelId and enable pair per channel. build serializes
 * it with Gson for buildSaasApi, and the reply is parsed into a ResponseData that holds no real
 * content.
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
 * 设置设备告警输入能力集
 */
public class AlarmInAbilitySet extends SaasApiRequest {
    public RequestData data = new RequestData();
    
    public static class ResponseData {
        /**
         * Unknown reply keys are ignored by Gson, so this normally stays 0.
         */
        public int _nouse;
    }
    
    public static class RequestData {
        public static class Content {
            public static class ChannelsElement {
                public int channelId;
                /**
                 * channelId is a primitive and always sent, 0 if unset, while enable is omitted
                 * from that element when null.
                 */
                public String enable;
            }
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
        }
        /**
         * Being final but not static, this path is still serialized into the body as "url", before
         * deviceId and content, for every call.
         */
        public  final String url = "/device/alarmIn/ability/config";
        /* 设备ID */
        public String deviceId;
        /* 配置信息。 */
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
        return buildSaasApi("transfer.ability.AlarmInAbilitySet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
