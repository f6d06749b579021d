/*
 * Turns the network client's reply objects into the app's entity classes, and in one case builds a
 * request body back from entities. Each static method reads one reply and returns a new entity or
 * list. Along the way it turns text flags into booleans, enums or numbers, and fills defaults
 * where the reply leaves fields out. The class holds no state beyond one shared Gson, which
 * convert uses to copy any object through JSON. splitToList feeds comma-separated ability text
 * into toDHDevice, and addDefaultResolutions fills channels that report no resolutions.
 */
package com.mm.android.saasmodule;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.gson.Gson;
import com.telberen.client.api.advertisement.message.StartUpAdvertGet;
import com.telberen.client.api.client.config.IntroductionInfosGetByLanguageModel;
import com.telberen.client.api.cloud.message.GetCallRecordList;
import com.telberen.client.api.cloud.message.GetOpenDoorRecord;
import com.telberen.client.api.cloud.record.GetCondensedRecordByToken;
import com.telberen.client.api.common.service.GetH5Pages;
import com.telberen.client.api.common.service.GetServerConfig;
import com.telberen.client.api.device.ability.AbilityEnableQuery;
import com.telberen.client.api.device.group.GroupChannelListPageGet;
import com.telberen.client.api.device.list.BindDeviceBasicListGet;
import com.telberen.client.api.device.list.DeviceDetailsInfoGetByDeviceId;
import com.telberen.client.api.device.manager.UserDeviceInfoToBindGet;
import com.telberen.client.api.device.time.TimeZoneQueryByDay;
import com.telberen.client.api.share.ag.ApSharedListGet;
import com.telberen.client.api.share.device.BeSharedDeviceGet;
import com.telberen.client.api.share.device.DeviceShareGetPlus;
import com.telberen.client.api.strategy.storage.DeviceCloudCurrentStorageStrategyBatchGet;
import com.telberen.client.api.things.control.GetDevKeys;
import com.telberen.client.api.things.control.GetDevStayTime;
import com.telberen.client.api.things.control.GetDeviceElectric;
import com.telberen.client.api.things.control.GetGear;
import com.telberen.client.api.things.control.GetRemoteDeviceElectric;
import com.telberen.client.api.things.control.GetSecretKeyDetail;
import com.telberen.client.api.transfer.ability.AlarmInAbilityGet;
import com.telberen.client.api.transfer.alarm.ChnAlarmPlanGet;
import com.telberen.client.api.transfer.alarm.DistanceGet;
import com.telberen.client.api.transfer.alarm.PirRadiusGet;
import com.telberen.client.api.transfer.device.ChannelPlanQuery;
import com.telberen.client.api.transfer.device.LightTimeGet;
import com.telberen.client.api.transfer.device.NVMModeQuery;
import com.telberen.client.api.transfer.device.PlanQuery;
import com.telberen.client.api.transfer.device.SearchLightWorkModeGet;
import com.telberen.client.api.transfer.device.SirenTimeGet;
import com.telberen.client.api.transfer.device.SleepPlanQuery;
import com.telberen.client.api.transfer.device.WorkModeGet;
import com.telberen.client.api.transfer.doorbell.BellMusicQuery;
import com.telberen.client.api.transfer.media.CruiseQuery;
import com.telberen.client.api.transfer.record.LocalRecordPlanGet;
import com.telberen.client.api.transfer.wifi.WifiCurrentConnectionInfo;
import com.telberen.client.api.transfer.wifi.WifiCurrentInfoForRemoteDevice;
import com.telberen.client.api.transfer.wifi.WifiInfos;
import com.mm.android.mobilecommon.entity.CloudStorageInfo;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.GroupChannelInfo;
import com.mm.android.mobilecommon.entity.NVMMode;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.RingsInfo;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.SirenDurationInfo;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.WebUrlInfo;
import com.mm.android.mobilecommon.entity.advertise.StartUpAdvertiseInfo;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHApState;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDoorLockState;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;
import com.mm.android.mobilecommon.entity.device.DHResolutionsElement;
import com.mm.android.mobilecommon.entity.device.UpgradePopInfo;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.things.CallRecordInfo;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;
import com.mm.android.mobilecommon.entity.things.DevWorkModeInfo;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.EffectPeriod;
import com.mm.android.mobilecommon.entity.things.HoverAlarmInfo;
import com.mm.android.mobilecommon.entity.things.Period;
import com.mm.android.mobilecommon.entity.things.SecretKeyInfo;
import com.mm.android.mobilecommon.entity.things.UnlockRecordInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Every member is static and no method depends on another having been called first, so each
 * conversion can be used on its own.
 */
public class ResponseConverter {

    /**
     * Gson with default settings, shared by every call to convert; it is used for nothing else
     * here.
     */
    private final static Gson gson = new Gson();

    /**
     * A null response or null data gives a WifiConfig left at its defaults. Otherwise enable is
     * parsed and each scanned network in infos becomes a WifiInfo, in reply order.
     */
    public static WifiConfig toWifiConfig(WifiInfos.Response response) {
        WifiConfig config = new WifiConfig();
        if (null != response && null != response.data) {
            // The reply carries enable as the text "true" or "false".
            config.setEnable(Boolean.parseBoolean(response.data.enable));
            // The list is filled completely before being attached, so the config sees the networks
            // in the order the reply lists them.
            List<WifiInfo> wifiInfos = new ArrayList<>();
            for (WifiInfos.ResponseData.InfosElement infosElement : response.data.infos) {
                WifiInfo wifiInfo = new WifiInfo();
                wifiInfo.setSSID(infosElement.SSID);
                wifiInfo.setBSSID(infosElement.BSSID);
                wifiInfo.setIntensity(infosElement.intensity);
                wifiInfo.setAuth(infosElement.auth);
                wifiInfo.setStatus(infosElement.status);
                wifiInfos.add(wifiInfo);
            }
            config.setWifiInfos(wifiInfos);
        }
        return config;
    }

    /**
     * Reads only the first channel of the reply and ignores the rest; a null or empty channel list
     * returns a WifiStateInfo with default fields. Use toWifiStateInfoList when every channel is
     * needed.
     */
    public static WifiStateInfo toWifiStateInfo(WifiCurrentInfoForRemoteDevice.ResponseData responseData) {
        WifiStateInfo wifiStateInfo = new WifiStateInfo();
        List<WifiCurrentInfoForRemoteDevice.ResponseData.ChannelsElement> channelsElementList = responseData.channels;
        if (channelsElementList == null || channelsElementList.isEmpty()) {
            return wifiStateInfo;
        }
        WifiCurrentInfoForRemoteDevice.ResponseData.ChannelsElement channelsElement = responseData.channels.get(0);
        wifiStateInfo.setChannelId(channelsElement.channelId);
        wifiStateInfo.setLinkEnable(channelsElement.linkEnable);
        wifiStateInfo.setSSID(channelsElement.SSID);
        wifiStateInfo.setIntensity(channelsElement.intensity);
        wifiStateInfo.setSigStrength(channelsElement.sigStrength);
        return wifiStateInfo;
    }

    /**
     * Same field mapping as toWifiStateInfo, but one entry per channel in reply order. A null or
     * empty channel list gives an empty list rather than null.
     */
    public static List<WifiStateInfo> toWifiStateInfoList(WifiCurrentInfoForRemoteDevice.ResponseData responseData) {
        List<WifiStateInfo> wifiStateInfoList = new ArrayList<>();
        List<WifiCurrentInfoForRemoteDevice.ResponseData.ChannelsElement> channelsElementList = responseData.channels;
        if (channelsElementList == null || channelsElementList.isEmpty()) {
            return wifiStateInfoList;
        }
        for (WifiCurrentInfoForRemoteDevice.ResponseData.ChannelsElement channelsElement : responseData.channels) {
            WifiStateInfo wifiStateInfo = new WifiStateInfo();
            wifiStateInfo.setChannelId(channelsElement.channelId);
            wifiStateInfo.setLinkEnable(channelsElement.linkEnable);
            wifiStateInfo.setSSID(channelsElement.SSID);
            wifiStateInfo.setIntensity(channelsElement.intensity);
            wifiStateInfo.setSigStrength(channelsElement.sigStrength);
            wifiStateInfoList.add(wifiStateInfo);
        }
        return wifiStateInfoList;
    }

