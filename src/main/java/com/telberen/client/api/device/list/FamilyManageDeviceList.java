/*
 * Prepares a paged call to device.list.FamilyManageDeviceList and maps its reply. The caller sets
 * familyId and optional room and paging values in data, and build() serializes them with Gson for
 * buildSaasApi. Response.parseData maps the reply onto ResponseData: a page of devices, each with
 * its linked channels and APs and their family and room. It also carries hasNextPage and
 * transferStr for fetching the next page.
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

/***
 * 获取指定家庭下设备列表（如果不传入房间ID，则返回该家庭下所有设备，包括不属于任何房间的设备）
 */
public class FamilyManageDeviceList extends SaasApiRequest {
    public static class ResponseData {

        public static class DeviceListElement {

            public static class ChannelListElement{
                public String status;
                public String familyName;
                public String channelId;
                public String channelName;
                /**
                 * Read from a JSON number as a long; an absent key gives 0.
                 */
                public long roomId;
                public String roomName;
                public String familyId;
            }
            public static class ApListElement{
                public String status;
                public String apName;//设备名称
                public String apId;//AP序列号
                public String familyName;
                public long roomId;
                public String roomName;
                public String familyId;
                public String apType;//AP类型
                public String icon;//AP图标URL
            }
            public String ownerNickname;//所有者名称
            public String status;//设备状态1:在线 ,0:离线
            public String deviceId;//设备序列号
            public String familyId;//家庭ID
            public String groupControlFlg;//是否已群组
            public String deviceName;//设备昵称（字符串）
            public String icon;//设备图标URL
            public String roomName;//房间名称
            public String deviceModel;//设备型号
            public long roomId;//房间ID
            public String familyName;//家庭名称
            public String productId;
            public List<ChannelListElement> channelList =new ArrayList<>();//关联的通道列表，没有则不展示
            public List<ApListElement> apList = new ArrayList<>();//关联的AP对象列表，没有则不展示
            public String serverDeviceType;//设备类型： “camera”-摄像头，“doorLock”-门锁
            public String productModel;//产品型号
            public String deviceModelName;//设备版本Name
            public int channelNum;//通道数量，包括AP,目前固定为0，禁止作为展示依据
            public String catalog;//设备型号标识
            public String brand;//品牌标识
        }

        /**
         * Absent from the reply, this reads false.
         */
        public boolean hasNextPage;//是否有下一页
        public String transferStr;//下一页的加密的offset
        /**
         * Empty, not null, when the reply carries no deviceList key.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();//设备基本信息
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject o) {
            Gson gson = new Gson();
            try {
                // Gson re-reads the JSONObject's text. A type mismatch, such as non-numeric text
                // in a long roomId, throws and is caught below.
                this.data = gson.fromJson(o.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // data stays null on a fresh Response when parsing fails.
                e.printStackTrace();
            }
        }
    }

    /**
     * limit (int) and offset (long) are always serialized, as 0 when unset, while null Strings are
     * dropped. Setting only familyId "f1" sends {"familyId":"f1","limit":0,"offset":0}.
     */
    public static class RequestData {

        public String familyId;//家庭id，必须
        /**
         * Sent as a String, while the reply's room ids are long, so convert when passing one back.
         */
        public String roomId;//房间id,可选，roomId存在,查询该房间下所有子设备；roomId不存在,查询所有房间及无房间的所有子设备
        public int limit;//限制数量，可选，默认20，最多50
        public long offset;//偏移量，可选，第一页为0，第二页为上一页返回的next
        public String transferStr;//当需要按型号类型筛选时需要传入
    }

    public RequestData data = new RequestData();// TelberenReps里面的data

    @Override
    public boolean build() {
        return buildSaasApi("device.list.FamilyManageDeviceList",
                new Gson().toJson(this.data), "171595");
    }


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
