/*
 * Sends a role and a list of default tab names, and reads back, for each tab, its name, default
 * name and pictures for the unselected and selected states. build() serializes data with Gson for
 * buildSaasApi, and createResponse() supplies the Response that maps the list.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TabListGet extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * On a JsonParseException the trace is printed and data stays null.
         */
        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * tabNameList starts empty and is sent as [] when no tabs are added. A null role is omitted.
     */
    public static class RequestData {

        /**
         * 角色
         */
        public String role;

        public List<TabNameListElement> tabNameList = new ArrayList<>();

        /**
         * Each element sends only its default icon name.
         */
        public static class TabNameListElement {

            /**
             * TAB Name
             */
            public String iconNameDefault;

        }

    }

    /**
     * Empty rather than null when the reply has no tabList key.
     */
    public static class ResponseData {

        /**
         * tab数组
         */
        public List<TabListElement> tabList = new ArrayList<>();

        /**
         * iconNameDefault appears in both the request and reply elements, so it can match a
         * returned tab to a requested one.
         */
        public static class TabListElement {

            /**
             * tabName
             */
            public String iconName;
            /**
             * tabName default
             */
            public String iconNameDefault;
            /**
             * 非选中态图片
             */
            public String iconPic;
            /**
             * 选中态图片
             */
            public String iconPicSelected;

        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "client.config.TabListGet",
                new Gson().toJson(data),
                "46333");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
