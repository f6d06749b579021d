/*
 * Builds a request that sets pairing ability switches for one device and its channels; each device
 * entry also carries linkInfo with a list of sn strings. The caller fills data and calls build,
 * which serializes data with Gson and passes it to buildSaasApi with the method name and a fixed
 * code. That code differs from the one used by the other ability requests. createResponse gives a
 * new Response for the reply.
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
 * 配对能力开关设置API
 */
public class PairAbilityConfig extends SaasApiRequest {
    public RequestData data = new RequestData();

    public PairAbilityConfig(){
        super();
    }

    public boolean build() {
        return super.buildSaasApi("device.ability.PairAbilityConfig", new Gson().toJson(data), "28416");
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
                // On a JsonParseException the trace is printed and data stays null.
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
        public int _nouse;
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
            /**
             * linkInfo starts as an empty object, so a device entry sent without sn values still
             * carries "linkInfo":{"sn":[]} rather than omitting the key.
             */
            public LinkInfo linkInfo = new LinkInfo();
            public static class LinkInfo{
                public List<String> sn = new ArrayList<>();
            }
            public String enable;
        }
        public static class ChannelsElement{
            public int channelId;
            public List<DetailElement> detail = new ArrayList<>();
            public static class DetailElement{
                public String type;
                public String enable;
            }
        }
    }
}
