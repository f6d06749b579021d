/*
 * Reports files uploaded by a device channel to cloud space. RequestData lists one RecordsElement
 * per file, and build() sends it as strategy.cloudspace.UploadVideos. The parsed reply gives the
 * total and the used storage capacity.
 */
package com.telberen.client.api.strategy.cloudspace;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UploadVideos extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Builds from data as it stands at this call.
        return buildSaasApi("strategy.cloudspace.UploadVideos",new Gson().toJson(data),"102155");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException, including a capacity too large for int, the trace is
                // printed and data stays null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both capacities are int megabytes, while each uploaded record states fileLength as long
     * bytes, so compare them only after converting units.
     */
    public static class ResponseData {
        /**
         存储空间总大小(单位MB)
         */
        public int totalCapacity;
        /**
         已用云存储空间大小(单位MB)
         */
        public int usedCapacity;

    }

    public static class RequestData {
        /**
         产品编码
         */
        public String productId;
        /**
         设备ID
         */
        public String deviceId;
        /**
         接口版本
         */
        public String version;
        /**
         * Stays empty unless records are added, in which case the request reports no files and
         * sends "records":[].
         */
        public List<RecordsElement> records = new ArrayList<RecordsElement>();
        /**
         通道。NVR为通道号
         */
        public String channelId;
        /**
         * Each file's String fields are omitted when null; fileLength is always sent and is 0 when
         * unset.
         */
        public static class RecordsElement {
            /**
             云备份记录id
             */
            public String cloudRecordId;
            /**
             直播录制---报警视频、消息报警图片、定时录制视频
             语音对讲---语音对讲视频
             透明传输---通用上传到云空间
             Video 心跳图
             SubVideo 网关子设备视频
             Picture 定时拍照,或者,动检拍照
             事件录像---光报警不录像
             */
            public String collectType;
            /**
             开始时间
             */
            public String beginTime;
            /**
             结束时间
             */
            public String endTime;
            /**
             加密密码
             */
            public String encryptSecret;
            /**
             文件大小  单位字节
             */
            public long fileLength;
            /**
             文件名(文件全路径地址去除：产品编码/禌iot编号/)
             */
            public String fileName;

        }
    }
}
