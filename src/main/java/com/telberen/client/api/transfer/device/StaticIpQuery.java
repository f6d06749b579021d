/*
 * Queries a device's static IP entries. The caller sets data.deviceId and may add type strings to
 * data.content.type, and build serializes data with Gson and passes it to buildSaasApi.
 * Response.parseData then maps the reply into a list of ipaddr, netmask, gateway and type records.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StaticIpQuery extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/staticip/query";
            content = new RequestData.Content();
        }


        public static class Content
        {
            /**
             * Initialised inline, so an untouched request sends "type":[] instead of omitting the
             * key.
             */
            public List<String> type = new ArrayList<String>();

            public Content()
            {
            }

        }

    }

    public static class ResponseData
    {
        public List<ResponseData.IpsElement> ips;

        public ResponseData()
        {
            // Gson builds ResponseData through this no-arg constructor, so a reply without an ips
            // key leaves an empty list; an explicit null in the reply still sets ips to null.
            ips = new ArrayList<ResponseData.IpsElement>();
        }


        public static class IpsElement
        {
            public String ipaddr;
            public String netmask;
            public String gateway;
            public String type;
        }

    }


    public StaticIpQuery.RequestData data;
    public StaticIpQuery()
    {
        data = new StaticIpQuery.RequestData();
    }

    @Override
    public boolean build() {

        return buildSaasApi("transfer.device.StaticIpQuery",
                new Gson().toJson(data),
                "3421");
    }

    public  static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson() ;
            try
            {
                // A JsonParseException is printed and swallowed, leaving data at its previous
                // value, which is null on a fresh Response, so callers must check for null.
                data = gson.fromJson(jsonData.toString(),ResponseData.class) ;
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
