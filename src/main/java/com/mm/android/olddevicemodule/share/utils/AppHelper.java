/*
 * Static helpers for the device screens. The open methods start activities with Intent extras
 * keyed mostly by "devSN" and send results back through request codes. Other helpers combine
 * device and channel ability lists, decide whether a device is legacy or usable, and turn a
 * push-status JSON into per-channel alarm type lists. applyAlarmSettings stores those lists
 * through AlarmPreferences, and hasMotionDetect reads them back under the same serial number and
 * channel number keys. Further helpers load a device cover image from the cover directory and
 * remap alarm type values. Config values are passed to StringUtils encryption calls with a fixed
 * constant.
 */
package com.mm.android.olddevicemodule.share.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.easy4ip.appmanager.MediaPathConfig;
import com.mm.android.mobilecommon.utils.BitmapUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.db.Channel;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.share.views.MLImageView;
import com.mm.android.olddevicemodule.view.ModifyDevChannelNameActivity;
import com.mm.android.olddevicemodule.view.ChannelListActivity;
import com.mm.android.olddevicemodule.view.DeviceInfoActivity;
import com.mm.android.olddevicemodule.view.playfragment.SettingVideoActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;
import app.base.common.context.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.mm.android.olddevicemodule.view.SummerTimeActivity;
import com.mm.android.olddevicemodule.view.CoverSettingActivity;

public class AppHelper {


    /**
     * 解密
     */
    public static String decryptConfigValue(String key, String encryStr) {
        // Passes the same fixed first argument that encryptConfigValue gives to
        // StringUtils.encrypt, so both methods work with the same constant.
        return StringUtils.decodeRTSPAuthString("YOUR_CONFIG_KEY", key, encryStr);
    }


    public static boolean hasLetters(String name) {
        // A null or empty name returns false before any regex work.
        if (TextUtils.isEmpty(name)) return false;
        // matches() has to cover the whole string, so the leading and trailing .* let one ASCII
        // letter anywhere count: "12a3" gives true and "123" gives false; non-ASCII letters such
        // as accented ones do not count.
        Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher m = p.matcher(name);
        return m.matches();
    }

    /**
     * 加密
     */
    public static String encryptConfigValue(String key, String encryStr) {
        return StringUtils.encrypt("YOUR_CONFIG_KEY", key, encryStr);
    }



    /**
     * A new list holding the device's abilities followed by the channel abilities is returned, so
     * the Device's list is not modified. A null dev gives an empty new list.
     */
    public static List<String> getAbilityList(Device dev, Channel chn) {
        List<String> abilities = new ArrayList<>();
        if (dev != null) {
            List<String> devAbility = dev.getAbility();
            if (devAbility == null) devAbility = new ArrayList<>();
            abilities.addAll(devAbility);
            // Channel abilities are added only when a device is given, so a non-null chn with a
            // null dev is ignored. No duplicates are removed: an ability listed on both the device
            // and the channel appears twice.
            if (chn != null && chn.getAbility() != null) {
                abilities.addAll(chn.getAbility());
            }
        }
        return abilities;
    }


    public static String getGooglePushToken() {
        // Reads the "google_push_token" entry from DataStore and returns an empty string when it
        // has never been stored.
        String token = DataStore.getInstance(AppContextHolder.getContext()).getStringWithDefault("google_push_token", "");
        return token;
    }


