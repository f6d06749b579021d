/*
 * Asks for a tunnel to a device port. content gives the port and protocol as strings plus a
 * forceTls flag. build serializes them with deviceId and url and calls buildSaasApi with "14168",
 * and parseData reads the reply into an address, port, digest, tunnel session id and TLS port.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class IotTunnelCreate extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/iottunnel/create";

        public static class Content{

            public String port;
            public String protocol;
            /**
             * This is a primitive, so it is always sent; if unset it goes out as false.
             */
            public boolean forceTls;
        }

        public String deviceId;
        public Content content;

        public RequestData() {
            content = new Content();
        }
    }

    /**
     * There is no constructor or list here. Every field is a string and stays null when the reply
     * omits it; for example, tlsPort stays null if the reply has no "tlsPort" key.
     */
    public static class ResponseData {
        public String addr;
        public String port;
        public String digest;
        public String tunnelSessionId;
        public String tlsPort;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject content) {
            Gson apiGson =  new Gson();
            try {
                data = apiGson.fromJson(content.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    }


    public RequestData data;

    public IotTunnelCreate() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.IotTunnelCreate", requestData, "14168");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
