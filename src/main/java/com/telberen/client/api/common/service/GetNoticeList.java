/*
 * Reads the notice list from common.service.GetNoticeList; each notice has an id, subject,
 * content, url and time. build sends the data field as Gson JSON through buildSaasApi. The
 * Response that createResponse returns maps the reply onto ResponseData, printing rather than
 * rethrowing a JsonParseException.
 */
package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetNoticeList extends SaasApiRequest {

    public RequestData data;

    public GetNoticeList() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.GetNoticeList", data, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetNoticeList.Response();
    }

    public static class RequestData {
        /**
         * Sent as {"_nouse":0}, because the shown code never assigns it.
         */
        public int        _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), GetNoticeList.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<NoticeListElement> noticeList = new ArrayList<>();
        public static class NoticeListElement {
            /**
             * Missing id or time keys read as 0. A value that isn't a number fails the whole
             * parse, so noticeList never gets filled.
             */
            public long          id;
            public String        subject;
            public String        content;
            public String        url;
            public long          time;
        }
    }


}
