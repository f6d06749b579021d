/*
 * Edits which devices belong to a group in one call, with separate add and delete lists for three
 * kinds of entry. The caller fills data, and build serializes it with Gson and passes the JSON to
 * buildSaasApi under device.group.MoveGroupDevice. The Response returned by createResponse maps
 * the reply onto ResponseData, which holds the group's total, name, id and icon.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 编辑群组下设备接口
 * 
 */
public class MoveGroupDevice extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.group.MoveGroupDevice", new Gson().toJson(data), "72950");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String groupName;
        /**
         * Every list here starts empty, and Gson writes empty lists as [], so all six keys are
         * always present in the body; only the lists a caller fills carry entries.
         */
        public java.util.List<DeviceListToAddElement> deviceListToAdd = new java.util.ArrayList<DeviceListToAddElement>();
        public java.util.List<BleListToDeleteElement> bleListToDelete = new java.util.ArrayList<BleListToDeleteElement>();
        public java.util.List<BleListToAddElement> bleListToAdd = new java.util.ArrayList<BleListToAddElement>();
        public java.util.List<DeviceListToDeleteElement> deviceListToDelete = new java.util.ArrayList<DeviceListToDeleteElement>();
        /**
         * This field is a primitive, so it is sent as 0 if never set, whereas a null groupName or
         * icon is left out of the JSON.
         */
        public long groupId;
        public String icon;
        public java.util.List<IotListToAddElement> iotListToAdd = new java.util.ArrayList<IotListToAddElement>();
        public java.util.List<IotListToDeleteElement> iotListToDelete = new java.util.ArrayList<IotListToDeleteElement>();
        
        /**
         * Each entry carries lists of channel and AP ids along with the deviceId; both lists
         * default to empty and are sent as [] if left that way.
         */
        public static class DeviceListToAddElement {
            public java.util.List<String> channelList = new java.util.ArrayList<String>();
            public String deviceId;
            public java.util.List<String> apList = new java.util.ArrayList<String>();
    
        }
        /**
         * BLE entries carry only a deviceId, unlike the device entries, and the IoT entries below
         * add a productId.
         */
        public static class BleListToDeleteElement {
            public String deviceId;
    
        }
        public static class BleListToAddElement {
            public String deviceId;
            
    
        }
        public static class DeviceListToDeleteElement {
            public java.util.List<String> channelList = new java.util.ArrayList<String>();
            public java.util.List<String> apList = new java.util.ArrayList<String>();
            public String deviceId;
            
        }
        public static class IotListToDeleteElement {
            public String productId;
            public String deviceId;
    
        }
        public static class IotListToAddElement {
            public String productId;
            public String deviceId;
            
        }
    }
    public static class ResponseData {
    
        public int total;
        public String groupName;
        public long groupId;
        public String icon;

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
