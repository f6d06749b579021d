/*
 * Deletes linkages through device.linkage.DeviceLinkagesDel. data names one device and channel,
 * and its linkages list holds the linked device and channel pairs to delete. The caller fills both
 * before build(), which serializes the nested list inside one JSON object. The reply maps onto a
 * ResponseData that holds only _nouse.
 */
package com.telberen.client.api.device.linkage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceLinkagesDel extends SaasApiRequest
{
    public static class RequestData
    {
        /**
         * These two fields match by name the linked ids in DeviceLinkagesGet's reply elements, so
         * entries read there can be copied over field by field, without hasPreset.
         */
        public static class LinkagesElement
        {
            public String linkDeviceId;
            public String linkChannelId;
        }

        public String deviceId;
        public String channelId;
        /**
         * If the list is left empty it is still serialized, as an empty JSON array, and the
         * request is built all the same.
         */
        public List<LinkagesElement> linkages = new ArrayList<LinkagesElement>();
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

    public DeviceLinkagesDel()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {

        Gson gson = new Gson();
        String jstr = gson.toJson(data);
        return buildSaasApi("device.linkage.DeviceLinkagesDel", jstr, "3421");
    }

    @Override
    public TelberenResponse createResponse() {

        return new Response();
    }
}
