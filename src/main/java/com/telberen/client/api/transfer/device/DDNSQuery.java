/*
 * Asks a device for its current settings on the route /device/DDNS/query. The request carries just
 * deviceId and the fixed url, and Response maps the returned JSON onto DNSAddr, email and enable.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DDNSQuery extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DDNSQuery", jsonString,"99226");
    }

    public TelberenResponse createResponse()
    {
        return new DDNSQuery.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        /**
         * Gson writes this final field into the request JSON, so the route travels inside the
         * serialized payload.
         */
        public final String url = "/device/DDNS/query" ;//对应路由

    }

    public static class Response extends SaasApiResponse
    {
        public DDNSQuery.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                // A key missing from the reply leaves the matching field at its default: null for
                // the Strings and false for enable. A parse failure leaves data null on a fresh
                // Response.
                this.data = gson.fromJson(resultObject.toString(), DDNSQuery.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

        public String DNSAddr;
        public String email;
        public boolean enable;


    }
}
