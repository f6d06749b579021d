/*
 * Reads one boolean switch through device.info.SwitchGet, selected by device, channel and a type
 * string. The caller fills data, and build() serializes it to JSON for buildSaasApi. The Response
 * from createResponse() maps the reply's enable key in parseData.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SwitchGet extends SaasApiRequest
{
    public static class RequestData
    {
        public String deviceId;
        public String channelId;
        public String type;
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

            Gson gson = new Gson();
            try {
                // A reply without an enable key still parses and reads as false, so an absent
                // switch and a disabled switch look the same to callers. A malformed reply leaves
                // data unset.
                data = gson.fromJson(jody.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }

        }
    }

    public RequestData data;

    public SwitchGet()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {

        Gson gson = new Gson();
        String jstr = gson.toJson(data);
        return buildSaasApi("device.info.SwitchGet", jstr, "3421");
    }

    @Override
    public TelberenResponse createResponse() {

        return new Response();
    }
}
