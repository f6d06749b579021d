/*
 * Sends device.info.SetStreamDefinition with a deviceId and a definition string. The definition
 * field has the same name and type as the one GetStreamDefinition returns. build() serializes data
 * when it is called, and createResponse() supplies a Response for the reply.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetStreamDefinition extends SaasApiRequest
{
    public static class RequestData
    {
        public String deviceId;
        public String definition;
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
                // Any JSON object reply, even {}, parses here, because ResponseData only has
                // _nouse, which defaults to 0 when absent.
                data = gson.fromJson(jody.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }

        }
    }

    public RequestData data;

    public SetStreamDefinition()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {

        Gson gson = new Gson();
        String jstr = gson.toJson(data);
        return buildSaasApi("device.info.SetStreamDefinition", jstr, "3421");
    }

    @Override
    public TelberenResponse createResponse() {

        return new Response();
    }
}
