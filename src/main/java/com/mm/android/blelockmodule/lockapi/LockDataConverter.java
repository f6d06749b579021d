/*
 * Turns client API responses into the app's own entities: the bound lock list into LockBeans,
 * share data into a DeviceShareInfo with its friend list, firmware data into a LockUpdateInfo, and
 * introduction images and texts into name-keyed maps. Each method reads the response and its lists
 * directly, so a null response or a null list inside it throws NullPointerException. Numeric
 * fields that arrive as strings are parsed inside a try, so bad input does not stop the
 * conversion.
 */
package com.mm.android.blelockmodule.lockapi;

import android.text.TextUtils;

import com.telberen.client.api.client.config.IntroductionInfosGetByLanguageModel;
import com.telberen.client.api.device.list.BindBluetoothDeviceBasicListGet;
import com.telberen.client.api.device.manager.BlueDeviceInfoGet;
import com.telberen.client.api.share.device.BluetoothDeviceShareGetPlus;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.entity.ble.LockUpdateInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LockDataConverter {

    // Inserts a colon after every two characters, e.g. "AABB" -> "AA:BB"
    private static String formatMacAddress(String orig) {
        // Null and empty input both give "".
        if (TextUtils.isEmpty(orig)) return "";
        String text = orig.replaceAll("(.{2})", "$1:");
        // Drops the colon added after the last pair: "AABB" becomes "AA:BB:" and then "AA:BB".
        return text.substring(0, text.length() - 1);
    }

    /**
     * The list order follows the response. deviceMac is the uuid split into colon-separated pairs,
     * for example "A1B2C3" becomes "A1:B2:C3", while uuid keeps the raw value.
     */
    public static List<LockBean> convertToLockBeans(BindBluetoothDeviceBasicListGet.ResponseData responseData) {
        List<LockBean> lockBeanList = new ArrayList<>();
        for (BindBluetoothDeviceBasicListGet.ResponseData.DeviceListElement ele : responseData.deviceList) {
            LockBean lockBean = new LockBean();
            lockBean.setDeviceSN(ele.deviceId);
            lockBean.setDeviceMac(formatMacAddress(ele.uuid));
            lockBean.setUuid(ele.uuid);
            lockBean.setDeviceName(ele.deviceName);
            lockBean.setDeviceModel(ele.deviceModel);
            lockBean.setDeviceModelName(ele.deviceModelName);

            lockBean.setCatalog(ele.catalog);
            lockBean.setShareStatus(ele.shareStatus);
            lockBean.setShareToOthers(ele.shareToOthers);
            lockBean.setBluetoothModeName(ele.BluetoothModeName);
            lockBean.setBluetoothModeName2(ele.BluetoothModeName2);
            lockBean.setBindId(ele.bindId);
            lockBean.setBindTime(ele.bindTime);
            lockBean.setGroupName(ele.groupName);
            lockBean.setGroupId(ele.groupId);
            // A null or non-numeric ability leaves inquireCap as LockBean's default instead of
            // failing the whole list.
            try {
                int cap = Integer.parseInt(ele.ability);
                lockBean.setInquireCap(cap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lockBean.setBindId(ele.bindId);
            lockBeanList.add(lockBean);
        }
        return lockBeanList;
    }

    /**
     * The two count strings are parsed, and a null or non-numeric value becomes 0; a
     * leftShareCount of "x" gives 0. defaultNum and shareCount are copied as strings. Friends keep
     * the order of shareInfos.
     */
    public static DeviceShareInfo convertToShareInfo(BluetoothDeviceShareGetPlus.ResponseData data) {
        DeviceShareInfo deviceShareInfo = new DeviceShareInfo();
        int allowShareCount = 0;
        try {
            allowShareCount = Integer.parseInt(data.allowShareCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceShareInfo.setAllowShareCount(allowShareCount);

        int leftShareCount = 0;
        try {
            leftShareCount = Integer.parseInt(data.leftShareCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceShareInfo.setLeftShareCount(leftShareCount);
        deviceShareInfo.setDefaultNum(data.defaultNum);
        deviceShareInfo.setShareCount(data.shareCount);
        ArrayList<ShareFriendInfo> friendList = new ArrayList<>();
        for (BluetoothDeviceShareGetPlus.ResponseData.ShareInfosElement ele : data.shareInfos) {
            ShareFriendInfo info = new ShareFriendInfo();
            info.setUserId(ele.userId);
            info.setAccount(ele.account);
            info.setNickName(ele.nickname);
            info.setUserIcon(ele.userIcon);
            info.setFriendAlias(ele.friendAlias);
            friendList.add(info);
        }
        deviceShareInfo.setShareFriendInfolist(friendList);
        return deviceShareInfo;
    }

    /**
     * One-to-one field copy with no parsing or defaults.
     */
    public static LockUpdateInfo convertToLockUpdateInfo(BlueDeviceInfoGet.ResponseData data) {
        LockUpdateInfo updateInfo = new LockUpdateInfo();
        updateInfo.setVendor(data.vendor);
        updateInfo.setSerial(data.serial);
        updateInfo.setCatalog(data.catalog);
        updateInfo.setLanguage(data.language);
        updateInfo.setStandard(data.standard);
        updateInfo.setSWVersion(data.SWVersion);
        updateInfo.setBuild(data.build);
        updateInfo.setTag1(data.tag1);
        updateInfo.setTag2(data.tag2);
        updateInfo.setHasNewVersion(data.hasNewVersion);
        updateInfo.setVersion(data.version);
        updateInfo.setAttention(data.attention);
        updateInfo.setPackageId(data.packageId);
        updateInfo.setPackageUrl(data.packageUrl);
        return updateInfo;
    }

    /**
     * Both maps are keyed by name. A name that appears twice keeps only its last value, since
     * HashMap.put overwrites.
     */
    public static DeviceIntroductionInfo convertToIntroductionInfo(IntroductionInfosGetByLanguageModel.ResponseData data) {
        DeviceIntroductionInfo info = new DeviceIntroductionInfo();
        HashMap<String, String> imageInfoMap = new HashMap<>();
        HashMap<String, String> strInfoMap = new HashMap<>();
        for (IntroductionInfosGetByLanguageModel.ResponseData.ImagesElement ele : data.images) {
            imageInfoMap.put(ele.imageName, ele.imageURI);
        }
        for (IntroductionInfosGetByLanguageModel.ResponseData.IntroductionsElement ele : data.introductions) {
            strInfoMap.put(ele.introductionName, ele.introductionContent);
        }
        info.setUpdateTime(data.updateTime);
        info.setImageInfos(imageInfoMap);
        info.setStrInfos(strInfoMap);
        return info;
    }
}
