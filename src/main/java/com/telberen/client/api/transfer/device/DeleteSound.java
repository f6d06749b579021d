/*
 * Sends a delete request to a device. The caller sets deviceId and the Content fields sn, index,
 * chan and relateType, build serializes data with Gson for buildSaasApi, and Response parses the
 * reply into a ResponseData holding only _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteSound extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        return buildSaasApi("transfer.device.DeleteSound", jsonString,"3421");
    }

   public TelberenResponse createResponse()
    {
        return new Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/delete/sound" ;//对应路由

        /**
         * The types here are named unqualified, so they resolve to DeleteSound's own nested
         * classes rather than any same-named class elsewhere.
         */
        public RequestData.Content content = new RequestData.Content();

        public static class Content {

            public String sn;
            /**
             * Gson always writes a primitive int, so this is sent as 0 when unset, whereas the
             * String fields beside it are dropped when null.
             */
            public int index;
            public String chan;
            public String relateType;
        }
    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(resultObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

        public int _nouse;// 无用
    }
}
