/*
 * Wraps the device.info.GetPushRemindSwitch call. A caller fills data with the device, channel and
 * product ids, then build() serializes data with Gson and hands the JSON to buildSaasApi.
 * createResponse() supplies a Response whose parseData maps the returned JSON onto
 * ResponseData.enable.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPushRemindSwitch extends SaasApiRequest
{
    public static class RequestData
    {
        public String deviceId;
        public String channelId;
        public String productId;
    }

    public static class ResponseData
    {
        public boolean enable;
    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jody) {

            // On a JsonParseException only the stack trace is printed, so data keeps its earlier
            // value, which is null on a fresh Response. A reply without an enable key parses and
            // reads as false.
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jody.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }

        }
    }

    public RequestData data;

    public GetPushRemindSwitch()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {

        Gson gson = new Gson();
        String jstr = gson.toJson(data);
        return buildSaasApi("device.info.GetPushRemindSwitch", jstr, "130730");
    }

    @Override
    public TelberenResponse createResponse() {

        return new Response();
    }
}
