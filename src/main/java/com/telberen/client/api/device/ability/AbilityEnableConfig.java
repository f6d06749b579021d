/*
 * Builds a request that sets ability switches for one device and its channels. The caller fills
 * data and then calls build, which turns data into JSON with Gson and passes it to buildSaasApi
 * along with the method name and a fixed code. createResponse supplies a new Response, whose
 * parseData reads the reply. Edits to data after build are not in that request, because the JSON
 * string is made when build runs.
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
 * 能力开关设置API
 */
public class AbilityEnableConfig extends SaasApiRequest {
    public RequestData data = new RequestData();

    public AbilityEnableConfig(){
        super();
    }

    public boolean build() {
        return super.buildSaasApi("device.ability.AbilityEnableConfig", new Gson().toJson(data), "71798");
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
                // ResponseData holds only _nouse, so Gson ignores any other keys in the reply. If
                // Gson throws a JsonParseException, the trace is printed and data stays null.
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