    /**
     * 打开选择通道页面
     */
    public static void openChannelList(Activity activity, String deviceID, int requestCode) {
        Intent intent = new Intent(activity, ChannelListActivity.class);
        intent.putExtra("devSN", deviceID);
        // The request code is also sent as the "selectchanneltype" extra, so the same value
        // reaches the opened screen and comes back in onActivityResult.
        intent.putExtra("selectchanneltype", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openUnifiedHome(Activity activity) {
        // Only calls clearAppCache on the app provider; no activity is started here.
        ProviderRouter.getAppProvider().clearAppCache(activity);
    }

    /**
     * 打开修改通道或设备名称页面
     */
    public static void openModifyChannelName(Activity activity, String deviceID, String channelName, int channelNum, int requestCode) {
        // Both rename helpers open ModifyDevChannelNameActivity. This one sends channelName and
        // channelNum, while the device variant sends devName. The request code doubles as
        // "modifynametype" in both.
        Intent intent = new Intent(activity, ModifyDevChannelNameActivity.class);
        intent.putExtra("devSN", deviceID);
        intent.putExtra("channelName", channelName);
        intent.putExtra("channelNum", channelNum);
        intent.putExtra("modifynametype", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开修改通道或设备名称页面
     */
    public static void openModifyDevName(Activity activity, String devId, String devName, int requestCode) {
        Intent intent = new Intent(activity, ModifyDevChannelNameActivity.class);
        intent.putExtra("devName", devName);
        intent.putExtra("devSN", devId);
        intent.putExtra("modifynametype", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityWithExtras(Context context, Class clazz, Bundle bundle) {
        // No result is returned to the caller because this uses startActivity, not
        // startActivityForResult.
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开视频页面设置
     */
    public static void openVideoSettings(Activity activity, String devSN) {
        Intent intent = new Intent(activity, SettingVideoActivity.class);
        intent.putExtra("devSN", devSN);
        intent.putExtra("isRemindRegionPlay", true);
        // The request code is fixed at 203, so the caller must match 203 in onActivityResult.
        // isRemindRegionPlay is always sent as true.
        activity.startActivityForResult(intent, 203);
    }

    /**
     * 打开视频封面设置页面
     */
    public static void openCoverSettings(Activity activity, String devSN, int type) {
        Intent intent = new Intent(activity, CoverSettingActivity.class);
        intent.putExtra("devSN", devSN);
        // type is used only as the request code; it is not put into the Intent.
        activity.startActivityForResult(intent, type);
    }


    /**
     * 打开设备信息页面
     */
    public static void openDeviceInfo(Activity activity, String deviceID, int selectTypeCode) {
        Intent intent = new Intent(activity, DeviceInfoActivity.class);
        intent.putExtra("devSN", deviceID);
        // selectTypeCode is used only as the request code; the screen receives only devSN.
        activity.startActivityForResult(intent, selectTypeCode);
    }

    /**
     * 打开dst页
     */
    public static void openSummerTime(Activity activity, String starttime, String endtime, int selectTypeCode, String deviceId) {
        Intent intent = new Intent(activity, SummerTimeActivity.class);
        intent.putExtra("devSN", deviceId);
        // The start and end strings are passed through unchanged as "from_time" and "to_time".
        intent.putExtra("from_time", starttime);
        intent.putExtra("to_time", endtime);
        activity.startActivityForResult(intent, selectTypeCode);
    }




    /**
     * 以离线配置方式打开设备添加页面
     * @param deviceParamJson device参数
     */
    public static void openDeviceAdd(Context context, String deviceParamJson, String matchModelName) {
        // greenChannel() makes ARouter skip its interceptors for this route. The offline flag is
        // always true, and the model name and device JSON are sent as plain strings.
        ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").greenChannel()
                .withBoolean("offline_config_param", true)
                .withString("device_model_name_param", matchModelName)
                .withString("device_param", deviceParamJson).navigation(context);
    }


    /**
     * 判断是否拥有本地录像
     */
    public static boolean hasLocalRecord(Device dev) {
        if (dev != null) {
            List<String> abilities = dev.getAbility();
            // Only the device's own abilities are checked, not channel abilities, and
            // "LocalRecord" has to match exactly, including case.
            if (abilities != null && abilities.contains("LocalRecord")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断该设备是否可以正常请求
     */
    public static boolean isDeviceAvailable(Device dev) {
        // Legacy devices count as available whatever their online state. For example, devPlatform
        // 0 while offline gives true, but devPlatform 1 while offline gives false.
        return dev != null && (isLegacyDevice(dev) || dev.isOnline());
    }
    /**
     * devPlatform <= 0 的设备视为遗留设备
     */
    public static boolean isLegacyDevice(Device device) {
        return device != null && device.getDevPlatform() <= 0;
    }

    /**
     * 检查通道已保存的报警类型中是否包含移动侦测
     */
    public static boolean hasMotionDetect(Device dev, Channel chn) {
        if (dev != null && chn != null) {
            // Reads the list stored under the device serial number and channel number, which are
            // the keys applyAlarmSettings writes; "VideoMotion" has to match exactly.
            List<String> alarms = AlarmPreferences.getDeviceAlarmTypes(dev.getSN(), chn.getNum());
            return alarms != null && alarms.contains("VideoMotion");
        }
        return false;
    }

    /**
     * 应用通道的推送配置
     */
    public static void applyAlarmSettings(Device dev, String pushStatus) {
        // dev must not be null, because getSN is called before any check. Every known channel is
        // seeded with an empty list, so only those channel numbers collect alarm types, and ids in
        // the JSON that match no known channel are dropped.
        List<Channel> channelList = ChannelManager.getInstance().getChannels(dev.getSN());
        HashMap<Integer, List<String>> alarmMap = new HashMap<>();
        for (Channel channel : channelList) {
            alarmMap.put(channel.getNum(), new ArrayList<String>());
        }

        try {
            // Non-legacy devices send an object
            // {"channels":[{"channelid":n,"channelalarmtype":[{"type":t}]}]}, the shape
            // JsonHelper.buildAlarmEnableJson builds. Legacy devices send an array
            // [{"Code":t,"Indexs":[n,...]}], the shape JsonHelper.buildIndexJson builds.
            if (!isLegacyDevice(dev)) {
                //easy4ip device
                if (pushStatus != null && pushStatus.length() > 0 && !pushStatus.equals("null")) {
                    JSONObject alarmInfo = new JSONObject(pushStatus);
                    if (alarmInfo.has("channels")) {
                        JSONArray channelsJson = alarmInfo.getJSONArray("channels");
                        for (int i = 0; i < channelsJson.length(); i++) {
                            JSONObject channelJson = channelsJson.getJSONObject(i);
                            int channelId = channelJson.getInt("channelid");
                            JSONArray alarmsJson = channelJson.getJSONArray("channelalarmtype");
                            for (int j = 0; j < alarmsJson.length(); j++) {
                                JSONObject alarmJson = alarmsJson.getJSONObject(j);
                                if (alarmMap.containsKey(channelId)) {
                                    // A type listed twice for the same channel is added twice.
                                    alarmMap.get(channelId).add(alarmJson.getString("type"));
                                }
                            }
                        }
                    }
                }
            } else {
                if (pushStatus != null && pushStatus.length() > 0 && !pushStatus.equals("null")) {
                    JSONArray json = new JSONArray(pushStatus);
                    for (int j = 0; j < json.length(); j++) {
                        JSONObject jsonObj = json.getJSONObject(j);
                        // For example, [{"Code":"VideoMotion","Indexs":[0,2]}] gives channels 0
                        // and 2 the list ["VideoMotion"] if both are known, and every other
                        // channel an empty list.
                        JSONArray channells = jsonObj.getJSONArray("Indexs");
                        for (int k = 0; k < channells.length(); k++) {
                            int id = channells.getInt(k);
                            if (alarmMap.containsKey(id)) {
                                alarmMap.get(id).add(jsonObj.getString("Code"));
                            }
                        }
                    }
                }
            }

            // Saving runs only after all parsing succeeds. A JSONException, such as an entry
            // without "channelid" or "Code", jumps to the catch before this loop, so nothing is
            // written and the earlier stored types stay.
            for (int channelId : alarmMap.keySet()) {
                AlarmPreferences.setDeviceAlarmTypes(dev.getSN(), channelId, alarmMap.get(channelId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载设备缩略图
     */
    public static void loadDeviceCover(Device dev, MLImageView ivCover) {
        // A null device or view leaves the view untouched.
        if (dev != null && ivCover != null) {
            String coverDir = MediaPathConfig.getDeviceCoverDir();
            String coverName;
            // Cover mode 0 with exactly one channel reads "<SN>_0.jpg", for example "ABC_0.jpg"
            // for serial "ABC". Mode 0 with any other channel count shows default_bg without
            // checking for a file. Any nonzero mode reads "<SN>.jpg".
            if (dev.getDevCoverMode() == 0) {
                if (dev.getChannelCount() == 1) {
                    coverName = dev.getSN() + "_0.jpg";
                } else {
                    ivCover.setImageResource(R.drawable.default_bg);
                    return;
                }
            } else {
                coverName = dev.getSN() + ".jpg";
            }

            File coverFile = new File(coverDir, coverName);
            // A missing file falls back to default_bg. The bitmap is decoded on the calling
            // thread.
            if (coverFile.exists()) {
                ivCover.setImageBitmap(BitmapUtils.decodeFile(coverFile.getPath()));
            } else {
                ivCover.setImageResource(R.drawable.default_bg);
            }
        }
    }

    /**
     * 按报警类型与报警码重新映射类型值，未命中的组合保持原类型
     */
    public static int mapAlarmType(int alarmCode, int alarmType) {
        int remapAlarmType = alarmType;
        // Only types 0, 4, 5, 6 and 7 can change. For example, type 0 with code 0 gives 1, and
        // type 0 with code 1 stays 0.
        switch (alarmType) {
            case 0:
                if (alarmCode == 0) {
                    remapAlarmType = 1;
                }
                break;
            case 4:
                if (alarmCode == 0) {
                    remapAlarmType = 2;
                }
                break;
            case 5:
            case 7:
                // Types 5 and 7 share one table: codes 2 to 5 map to code + 2 (code 3 gives 5),
                // codes 7 and 11 give 5, codes 8 and 9 give 4, and code 10 gives 6. Any other
                // code, such as 6, keeps the original type.
                switch (alarmCode) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        remapAlarmType = alarmCode + 2;
                        break;
                    case 7:
                    case 11:
                        remapAlarmType = 5;
                        break;
                    case 8:
                    case 9:
                        remapAlarmType = 4;
                        break;
                    case 10:
                        remapAlarmType = 6;
                        break;
                }
                break;
            case 6:
                // For type 6, codes 2 to 5 map to code + 6 (code 2 gives 8, code 5 gives 11), code
                // 7 gives 9, codes 8, 9 and 11 give 8, and code 10 gives 10. Other codes keep 6.
                switch (alarmCode) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        remapAlarmType = alarmCode + 6;
                        break;
                    case 7:
                        remapAlarmType = 9;
                        break;
                    case 8:
                    case 9:
                    case 11:
                        remapAlarmType = 8;
                        break;
                    case 10:
                        remapAlarmType = 10;
                        break;
                }
                break;
        }
        return remapAlarmType;
    }

    public static boolean isAlarmCode(int code) {
        // Returns true only for these five exact values; any other code, including 0, gives false.
        if (code == 217
                || code == 201
                || code == -2147483548
                || code == -2147483498
                || code == -2147483531) {
            return true;
        }
        return false;
    }



}
