/*
 * Describes one paged device-list call. Callers fill the public data object, and build()
 * serializes it with Gson and passes it to buildSaasApi together with the call name and a fixed
 * string argument. createResponse() supplies the Response that turns the returned JSON back into
 * ResponseData. Request and reply classes are plain field holders whose Java field names are the
 * JSON keys, so renaming a field changes which key it reads or writes.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceBasicListPageGetByCondition extends SaasApiRequest {
    @Override
    public boolean build() {
        // data is serialized into a string at the moment of this call, so fields changed
        // afterwards are not sent. Default Gson leaves out null fields: with only offset=0 and
        // pageSize=20 set, the string is {"offset":0,"pageSize":20,"condition":[]} and every unset
        // String is absent. The boolean is whatever buildSaasApi returns.
        return this.buildSaasApi("device.list.DeviceBasicListPageGetByCondition", new Gson().toJson(this.data), "177041");
    }

    @Override
    public TelberenResponse createResponse() {
        // Each call returns a fresh Response whose data stays null until parseData runs.
        return new Response();
    }

    /**
     * Created eagerly, so callers can add to data.condition without a null check. Setting data to
     * null would make build() serialize the text null.
     */
    public RequestData data = new RequestData();
    public static class RequestData {
        /**
         * offset and pageSize are primitives, so they are always written, as 0 when left unset,
         * unlike the String fields below them.
         */
        public long offset;
        public int pageSize;
        public List<String> condition = new ArrayList<>();
        public String deviceId;
        public String channelId;
        public String productId;
        public String type;
        public String needApInfo;

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // The org.json object is printed to text and re-read by Gson, which matches keys
                // to fields by exact name and ignores unknown keys. Absent keys keep the field
                // initializers, such as the empty lists.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // The exception is only printed, not rethrown, so data keeps its earlier value,
                // which is null on a fresh Response. Callers have to null-check data.
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        public List<DeviceListElement> deviceList = new ArrayList<>();
        public static class DeviceListElement {
            //deviceId
            public String deviceId;
            //channel列表
            public List<ChannelListElement> channelList = new ArrayList<>();
            //分类
            public String catalog;
            //分组名称
            public String groupName;
            //权限
            public String ability;
            //设备型号
            public String deviceModel;
            //设备型号名称
            public String deviceModelName;
            //设备名称
            public String deviceName;
            //uuid
            public String productId;
            //品牌
            public String brand;
            //bindId
            public long bindId;
            //通道总数
            public String channelNum;
            /**
             * Unlike the String fields above it, cloudCapacity is a list of Long, so each element
             * must read as a long integer or the whole parse ends in the catch above.
             */
            public List<Long> cloudCapacity = new ArrayList<>();
            public List<AplistElement> aplist = new ArrayList<>();

            /**
             * Read from each object in channelList. vasRights starts as an empty VasRights, so it
             * is non-null when the key is missing, though an explicit JSON null would replace it.
             */
            public static class ChannelListElement{
                //分组名称
                public String groupName;
                //通道名称
                public String channelName;
                //通道id
                public String channelId;
                //权限
                public String ability;

                //人形策略状态值：
                // enable 人形开关开启，表示已经绑定人形策略
                // disable 人形开关未开启，表示人形策略未绑定
                public String humanStrategyStatus;
                //人形策略到期时间
                public String humanStrategyExpireTime;
                //智能分析策略状态值：
                // enable 智能分析开关开启，表示已经绑定智能分析策略
                // disable 智能分析开关未开启，表示智能分析策略未绑定
                public String intelligentStorageStatus;
                //策略到期时间
                public String intelligentStorageExpireTime;
                //vas权益信息，集合多个权益的内容
                public VasRights vasRights = new VasRights();

                /**
                 * Mixes types: aiSupport and expireSevenFlag are booleans that default to false
                 * when absent, while the type, status and time values stay raw strings and are not
                 * parsed here.
                 */
                public static class VasRights{
                    //当前套餐是否支持AI(人形)能力
                    public boolean aiSupport;
                    //新增ai能力支持对象，判断套餐是否支持人形能力：
                    // 1为支持人形策略，
                    // 0为不支持人形策略
                    public String aiRightsValue;
                    //当前是否为不到7天的体验套餐
                    public boolean expireSevenFlag;
                    //当前的vas策略类型：
                    // 5为入门型录像计划策略，
                    // 6为高级型录像计划策略，
                    // 20为通知录像一体化策略，
                    // 21为录像分析策略，
                    // 22为升级版录像计划策略，
                    // 23为终端录像策略
                    public String vasCurrentType;
                    //当前的vas策略状态，如enable、disable
                    public String vasCurrentStatus;
                    //当前的vas策略到期时间
                    public String endTime;
                    //当前的vas开始时间
                    public String startTime;
                    //在当前vasCurrentType模式下，传递为空
                    public String vasCurrentStrategyType;
                    //当前云套餐名称
                    public String currentImouProtectGrade;
                }
            }

            /**
             * Read from each object in aplist; all four values are kept as the strings received.
             */
            public static class AplistElement {
                //分组名称
                public String groupName;
                //apName
                public String apName;
                //apType
                public String apType;
                //apId
                public String apId;
            }
        }
    }

}
