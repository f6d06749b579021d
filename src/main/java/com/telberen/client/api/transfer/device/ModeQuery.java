/*
 * Builds the request that queries the working modes of a device channel and parses the reply into
 * one entry per mode type. Callers set deviceId, content.chan and content.sn, and add names to
 * content.types, before build(), which serializes data with Gson for buildSaasApi.
 * createResponse() returns the Response that fills ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *  查询工作模式
 */
public class ModeQuery extends SaasApiRequest {
    public RequestData data;

    public ModeQuery() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.ModeQuery", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new ModeQuery.Response();
    }

    public static class RequestData {

        public String deviceId;
        // 当前设备ID
        public RequestData.Content content;
        /**
         * Gson serializes this final field as well. Declaring it last only changes where "url"
         * appears in the JSON, not whether it is sent.
         */
        public final String url = "/device/mode/query";
        public RequestData() {
            // types starts as an empty list, so adding nothing sends "types":[] rather than
            // omitting the key.
            content = new ModeQuery.RequestData.Content();
        }

        public static class Content {
            public String chan;
            //要查询的通道号，表示通道1、2、3、4等等

            public List<String> types = new ArrayList<>();
            //要查询的模式Monitor、Mobile、Privacy、Ultralong等

            public String sn;
            //设备单号

        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();

            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }

    public static class ResponseData {
        public List<ResponseData.TypesElement> types = new ArrayList<>();
        public ResponseData() {
        }

        public static class TypesElement {
            /**
             * modes starts empty and stays empty when an element in the reply lacks "modes". In
             * that case the type and mode strings are null.
             */
            public List<String> modes = new ArrayList<>();
            public String type;
            //模式(Monitor、Mobile、Privacy等)，mode中显示不同的info信息。

            public String mode;
            //型号 (day、night等)，


            public TypesElement() {
            }
        }
    }
}
