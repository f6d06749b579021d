/*
 * Lists recording devices through strategy.cloudspace.RecordDeviceList. The caller sets data.need,
 * and build() serializes it for buildSaasApi with a fixed code string. Response.parseData maps the
 * reply into a list of device entries.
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

public class RecordDeviceList extends SaasApiRequest {
 
    public RequestData data;
    
    public RecordDeviceList() {
        super();
        data = new RequestData();
    }
	
	@Override
    public boolean build() {
        // need is a String that starts null, and Gson leaves null fields out, so build() without
        // data.need = "1" sends {} with no need key at all.
        return buildSaasApi("strategy.cloudspace.RecordDeviceList", new Gson().toJson(this.data), "72745");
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
                // devices comes from the no-arg constructor, so it is an empty list when the key
                // is missing. A parse error is printed and leaves data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }

    }

    public static class ResponseData {
            public List<DevicesElement> devices;
    
            public ResponseData(){
                    devices=new ArrayList<>();
            }

            /**
             * id and userId are long, so a missing key reads as 0. updateTime stays the raw string
             * from the reply.
             */
            public static class DevicesElement {
                    public long id;
                    public String name;
                    public String productId;
                    public String deviceId;
                    public String channelId;
                    public String deviceModelPic;
                    public long userId;
                    public String updateTime;
            }
    }

    public static class RequestData {
            //固定填1，否则返回为空
			public String need;
    
    }
}
