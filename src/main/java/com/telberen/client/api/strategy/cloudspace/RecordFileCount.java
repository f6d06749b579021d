/*
 * Fetches cloud-space upload counters. build() turns the current RequestData into JSON with Gson
 * and passes it to buildSaasApi under the operation name strategy.cloudspace.RecordFileCount, so
 * any fields must be set before build() runs, because later changes are not in the built body.
 * createResponse() supplies a Response, whose parseData maps the reply's JSON object onto
 * ResponseData.
 */
package com.telberen.client.api.strategy.cloudspace;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RecordFileCount extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Returns buildSaasApi's boolean unchanged; the request body is produced here, at call
        // time.
        return buildSaasApi("strategy.cloudspace.RecordFileCount",new Gson().toJson(data),"72244");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is only printed and leaves data null, so anything reading
                // data must check for null first.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         上传失败数量
         */
        public long uploadFailCount;
        /**
         正常上传数量
         */
        public long uploadOkCount;
        /**
         上传暂停数量
         */
        public long uploadSuspendCount;
        /**
         总共需要上传数量
         */
        public long uploadTotal;
        /**
         上传中数量
         */
        public long uploadingCount;
        /**
         用户云空间总容量,为0就代表无限制
         */
        public long userSpace;

    }

    /**
     * Its one field is the primitive int _nouse, which Gson always writes, so an untouched request
     * sends {"_nouse":0}.
     */
    public static class RequestData {
        /**
         参数占位用，无实际意义
         */
        public int _nouse;

    }
}
