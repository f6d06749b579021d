/*
 * Writes a device's network settings. The caller fills Content with the DNS, address, netmask,
 * gateway and enable values as strings, build serializes data with Gson and hands it to
 * buildSaasApi, and createResponse returns the Response that parses the reply. The reply carries
 * nothing but the placeholder _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DHCPConfig extends SaasApiRequest {

    public DHCPConfig.RequestData data = new DHCPConfig.RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DHCPConfig", jsonString,"3421");
    }

    public TelberenResponse createResponse()
    {
        return new DHCPConfig.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/netconfig/DHCP/config" ;//对应路由

        public DHCPConfig.RequestData.Content content = new DHCPConfig.RequestData.Content();

        public static class Content {

            public String dns;	//DNS
            public String ipaddr;	//IP地址
            public String netmask;	//子网掩码
            public String gateway;	//网关地址
            /**
             * Here enable is a String, not a boolean as in the DDNS request, so it is sent as
             * whatever text the caller sets, and Gson omits it when it is null.
             */
            public String enable;

        }
    }

    public static class Response extends SaasApiResponse
    {
        public DHCPConfig.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(resultObject.toString(), DHCPConfig.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

        public int _nouse;// 无用
    }
}
