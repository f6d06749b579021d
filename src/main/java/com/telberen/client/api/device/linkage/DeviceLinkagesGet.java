/*
 * Lists the linkages of one device and channel through device.linkage.DeviceLinkagesGet. The
 * caller sets deviceId and channelId, and build() serializes them. parseData in the Response from
 * createResponse() maps the reply onto a list of linked device and channel pairs, each with the
 * same int hasPreset that DeviceLinkageSet sends.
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

public class DeviceLinkagesGet extends SaasApiRequest
{
    public static class RequestData
    {
        public String deviceId;
        public String channelId;
    }

    public static class ResponseData
    {
        public static class LinkagesElement
        {
            public String linkDeviceId;
            public String linkChannelId;
            public int hasPreset;
        }

        /**
         * The list stays empty when the reply has no linkages key, because Gson builds
         * ResponseData with its no-arg constructor, which runs this initializer.
         */
        public List<LinkagesElement> linkages = new ArrayList<LinkagesElement>();
    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jody) {

            Gson gson = new Gson();
            try {
                // On a JsonParseException only the trace is printed, so data keeps its earlier
                // value, which is null on a new Response.
                data = gson.fromJson(jody.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }

        }
    }

    public RequestData data;

    public DeviceLinkagesGet()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {

        Gson gson = new Gson();
        String jstr = gson.toJson(data);
        return buildSaasApi("device.linkage.DeviceLinkagesGet", jstr, "3421");
    }

    @Override
    public TelberenResponse createResponse() {

        return new Response();
    }
}
