/*
 * Sends device.info.SetTimeZone with a deviceId and an areaId. The areaId matches, by name and
 * type, the field GetTimeZone returns. The third buildSaasApi argument here differs from the one
 * GetTimeZone passes, so the two cannot be copied between each other.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetTimeZone extends SaasApiRequest
{
    public static class RequestData
    {
        public String deviceId;
        public String areaId;
    }

    public static class ResponseData
    {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jody) {

            Gson gson = new Gson();
            try {
                data = gson.fromJson(jody.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }

        }
    }

    public RequestData data;

    public SetTimeZone()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {

        Gson gson = new Gson();
        String jstr = gson.toJson(data);
        // A null areaId is dropped by Gson's default serialization, which leaves only deviceId in
        // the JSON.
        return buildSaasApi("device.info.SetTimeZone", jstr, "41042");
    }

    @Override
    public TelberenResponse createResponse() {

        return new Response();
    }
}
