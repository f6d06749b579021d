/*
 * Lists recorded files held in cloud space, grouped by day. The caller fills RequestData with a
 * time window, a cursor id, a direction, device filters, a collect type and status codes. build()
 * serializes it with Gson for the strategy.cloudspace.RecordFileList operation, and the Response
 * from createResponse() parses the reply into days that each hold their records. Gson leaves null
 * String fields out of the body, while primitives and the initialized lists are always sent.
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

public class RecordFileList extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Serializes data at this moment, so edit the request before calling build(), not after.
        return buildSaasApi("strategy.cloudspace.RecordFileList",new Gson().toJson(data),"102757");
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
                // A malformed reply, or a number that does not fit its Java field, raises a
                // JsonParseException that is only printed, so data stays null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson creates ResponseData through its implicit no-arg constructor, so when the reply has
         * no daysRecords key this stays an empty list rather than null.
         */
        public List<DaysRecordsElement> daysRecords = new ArrayList<DaysRecordsElement>();
        public static class DaysRecordsElement {
            /**
             日期
             */
            public String date;
            /**
             * Same default as daysRecords: a day with no records key yields an empty list.
             */
            public List<RecordsElement> records = new ArrayList<RecordsElement>();
            /**
             * One recorded file. Timestamps are int fields while ids and lengths are long, so a
             * timestamp beyond the int range makes parsing of the whole reply fail. The times
             * appear twice, as strings and as numeric timestamps. channelSeq here is a long while
             * the request's DevicesElement sends it as a String, so matching a record to a
             * requested device needs a conversion.
             */
            public static class RecordsElement {
                /**
                 录制开始时间
                 */
                public String beginTime;
                /**
                 开始时间戳
                 */
                public int beginTimestamp;
                /**
                 通道序号，NVR通道
                 */
                public long channelSeq;
                /**
                 录制采集类型
                 MQTT("Mqtt", "Mqtt视频透传"),
                 ALARM_MESSAGE_PICTURE("AlarmPicture", "报警消息图片"),
                 VOICE("Voice", "语音对讲视频"),
                 GATEWAY_SUB_VIDEO("GatewaySubVideo", "网关子设备视频"),
                 ALARM_VIDEO("AlarmVideo", "报警感应视频"),
                 HEARTBEAT_VIDEO("HeartbeatVideo", "心跳视频"),
                 SCHEDULE_VIDEO("ScheduleVideo", "定时录制视频"),
                 ALWAYS("Always", "持续拍照或录像");
                 */
                public String collectType;
                /**
                 设备识别码
                 */
                public String deviceCode;
                /**
                 加密方式（None、Custom、Cloud）
                 */
                public String encryptMode;
                /**
                 自定义密码
                 */
                public String encryptSecret;
                /**
                 录制结束时间
                 */
                public String endTime;
                /**
                 结束时间戳
                 */
                public int endTimestamp;
                /**
                 创建时间
                 */
                public String gmtCreated;
                /**
                 记录编号
                 */
                public long id;
                /**
                 原始录制大小
                 */
                public long originRecordLength;
                /**
                 产品编码
                 */
                public String project;
                /**
                 recordId
                 */
                public long recordId;
                /**
                 录制路径
                 */
                public String recordPath;
                /**
                 Region Id
                 */
                public int regionId;
                /**
                 上传状态
                 */
                public String status;
                /**
                 录制文件类型（Mp4、Jpg、Mqtt）
                 */
                public String type;
                /**
                 实际录制大小
                 */
                public long uploadRecordLength;
                /**
                 用户编号
                 */
                public long userId;

            }
        }
    }

    /**
     * The primitive fields id and formatFlag are always sent, as 0 and false when unset, while any
     * String left null is omitted, so a request that forgets need or order reaches the server
     * without those keys. status takes Integer codes, whereas each returned record reports its
     * status as a String.
     */
    public static class RequestData {
        public boolean formatFlag;
        /**
         列表从上往下获取的情况下：是获取区间的最小时间戳，
         列表从下往上获取的情况下：是获取区间的最大时间戳。
         如果为历史记录，该值为当前最后一条记录id
         */
        public long id;
        /**
         开始时间，格式示例：2013-03-19 00:00
         */
        public String localBeginTime;
        /**
         结束时间，格式示例：2013-03-20 00:00
         */
        public String localEndTime;
        /**
         列表获取的方向 ASC:列表从上往下获取。 DESC：列表从下往上获取
         */
        public String need;
        /**
         order为升序DESC为降序 和need是一样的，两个都必传
         */
        public String order;
        /**
         接口版本
         */
        public String version;
        /**
         * Starts empty and is sent as [] when no device is added; within each element, null
         * Strings are omitted from its JSON object.
         */
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();
        /**
         * channelSeq and deviceId are Strings here, unlike the long channelSeq in the response
         * records.
         */
        public static class DevicesElement {
            /**
             第三方设备通道码
             */
            public String channelSeq;
            /**
             第三方设备唯一编码
             */
            public String deviceId;
            /**
             产品编码
             */
            public String productId;

        }
        /**
         录制采集类型
         */
        public String collectType;
        /**
         文件状态
         */
        public List<Integer> status = new ArrayList<Integer>();
    }
}
