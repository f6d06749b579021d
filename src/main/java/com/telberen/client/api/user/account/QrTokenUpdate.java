/*
 * Requests a fresh QR token under user.account.QrTokenUpdate and parses back the token and its
 * time. The request carries no caller-supplied value; its only field is _nouse.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QrTokenUpdate extends SaasApiRequest {
    public static class RequestData{
        /**
         * Because it is an int, Gson writes it even when untouched, so the body is {"_nouse":0}
         * unless a caller assigns it.
         */
        public int _nouse;  //0
    }
    public RequestData data;

    public static class ResponseData{
        public String qrToken;  //二维码令牌
        public long time;   //时间
    }

    public QrTokenUpdate(){
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.QrTokenUpdate", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject job) {
            Gson gson =new Gson();
            try {
                // A reply without qrToken leaves it null while time stays 0; a JsonParseException
                // is printed and leaves data itself null.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
