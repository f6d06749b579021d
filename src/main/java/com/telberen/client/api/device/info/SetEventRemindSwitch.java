/*
 * Sends device.info.SetEventRemindSwitch with a deviceId, an enable flag and a type string. The
 * reply is mapped onto a ResponseData that holds only _nouse. build() serializes data when it is
 * called, so make every field assignment before it.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetEventRemindSwitch extends SaasApiRequest
{
    public static class RequestData
    {
        public String deviceId;
        public boolean enable;
        public String type;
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

    public SetEventRemindSwitch()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {

        Gson gson = new Gson();
        String jstr = gson.toJson(data);
        // enable is a primitive, so Gson always writes it. If it is left unset it is sent as
        // false, whereas null deviceId or type strings are left out of the JSON.
        return buildSaasApi("device.info.SetEventRemindSwitch", jstr, "3421");
    }

    @Override
    public TelberenResponse createResponse() {

        return new Response();
    }
}
