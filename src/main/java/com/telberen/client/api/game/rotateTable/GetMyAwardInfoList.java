/*
 * Retrieves award info records through game.rotateTable.GetMyAwardInfoList with a request that
 * holds only _nouse. Each returned element holds an id, type, status, name, price, end time, days
 * left, coupon URL, contact and address details and a url. build serializes data, and the Response
 * from createResponse parses the reply.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetMyAwardInfoList extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("game.rotateTable.GetMyAwardInfoList", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        /**
         * Defaults to 0, which Gson still writes, so the body is {"_nouse":0}.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Because of the list initializer, an absent awardInfoList reads as empty. A parse
                // failure prints its trace and leaves data null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }


    public static class ResponseData {
        public List<AwardInfoListElement> awardInfoList = new ArrayList();

        public static class AwardInfoListElement{
            public long id;
            public String type;
            public String status;
            public String name;
            /**
             * Only price is typed int; endTime and leftDays are strings, and Gson reads a numeric
             * reply value for them as its text.
             */
            public int price;
            public String endTime;
            public String leftDays;
            public String couponUrl;
            public String contactInfo;
            public String address;
            public String userName;
            public String detailAddress;
            public String url;
        }
    }


}
