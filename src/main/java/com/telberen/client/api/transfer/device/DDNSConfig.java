/*
 * Sends a configuration request for one device. The caller sets deviceId and the Content fields,
 * and build turns data into JSON with Gson and passes it to buildSaasApi under the method name
 * transfer.device.DDNSConfig. Response parses the reply into a ResponseData that holds nothing but
 * a placeholder int.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DDNSConfig extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DDNSConfig", jsonString,"98332");
    }

    public TelberenResponse createResponse()
    {
        return new DDNSConfig.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/DDNS/config" ;//对应路由

        /**
         * Created eagerly so callers can assign content fields straight away. Gson leaves out an
         * unset String field, while enable is a primitive and is sent as false when untouched.
         */
        public DDNSConfig.RequestData.Content content = new DDNSConfig.RequestData.Content();

        public static class Content {

            public String DNSAddr;
            public String email;
            public boolean enable;
            public String status;
        }
    }

    public static class Response extends SaasApiResponse
    {
        public DDNSConfig.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(resultObject.toString(), DDNSConfig.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

        public int _nouse;// 无用
    }
}
