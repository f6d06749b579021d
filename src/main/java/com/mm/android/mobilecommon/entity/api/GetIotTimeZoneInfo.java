/*
 * Sends a call to iot.control.transfer carrying a product id, device id, url, language and content
 * string. build() serializes RequestData with Gson for buildSaasApi, and createResponse supplies a
 * Response whose parseData maps the returned JSON object with Gson onto a GetIotTimeZoneInfo
 * instance.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

public class GetIotTimeZoneInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.control.transfer", gson.toJson(data), "");
    }

    public SaasApiResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public GetIotTimeZoneInfo data;

        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();

            try {
                data = gson.fromJson(jsonData.toString(), GetIotTimeZoneInfo.class);
            } catch (JsonParseException e) {
                // A parse failure is printed and leaves data null.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData extends DataInfo {

        //productId
        public String productId;
        //deviceId
        public String deviceId;
        //url
        public String url;
        //语言
        public String lan;
        //content
        public String content;
    }
}
