/*
 * Sends a static IP configuration for one device. The caller fills data.deviceId and appends
 * entries to data.content.ips. build then serializes the whole RequestData with Gson, including
 * the fixed url, and hands it to buildSaasApi under the name transfer.device.StaticIpConfig. The
 * reply goes through Response.parseData, which yields no fields the code reads.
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

public class StaticIpConfig extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/staticip/config";
            content = new RequestData.Content();
        }


        public static class Content
        {
            /**
             * Created empty in the constructor, so a request with nothing added serializes as
             * "ips":[] instead of being dropped the way Gson drops null fields.
             */
            public List<RequestData.Content.IpsElement> ips;

            public Content()
            {
                ips = new ArrayList<RequestData.Content.IpsElement>();
            }


            public static class IpsElement
            {
                public String ipaddr;
                public String netmask;
                public String gateway;
                public String type;
            }

        }

    }

    public static class ResponseData
    {
        public int _nouse;
    }


    public StaticIpConfig.RequestData data;
    public StaticIpConfig()
    {
        data = new StaticIpConfig.RequestData();
    }

    @Override
    public boolean build() {

        // The JSON is taken when build runs, so every field of data must be set before this call;
        // later edits are not in this string.
        return buildSaasApi("transfer.device.StaticIpConfig",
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
