/*
 * Queries a device's state on /device/doorlock/state/query. data holds deviceId and the route,
 * build serializes it with Gson for buildSaasApi, and Response maps the reply onto the state and
 * objectType strings.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DoorLockStateQuery extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DoorLockStateQuery", jsonString,"3421");
    }

    public TelberenResponse createResponse()
    {
        return new DoorLockStateQuery.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/doorlock/state/query" ;//对应路由

    }

    public static class Response extends SaasApiResponse
    {
        public DoorLockStateQuery.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                // A reply that lacks either key leaves that field null. A JsonParseException
                // prints the trace and leaves data unassigned.
                this.data = gson.fromJson(resultObject.toString(), DoorLockStateQuery.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

        public String state;	// 状态
        public String objectType;

    }
}
