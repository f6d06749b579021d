/*
 * Sets one linkage through device.linkage.DeviceLinkageSet, from a device and channel to a linked
 * device and channel, together with an int hasPreset. build() serializes data when it is called,
 * so set all five fields first. The reply maps onto a ResponseData that holds only _nouse.
 */
package com.telberen.client.api.device.linkage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceLinkageSet extends SaasApiRequest
{
    public static class RequestData
    {
        public String deviceId;
        public String channelId;
        /**
         * Being a primitive int, hasPreset is always sent, as 0 when not assigned. The String
         * fields, by contrast, are omitted by Gson when null.
         */
        public int hasPreset;
        public String linkDeviceId;
        public String linkChannelId;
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

    public DeviceLinkageSet()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {

        Gson gson = new Gson();
        String jstr = gson.toJson(data);
        return buildSaasApi("device.linkage.DeviceLinkageSet", jstr, "3421");
    }

    @Override
    public TelberenResponse createResponse() {

        return new Response();
    }
}
