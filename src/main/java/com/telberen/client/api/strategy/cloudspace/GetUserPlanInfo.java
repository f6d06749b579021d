/*
 * Fetches one backup plan with its time ranges and devices through
 * strategy.cloudspace.GetUserPlanInfo. The caller sets data.id, and build() serializes it for
 * buildSaasApi with a fixed code string. The reply's ResponseData has the same plan fields that
 * CreateBackupPlan sends, plus id, device images and a channel list under each device.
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

public class GetUserPlanInfo extends SaasApiRequest {
 
    public RequestData data;
    
    public GetUserPlanInfo() {
        super();
        data = new RequestData();
    }
	
	@Override
    public boolean build() {
        // data.id is read here and is sent as 0 if it was never assigned.
        return buildSaasApi("strategy.cloudspace.GetUserPlanInfo", new Gson().toJson(this.data), "73457");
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
                // A JsonParseException is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }

    }

    public static class ResponseData {
 
            public long id;
            public String planName;
    //CUSTOM 自定义，DAY 指全天，WEEK 指周循环
            public String planPeriod;

            public List<PlanTimeElement> planTime;
    
            public ResponseData(){
                    planTime=new ArrayList<>();
                    // deviceList is declared below without an initializer, so this constructor
                    // line is what keeps it non-null when the reply omits the key.
                    deviceList=new ArrayList<>();
            }

            public static class PlanTimeElement {
                    public String beginTime;
                    public String endTime;
            }

            public List<DeviceListElement> deviceList;

            /**
             * Unlike CreateBackupPlan.DeviceListElement, a device here has no single channelId;
             * its channels sit in channelList, which its own constructor starts empty.
             */
            public static class DeviceListElement {
                    public String deviceCode;
                    public String img;
                    public String productId;

                    public List<ChannelListElement> channelList;
    
                    public DeviceListElement(){
                            channelList=new ArrayList<>();
                    }

                    public static class ChannelListElement {
                            public String channelId;
                            public String channelName;
                    }
            }
    }

    public static class RequestData {
            //策略ID
			public long id;
    
    }
}
