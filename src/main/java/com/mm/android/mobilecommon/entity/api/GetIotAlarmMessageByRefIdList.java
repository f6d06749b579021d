/*
 * Queries a device's alarm messages for a list of file references through
 * iot.message.GetIotAlarmMessageByRefIdList. A caller fills RequestData, build() serializes it
 * with Gson for buildSaasApi, and the Response from createResponse decodes the returned JSON
 * object into a list of AlarmElement entries, each with its own file list.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设备报警信息查询
 */
public class GetIotAlarmMessageByRefIdList extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.message.GetIotAlarmMessageByRefIdList", gson.toJson(data), "");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiRequestEx.Response {
        public ResponseData data;

        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();

            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On a JsonParseException the trace is printed and data is left null.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData extends DataInfo {
        //待查询的设备id
        public String deviceId;
        //产品id
        public String productId;
        //图片token列表
        public List<Integer> refId;
        //查询开始时间
        public String beginTime;
        //查询结束时间
        public String endTime;
    }

    public static class ResponseData {
        /**
         * Stays an empty list when the reply has no alarms key, because Gson keeps the initializer
         * of a class with a no-argument constructor.
         */
        public List<AlarmElement> alarms = new ArrayList<>();

        public static class AlarmElement {
            //报警id
            public String alarmId;
            //报警token
            public String token;
            //报警标题
            public String title;
            //报警跳转类型
            public String skip;
            //报警相关文件id
            public String refId;
            //是否有联动信息
            public boolean hasLinkage;
            //报警时间
            public String time;
            // errorPageUrls
            public List<String> errorPageUrls;
            /**
             * Decoded from a JSON object into string keys and string values; when the reply leaves
             * it out it stays null.
             */
            public Map<String, String> message;
            //报警对应文件信息
            public List<FileElement> fileList;
        }

        /**
         * Pairs a download URL with the refId of the file it belongs to.
         */
        public static class FileElement {
            public String downloadUrl;
            public String refId;
        }

    }
}
