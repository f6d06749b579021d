/*
 * Builds a request carrying a device ID, the route string and a list of per-channel rename
 * entries. It serializes that request with Gson and hands it to the inherited buildSaasApi call.
 * The caller fills data before calling build, and createResponse supplies the Response whose
 * parseData maps the result JSON onto ResponseData.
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

public class CrossRegionRename extends SaasApiRequest {

    public CrossRegionRename.RequestData data = new CrossRegionRename.RequestData();

    public boolean build()
    {
        Gson gson = new Gson();
        String jsonString = gson.toJson(data);
        // Gson serializes final instance fields, so the JSON includes url, while a null deviceId
        // is left out under Gson's default settings. The boolean returned here is whatever
        // buildSaasApi returns.
        return buildSaasApi("transfer.device.CrossRegionRename", jsonString,"22953");
    }

    public TelberenResponse createResponse()
    {
        return new CrossRegionRename.Response();
    }


    public static class RequestData {

        public RequestData() {
        }

        public String deviceId;    //对应设备ID

        public final String url = "/device/crossRegion/range/rename" ;//对应路由

        public CrossRegionRename.RequestData.Content content = new CrossRegionRename.RequestData.Content();

        public static class Content {

            /**
             * Starts empty, so a request nobody filled sends an empty param array; each element
             * pairs a channel number with its old and new name.
             */
            public List<CrossRegionRename.RequestData.Content.ParamElement> param = new ArrayList<CrossRegionRename.RequestData.Content.ParamElement>();

            public static class ParamElement {

                public int channelId;
                public String newName;
                public String oldName;

            }
        }
    }

    public static class Response extends SaasApiResponse
    {
        public CrossRegionRename.ResponseData data;
        public void parseData(JSONObject resultObject)
        {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the stack trace is printed and data keeps its previous
                // value, which is null on a fresh Response.
                this.data = gson.fromJson(resultObject.toString(), CrossRegionRename.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }



    public static class ResponseData {

        public int _nouse;// 无用
    }
}
