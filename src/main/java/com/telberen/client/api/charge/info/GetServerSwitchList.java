/*
 * Lists the available services, each with its switch definitions, for a given project, language,
 * charge type, vendor and appId. build encodes data with Gson under
 * charge.info.GetServerSwitchList. parseData in the Response from createResponse fills a two-level
 * structure: serverList, with switchInfos inside each server.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * com.telberen.client.api.charge.info.GetServerSwitchList : 查询服务开关list
 */

public class GetServerSwitchList extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // All five request fields are strings, and those left null are not included in the body.
        return buildSaasApi("charge.info.GetServerSwitchList", new Gson().toJson(this.data), "5581");
    }

    /**
     * The same vendor, appId, project and language values come back on each server element, so the
     * reply can be matched against the request.
     */
    public static class RequestData {
        // project
        public String project;

        // language
        public String language;

        // 付费类型，商品类型编号
        public String chargeType;

        // vendor
        public String vendor;

        // appId
        public String appId;

    }


    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject paramJSONObject) {
            Gson gson = new Gson();
            try {
                // The qualified ResponseData refers to this class's own nested type.
                this.data = gson.fromJson(paramJSONObject.toString(), GetServerSwitchList.ResponseData.class);
            } catch (JsonParseException e) {
                // Failures are only printed, and data then stays null on a fresh Response.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Empty when the reply has no serverList.
         */
        public List<ServerListElement> serverList = new ArrayList<>();

        /**
         * Each server carries its own switch list, so switches are looked up per server and not
         * globally.
         */
        public static class ServerListElement {
            // 服务图标
            public String pic;

            // 服务名称
            public String serverName;

            // vendor
            public String vendor;

            // appId
            public String appId;

            // project
            public String project;

            // language
            public String language;

            /**
             * Initialised empty, so a server element without switchInfos still iterates safely.
             */
            public List<SwitchInfosElement> switchInfos = new ArrayList<>();

            /**
             * Holds only switch definitions with no status. The current state comes from
             * GetServerSwitch.
             */
            public static class SwitchInfosElement {
                // 开关名
                public String switchName;

                // 图片
                public String switchPic;

                // 说明
                public String switchDesc;

                // 开关类型
                public String switchType;

            }

        }

    }
}
