/*
 * build serializes data, including data.deviceId and data.content.chan, with Gson and passes it to
 * buildSaasApi under the name transfer.device.Wakeup. Response.parseData maps the reply into a
 * ResponseData that holds only _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*-----------------------------------------------------------------------------
  功能描述：请求摄像头唤醒
-----------------------------------------------------------------------------*/
public class Wakeup extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/wakeup";
            content = new RequestData.Content();
        }


        public static class Content
        {
            /**
             * Null unless set, in which case Gson omits it and the request carries an empty
             * content object.
             */
            public String chan;
        }

    }

    public static class ResponseData
    {
        public int _nouse;
    }


    public Wakeup.RequestData data;
    public Wakeup()
    {
        data = new Wakeup.RequestData();
    }

    @Override
    public boolean build() {

        // The JSON reflects data at this moment, so deviceId and chan must be assigned before
        // build is called.
        return buildSaasApi("transfer.device.Wakeup",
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
                // Any JsonParseException is printed and swallowed, so data stays null on a fresh
                // Response after a malformed reply.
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
