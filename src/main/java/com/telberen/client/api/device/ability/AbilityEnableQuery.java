/*
 * Builds a query for the ability switches of one device and its channels, naming the types to
 * read. The reply is parsed into per-device and per-channel enable values. The caller fills data
 * and calls build, which serializes data with Gson and passes it to buildSaasApi. createResponse
 * gives a new Response whose parseData fills ResponseData.
 */
package com.telberen.client.api.device.ability;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询能力开关API
 */
public class AbilityEnableQuery extends SaasApiRequest {
    public RequestData data = new RequestData();

    public AbilityEnableQuery(){
        super();
    }

    public boolean build() {
        return super.buildSaasApi("device.ability.AbilityEnableQuery", new Gson().toJson(data), "71798");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    /**
     * 响应参数内容
     */
    public static class Response extends SaasApiResponse{
        public ResponseData data;
        public void parseData(JSONObject jsonBody){
            Gson gson = new Gson();
            try {
                // Keys missing from the reply leave the lists at their empty initial values
                // instead of null. On a JsonParseException the trace is printed and data stays
                // null.
                data = gson.fromJson(jsonBody.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 响应数据
     */
    public static class ResponseData{
        public List<DeviceElement> device = new ArrayList<>();
        public static class DeviceElement{
            public String type;
            public String enable;
        }
        public List<ChannelsElement> channels = new ArrayList<>();
        public static class ChannelsElement{
            public int channelId;
            public List<DetailElement> detail = new ArrayList<>();
            public static class DetailElement{
                public String type;
                public String enable;
            }
        }

    }

    /**
     * 请求参数
     */
    public static class RequestData{
        public String deviceId;
        public List<DeviceElement> device = new ArrayList<>();
        public List<ChannelsElement> channels = new ArrayList<>();

        public static class DeviceElement{
            public String type;
        }
        public static class ChannelsElement{
            public int channelId;
            /**
             * Unlike the device entries, each channel lists its types as plain strings, so a
             * channel asking for two types sends a JSON array of two strings.
             */
            public List<String> type = new ArrayList<>();
        }
    }
}
