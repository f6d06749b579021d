/*
 * Fetches a configuration made of three blocks, advert, button and recommendAdvert, through the
 * method sight.publish.PublishConfigGet, sending a body with no meaningful input. Each block is a
 * nested class that Gson fills from the matching key of the reply object.
 */
package com.telberen.client.api.sight.publish;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PublishConfigGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * This lone field makes the body serialize as {"_nouse":0} instead of an empty object.
         */
        public int _nouse;
        
    }

    @Override
    public boolean build() {
        Gson g = new Gson();

        return buildSaasApi("sight.publish.PublishConfigGet", g.toJson(data), "16794");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jdata) {
            Gson g = new Gson();
            try {
                // On a parse error the trace is printed and data remains null, so the default
                // objects below only help when parsing succeeds.
                data = g.fromJson(jdata.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        /**
         * Preset to an empty Advert, so a reply without an advert key still leaves a non-null
         * object whose fields are null or 0.
         */
        public Advert advert = new Advert();

        public static class Advert {
            public String h5Url;

            public String imgUrl;

            /**
             * An int, so a missing keepTime reads as 0.
             */
            public int keepTime;

            public String position;

            public String skipType;

            public String skipUrl;

            
        }

        /**
         * The same default-object rule as advert holds for button and recommendAdvert.
         */
        public Button button = new Button();

        public static class Button {
            public String imgUrl;

            public String position;

            
        }

        public RecommendAdvert recommendAdvert = new RecommendAdvert();

        public static class RecommendAdvert {
            public String imgUrl;

            public String position;

            public String skipType;

            public String skipUrl;

            
        }
    }
}
