/*
 * Asks user.account.QrTokenCreate for a QR token, sending a time value and receiving the token
 * along with a time. Fill data.time, call build to serialize it, and parse the reply through the
 * Response that createResponse returns.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QrTokenCreate extends SaasApiRequest {
    public static class RequestData{
        /**
         * A primitive long, so an unset value is still sent, as {"time":0}.
         */
        public long time; //时间
    }
    public RequestData data;

    public static class ResponseData{
        public String qrToken;  //二维码生成token
        /**
         * If the reply lacks this key it keeps the default 0, which cannot be told apart from a
         * real 0.
         */
        public long time;   //时间
    }

    public QrTokenCreate(){
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.QrTokenCreate", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject job) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
