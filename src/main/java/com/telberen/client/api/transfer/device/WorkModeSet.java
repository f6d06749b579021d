/*
 * Changes the working mode of a device channel. The caller sets deviceId, then chan, sn, mode and
 * the per-setting strings in data.content.detail. build serializes data with Gson for
 * buildSaasApi. The reply parses into a ResponseData with nothing the code reads.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class WorkModeSet extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/workmode/config";
            content = new RequestData.Content();
        }


        public static class Content
        {
            public String chan;
            public String mode;
            public String sn;
            public RequestData.Content.Detail detail;

            public Content()
            {
                // Since detail is pre-built, an untouched request sends "detail":{}, because Gson
                // drops its null String fields.
                detail = new RequestData.Content.Detail();
            }


            /**
             * Holds five settings and has no linkWhiteLight field, so that key can never be sent
             * through this request.
             */
            public static class Detail
            {
                public String wakeUpSens;
                public String pirRecord;
                public String stayTime;
                public String pirInerval;
                public String resolution;
            }

        }

    }

    public static class ResponseData
    {
        public int _nouse;
    }


    public WorkModeSet.RequestData data;
    public WorkModeSet()
    {
        data = new WorkModeSet.RequestData();
    }

    @Override
    public boolean build() {

        // Serialization happens here, so the detail fields must be filled before build; any left
        // null are simply absent from the JSON.
        return buildSaasApi("transfer.device.WorkModeSet",
                new Gson().toJson(data),
                "31023");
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
