/*
 * Lists the user's backup plans through strategy.cloudspace.GetUserPlanList. build() serializes a
 * request holding only _nouse and passes it to buildSaasApi with a fixed code string.
 * Response.parseData maps the reply into a count and a list of plans with their time ranges.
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

public class GetUserPlanList extends SaasApiRequest {
 
    public RequestData data;
    
    public GetUserPlanList() {
        super();
        data = new RequestData();
    }
	
	@Override
    public boolean build() {
        // The body is always {"_nouse":0}, because RequestData has no other field.
        return buildSaasApi("strategy.cloudspace.GetUserPlanList", new Gson().toJson(this.data), "71409");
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
                // plans and each plan's planTime are created by no-arg constructors, so they stay
                // empty rather than null when absent. A parse error is printed and data stays
                // null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }

    }

    public static class ResponseData {
 
            /**
             * count is read as its own key and is not derived from plans.size().
             */
            public int count;

            public List<PlansElement> plans;
    
            public ResponseData(){
                    plans=new ArrayList<>();
            }

            public static class PlansElement {
                    /**
                     * The long id is the value GetUserPlanInfo and DeleteBackupPlan take in their
                     * RequestData.id.
                     */
                    public long id;
                    public String planName;
                    public String status;
    //CUSTOM 自定义，DAY 指全天，WEEK 指周循环
                    public String planPeriod;

                    public List<PlanTimeElement> planTime;
    
                    public PlansElement(){
                            planTime=new ArrayList<>();
                    }

                    public static class PlanTimeElement {
                            public String beginTime;
                            public String endTime;
                    }
            }
    }

    public static class RequestData {
            public int _nouse;
    
    }
}
