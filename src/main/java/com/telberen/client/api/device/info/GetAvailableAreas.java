/*
 * Fetches all supported areas with their time zone and daylight-saving data. build sends the
 * version to buildSaasApi under device.info.GetAvailableAreas. parseData then maps the area list
 * and the version from the reply.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 
 * 获取所有支持的区域信息
 */
public class GetAvailableAreas extends SaasApiRequest {

    public RequestData                   data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.info.GetAvailableAreas", new Gson().toJson(data), "51301");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        
        /**
         * Gson leaves out a null version, so the body is then {}.
         */
        public String version;
    
    }
    public static class ResponseData {
    
        public java.util.List<AreaListElement> areaList = new java.util.ArrayList<AreaListElement>();
        public String version;
        
        public static class AreaListElement {
    
            public String timeFormat;
            public String countryCode;
            /**
             * areaId, timeZoneIndex and offset are ints, so a missing key reads as 0, which cannot
             * be told apart from a real 0, while the DST bounds and the time zone stay as text.
             */
            public int    areaId;
            public String areaName;
            public String timeZone;
            public int    timeZoneIndex;
            public String dstEnd;
            public String dstStart;
            public int offset;

        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
