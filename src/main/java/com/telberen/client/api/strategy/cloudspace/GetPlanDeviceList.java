/*
 * Pages through devices and their channels for backup plans through
 * strategy.cloudspace.GetPlanDeviceList. The caller sets pageSize and offset, and build()
 * serializes them for buildSaasApi with a fixed code string. Response.parseData maps the reply
 * into devices, each carrying its own channel list, plus a hasNextPage flag.
 */
package com.telberen.client.api.strategy.cloudspace;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPlanDeviceList extends SaasApiRequest {
 
    public RequestData data;
    
    public GetPlanDeviceList() {
        super();
        data = new RequestData();
    }
	
	@Override
    public boolean build() {
        // data is read here, so update offset before each build() when moving to the next page.
        return buildSaasApi("strategy.cloudspace.GetPlanDeviceList", new Gson().toJson(this.data), "73617");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // Gson uses the no-arg constructors, so deviceList and each device's channelList
                // are empty, not null, when their keys are absent. A parse error is printed and
                // data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * hasNextPage is a String, so test it against "0", not 0, to detect the last page.
     */
    public static class ResponseData {
    //是否有更多数据，0为没有
            public String hasNextPage;
    //直接设备列表
            public List<DeviceListElement> deviceList;
    
            public ResponseData(){
                    deviceList=new ArrayList<>();
            }

            public static class DeviceListElement {
                    public String deviceCode;
                    public String productId;
                    public String img;
                    public String status;
                    public String inOtherPlan;

                    public List<ChannelListElement> channelList;
    
                    public DeviceListElement(){
                            channelList=new ArrayList<>();
                    }

                    /**
                     * channelId here is a String while RequestData.offset is a long, so the
                     * next-page offset needs a conversion, for example Long.parseLong("1024")
                     * yields 1024.
                     */
                    public static class ChannelListElement {
                            public String channelId;
                            public String channelName;
                            public String status;
                            public String inOtherPlan;
                    }
            }
    }

    public static class RequestData {
            public int pageSize;
    //上一页最后一个设备的channelId
            public long offset;
    
    }
}
