/*
 * Queries device.info.GetTimeZone for one deviceId. Gson maps the reply onto five strings: the
 * area id and name, the time zone, and the daylight saving start and end. The request and the
 * response each keep their own data object, filled by the caller before build() and by parseData
 * respectively.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetTimeZone extends SaasApiRequest
{
    public static class RequestData
    {
        public String deviceId;
    }

    public static class ResponseData
    {
        public String areaId;
        public String areaName;
        public String timeZone;
        public String dstStart;
        public String dstEnd;
    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jody) {

            Gson gson = new Gson();
            try {
                // Any key missing from the reply leaves its String field null, so check each field
                // on its own.
                data = gson.fromJson(jody.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }

        }
    }

    public RequestData data;

    public GetTimeZone()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {

        Gson gson = new Gson();
        String jstr = gson.toJson(data);
        return buildSaasApi("device.info.GetTimeZone", jstr, "41650");
    }

    @Override
    public TelberenResponse createResponse() {

        return new Response();
    }
}
