/*
 * Reads a device's network settings: data holds only the deviceId and the fixed query route, build
 * serializes it with Gson for buildSaasApi, and Response fills ResponseData from the reply.
 * ResponseData mirrors the Content of DHCPConfig field for field, so a queried result can be
 * copied into a config request.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DHCPQuery extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DHCPQuery", jsonString,"3421");
    }

    public TelberenResponse createResponse()
    {
        return new DHCPQuery.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/netconfig/DHCP/query" ;//对应路由

    }

    public static class Response extends SaasApiResponse
    {
        public DHCPQuery.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                // A reply lacking any of these keys leaves that String null; a JsonParseException
                // is printed and leaves data unassigned.
                this.data = gson.fromJson(resultObject.toString(), DHCPQuery.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

        public String dns;	//DNS
        public String ipaddr;	//IP地址
        public String netmask;	//子网掩码
        public String gateway;	//网关地址
        public String enable;

    }
}
