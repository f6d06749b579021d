/*
 * Writes a typed boolean switch through device.info.SwitchSet. It takes the same deviceId,
 * channelId and type keys as SwitchGet, plus enable. The reply maps onto a ResponseData that holds
 * only _nouse.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SwitchSet extends SaasApiRequest
{
    public static class RequestData
    {
        public String deviceId;
        public boolean enable;
        public String type;
        public String channelId;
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

    public SwitchSet()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {

        Gson gson = new Gson();
        String jstr = gson.toJson(data);
        // enable is always written, as false if unset. A null channelId or type is left out of the
        // JSON by Gson's defaults.
        return buildSaasApi("device.info.SwitchSet", jstr, "3421");
    }

    @Override
    public TelberenResponse createResponse() {

        return new Response();
    }
}
