/*
 * Builds the points.user.PointsAndSignStatusGet call, which sends no real input and reads back
 * reminder text and a claimable-points figure. The constructor creates the payload object, build()
 * turns it into JSON and passes it with the uri and apiId to buildSaasApi, and createResponse()
 * supplies the Response whose parseData binds the reply to ResponseData.
 */
package com.telberen.client.api.points.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PointsAndSignStatusGet extends SaasApiRequest {
    public static class RequestData {
        /**
         * Primitive placeholder, so Gson always writes it and the payload is {"_nouse":0} rather
         * than an empty object.
         */
        public int _nouse;
    }

    public static class ResponseData {
        public String remindIntegrateDesc;                      ///<char*, 积分奖励设置内容，status为0时为空, （兼容老版本使用）
        public String remindDesc;                               ///<char*, 提醒内容，status为0时不为空
        public int integrateNumber;                             ///<int, 可得积分数，status为1时不为0，为-1时获取失败
        public int integrateStatus;                             ///<int, 可得积分状态, 1可领取, 0不可领取
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // The JSONObject is turned back into text so Gson can bind its keys to
                // ResponseData by field name. Absent keys leave null strings and zero ints, so
                // integrateNumber reads 0 both when the reply says 0 and when it omits the key. A
                // JsonParseException only prints its trace and leaves data null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public PointsAndSignStatusGet.RequestData data;

    public PointsAndSignStatusGet() {
        super();
        this.data = new PointsAndSignStatusGet.RequestData();
    }

    @Override
    public TelberenResponse createResponse() {
        return new PointsAndSignStatusGet.Response();
    }

    @Override
    public boolean build() {
        String uri = "points.user.PointsAndSignStatusGet";
        Gson gson = new Gson();
        String strData = gson.toJson(data);
        String apiId = "148635";
        // The boolean from buildSaasApi is returned unchanged.
        return this.buildSaasApi(uri, strData, apiId);
    }
}