    /**
     * Collects the per-mode default details into a map keyed by numeric mode, then lays them out
     * in a fixed display order. It combines them with the current mode, its detail, the mode lists
     * and the ranges in detailSet. responseData.detail, responseData.detailSet and
     * detailSet.pirInerval are read without checks, so the reply must carry them.
     */
    public static DevWorkModeInfo toDevWorkModeInfo(WorkModeGet.ResponseData responseData) {
        List<DevWorkModeInfo.DefModeDetails> defModesDetailsList = new ArrayList<>();
        // Keyed by the mode parsed as an integer; a later element with the same mode replaces an
        // earlier one, and a mode text that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException.
        HashMap<Integer, DevWorkModeInfo.Detail> modeMap = new HashMap<>();
        List<WorkModeGet.ResponseData.DefModesDetailsElement> defModesDetailsElementList = responseData.defModesDetails;
        if (null != defModesDetailsElementList) {
            for (WorkModeGet.ResponseData.DefModesDetailsElement defModesDetailsElement : defModesDetailsElementList) {
                String mode = defModesDetailsElement.mode;
                WorkModeGet.ResponseData.DefModesDetailsElement.Detail detail = defModesDetailsElement.detail;
                // Copies the six detail fields into the app's Detail in the constructor's
                // parameter order.
                DevWorkModeInfo.Detail detail2 = new DevWorkModeInfo.Detail(detail.linkWhiteLight, detail.pirInerval, detail.pirRecord, detail.resolution, detail.stayTime, detail.wakeUpSens);
                modeMap.put(Integer.parseInt(mode), detail2);
            }
        }
        // Default mode details are added in a fixed mode order: 1, 5, 0, 4, 2, 3
        DevWorkModeInfo.Detail detailDef = modeMap.get(1);
        if (null != detailDef) {
            DevWorkModeInfo.DefModeDetails defModeDetails = new DevWorkModeInfo.DefModeDetails(String.valueOf(1), detailDef);
            defModesDetailsList.add(defModeDetails);
        }

        DevWorkModeInfo.Detail detailInfra = modeMap.get(5);
        if (null != detailInfra) {
            DevWorkModeInfo.DefModeDetails defModeDetails = new DevWorkModeInfo.DefModeDetails(String.valueOf(5), detailInfra);
            defModesDetailsList.add(defModeDetails);
        }

        DevWorkModeInfo.Detail detailAllDay = modeMap.get(0);
        if (null != detailAllDay) {
            DevWorkModeInfo.DefModeDetails defModeDetails = new DevWorkModeInfo.DefModeDetails(String.valueOf(0), detailAllDay);
            defModesDetailsList.add(defModeDetails);
        }

        DevWorkModeInfo.Detail detailNight = modeMap.get(4);
        if (null != detailNight) {
            DevWorkModeInfo.DefModeDetails defModeDetails = new DevWorkModeInfo.DefModeDetails(String.valueOf(4), detailNight);
            defModesDetailsList.add(defModeDetails);
        }

        DevWorkModeInfo.Detail detailArmed = modeMap.get(2);
        if (null != detailArmed) {
            DevWorkModeInfo.DefModeDetails defModeDetails = new DevWorkModeInfo.DefModeDetails(String.valueOf(2), detailArmed);
            defModesDetailsList.add(defModeDetails);
        }

        DevWorkModeInfo.Detail detailDisArmed = modeMap.get(3);
        if (null != detailDisArmed) {
            DevWorkModeInfo.DefModeDetails defModeDetails = new DevWorkModeInfo.DefModeDetails(String.valueOf(3), detailDisArmed);
            defModesDetailsList.add(defModeDetails);
        }

        // detailSet holds the ranges offered for each setting; its wakeUpSens is read further down
        // through responseData.detailSet, which is the same object.
        WorkModeGet.ResponseData.DetailSet detailSet = responseData.detailSet;
        // The current mode's detail is rebuilt from responseData.detail field by field, while
        // modes and details pass through unchanged.
        DevWorkModeInfo devWorkModeInfo = new DevWorkModeInfo(
                responseData.mode,
                new DevWorkModeInfo.Detail(
                        responseData.detail.linkWhiteLight,
                        responseData.detail.pirInerval,
                        responseData.detail.pirRecord,
                        responseData.detail.resolution,
                        responseData.detail.stayTime,
                        responseData.detail.wakeUpSens),
                responseData.modes,
                responseData.details,
                defModesDetailsList,
                new DevWorkModeInfo.DetailSet(
                        detailSet.resolution,
                        detailSet.pirRecord,
                        detailSet.stayTime,
                        new DevWorkModeInfo.PirIntervalSet(detailSet.pirInerval.range, detailSet.pirInerval.rangePoint),
                        responseData.detailSet.wakeUpSens));

        return devWorkModeInfo;
    }

    /**
     * One GearInfo per gear entry, with its type and value, in reply order; gear must be non-null.
     */
    public static List<GearInfo> toGearInfoList(GetGear.ResponseData responseData) {
        List<GearInfo> list = new ArrayList<>();
        for (int i = 0; i < responseData.gear.size(); i++) {
            GearInfo gearInfo = new GearInfo();
            gearInfo.setType(responseData.gear.get(i).type);
            gearInfo.setValue(responseData.gear.get(i).value);
            list.add(gearInfo);
        }
        return list;
    }

