/*
 * Sends a batch query, device.linkage.DeviceChnLinkNumGet. The caller adds one DevicesElement per
 * device and channel pair to data.devices, and build() serializes the whole list. The reply maps
 * onto LinkagesElement entries, each carrying a device id, a channel id, num and maxNum. Only
 * these ids tie each reply entry back to a requested pair.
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

public class DeviceChnLinkNumGet extends SaasApiRequest
{
    public static class RequestData
    {
        public static class DevicesElement
        {
            public String deviceId;
            public String channelId;
        }

        /**
         * The list starts empty, so calling build() without adding any element sends devices as an
         * empty JSON array rather than omitting it.
         */
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();
    }


    public static class ResponseData
    {
        public static class LinkagesElement
        {
            public String deviceId;
            public String channelId;
            /**
             * Both counts default to 0 when absent; for example, an entry holding only ids reads
             * num 0 and maxNum 0.
             */
            public int num;
            public int maxNum;
        }

        /**
         * Gson creates ResponseData through its no-arg constructor, so if the reply has no
         * linkages key the list stays empty instead of null.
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
                data = gson.fromJson(jody.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }

        }
    }

    public RequestData data;

    public DeviceChnLinkNumGet()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {

        Gson gson = new Gson();
        String jstr = gson.toJson(data);
        return buildSaasApi("device.linkage.DeviceChnLinkNumGet", jstr, "3421");
    }

    @Override
    public TelberenResponse createResponse() {

        return new Response();
    }
}
