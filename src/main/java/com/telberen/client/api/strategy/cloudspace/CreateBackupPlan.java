/*
 * Creates a backup plan through strategy.cloudspace.CreateBackupPlan. The caller sets planName and
 * planPeriod, adds PlanTimeElement entries to planTime and DeviceListElement entries to
 * deviceList, then calls build(), which serializes data for buildSaasApi with a fixed code string.
 * Only _nouse is kept from the reply.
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

public class CreateBackupPlan extends SaasApiRequest {
 
    public RequestData data;
    
    public CreateBackupPlan() {
        super();
        data = new RequestData();
    }
	
	@Override
    public boolean build() {
        // Both lists are read at this moment, so every time range and device has to be added
        // before build().
        return buildSaasApi("strategy.cloudspace.CreateBackupPlan", new Gson().toJson(this.data), "72492");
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
                // On a JsonParseException the trace is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }

    }

    public static class ResponseData {
            public int _nouse;
    }

    public static class RequestData {
            public String planName;
    //CUSTOM自定义，DAY指全天，WEEK指每周
            public String planPeriod;
            public List<PlanTimeElement> planTime;
    
            public RequestData(){
                    planTime=new ArrayList<>();
                    // deviceList is declared further down with no initializer, so this assignment
                    // is what makes it non-null.
                    deviceList=new ArrayList<>();
            }

            /**
             * beginTime and endTime are sent as plain strings; no format is checked here.
             */
            public static class PlanTimeElement {
                    public String beginTime;
                    public String endTime;
            }

            public List<DeviceListElement> deviceList;

            public static class DeviceListElement {
                    public String deviceCode;
                    public String productId;
                    public String channelId;
            }
    }
}
