/*
 * Looks up one card by number through "vas.protect.CardInfoGet". It reads back the card's goods
 * name, service time, level, status, channel count and a list of attribute entries. build
 * serializes the card number when it runs. parseData rebinds the reply JSON, through its text
 * form, onto ResponseData.
 */
package com.telberen.client.api.vas.protect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取卡片信息
 */
@SuppressWarnings("unused")
public class CardInfoGet extends SaasApiRequest {

    public CardInfoGet() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        /**
         * This is the only input; if it is left null, Gson sends {}.
         */
        public String cardNo;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.protect.CardInfoGet", dataStr, "94129");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String goodsName;
        public String serviceTime;
        public String isNewCard;
        public String level;
        public String cardStatus;
        /**
         * Declared as a String, so Gson still accepts a reply carrying a JSON number such as 4 and
         * reads it as "4".
         */
        public String channelNum;
        /**
         * Empty by default, so a reply without attrList still gives callers a list to iterate.
         */
        public List<AttrListElement> attrList = new ArrayList<>();

        public static class AttrListElement {
            public String rightsType;
            public String rightsName;
            public String serviceTime;
            public String recordSaveDays;
            public String recordStream;
            public String vehicle;
            public String shareNum;
            public String human;
            public String imgUrl;
            public String pet;
            public String parcel;
        }
    }

}