    /**
     * Splits comma-separated text into a mutable ArrayList so callers can add or remove entries
     * afterwards. Null or empty input gives an empty list. No trimming is done, so "a, b" yields
     * "a" and " b". String.split also drops trailing empty parts, so "a,b," yields two items.
     */
    private static List<String> splitToList(String value) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return list;
        } else {
            Collections.addAll(list, value.split(","));
            return list;
        }
    }

    /**
     * Maps each call record in reply order, choosing CallStatus from the status text. A null
     * status makes the string switch throw NullPointerException, as Java does for switch on a null
     * String.
     */
    public static List<CallRecordInfo> toCallRecordInfoList(GetCallRecordList.Response response) {
        List<CallRecordInfo> list = new ArrayList<>();
        for (GetCallRecordList.ResponseData.CallRecordsElement callRecordsElement : response.data.callRecords) {
            CallRecordInfo callRecordInfo = new CallRecordInfo();
            callRecordInfo.setCallRecordId(callRecordsElement.callRecordId);
            // This starting value stays for any status other than the two cases below, so unknown
            // text counts as answer.
            CallRecordInfo.CallStatus callStatus = CallRecordInfo.CallStatus.answer;
            String status = callRecordsElement.status;
            switch (status) {
                case "call":
                    callStatus = CallRecordInfo.CallStatus.call;
                    break;
                case "answer":
                    callStatus = CallRecordInfo.CallStatus.answer;
                    break;
            }
            callRecordInfo.setStatus(callStatus);
            callRecordInfo.setLocalTime(callRecordsElement.localTime);
            callRecordInfo.setTitle(callRecordsElement.title);
            list.add(callRecordInfo);
        }
        return list;
    }

    public static List<DevKeyInfo> toDevKeyInfoList(GetDevKeys.Response response) {
        List<DevKeyInfo> list = new ArrayList<>();
        // response.data.keys must be non-null; each key becomes one DevKeyInfo, keeping the
        // hijack-alarm and manager flags as sent.
        for (GetDevKeys.ResponseData.KeysElement keysElement : response.data.keys) {
            DevKeyInfo devKeyInfo = new DevKeyInfo();
            devKeyInfo.setHijackAlarm(keysElement.bHijackAlarm);
            devKeyInfo.setManager(keysElement.bManager);
            devKeyInfo.setKeyId(keysElement.keyId);
            devKeyInfo.setName(keysElement.name);
            // The type is only set when it matches a known key type
            if (DevKeyInfo.DevKeyType.password.name().equalsIgnoreCase(keysElement.type)) {
                devKeyInfo.setType(DevKeyInfo.DevKeyType.password);
            } else if (DevKeyInfo.DevKeyType.card.name().equalsIgnoreCase(keysElement.type)) {
                devKeyInfo.setType(DevKeyInfo.DevKeyType.card);
            } else if (DevKeyInfo.DevKeyType.fingerPrint.name().equalsIgnoreCase(keysElement.type)) {
                devKeyInfo.setType(DevKeyInfo.DevKeyType.fingerPrint);
            } else if (DevKeyInfo.DevKeyType.face.name().equalsIgnoreCase(keysElement.type)) {
                devKeyInfo.setType(DevKeyInfo.DevKeyType.face);
            }
            // A key whose type matches none of the four names is still added, with its type left
            // at DevKeyInfo's default.
            list.add(devKeyInfo);
        }
        return list;
    }

    /**
     * Copies the stay duration and derives the enable flag. Only exactly "on" enables it, since
     * TextUtils.equals is case-sensitive; "ON", "off" and null all disable it.
     */
    public static HoverAlarmInfo toHoverAlarmInfo(GetDevStayTime.Response response) {
        HoverAlarmInfo hoverAlarmInfo = new HoverAlarmInfo();
        hoverAlarmInfo.setStayLong(response.data.stayTime);
        hoverAlarmInfo.setEnable(TextUtils.equals(response.data.hoveringAlarm, "on") ? true : false);
        return hoverAlarmInfo;
    }

    /**
     * Builds the short device list with name, id, catalog, channel count and access type only;
     * toDHDevice builds the full details for one device.
     */
    public static List<DHDevice> toDHDeviceList(BindDeviceBasicListGet.ResponseData data) {
        List<DHDevice> dhDeviceList = new ArrayList<>();
        for (BindDeviceBasicListGet.ResponseData.DeviceListElement deviceListElement : data.deviceList) {
            DHDevice dhDeviceResp = new DHDevice();
            dhDeviceResp.setName(deviceListElement.name);
            dhDeviceResp.setDeviceId(deviceListElement.deviceId);
            // When catalog is empty and the model is exactly "IP Camera", deviceType is used as
            // the catalog. deviceModel is only compared when catalog is empty, and then it must be
            // non-null.
            if (TextUtils.isEmpty(deviceListElement.catalog) && deviceListElement.deviceModel.equals("IP Camera")) {
                dhDeviceResp.setCatalog(deviceListElement.deviceType);
            } else {
                dhDeviceResp.setCatalog(deviceListElement.catalog);
            }
            // channelNum arrives as text and is parsed without a null check here, unlike
            // toDHDevice; null or non-numeric text makes Integer.parseInt throw
            // NumberFormatException.
            dhDeviceResp.setChannelNum(Integer.parseInt(deviceListElement.channelNum));
            dhDeviceResp.setAccessType(deviceListElement.accessType);
            dhDeviceList.add(dhDeviceResp);
        }
        return dhDeviceList;
    }

    /**
     * Copies the power type and readings, turning the numeric readings into text with
     * String.valueOf. A null data leaves every field at its default; response itself must be
     * non-null.
     */
    public static DeviceEletricInfo toDeviceEletricInfo(GetDeviceElectric.Response response) {
        DeviceEletricInfo deviceEletricInfo = new DeviceEletricInfo();
        GetDeviceElectric.ResponseData data = response.data;
        if (null != data) {
            deviceEletricInfo.setType(data.type);
            deviceEletricInfo.setElectric(String.valueOf(data.electric));
            deviceEletricInfo.setAlkElec(String.valueOf(data.alkElec));
            deviceEletricInfo.setLitElec(String.valueOf(data.litElec));
        }
        return deviceEletricInfo;
    }

    /**
     * Maps each unlock record in reply order, choosing KeyType from the type text. Matching is
     * case-sensitive, and password stays for any other value, so "Card" becomes password.
     */
    public static List<UnlockRecordInfo> toUnlockRecordInfoList(GetOpenDoorRecord.Response response) {
        List<UnlockRecordInfo> list = new ArrayList<>();
        for (GetOpenDoorRecord.ResponseData.RecordsElement recordsElement : response.data.records) {
            UnlockRecordInfo unlockRecordInfo = new UnlockRecordInfo();
            unlockRecordInfo.setRecordId(recordsElement.recordId);
            unlockRecordInfo.setName(recordsElement.name);
            UnlockRecordInfo.KeyType keyType = UnlockRecordInfo.KeyType.password;
            String type = recordsElement.type;
            switch (type) {
                case "password":
                    keyType = UnlockRecordInfo.KeyType.password;
                    break;
                case "snapkey":
                    keyType = UnlockRecordInfo.KeyType.snapkey;
                    break;
                case "card":
                    keyType = UnlockRecordInfo.KeyType.card;
                    break;
                case "fingerPrint":
                    keyType = UnlockRecordInfo.KeyType.fingerPrint;
                    break;
                case "face":
                    keyType = UnlockRecordInfo.KeyType.face;
                    break;
            }
            unlockRecordInfo.setType(keyType);
            unlockRecordInfo.setLocalTime(recordsElement.localTime);
            unlockRecordInfo.setTitle(recordsElement.title);
            list.add(unlockRecordInfo);
        }
        return list;
    }

    /**
     * Combines the caller's key type and id with the detail reply. type must be the exact name of
     * a SecretKeyInfo.KeyType constant, and each period must be the exact name of a Period
     * constant. Enum.valueOf throws IllegalArgumentException for any other text and
     * NullPointerException for null.
     */
    public static SecretKeyInfo toSecretKeyInfo(String type, String keyId, GetSecretKeyDetail.Response response) {
        SecretKeyInfo secretKeyInfo = new SecretKeyInfo();
        secretKeyInfo.setType(SecretKeyInfo.KeyType.valueOf(type));
        secretKeyInfo.setKeyId(keyId);
        secretKeyInfo.setName(response.data.name);
        secretKeyInfo.setbManager(response.data.bManager);
        secretKeyInfo.setEffectTime(response.data.effectTime);
        secretKeyInfo.setbHijackAlarm(response.data.bHijackAlarm);
        secretKeyInfo.setLocation(response.data.location);
        secretKeyInfo.setPhone(response.data.phone);
        // Effective periods keep reply order, with begin and end times copied unchanged.
        List<EffectPeriod> effectPeriodList = new ArrayList<>();
        for (GetSecretKeyDetail.ResponseData.EffectPeriodElement effectPeriodElement : response.data.effectPeriod) {
            EffectPeriod effectPeriod = new EffectPeriod();
            effectPeriod.setPeriod(Period.valueOf(effectPeriodElement.period));
            effectPeriod.setBeginTime(effectPeriodElement.beginTime);
            effectPeriod.setEndTime(effectPeriodElement.endTime);
            effectPeriodList.add(effectPeriod);
        }
        secretKeyInfo.setPeriods(effectPeriodList);
        return secretKeyInfo;
    }

    /**
     * Passes the current mode and the list of modes through unchanged.
     */
    public static NVMMode toNVMMode(NVMModeQuery.ResponseData responseData) {
        NVMMode nvmMode = new NVMMode();
        nvmMode.setMode(responseData.mode);
        nvmMode.setModes(responseData.modes);
        return nvmMode;
    }

    /**
     * Builds a full device entity from the first entry of deviceList. Status and abilities are
     * adjusted by access type. Channels and APs each get a back reference to the device, and
     * channels that report no resolutions get defaults. networkSignal, wifiState and
     * electricState, and each channel's resolutions, wifiState and electricState, are read without
     * checks, so the reply must carry them.
     */
    public static DHDevice toDHDevice(DeviceDetailsInfoGetByDeviceId.ResponseData data) {
        // An empty deviceList makes get(0) throw IndexOutOfBoundsException; any entries after the
        // first are ignored.
        DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement deviceElement = data.deviceList.get(0);
        DHDevice dhDeviceResp = new DHDevice();
        dhDeviceResp.setDeviceId(deviceElement.deviceId);
        dhDeviceResp.setImei(deviceElement.imei);
        dhDeviceResp.setStreamEntryAddr(deviceElement.streamEntryAddr);
        dhDeviceResp.setPort(deviceElement.port);
        dhDeviceResp.setHttpPort(deviceElement.httpPort);
        dhDeviceResp.setRtsp_port(deviceElement.rtspPort);
        dhDeviceResp.setTlsPrivatePort(deviceElement.tlsPrivatePort);
        // Text flags count as true only for "true" in any letter case; null and any other text
        // give false.
        dhDeviceResp.setTlsEnable("true".equalsIgnoreCase(deviceElement.tlsEnable));
        dhDeviceResp.setPrivateMediaPort(deviceElement.privateMediaPort);
        dhDeviceResp.setBrand(deviceElement.brand);
        dhDeviceResp.setName(deviceElement.name);
        dhDeviceResp.setDeviceModel(deviceElement.deviceModel);
        dhDeviceResp.setDeviceModelName(deviceElement.deviceModelName);
        dhDeviceResp.setDeviceModelNameAlias(deviceElement.deviceModelNameAlias);
        dhDeviceResp.setWifiTransferMode(deviceElement.wifiTransferMode);
        // A P2P device is stored as online whatever status the server sent; other access types
        // keep the server's status.
        if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(deviceElement.accessType)) {
            dhDeviceResp.setStatus("online");
        } else {
            dhDeviceResp.setStatus(deviceElement.status);
        }
        dhDeviceResp.setCatalog(deviceElement.catalog);

        // splitToList returns a mutable list, which the additions below rely on.
        List<String> abilityList = splitToList(deviceElement.ability);
        // Easy4IP devices gain CloudStorage and CloudUpdate on top of the reported abilities.
        // Duplicates are not removed, so an ability that is already reported appears twice.
        if (DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(deviceElement.accessType)) {
            abilityList.add("CloudStorage");
            abilityList.add("CloudUpdate");
        }

        // P2P and Easy4IP devices both gain PTZ and AudioTalk. For Easy4IP the list then ends with
        // CloudStorage, CloudUpdate, PTZ, AudioTalk.
        if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(deviceElement.accessType) || DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(deviceElement.accessType)) {
            abilityList.add("PTZ");
            abilityList.add("AudioTalk");
        }

        List<Long> cloudCapacityList = deviceElement.cloudCapacity;
        // Only the first cloud capacity value is kept, as text; with no values, the device's
        // capacity is left unset.
        if (null != cloudCapacityList && cloudCapacityList.size() > 0) {
            dhDeviceResp.setCloudCapacity(String.valueOf(deviceElement.cloudCapacity.get(0)));
        }

        dhDeviceResp.setAbilityArray(abilityList);
        dhDeviceResp.setDeviceUsername(deviceElement.deviceUsername);
        dhDeviceResp.setDevicePassword(deviceElement.devicePassword);
        dhDeviceResp.setCanBeUpgrade("true".equalsIgnoreCase(deviceElement.canBeUpgrade));

        DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.UpgradePopInfo upgradePopInfo = deviceElement.upgradePopInfo;
        if (null != upgradePopInfo) {
            UpgradePopInfo upgradePopInfoResp = new UpgradePopInfo();
            upgradePopInfoResp.setPopContent(upgradePopInfo.popContent);
            upgradePopInfoResp.setPopTitle(upgradePopInfo.popTitle);
            upgradePopInfoResp.setUpgradePopInterval(upgradePopInfo.upgradePopInterval);
            dhDeviceResp.setUpgradePopInfo(upgradePopInfoResp);
        }
        dhDeviceResp.setVersion(deviceElement.version);
        dhDeviceResp.setEncryptMode(deviceElement.encryptMode);
        dhDeviceResp.setAccessType(deviceElement.accessType);
        dhDeviceResp.setSdcardStatus(deviceElement.sdcardStatus);
        // The channel and alarm counts are parsed only when present. A null count leaves the
        // device default, while non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        String channelNum = deviceElement.channelNum;
        if (null != channelNum) {
            dhDeviceResp.setChannelNum(Integer.parseInt(channelNum));
        }
        String alarmInChannels = deviceElement.alarmInChannels;
        if (null != alarmInChannels) {
            dhDeviceResp.setAlarmInChannels(Integer.parseInt(alarmInChannels));
        }
        String alarmOutChannels = deviceElement.alarmOutChannels;
        if (null != alarmOutChannels) {
            dhDeviceResp.setAlarmOutChannels(Integer.parseInt(alarmOutChannels));
        }
        dhDeviceResp.setLastOfflineTime(deviceElement.lastOffLineTime);
        dhDeviceResp.setShareStatus(deviceElement.shareStatus);
        dhDeviceResp.setShareFunctions(deviceElement.shareFunctions);
        dhDeviceResp.setShareToOthers(deviceElement.shareToOthers);
        // The signal type, strength and intensity are copied into a new DHNetworkSignal rather
        // than kept on the reply object.
        DHNetworkSignal networkSignalResp = new DHNetworkSignal();
        networkSignalResp.setType(deviceElement.networkSignal.type);
        networkSignalResp.setSigStrength(deviceElement.networkSignal.sigStrength);
        networkSignalResp.setIntensity(deviceElement.networkSignal.intensity);
        dhDeviceResp.setNetworkSignal(networkSignalResp);
        dhDeviceResp.setNetworkAccessType(deviceElement.networkAccessType);
        dhDeviceResp.setSceneMode(deviceElement.sceneMode);
        // Wi-Fi and power state are flattened onto the device's own fields instead of being kept
        // as nested objects.
        dhDeviceResp.setWifiSsId(deviceElement.wifiState.ssId);
        dhDeviceResp.setWifiIntensity(deviceElement.wifiState.intensity);
        dhDeviceResp.setWifiLinkEnable(deviceElement.wifiState.linkEnable);
        dhDeviceResp.setWifiSigStrength(deviceElement.wifiState.sigStrength);
        dhDeviceResp.setIsRepeater(deviceElement.wifiState.isRepeater);
        dhDeviceResp.setElectric(deviceElement.electricState.electric);
        dhDeviceResp.setElectricType(deviceElement.electricState.type);
        dhDeviceResp.setAlkElec(deviceElement.electricState.alkElec);
        dhDeviceResp.setLitElec(deviceElement.electricState.litElec);
        // The reply sends lock state and its object type as two separate fields, and they are
        // paired here into one DHDoorLockState.
        DHDoorLockState lockState = new DHDoorLockState();
        lockState.state = deviceElement.lockState;
        lockState.objectType = deviceElement.lockStateObject;
        dhDeviceResp.setLockState(lockState);
        // grayFlag is a boolean in the reply but is stored as the text "true" or "false".
        dhDeviceResp.setGrayFlag(deviceElement.grayFlag ? "true" : "false");
        dhDeviceResp.setProductId(deviceElement.productId);
        dhDeviceResp.setSalt(deviceElement.salt);
        dhDeviceResp.setHDImage(deviceElement.HDImage);
        dhDeviceResp.setVendor(deviceElement.vendor);
        dhDeviceResp.setMaxRecordNum(deviceElement.maxRecordNum);

        List<DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.ChannelsElement> channelsElementList = deviceElement.channels;
        // Channels are set only when the reply has at least one; otherwise the device's channel
        // list stays at its default.
        if (null != channelsElementList && channelsElementList.size() > 0) {
            List<DHChannel> channels = new ArrayList<>();
            for (DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.ChannelsElement channelsElement : deviceElement.channels) {
                DHChannel channel = new DHChannel();
                // Each channel points back to the device being built, and the device later holds
                // the channels, so the two reference each other.
                channel.setDhDevice(dhDeviceResp);
                channel.setDeviceId(deviceElement.deviceId);
                channel.setChannelId(channelsElement.channelId);
                channel.setChannelName(channelsElement.channelName);
                channel.setChannelCode(channelsElement.channelCode);
                channel.setCanBeUpgrade("true".equalsIgnoreCase(channelsElement.canBeUpgrade));
                // Same rule as for the device: P2P channels are online whatever the reported
                // status.
                if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(deviceElement.accessType)) {
                    channel.setStatus("online");
                } else {
                    channel.setStatus(channelsElement.status);
                }
                // Every channel gets UnsupportLiveShare added and TimedCruise removed. List.remove
                // drops only the first match, so a TimedCruise listed twice remains once.
                List<String> abilityLsit = splitToList(channelsElement.ability);
                abilityLsit.add("UnsupportLiveShare");
                abilityLsit.remove("TimedCruise");
                // P2P and Easy4IP channels also gain PTZ and AudioTalk, as the device does.
                if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(deviceElement.accessType) || DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(deviceElement.accessType)) {
                    abilityLsit.add("PTZ");
                    abilityLsit.add("AudioTalk");
                }
                channel.setAbilityArray(abilityLsit);
                channel.setPicUrl(channelsElement.picUrl);
                // A known cover mode is kept as sent; otherwise it follows whether a picture URL exists
                if (DHChannel.CoverMode.auto.name().equalsIgnoreCase(channelsElement.picType)
                        || DHChannel.CoverMode.custom.name().equalsIgnoreCase(channelsElement.picType)) {
                    channel.setPicType(channelsElement.picType);
                } else if (TextUtils.isEmpty(channelsElement.picUrl)) {
                    channel.setPicType(DHChannel.CoverMode.auto.name());
                } else {
                    channel.setPicType(DHChannel.CoverMode.custom.name());
                }
                channel.setShareStatus(channelsElement.shareStatus);
                channel.setShareFunctions(channelsElement.shareFunctions);
                channel.setHumanStrategyExpireTime(channelsElement.humanStrategyExpireTime);
                channel.setHumanStrategyStatus(channelsElement.humanStrategyStatus);
                ArrayList<DHResolutionsElement> resolutionsElementList = new ArrayList<>();
                // Resolutions are copied in reply order; channelsElement.resolutions must be
                // non-null.
                for (DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.ChannelsElement.ResolutionsElement resolutionsElement : channelsElement.resolutions) {
                    DHResolutionsElement dhResolutionsElement = new DHResolutionsElement();
                    dhResolutionsElement.setStreamType(resolutionsElement.streamType);
                    dhResolutionsElement.setName(resolutionsElement.name);
                    dhResolutionsElement.setImageSize(resolutionsElement.imageSize);
                    resolutionsElementList.add(dhResolutionsElement);
                }
                // The channel's abilities and device link are set before this call. The UHD result
                // only decides whether a 4K entry leads the defaults, and defaults are added only
                // when the copied list is empty.
                addDefaultResolutions(resolutionsElementList, channel.hasAbilityInDevice("UHD"));
                channel.setResolutionsElementList(resolutionsElementList);
                channel.setCameraStatus(channelsElement.cameraStatus);
                channel.setWifiSsId(channelsElement.wifiState.ssId);
                channel.setWifiIntensity(channelsElement.wifiState.intensity);
                channel.setWifiLinkEnable(channelsElement.wifiState.linkEnable);
                channel.setWifiSigStrength(channelsElement.wifiState.sigStrength);
                channel.setElectric(channelsElement.electricState.electric);
                channel.setElectricType(channelsElement.electricState.type);
                channel.setAlkElec(channelsElement.electricState.alkElec);
                channel.setLitElec(channelsElement.electricState.litElec);
                channel.setRemindStatus(channelsElement.remindStatus);
                channel.setLastOfflineTime(channelsElement.lastOffLineTime);
                channel.setShareToOthers(channelsElement.shareToOthers);
                // VasRight data is built only when the channel carries vasRights; otherwise the
                // channel's value stays unset.
                if (null != channelsElement.vasRights) {
                    VasRight vasRightInfo = new VasRight();
                    vasRightInfo.setAutoRenewalStatus(channelsElement.vasRights.autoRenewalStatus);
                    vasRightInfo.setCloudRecordSwitch(channelsElement.vasRights.cloudRecordSwitch);
                    vasRightInfo.setCurrentImouProtectGrade(channelsElement.vasRights.currentImouProtectGrade);
                    vasRightInfo.setEndTime(channelsElement.vasRights.endTime);
                    vasRightInfo.setStartTime(channelsElement.vasRights.startTime);
                    vasRightInfo.setSupportVasType(channelsElement.vasRights.supportVasType);
                    vasRightInfo.setChannelNameIcon(channelsElement.vasRights.channelNameIcon);
                    vasRightInfo.setImouProtectIcon(channelsElement.vasRights.imouProtectIcon);
                    vasRightInfo.setVasCurrentStatus(channelsElement.vasRights.vasCurrentStatus);
                    // The support-rights list is attached even when the reply has none, so it is
                    // empty rather than absent.
                    List<VasRight.VasSupportRight> vasSupportRights = new ArrayList<>();
                    List<DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.ChannelsElement.VasRights.VasSupportRightsElement> vasSupportRightsElement = channelsElement.vasRights.vasSupportRights;
                    if (null != vasSupportRightsElement && !vasSupportRightsElement.isEmpty()) {
                        for (DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.ChannelsElement.VasRights.VasSupportRightsElement vasSupportRightElement : channelsElement.vasRights.vasSupportRights) {
                            VasRight.VasSupportRight vasSupportRight = new VasRight.VasSupportRight();
                            vasSupportRight.setImouProtectGrade(vasSupportRightElement.imouProtectGrade);
                            vasSupportRight.setCurrentSupport(vasSupportRightElement.isCurrentSupport);
                            vasSupportRight.setRightName(vasSupportRightElement.rightName);
                            vasSupportRight.setRightType(vasSupportRightElement.rightType);
                            vasSupportRight.setRightPic(vasSupportRightElement.rightPic);
                            vasSupportRights.add(vasSupportRight);
                        }
                    }
                    vasRightInfo.setVarSupportRights(vasSupportRights);
                    vasRightInfo.setIsBindByOthers(channelsElement.vasRights.isBindByOthers);
                    channel.setVasRights(vasRightInfo);
                }
                channels.add(channel);
            }
            dhDeviceResp.setNetChannels(channels);
        }

        //APList
        List<DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.AplistElement> APListElementList = deviceElement.aplist;
        // APs are attached only when the reply lists at least one. Each AP gets the device id and
        // a back reference to the device.
        if (null != APListElementList && APListElementList.size() > 0) {
            List<DHAp> aplist = new ArrayList<>();
            for (DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.AplistElement aplistElement : deviceElement.aplist) {
                DHAp dhAp = new DHAp();
                dhAp.setDeviceId(deviceElement.deviceId);
                dhAp.setApId(aplistElement.apId);
                dhAp.setApName(aplistElement.apName);
                dhAp.setApType(aplistElement.apType);
                // The model name is preferred; the raw model value is used only when the name is
                // null or empty.
                dhAp.setApModel(TextUtils.isEmpty(aplistElement.apModelName) ? aplistElement.apModel : aplistElement.apModelName);
                dhAp.setIoType(aplistElement.ioType);
                dhAp.setApVersion(aplistElement.apVersion);
                dhAp.setApStatus(aplistElement.apStatus);
                dhAp.setApEnable(aplistElement.apEnable);
                List<Long> apCloudCapacityList = aplistElement.apCloudCapacity;
                // As for the device, only the first AP cloud capacity value is kept, as text.
                if (null != apCloudCapacityList && apCloudCapacityList.size() > 0) {
                    dhAp.setApCloudCapacity(String.valueOf(aplistElement.apCloudCapacity.get(0)));
                }
                dhAp.setCanBeUpgrade("true".equalsIgnoreCase(aplistElement.canBeUpgrade));
                dhAp.setApCapacity(aplistElement.apCapacity);
                dhAp.setShareStatus(aplistElement.shareStatus);
                dhAp.setShareFunctions(aplistElement.shareFunctions);
                dhAp.setShareToOthers(aplistElement.shareToOthers);
                DHApState apState = new DHApState();
                // The reply's doormagnetic value is stored through setDoorlock; apState must be
                // non-null.
                apState.setDoorlock(aplistElement.apState.doormagnetic);
                apState.setElectric(aplistElement.apState.electric);
                apState.setSigIntensity(aplistElement.apState.sigIntensity);
                dhAp.setApState(apState);
                dhAp.setApImageURI(aplistElement.apImageURI);
                dhAp.setDhDevice(dhDeviceResp);
                aplist.add(dhAp);
            }
            dhDeviceResp.setNetAps(aplist);
        }
        return dhDeviceResp;
    }

    /**
     * Builds the pre-bind lookup result, defaulting absent text instead of failing. An empty
     * config mode becomes "", wifiConfigModeOptional is true only for "true" in any case, and a
     * missing or unparsable channel count becomes 0.
     */
    public static DeviceAddInfo toDeviceAddInfo(UserDeviceInfoToBindGet.ResponseData responseData) {
        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        deviceAddInfo.setDeviceExist(responseData.deviceExist);
        deviceAddInfo.setBindStatus(responseData.bindStatus);
        // The reply's userAccount is what gets stored as the bind account.
        deviceAddInfo.setBindAcount(responseData.userAccount);
        deviceAddInfo.setAccessType(responseData.accessType);
        deviceAddInfo.setStatus(responseData.status);
        deviceAddInfo.setConfigMode(TextUtils.isEmpty(responseData.wifiConfigMode) ? "" : responseData.wifiConfigMode);
        if (!TextUtils.isEmpty(responseData.wifiConfigModeOptional) && responseData.wifiConfigModeOptional.equalsIgnoreCase("true")) {
            deviceAddInfo.setWifiConfigModeOptional(true);
        } else {
            deviceAddInfo.setWifiConfigModeOptional(false);
        }
        deviceAddInfo.setBrand(responseData.brand);
        deviceAddInfo.setFamily(responseData.family);
        deviceAddInfo.setDeviceModel(responseData.deviceModel);
        deviceAddInfo.setModelName(responseData.modelName);
        deviceAddInfo.setDeviceModelNameAlias(responseData.deviceModelNameAlias);
        deviceAddInfo.setCatalog(responseData.catalog);
        // Square brackets are stripped from the ability text, so "[WLAN,PTZ]" is stored as
        // "WLAN,PTZ"; null or empty text becomes "".
        deviceAddInfo.setAbility(TextUtils.isEmpty(responseData.ability) ? "" : responseData.ability.replaceAll("[\\[\\]]", ""));
        deviceAddInfo.setType(responseData.type);
        deviceAddInfo.setWifiTransferMode(responseData.wifiTransferMode);
        int channelNum = 0;
        // Non-numeric text such as "2a" throws inside the try, is printed through printStackTrace,
        // and leaves the count at 0.
        try {
            channelNum = TextUtils.isEmpty(responseData.channelNum) ? 0 : Integer.parseInt(responseData.channelNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceAddInfo.setChannelNum(channelNum);
        deviceAddInfo.setWatchSetupVideoUrl(responseData.watchSetupVideoUrl);
        deviceAddInfo.setPort(responseData.port);
        deviceAddInfo.setCanBeBind(responseData.canBeBind);
        return deviceAddInfo;
    }

    /**
     * Turns images and introductions into name-to-value maps plus the update time. A repeated name
     * keeps its last value; both lists must be non-null.
     */
    public static DeviceIntroductionInfo toDeviceIntroductionInfo(IntroductionInfosGetByLanguageModel.ResponseData responseData) {
        DeviceIntroductionInfo deviceIntroductionInfo = new DeviceIntroductionInfo();
        HashMap<String, String> imageInfos = new HashMap<>();
        HashMap<String, String> strInfos = new HashMap<>();
        List<IntroductionInfosGetByLanguageModel.ResponseData.ImagesElement> imagesElementList = responseData.images;
        for (IntroductionInfosGetByLanguageModel.ResponseData.ImagesElement imagesElement : imagesElementList) {
            imageInfos.put(imagesElement.imageName, imagesElement.imageURI);
        }
        List<IntroductionInfosGetByLanguageModel.ResponseData.IntroductionsElement> introductionsElementList = responseData.introductions;
        for (IntroductionInfosGetByLanguageModel.ResponseData.IntroductionsElement introductionsElement : introductionsElementList) {
            strInfos.put(introductionsElement.introductionName, introductionsElement.introductionContent);
        }
        deviceIntroductionInfo.setUpdateTime(responseData.updateTime);
        deviceIntroductionInfo.setImageInfos(imageInfos);
        deviceIntroductionInfo.setStrInfos(strInfos);
        return deviceIntroductionInfo;
    }

    /**
     * Builds an index-to-time map for the offered options, plus the selected index. Each time is
     * parsed and divided by 60 with integer division, so "90" is stored as "1" and "59" as "0".
     * The TreeMap keeps keys sorted, and a repeated index keeps its last value.
     */
    public static ResponseMapInfo toLightTimeInfo(LightTimeGet.ResponseData responseData) {
        ResponseMapInfo responseMapInfo = new ResponseMapInfo();
        // index and each value's index and time are numeric text; anything else makes
        // Integer.valueOf throw NumberFormatException.
        responseMapInfo.setIndex(Integer.valueOf(responseData.index));
        TreeMap<Integer, String> responseMap = new TreeMap<>();
        String timeValue;
        int time;
        for (int i = 0; i < responseData.values.size(); i++) {
            time = Integer.valueOf(responseData.values.get(i).time).intValue() / 60;
            timeValue = String.valueOf(time);
            responseMap.put(Integer.valueOf(responseData.values.get(i).index), timeValue);
        }
        responseMapInfo.setResponseMap(responseMap);
        return responseMapInfo;
    }

    /**
     * Same shape as toLightTimeInfo, but each index maps to its mode text unchanged, with no
     * arithmetic.
     */
    public static ResponseMapInfo toLightWorkModeResponseMap(SearchLightWorkModeGet.ResponseData responseData) {
        ResponseMapInfo responseMapInfo = new ResponseMapInfo();
        responseMapInfo.setIndex(Integer.valueOf(responseData.index));
        TreeMap<Integer, String> responseMap = new TreeMap<>();
        for (int i = 0; i < responseData.values.size(); i++) {
            responseMap.put(Integer.valueOf(responseData.values.get(i).index), responseData.values.get(i).mode);
        }
        responseMapInfo.setResponseMap(responseMap);
        return responseMapInfo;
    }

    /**
     * One ServerInfo per service entry with its type, host and port. The reply-wide p2p keys, push
     * type and relay flag are copied into every entry. Null or empty keys become "", and relay is
     * true only for "true" in any case.
     */
    public static List<ServerInfo> toServerInfoList(GetServerConfig.ResponseData responseData) {
        List<ServerInfo> list = new ArrayList<>();
        for (int i = 0; i < responseData.services.size(); i++) {
            ServerInfo serverInfo = new ServerInfo();
            serverInfo.setType(responseData.services.get(i).type);
            serverInfo.setIp(responseData.services.get(i).host);
            serverInfo.setPort(responseData.services.get(i).port);
            serverInfo.setP2pSK(TextUtils.isEmpty(responseData.p2pSk) ? "" : responseData.p2pSk);
            serverInfo.setP2pAK(TextUtils.isEmpty(responseData.p2pAk) ? "" : responseData.p2pAk);
            serverInfo.setPushType(responseData.pushType);
            serverInfo.setRelay("true".equalsIgnoreCase(responseData.isRelay));
            list.add(serverInfo);
        }
        return list;
    }

    // Fills in default resolutions only when the channel reported none
    private static void addDefaultResolutions(List<DHResolutionsElement> list, boolean is4KChannel) {
        if (list.size() > 0) {
            return;
        }
        // With is4KChannel set, the defaults are 4K, HD, SD; otherwise they are HD, SD. 4K and HD
        // use stream type 0, SD uses 1, and none is marked remote.
        if (is4KChannel) {
            DHResolutionsElement high4K = new DHResolutionsElement();
            high4K.setName("4K");
            high4K.setStreamType(0);
            high4K.setRemote(false);
            list.add(high4K);
        }
        DHResolutionsElement high = new DHResolutionsElement();
        high.setName("HD");
        high.setStreamType(0);
        high.setRemote(false);
        list.add(high);
        DHResolutionsElement low = new DHResolutionsElement();
        low.setName("SD");
        low.setStreamType(1);
        low.setRemote(false);
        list.add(low);
    }

    /**
     * response.data must be non-null, but a null advertisement list gives an empty list. Each
     * advert is copied field by field in reply order.
     */
    public static List<StartUpAdvertiseInfo> toStartUpAdvertiseInfoList(StartUpAdvertGet.Response response) {
        List<StartUpAdvertiseInfo> list = new ArrayList<>();

        List<StartUpAdvertGet.ResponseData.AdvertisementElement> advertisementElements = response.data.advertisement;
        if (advertisementElements == null) {
            return list;
        }
        for (StartUpAdvertGet.ResponseData.AdvertisementElement advertisementElement : advertisementElements) {
            StartUpAdvertiseInfo advertiseInfo = new StartUpAdvertiseInfo();
            advertiseInfo.setAdvertId(advertisementElement.advertId);
            advertiseInfo.setCountDown(advertisementElement.countDown);
            advertiseInfo.setTitle(advertisementElement.title);
            advertiseInfo.setAdvertUrl(advertisementElement.advertUrl);
            advertiseInfo.setAdvertPicUrl(advertisementElement.advertPicUrl);
            advertiseInfo.setLogoPicUrl(advertisementElement.logoPicUrl);
            advertiseInfo.setStartTime(advertisementElement.startTime);
            advertiseInfo.setEndTime(advertisementElement.endTime);
            list.add(advertiseInfo);
        }
        return list;
    }

    /**
     * Flattens every cruise plan of every channel into one list, so which channel a plan came from
     * is not kept. A mode of "default" maps to 0, and any other text, null included, maps to 1.
     * toCruiseConfigRequestChannels turns 0 back into "default" and anything else into
     * "collection".
     */
    public static List<CruiseConfig> toCruiseConfigList(List<CruiseQuery.ResponseData.ChannelsElement> channelsElementList) {
        List<CruiseConfig> cruiseConfigList = new ArrayList<>();
        for (CruiseQuery.ResponseData.ChannelsElement channelsElement : channelsElementList) {
            for (CruiseQuery.ResponseData.ChannelsElement.CruisePlanElement cruisePlanElement : channelsElement.cruisePlan) {
                CruiseConfig cruiseConfig = new CruiseConfig();
                cruiseConfig.setCruiseName(cruisePlanElement.cruiseName);
                cruiseConfig.setMode(TextUtils.equals(cruisePlanElement.mode, "default") ? 0 : 1);
                cruiseConfig.setCruisePath(cruisePlanElement.cruisePath);

                List<CruiseQuery.ResponseData.ChannelsElement.CruisePlanElement.CollectionElement> list = cruisePlanElement.collection;
                // Only the first collection point's stay time is kept, as the config holds a
                // single stay time; the point names themselves are not copied.
                if (list != null && list.size() > 0) {
                    cruiseConfig.setStayTime(cruisePlanElement.collection.get(0).stayTime);
                }
                List<TimeSlice> cruises = new ArrayList<>();
                // cruises must be non-null; each entry becomes a TimeSlice with its period, begin
                // time and end time.
                for (CruiseQuery.ResponseData.ChannelsElement.CruisePlanElement.CruisesElement cruisesElement : cruisePlanElement.cruises) {
                    cruises.add(new TimeSlice(cruisesElement.period, cruisesElement.beginTime, cruisesElement.endTime));
                }
                cruiseConfig.setCruises(cruises);
                cruiseConfigList.add(cruiseConfig);
            }
        }
        return cruiseConfigList;
    }

    /**
     * Converts between two types whose JSON shapes line up by serialising object with the shared
     * Gson and parsing the text as type. Fields with no matching JSON name keep their defaults.
     * The result is not checked against T here.
     */
    public static <T> T convert(Object object, Type type) {
        String json = gson.toJson(object);
        return gson.fromJson(json, type);
    }

    /**
     * Builds the cruise-plan request: a one-element list holding one channel, whose cruisePlan
     * gets one entry per config in order. channelId must be decimal text, or Integer.valueOf
     * throws NumberFormatException.
     */
    public static List<com.telberen.client.api.transfer.media.CruiseConfig.RequestData.Content.ChannelsElement> toCruiseConfigRequestChannels(String channelId, List<CruiseConfig> cruiseConfigList) {
        List<com.telberen.client.api.transfer.media.CruiseConfig.RequestData.Content.ChannelsElement> requestChannels = new ArrayList<>();
        com.telberen.client.api.transfer.media.CruiseConfig.RequestData.Content.ChannelsElement channelsElement = new com.telberen.client.api.transfer.media.CruiseConfig.RequestData.Content.ChannelsElement();
        channelsElement.channelId = Integer.valueOf(channelId);
        for (CruiseConfig cruiseConfig : cruiseConfigList) {
            com.telberen.client.api.transfer.media.CruiseConfig.RequestData.Content.ChannelsElement.CruisePlanElement cruisePlanElement = new com.telberen.client.api.transfer.media.CruiseConfig.RequestData.Content.ChannelsElement.CruisePlanElement();
            cruisePlanElement.cruiseName = cruiseConfig.getCruiseName();
            // An empty or null path is sent as "default".
            cruisePlanElement.cruisePath = TextUtils.isEmpty(cruiseConfig.getCruisePath()) ? "default" : cruiseConfig.getCruisePath();
            // Mode 0 is sent as "default" and every other value as "collection".
            cruisePlanElement.mode = cruiseConfig.getMode() == 0 ? "default" : "collection";

            List<com.telberen.client.api.transfer.media.CruiseConfig.RequestData.Content.ChannelsElement.CruisePlanElement.CollectionElement> collectionElements = new ArrayList<>();
            int stayTime = cruiseConfig.getStayTime();
            // Collection points are sent only for mode 1 with a positive stay time, and every name
            // shares that stay time. For example, names ["A", "B"] with stay time 10 give two
            // elements, each with stayTime 10. In every other case collection is not assigned.
            if (cruiseConfig.getMode() == 1 && stayTime > 0) {
                List<String> currentCollectionNames = cruiseConfig.getCurrentCollectionName();
                for (String name : currentCollectionNames) {
                    com.telberen.client.api.transfer.media.CruiseConfig.RequestData.Content.ChannelsElement.CruisePlanElement.CollectionElement collectionElement = new com.telberen.client.api.transfer.media.CruiseConfig.RequestData.Content.ChannelsElement.CruisePlanElement.CollectionElement();
                    collectionElement.name = name;
                    collectionElement.stayTime = stayTime;
                    collectionElements.add(collectionElement);
                }
                cruisePlanElement.collection = collectionElements;
            }

            List<com.telberen.client.api.transfer.media.CruiseConfig.RequestData.Content.ChannelsElement.CruisePlanElement.CruisesElement> cruisesElements = new ArrayList<>();
            for (TimeSlice timeSlice : cruiseConfig.getCruises()) {
                com.telberen.client.api.transfer.media.CruiseConfig.RequestData.Content.ChannelsElement.CruisePlanElement.CruisesElement cruisesElement = new com.telberen.client.api.transfer.media.CruiseConfig.RequestData.Content.ChannelsElement.CruisePlanElement.CruisesElement();
                cruisesElement.period = timeSlice.getPeriod();
                cruisesElement.beginTime = timeSlice.getBeginTime();
                cruisesElement.endTime = timeSlice.getEndTime();
                cruisesElements.add(cruisesElement);
            }
            cruisePlanElement.cruises = cruisesElements;
            // Entries are appended to channelsElement.cruisePlan directly, so that list must
            // already exist on a new ChannelsElement.
            channelsElement.cruisePlan.add(cruisePlanElement);
        }
        requestChannels.add(channelsElement);
        return requestChannels;
    }

    // Response entries are matched to the requested ability types by position
    public static AbilityStatusInfo toAbilityStatusInfo(AbilityEnableQuery request, AbilityEnableQuery.Response responseData) {
        AbilityStatusInfo info = new AbilityStatusInfo();
        if (responseData != null && responseData.data != null) {
            // Device results are used only when the reply has as many entries as the request. For
            // example, requested types ["A", "B"] with replies [on, off] give {A=on, B=off}, while
            // a reply with one entry leaves the device map unset.
            if (responseData.data.device != null && responseData.data.device.size() == request.data.device.size()) {
                HashMap<String, String> map = new HashMap<>();
                int i = 0;
                for (AbilityEnableQuery.ResponseData.DeviceElement deviceElement : responseData.data.device) {
                    map.put(request.data.device.get(i).type, deviceElement.enable);
                    i++;
                }
                info.setDeviceMap(map);
            }
            // Channels are paired by position too: the i-th reply channel takes its type names
            // from the i-th requested channel, and its j-th detail from that channel's j-th type.
            // The result is keyed by the channel id in the reply. Only channel counts are
            // compared, not the number of details against the number of types.
            if (responseData.data.channels != null && responseData.data.channels.size() == request.data.channels.size()) {
                SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
                int i = 0;
                for (AbilityEnableQuery.ResponseData.ChannelsElement channelsElement : responseData.data.channels) {
                    HashMap<String, String> map = new HashMap<>();
                    int j = 0;
                    int channelId = channelsElement.channelId;
                    for (AbilityEnableQuery.ResponseData.ChannelsElement.DetailElement detailElement : channelsElement.detail) {
                        map.put(request.data.channels.get(i).type.get(j), detailElement.enable);
                        j++;
                    }
                    channelArray.put(channelId, map);
                    i++;
                }
                info.setChannelArray(channelArray);
            }
        }
        return info;
    }

    /**
     * Each alarm-plan rule becomes a TimeSlice in reply order; null data gives an empty list.
     */
    public static List<TimeSlice> toAlarmPlanTimeSlices(ChnAlarmPlanGet.Response response) {
        List<TimeSlice> timeSlices = new ArrayList<>();
        ChnAlarmPlanGet.ResponseData responseData = response.data;
        if (responseData != null) {
            for (ChnAlarmPlanGet.ResponseData.RulesElement rule : responseData.rules) {
                timeSlices.add(new TimeSlice(rule.period, rule.beginTime, rule.endTime));
            }
        }
        return timeSlices;
    }

    /**
     * Rules come from the first channel only; null data or an empty channel list gives an empty
     * list.
     */
    public static List<TimeSlice> toChannelPlanTimeSlices(ChannelPlanQuery.Response response) {
        List<TimeSlice> timeSlices = new ArrayList<>();
        ChannelPlanQuery.ResponseData responseData = response.data;
        if (responseData != null && responseData.channels.size() > 0) {
            List<ChannelPlanQuery.ResponseData.ChannelsElement.RulesElement> responsePlan = response.data.channels.get(0).rules;
            for (ChannelPlanQuery.ResponseData.ChannelsElement.RulesElement plan : responsePlan) {
                timeSlices.add(new TimeSlice(plan.period, plan.beginTime, plan.endTime));
            }
        }
        return timeSlices;
    }

    /**
     * Maps each storage strategy to a numeric status: notExist is -1, expired is 0, using with
     * recording on is 1, and using with recording off is 2. Any other status leaves
     * CloudStorageInfo's default. A null status makes the string switch throw
     * NullPointerException.
     */
    public static List<CloudStorageInfo> toCloudStorageInfoList(DeviceCloudCurrentStorageStrategyBatchGet.ResponseData responseData) {
        List<CloudStorageInfo> cloudStorageInfoList = new ArrayList<>();
        for (DeviceCloudCurrentStorageStrategyBatchGet.ResponseData.DeviceStoragesElement deviceStoragesElement : responseData.deviceStorages) {
            CloudStorageInfo cloudStorageInfo = new CloudStorageInfo();
            cloudStorageInfo.setDeviceId(deviceStoragesElement.deviceId);
            cloudStorageInfo.setChannelId(deviceStoragesElement.channelId);
            cloudStorageInfo.setExpireTime(DateUtils.parseWithZoneOffset(deviceStoragesElement.storageStrategyExpireTime, "yyyyMMdd'T'HHmmss'Z'"));
            switch (deviceStoragesElement.storageStrategyStatus) {
                case "notExist":
                    cloudStorageInfo.setStatus(-1);
                    break;
                case "expired":
                    cloudStorageInfo.setStatus(0);
                    break;
                case "using":
                    // Recording counts as on only for exactly "on"; null or any other text gives
                    // status 2.
                    if ("on".equals(deviceStoragesElement.recordSwitchStatus)) {
                        cloudStorageInfo.setStatus(1);
                    } else {
                        cloudStorageInfo.setStatus(2);
                    }
                    break;
            }
            cloudStorageInfoList.add(cloudStorageInfo);
        }
        return cloudStorageInfoList;
    }

    /**
     * Copies the current connection fields, including the repeater flag; a null response or data
     * gives a CurWifiInfo with defaults.
     */
    public static CurWifiInfo toCurWifiInfo(WifiCurrentConnectionInfo.Response response) {
        CurWifiInfo info = new CurWifiInfo();
        if (response != null && response.data != null) {
            info.setIntensity(response.data.intensity);
            info.setLinkEnable(response.data.linkEnable);
            info.setSigStrength(response.data.sigStrength);
            info.setSSID(response.data.SSID);
            info.setIsRepeater(response.data.isRepeater);
        }
        return info;
    }

    /**
     * Uses only the first power entry, including its channel id, and turns the numeric readings
     * into text. A null or empty list gives an info left at its defaults.
     */
    public static DeviceEletricInfo toRemoteDeviceEletricInfo(GetRemoteDeviceElectric.ResponseData responseData) {
        DeviceEletricInfo deviceEletricInfo = new DeviceEletricInfo();
        List<GetRemoteDeviceElectric.ResponseData.ElectricitysElement> electricitys = responseData.electricitys;
        if (electricitys == null || electricitys.isEmpty()) {
            return deviceEletricInfo;
        }
        GetRemoteDeviceElectric.ResponseData.ElectricitysElement electric = responseData.electricitys.get(0);
        deviceEletricInfo.setChannelId(electric.channelId);
        deviceEletricInfo.setType(electric.type);
        deviceEletricInfo.setElectric(String.valueOf(electric.electric));
        deviceEletricInfo.setAlkElec(String.valueOf(electric.alkElec));
        deviceEletricInfo.setLitElec(String.valueOf(electric.litElec));
        return deviceEletricInfo;
    }

    /**
     * Per-channel form of toRemoteDeviceEletricInfo, with one entry per reply element in order and
     * an empty list when there are none.
     */
    public static List<DeviceEletricInfo> toRemoteDeviceEletricInfoList(GetRemoteDeviceElectric.ResponseData responseData) {
        List<DeviceEletricInfo> deviceEletricInfoList = new ArrayList<>();
        List<GetRemoteDeviceElectric.ResponseData.ElectricitysElement> electricitys = responseData.electricitys;
        if (electricitys == null || electricitys.isEmpty()) {
            return deviceEletricInfoList;
        }
        for (GetRemoteDeviceElectric.ResponseData.ElectricitysElement electricitysElement : responseData.electricitys) {
            DeviceEletricInfo deviceEletricInfo = new DeviceEletricInfo();
            deviceEletricInfo.setChannelId(electricitysElement.channelId);
            deviceEletricInfo.setType(electricitysElement.type);
            deviceEletricInfo.setElectric(String.valueOf(electricitysElement.electric));
            deviceEletricInfo.setAlkElec(String.valueOf(electricitysElement.alkElec));
            deviceEletricInfo.setLitElec(String.valueOf(electricitysElement.litElec));
            deviceEletricInfoList.add(deviceEletricInfo);
        }
        return deviceEletricInfoList;
    }

    /**
     * Builds share info from the shared list. The two counts arrive as text and fall back to 0
     * when they cannot be parsed. Each share entry becomes a ShareFriendInfo whose function flags
     * come from DeviceCodeUtils.getAbilityFlags.
     */
    public static DeviceShareInfo toDeviceShareInfo(ApSharedListGet.ResponseData responseData) {
        DeviceShareInfo deviceShareInfo = new DeviceShareInfo();
        int allowShareCount = 0;
        // Integer.parseInt(null) also throws NumberFormatException, so a missing count is caught
        // here and stays 0.
        try {
            allowShareCount = Integer.parseInt(responseData.allowShareCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceShareInfo.setAllowShareCount(allowShareCount);
        int leftShareCount = 0;
        try {
            leftShareCount = Integer.parseInt(responseData.leftShareCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceShareInfo.setLeftShareCount(leftShareCount);
        deviceShareInfo.setDefaultNum(responseData.defaultNum);
        deviceShareInfo.setShareCount(responseData.shareCount);
        ArrayList<ShareFriendInfo> shareFriendInfolist = new ArrayList<ShareFriendInfo>();
        for (ApSharedListGet.ResponseData.ShareListElement share : responseData.shareList) {
            ShareFriendInfo shareFriend = new ShareFriendInfo();
            shareFriend.setUserId(share.userId);
            shareFriend.setAccount(share.account);
            shareFriend.setNickName(share.nickname);
            shareFriend.setUserIcon(share.userIcon);
            shareFriend.setShareTime(share.shareTime);
            shareFriend.setFunction(DeviceCodeUtils.getAbilityFlags(share.functions));
            shareFriend.setFriendAlias(share.friendAlias);
            shareFriendInfolist.add(shareFriend);
        }
        deviceShareInfo.setShareFriendInfolist(shareFriendInfolist);
        return deviceShareInfo;
    }

    /**
     * Same count and flag rules as toDeviceShareInfo, for the device share reply, which also
     * carries account status and account hash for each friend.
     */
    public static DeviceShareInfo toDeviceSharePlusInfo(DeviceShareGetPlus.ResponseData responseData) {
        DeviceShareInfo deviceShareInfo = new DeviceShareInfo();
        int allowShareCount = 0;
        try {
            allowShareCount = Integer.parseInt(responseData.allowShareCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceShareInfo.setAllowShareCount(allowShareCount);
        int leftShareCount = 0;
        try {
            leftShareCount = Integer.parseInt(responseData.leftShareCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceShareInfo.setLeftShareCount(leftShareCount);
        deviceShareInfo.setDefaultNum(responseData.defaultNum);
        deviceShareInfo.setShareCount(responseData.shareCount);
        ArrayList<ShareFriendInfo> shareFriendInfolist = new ArrayList<ShareFriendInfo>();
        for (DeviceShareGetPlus.ResponseData.ShareInfosElement shareInfosElement : responseData.shareInfos) {
            ShareFriendInfo shareFriendInfo = new ShareFriendInfo();
            shareFriendInfo.setUserId(shareInfosElement.userId);
            shareFriendInfo.setAccount(shareInfosElement.account);
            shareFriendInfo.setAccountStatus(shareInfosElement.accountStatus);
            shareFriendInfo.setNickName(shareInfosElement.nickname);
            shareFriendInfo.setUserIcon(shareInfosElement.userIcon);
            shareFriendInfo.setShareTime(shareInfosElement.shareTime);
            shareFriendInfo.setAccountHash(shareInfosElement.accountHash);
            shareFriendInfo.setFunction(DeviceCodeUtils.getAbilityFlags(shareInfosElement.functions));
            shareFriendInfo.setFriendAlias(shareInfosElement.friendAlias);
            shareFriendInfolist.add(shareFriendInfo);
        }
        deviceShareInfo.setShareFriendInfolist(shareFriendInfolist);
        return deviceShareInfo;
    }

    /**
     * Matches the distance text by exact, case-sensitive name. near is returned only for "near";
     * "remote", unknown text and null all give remote.
     */
    public static DHDevice.Distance toDistance(DistanceGet.ResponseData responseData) {
        DHDevice.Distance distance = DHDevice.Distance.remote;
        if (TextUtils.equals(responseData.distance, DHDevice.Distance.remote.name())) {
            distance = DHDevice.Distance.remote;
        } else if (TextUtils.equals(responseData.distance, DHDevice.Distance.near.name())) {
            distance = DHDevice.Distance.near;
        }
        return distance;
    }

    /**
     * One GroupChannelInfo per list entry, copying the type, the target, group name, device, bind
     * and group ids in reply order.
     */
    public static List<GroupChannelInfo> toGroupChannelInfoList(GroupChannelListPageGet.ResponseData responseData) {
        List<GroupChannelInfo> groupChannelInfoList = new ArrayList<>();
        for (GroupChannelListPageGet.ResponseData.ListElement listElement : responseData.list) {
            GroupChannelInfo groupChannelInfo = new GroupChannelInfo();
            groupChannelInfo.setType(listElement.type);
            groupChannelInfo.setTargetId(listElement.targetId);
            groupChannelInfo.setGroupName(listElement.groupName);
            groupChannelInfo.setDeviceId(listElement.deviceId);
            groupChannelInfo.setBindId(listElement.bindId);
            groupChannelInfo.setGroupId(listElement.groupId);
            groupChannelInfoList.add(groupChannelInfo);
        }
        return groupChannelInfoList;
    }

    /**
     * Maps each channel id to whether its alarm input is enabled, true only for "on" in any letter
     * case. A null or empty list gives an empty array, and a repeated channel id keeps its last
     * value.
     */
    public static SparseBooleanArray toAlarmInChannelArray(AlarmInAbilityGet.ResponseData responseData) {
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        List<AlarmInAbilityGet.ResponseData.ChannelsElement> channelsElements = responseData.channels;
        if (channelsElements == null || channelsElements.isEmpty()) {
            return sparseBooleanArray;
        }
        for (AlarmInAbilityGet.ResponseData.ChannelsElement channelsElement : channelsElements) {
            sparseBooleanArray.put(channelsElement.channelId, "on".equalsIgnoreCase(channelsElement.enable) ? true : false);
        }
        return sparseBooleanArray;
    }

    /**
     * Builds each channel's local recording plan as TimeSlices keyed by channel id, so a later
     * channel with the same id replaces an earlier one. response.data.channels and every rules
     * list must be non-null.
     */
    public static SparseArray<List<TimeSlice>> toLocalRecordTimeSlicesArray(LocalRecordPlanGet.Response response) {
        SparseArray<List<TimeSlice>> sparseArray = new SparseArray<>();

        List<TimeSlice> timeSlices;
        List<LocalRecordPlanGet.ResponseData.ChannelsElement.RulesElement> rules;
        for (LocalRecordPlanGet.ResponseData.ChannelsElement channelsElement : response.data.channels) {
            rules = channelsElement.rules;
            timeSlices = new ArrayList<>();
            for (LocalRecordPlanGet.ResponseData.ChannelsElement.RulesElement rule : rules) {
                timeSlices.add(new TimeSlice(rule.period, rule.beginTime, rule.endTime));
            }
            sparseArray.put(channelsElement.channelId, timeSlices);
        }
        return sparseArray;
    }

    /**
     * Copies the radius and, when shapedEnable is present, maps each index to on or off, with "on"
     * in any case counting as true. A null response or data gives defaults, and a missing
     * shapedEnable leaves the array unset.
     */
    public static PIRAreaInfo toPIRAreaInfo(PirRadiusGet.Response response) {
        PIRAreaInfo info = new PIRAreaInfo();
        if (response != null && response.data != null) {
            info.setRadius(response.data.radius);
            if (response.data.shapedEnable != null) {
                SparseBooleanArray array = new SparseBooleanArray();
                for (PirRadiusGet.ResponseData.ShapedEnableElement element : response.data.shapedEnable) {
                    array.put(element.index, "on".equalsIgnoreCase(element.enable) ? true : false);
                }
                info.setBoolArray(array);
            }
        }
        return info;
    }

    /**
     * Rules come from the first plan only; null data or an empty plan list gives an empty list.
     */
    public static List<TimeSlice> toPlanTimeSlices(PlanQuery.Response response) {
        List<TimeSlice> timeSlices = new ArrayList<>();
        PlanQuery.ResponseData responseData = response.data;
        if (responseData != null && responseData.plans.size() > 0) {
            List<PlanQuery.ResponseData.PlansElement.RulesElement> responsePlan = response.data.plans.get(0).rules;
            for (PlanQuery.ResponseData.PlansElement.RulesElement plan : responsePlan) {
                timeSlices.add(new TimeSlice(plan.period, plan.beginTime, plan.endTime));
            }
        }
        return timeSlices;
    }

    /**
     * Builds a RecordInfo of type PublicCloud with encrypt mode 0 from a condensed cloud record.
     * The numeric record id is stored as text.
     */
    public static RecordInfo toRecordInfo(GetCondensedRecordByToken.ResponseData responseData) {
        RecordInfo recordInfo = new RecordInfo();
        recordInfo.setDeviceSnCode(responseData.deviceId);
        recordInfo.setChannelIndex(responseData.channelId);
        recordInfo.setCloudUrl(responseData.recordPath);
        recordInfo.setType(RecordInfo.RecordType.PublicCloud);
        recordInfo.setBackgroudThumbUrl(responseData.thumbUrl);
        recordInfo.setRegion(responseData.region);
        recordInfo.setRecordId(String.valueOf(responseData.recordId));
        recordInfo.setEncryptMode(0);
        long startTime = DateUtils.parseCompactDateTime(responseData.startTime);
        // The end is derived from the start by adding timeLength times 1000; for example,
        // timeLength 30 puts the end 30000 after the parsed start.
        long endTime = startTime + responseData.timeLength * 1000;
        recordInfo.setStartTime(startTime);
        // Cloud video type 5001 is what makes the record's eventType CloudHeaderRecord.
        recordInfo.setVideoType(5001);
        recordInfo.setSize(responseData.size);
        recordInfo.setEndTime(endTime);
        recordInfo.setChannelName(responseData.channelName);
        return recordInfo;
    }

    /**
     * Lists the tones in reply order and marks as checked the one whose index equals ringIndex; if
     * none matches, none is checked. A null reply or null data gives an empty list.
     */
    public static List<RingsInfo> toRingsInfoList(BellMusicQuery.Response data) {
        List<RingsInfo> ringsInfoList = new ArrayList<>();
        if (null != data && null != data.data) {
            RingsInfo ringsInfo;
            int curIndex;
            int index;
            curIndex = data.data.ringIndex;
            for (BellMusicQuery.ResponseData.ListElement listElement : data.data.list) {
                ringsInfo = new RingsInfo();
                index = listElement.index;
                ringsInfo.setIndex(index);
                ringsInfo.setRingsName(listElement.name);
                ringsInfo.setChecked(index == curIndex);
                ringsInfoList.add(ringsInfo);
            }
        }
        return ringsInfoList;
    }

    /**
     * Fills a ShareFriendInfo from the owner fields of the reply, with function flags from
     * DeviceCodeUtils.getAbilityFlags; share time and alias are not set.
     */
    public static ShareFriendInfo toShareFriendInfo(BeSharedDeviceGet.ResponseData responseData) {
        ShareFriendInfo shareFriendInfo = new ShareFriendInfo();
        shareFriendInfo.setUserId(responseData.ownerId);
        shareFriendInfo.setAccount(responseData.ownerAccount);
        shareFriendInfo.setNickName(responseData.ownerNickname);
        shareFriendInfo.setUserIcon(responseData.ownerUserIcon);
        shareFriendInfo.setFunction(DeviceCodeUtils.getAbilityFlags(responseData.functions));
        return shareFriendInfo;
    }

    /**
     * Builds index-to-time pairs in a TreeMap sorted by index, plus the selected index. Unlike
     * toLightTimeInfo, times are kept as parsed, not divided. Non-numeric text makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static SirenDurationInfo toSirenDurationInfo(SirenTimeGet.ResponseData responseData) {
        SirenDurationInfo info = new SirenDurationInfo();
        info.setIndex(Integer.valueOf(responseData.index));
        TreeMap<Integer, Integer> sirenDurationMap = new TreeMap<>();
        for (int i = 0; i < responseData.values.size(); i++) {
            sirenDurationMap.put(Integer.valueOf(responseData.values.get(i).index), Integer.valueOf(responseData.values.get(i).time));
        }
        info.setSirenDurationMap(sirenDurationMap);
        return info;
    }

    /**
     * Each sleep rule becomes a TimeSlice in reply order; null data or an empty rule list gives an
     * empty list.
     */
    public static List<TimeSlice> toSleepTimeSlices(SleepPlanQuery.Response response) {
        List<TimeSlice> timeSlices = new ArrayList<>();
        SleepPlanQuery.ResponseData responseData = response.data;
        if (responseData != null && responseData.rules.size() > 0) {
            for (SleepPlanQuery.ResponseData.RulesElement plan : response.data.rules) {
                timeSlices.add(new TimeSlice(plan.period, plan.beginTime, plan.endTime));
            }
        }
        return timeSlices;
    }

    /**
     * Copies the time-zone and summer-time settings. The reply's SunTime fields go into the
     * SumTime setters, and timeZone is stored as the time-zone index.
     */
    public static SummerTimeInfo toSummerTimeInfo(TimeZoneQueryByDay.ResponseData responseData) {
        SummerTimeInfo info = new SummerTimeInfo();
        info.setAreaIndex(responseData.areaIndex);
        info.setTimeZoneIndex(responseData.timeZone);
        info.setMode(responseData.mode);
        info.setBeginSumTime(responseData.beginSunTime);
        info.setEndSumTime(responseData.endSunTime);
        info.setBeginWeekSumTime(responseData.beginWeekSunTime);
        info.setEndWeekSumTime(responseData.endWeekSunTime);
        info.setAreaID(responseData.areaID);
        return info;
    }

    /**
     * One WebUrlInfo per page with its type, URL and update time, in reply order; pages must be
     * non-null.
     */
    public static List<WebUrlInfo> toWebUrlInfoList(GetH5Pages.ResponseData responseData) {
        List<WebUrlInfo> list = new ArrayList<>();
        for (GetH5Pages.ResponseData.PagesElement element : responseData.pages) {
            list.add(new WebUrlInfo(element.type, element.url, element.updateTime));
        }
        return list;
    }

}
