/*
 * Deletes a backup plan by id through strategy.cloudspace.DeleteBackupPlan. build() serializes
 * data and passes it to buildSaasApi with a fixed code string. Only _nouse is read back.
 */
package com.telberen.client.api.strategy.cloudspace;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteBackupPlan extends SaasApiRequest {
 
    public RequestData data;
    
    public DeleteBackupPlan() {
        super();
        data = new RequestData();
    }
	
	@Override
    public boolean build() {
        // id is a long primitive, so a request built without setting it sends "id":0.
        return buildSaasApi("strategy.cloudspace.DeleteBackupPlan", new Gson().toJson(this.data), "70067");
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
                // A JsonParseException is printed and data remains null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }

    }

    public static class ResponseData {
            public int _nouse;
    }

    /**
     * This id has the same long type as GetUserPlanList.PlansElement.id, so a listed plan's id can
     * be copied in directly.
     */
    public static class RequestData {
            public long id;
    
    }
}
