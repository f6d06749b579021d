/*
 * Sends a list of default tab icon names to common.service.TabListGet and reads back tab entries
 * with names and icon pictures. build serializes the data field with Gson for buildSaasApi.
 * createResponse's Response maps the reply onto ResponseData.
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

public class TabListGet extends SaasApiRequest {

    public RequestData data;

    public TabListGet() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.TabListGet", data, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new TabListGet.Response();
    }

    public static class RequestData {
        /**
         * Each element is written as an object with one iconNameDefault key. An untouched list
         * goes out as {"tabNameList":[]}.
         */
        public List<TabNameListElement> tabNameList = new ArrayList<>();
        public static class TabNameListElement {
            public String        iconNameDefault;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), TabListGet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Empty rather than null when the reply lacks tabList, because Gson keeps the initializer.
         */
        public List<TabListElement> tabList = new ArrayList<>();
        public static class TabListElement {
            public String        iconNameDefault;
            public String        iconName;
            public String        iconPic;
            public String        iconPicSelected;
        }
    }


}
