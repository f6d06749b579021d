/*
 * Sends device.info.SetPushRemindSwitch with the same three ids that GetPushRemindSwitch takes,
 * plus an enable flag, and passes the same third argument to buildSaasApi. The caller sets data,
 * then build() turns it into JSON. The reply is parsed into a ResponseData that holds only _nouse.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetPushRemindSwitch extends SaasApiRequest
{
    public static class RequestData
    {
        public String deviceId;
        public String channelId;
        public boolean enable;
        public String productId;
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

    public SetPushRemindSwitch()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {

        Gson gson = new Gson();
        String jstr = gson.toJson(data);
        // Gson uses field names as JSON keys, so renaming any RequestData field changes the
        // request that is sent.
        return buildSaasApi("device.info.SetPushRemindSwitch", jstr, "130730");
    }

    @Override
    public TelberenResponse createResponse() {

        return new Response();
    }
}
