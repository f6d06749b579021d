/*
 * Builds the device.info.GetStreamDefinition request from a single deviceId and reads back the
 * definition string. Set the fields on data before calling build(), because build() serializes
 * data at the moment it is called. The Response from createResponse() fills its own data in
 * parseData.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetStreamDefinition extends SaasApiRequest
{
    public static class RequestData
    {
        public String deviceId;
    }

    public static class ResponseData
    {
        public String definition;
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

    public GetStreamDefinition()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {

        Gson gson = new Gson();
        String jstr = gson.toJson(data);
        // Gson leaves out null fields by default, so an unset deviceId produces the JSON {} rather
        // than a null entry.
        return buildSaasApi("device.info.GetStreamDefinition", jstr, "3421");
    }

    @Override
    public TelberenResponse createResponse() {

        return new Response();
    }
}
