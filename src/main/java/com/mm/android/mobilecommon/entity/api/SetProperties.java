/*
 * Sends iot.control.SetProperties: the caller fills data with the product id, the device id and a
 * property map, and build serializes it with Gson. The Response parses the reply into
 * ResponseData, whose properties field is read as DHIotProperties.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHIotProperties;

import java.util.HashMap;

import org.json.JSONObject;

public class SetProperties extends SaasApiRequest {

    public static class RequestData extends DataInfo {
        public String productId;
        public String deviceId;
        /**
         * A raw HashMap, so Gson writes its values by their runtime types; a null map is left out
         * of the JSON.
         */
        public HashMap properties;
        /**
         * Defaults to "0", so the flag is present in every body unless a caller sets it to null.
         */
        public String groupControlFlg = "0";
        public String requirements;

        public static class Requirements {
            public String[] synchro;
            public String[] silence;
        }
    }

    public static class ResponseData extends DataInfo {
        public String productId;
        public String deviceId;
        public DHIotProperties properties;
    }

    public static class Response extends SaasApiRequestEx.Response {
        public ResponseData data = null;
        @Override
        public void parseData(JSONObject params) {
            Gson gson = new Gson();
            try {
                // If parsing fails the exception is printed and data remains null.
                data = gson.fromJson(params.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public SaasApiRequestEx.Response createResponse() {
        return new Response();
    }


    public RequestData data = new RequestData();
    public SetProperties() {}

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.control.SetProperties", gson.toJson((Object) data),"");
    }

}
