/*
 * Builds and parses org.json strings for device naming, alarm push settings and firmware version
 * queries. buildAlarmEnableJson produces the object form with a "channels" array and fills an
 * AlarmEnableSet.RequestData with the same data. buildIndexJson and buildPushContentJson produce
 * the "Code"/"Indexs" array form. These two shapes are the formats AppHelper.applyAlarmSettings
 * reads back. parseDeviceVersions and parseResultCode read response strings and return integer
 * codes.
 */
package com.mm.android.olddevicemodule.share.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.telberen.client.api.things.easy4ipdevice.AlarmEnableSet;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.DeviceVersion;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    public static JSONObject buildDevNameJson(String name) {
        JSONObject jObject = new JSONObject();
        try {
            // With a null name, put removes the key, leaving an empty object.
            jObject.put("DevName", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public static String formatDeviceSn(String deviceSn) {
        // Only "" skips formatting. Other input needs a space followed by at least three
        // colon-separated fields: "A B:C:D" becomes "A-B-C-D", and anything after a third colon or
        // a second space is dropped.
        if(!"".equals(deviceSn)) {
            String[] dateSplit = deviceSn.split(" ");
            String[] sn = dateSplit[1].split(":");
            deviceSn = dateSplit[0] + "-" + sn[0] + "-" + sn[1] + "-" + sn[2];
        }
        return deviceSn;
    }

    /**
     * 构造设备报警推送设置的json数据，并同时填充requestData
     */
    public static String buildAlarmEnableJson(
            Device dev,
            HashMap<String, LinkedList<Integer>> ch,
            int deviceNum,
            AlarmEnableSet.RequestData requestData) throws JSONException {
        // Returns null before touching requestData when any of these is null. Later steps append
        // to requestData.alarmtype and requestData.channels without clearing them, so reusing one
        // object adds to its existing entries.
        if (dev == null || ch == null || requestData == null) {
            return null;
        }
        requestData.deviceId = dev.getSN();
        requestData.devicename = dev.getDeviceName();

        // For example, with 3 channels and ch {"VideoMotion":[0,2],"StorageLowSpace":[]}, the
        // result has alarmtype ["StorageLowSpace"] and channels
        // [{"channelid":0,"channelalarmtype":[{"type":"VideoMotion"}]},{"channelid":2,...}].
        JSONObject jObject = new JSONObject();

        jObject.put("servertype", "Easy4Ip");
        jObject.put("effectivetime", "2147483647");
        jObject.put("devicename", dev.getDeviceName());
        jObject.put("deviceid", dev.getSN());
        JSONArray alarmTypeJson = new JSONArray();
        JSONArray channelsJson = new JSONArray();
        //遍历设备的每个通道
        SparseArray<LinkedList<String>> channelPushType = new SparseArray<>();
        int deviceChannelNum = dev.getChannelCount();
        // Seeds keys 0 up to the larger of the channel count and deviceNum, minus one. For
        // example, a count of 2 with deviceNum 4 gives keys 0 to 3.
        deviceChannelNum = Math.max(deviceChannelNum, deviceNum);
        for (int i = 0; i < deviceChannelNum; i++) {
            channelPushType.put(i, new LinkedList<String>());
        }

        //遍历每个报警code需要开启/关闭的渠道号
        for (Map.Entry<String, LinkedList<Integer>> codeChannelRelationshipEntry : ch.entrySet()) {
            // Null keys are skipped; the later equals calls would fail on them.
            if (null == codeChannelRelationshipEntry.getKey()) {
                continue;
            }
            //储存卡报警
            if (codeChannelRelationshipEntry.getKey().equals("StorageNotExist")
                    || codeChannelRelationshipEntry.getKey().equals("StorageLowSpace")
                    || codeChannelRelationshipEntry.getKey().equals("StorageFailure")) {
                alarmTypeJson.put(codeChannelRelationshipEntry.getKey());
                requestData.alarmtype.add(codeChannelRelationshipEntry.getKey());
                continue;
            } else if (null != codeChannelRelationshipEntry.getValue() && codeChannelRelationshipEntry.getValue().size() != 0) {
                //获取需要开启/关闭推送的报警对应的通道号
                LinkedList<Integer> channelIds = codeChannelRelationshipEntry.getValue();
                //对于每个需要开启推送的通道，把相应报警的pushType添加到该通道的列表中
                if (null != channelIds) {
                    for (Integer channelId : channelIds) {
                        // Channel ids outside the pre-seeded range get a new list here.
                        LinkedList<String> alarmTypes = channelPushType.get(channelId);
                        //如果该通道是第一次要添加推送的报警，则新建列表
                        if (null == alarmTypes) {
                            alarmTypes = new LinkedList<>();
                            alarmTypes.add(codeChannelRelationshipEntry.getKey());
                            channelPushType.put(channelId, alarmTypes);
                        } else {
                            alarmTypes.add(codeChannelRelationshipEntry.getKey());
                        }
                    }
                }
            }
        }

        // "alarmtype" is present only when at least one storage alarm was given; "channels" is
        // always written, even as an empty array.
        if (alarmTypeJson.length() != 0) {
            jObject.put("alarmtype", alarmTypeJson);
        }

        // Walks every stored channel by index i, in ascending key order, and reads its key with
        // keyAt(i).
        for (int i = 0; i < channelPushType.size(); i++) {
            AlarmEnableSet.RequestData.ChannelsElement channelsElement = new AlarmEnableSet.RequestData.ChannelsElement();
            LinkedList<String> pushTypes = channelPushType.valueAt(i);
            // Channels that collected no types are left out of both the JSON and requestData,
            // which also drops the empty seeded entries.
            if (null == pushTypes || pushTypes.size() == 0) {
                continue;
            }
            JSONObject channelInfo = new JSONObject();
            JSONArray channelAlarmType = new JSONArray();
            // The two loops write the same types in the same order, so requestData and the JSON
            // stay parallel.
            for (String pushType : pushTypes) {
                AlarmEnableSet.RequestData.ChannelsElement.ChannelalarmtypeElement element =
                        new AlarmEnableSet.RequestData.ChannelsElement.ChannelalarmtypeElement();
                element.type = pushType;
                channelsElement.channelalarmtype.add(element);

            }
            for(String pushType : pushTypes) {
                JSONObject jsonObjectType = new JSONObject();
                jsonObjectType.put("type", pushType);
                channelAlarmType.put(jsonObjectType);
            }
            channelInfo.put("channelid", channelPushType.keyAt(i));
            channelInfo.put("channelalarmtype", channelAlarmType);
            channelsJson.put(channelInfo);
            channelsElement.channelid = channelPushType.keyAt(i);
            requestData.channels.add(channelsElement);
        }

        jObject.put("channels", channelsJson);
        return jObject.toString();
    }


    public static String buildPushContentJson(HashMap<String, LinkedList<Integer>> pushInfos, String type) throws JSONException {
        JSONObject pushContentJson = new JSONObject();
        // Wraps the "Code"/"Indexs" array under "Content" and names it "push-" plus type. Entries
        // follow HashMap iteration order, not insertion order.
        pushContentJson.put("Name", "push-" + type);
        JSONArray contentArry = new JSONArray();
        for (Map.Entry<String, LinkedList<Integer>> pushInfosEntry : pushInfos.entrySet()) {
            JSONObject contentJson = new JSONObject();
            JSONArray indexJsonArray = new JSONArray(pushInfosEntry.getValue());
            contentJson.put("Code", pushInfosEntry.getKey());
            contentJson.put("Indexs", indexJsonArray);
            contentArry.put(contentJson);
        }
        pushContentJson.put("Content", contentArry);

        return pushContentJson.toString();
    }


    /**
     * 构造报警名称和通道列表的索引值数组，例：
     * [{
     * "Code": "VideoMotion",
     * "Indexs": [0, 1, 2]
     * }, {
     * "Code": "VideoLost",
     * "Indexs": [0, 3]
     * }]
     *
     * @param pushInfos 所有报警对应的通道列表
     */
    public static String buildIndexJson(HashMap<String, LinkedList<Integer>> pushInfos) {
        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, LinkedList<Integer>> infoEntry : pushInfos.entrySet()) {
            // Each entry has its own try, so one failing entry is skipped while the rest are still
            // added. Order follows HashMap iteration, so the example order above is not
            // guaranteed.
            try {
                JSONObject contentJson = new JSONObject();
                JSONArray indexJsonArray = new JSONArray(infoEntry.getValue());
                contentJson.put("Code", infoEntry.getKey());
                contentJson.put("Indexs", indexJsonArray);
                jsonArray.put(contentJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    public static int parseDeviceVersions(String jsonStr, List<DeviceVersion> versionList) {
        // Returns 60002 without parsing when versionList is null.
        if (null == versionList) {
            return 60002;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String msg = jsonObject.getString("Msg");
            // Only an exact "Success" in "Msg" adds one DeviceVersion per element of "Devices" and
            // returns 20000. Missing fields become "". Any other Msg falls through to the error
            // code below.
            if (msg.equals("Success")) {
                JSONArray devicesArray = jsonObject.getJSONArray("Devices");
                for (int i = 0; i < devicesArray.length(); i++) {
                    DeviceVersion deviceVersion = new DeviceVersion();
                    JSONObject deviceObj = devicesArray.getJSONObject(i);
                    deviceVersion.setDeviceSN(deviceObj.optString("SN", ""));
                    deviceVersion.setStatues(deviceObj.optString("Status", ""));
                    deviceVersion.setSEVersion(deviceObj.optString("SWVersion", ""));
                    deviceVersion.setSoftBuild(deviceObj.optString("SoftBuild", ""));
                    deviceVersion.setUpgradeVersion(deviceObj.optString("UpgradeVersion", ""));
                    deviceVersion.setUpgradeBuild(deviceObj.optString("UpgradeBuild", ""));
                    deviceVersion.setUpgradeDescription(deviceObj.optString("UpgradeDescription", ""));
                    deviceVersion.setUpgradeUrl(deviceObj.optString("UpgradeUrl", ""));
                    versionList.add(deviceVersion);
                }
                return 20000;
            }
        } catch (JSONException e) {
            // When parsing fails partway through "Devices", the entries already added remain in
            // versionList.
            e.printStackTrace();
        }

        return Easy4IpComponentApi.instance().GetErrorCode();
    }

    /**
     * 解析出 Result 结果码
     *
     * @return 字符串为空或解析失败时返回 -1
     */
    public static int parseResultCode(String jsonStr) {
        int result = -1;
        if (TextUtils.isEmpty(jsonStr)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getInt also accepts a numeric string such as "5". Any exception, including a missing
            // or non-numeric "Result", leaves result at -1.
            result = jsonObject.getInt("Result");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
