/*
 * Asks the service for the real-time protection status of a device channel and maps the reply onto
 * a nested object tree. The caller fills the fields of data, then build() serializes them with
 * Gson and hands the JSON to buildSaasApi. The Response made by createResponse() later turns the
 * reply's data object back into ResponseData in parseData().
 */
package com.telberen.client.api.vas.charge;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetImouProtectInfoRealTime extends SaasApiRequest {


    /**
     * Gson writes each public field under its own name. String fields left null are omitted from
     * the JSON, while userId is always sent and goes out as 0 if never set.
     */
    public static class RequestData {
        public String accessType;
        public String deviceVendor;
        public String deviceModel;
        public String channelId;
        public String deviceId;
        public long userId;
        public String productId;
        public String countryCode;
    }

    public static class ResponseData {
        public String faqUrl;

        public static class StrategyInfo {
            public String statusTitle;
            public String statusDesc;
            public String statusDescColor;
            public String statusTitleBgColor;
            public String grade;
            public String icon;
            public String url;

            /**
             * Gson ignores keys a class does not declare, so this element and the one under
             * FreeInfo each keep only their own fields. rightsUrl and readFlag are read here but
             * dropped for free rights.
             */
            public static class RightsInfoElement {
                public String rightsType;
                public String rightsName;
                public String rightsImg;
                public String rightsUrl;
                public String readFlag;

            }

            public List<RightsInfoElement> rightsInfo = new ArrayList<>();

        }

        public static class FreeInfo {
            public String freeIcon;

            public static class RightsInfoElement {
                public String rightsType;
                public String rightsName;
                public String rightsImg;
            }

         public List<RightsInfoElement> rightsInfo = new ArrayList<>();

        }
        public String vasType;
         /**
          * Both nested objects start non-null, so a reply lacking strategyInfo or freeInfo still
          * leaves empty objects rather than null; the same holds for their rightsInfo lists.
          */
         public StrategyInfo strategyInfo=new StrategyInfo();
        public FreeInfo freeInfo=new FreeInfo();

        public String freePopFlag;
        public String freeFlag;

        /**
         * These top-level fields are filled only from top-level keys of the reply and are
         * independent of the like-named fields inside strategyInfo.
         */
        public String status;
        public String statusDescColor;
        public String statusDesc;
        public String statusTitle;
        public String statusTitleBgColor;
        public String icon;
        public String url;
        public String grade;
        public String settingUrl;

        public boolean popFlag;
        /**
         * Gson matches the JSON key exactly to the field name isLorreNoPaas, with the "is" kept;
         * an absent key leaves false.
         */
        public boolean isLorreNoPaas;

    }


    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // data is serialized at this moment, so fields changed after build() are not sent.
        return buildSaasApi("vas.charge.GetImouProtectInfoRealTime", new Gson().toJson(data), "177114");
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
                // If the JSON does not fit ResponseData, for example an object where a string is
                // expected, Gson throws, the trace is printed and data stays null, so callers must
                // check it.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
