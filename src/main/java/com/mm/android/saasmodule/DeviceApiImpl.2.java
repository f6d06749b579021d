package com.mm.android.saasmodule;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.advertisement.message.SetSwitch;
import com.telberen.client.api.ag.operate.GetApPlan;
import com.telberen.client.api.common.service.QueryClientUpgradeInfo;
import com.telberen.client.api.common.validcode.GetValidCode;
import com.telberen.client.api.device.ability.AbilityEnableQuery;
import com.telberen.client.api.device.doorbell.LinkageByBellIdGet;
import com.telberen.client.api.device.info.GetPushRemindSwitch;
import com.telberen.client.api.device.list.BindDeviceBasicListGet;
import com.telberen.client.api.device.time.TimeZoneQueryByDay;
import com.telberen.client.api.things.ap.GetApAlarmSound;
import com.telberen.client.api.things.ap.QueryApUpgradeInfo;
import com.telberen.client.api.things.ap.SetApAlarmSound;
import com.telberen.client.api.things.control.GetRemoteDeviceElectric;
import com.telberen.client.api.things.control.GetSecretKeyDetail;
import com.telberen.client.api.things.control.SetDevKeys;
import com.telberen.client.api.things.control.StartSiren;
import com.telberen.client.api.things.media.SecretKeyDelete;
import com.telberen.client.api.transfer.alarm.AlarmSoundSet;
import com.telberen.client.api.transfer.alarm.ChannelPirIntervalGet;
import com.telberen.client.api.transfer.alarm.DistanceGet;
import com.telberen.client.api.transfer.device.DefenceSceneModeSet;
import com.telberen.client.api.transfer.device.DeleteSound;
import com.telberen.client.api.transfer.device.ModeConfig;
import com.telberen.client.api.transfer.device.VideoResolutionConfig;
import com.telberen.client.api.transfer.wifi.WifiCheckAddrGet;
import com.telberen.client.api.transfer.wifi.WifiOperate;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.ApGuardPlanInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.api.GetProbReqPairStatus;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.EffectPeriod;
import com.mm.android.mobilecommon.entity.things.SecretKeyInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.user.AppVersionInfo;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.unifiedapimodule.device2.DeviceApi;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Device API implementation: methods that send requests through the HTTP client
// and turn the responses into app-level values.
public class DeviceApiImpl implements DeviceApi {

    @Override
    public AppVersionInfo getAppVersion(int lcId) throws BusinessException {
        QueryClientUpgradeInfo request = new QueryClientUpgradeInfo();


        QueryClientUpgradeInfo.Response response = (QueryClientUpgradeInfo.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            // Every failed or empty reply in this class is reported as BusinessException with code
            // 9.
            throw new BusinessException(9);
        }

        return (AppVersionInfo) ResponseConverter.convert(response.data, new TypeToken<AppVersionInfo>() {
        }.getType());
    }

    @Override
    public boolean updateFourFieldRecord(String sn, String channel, String type, String level, int lcId) throws BusinessException {
        VideoResolutionConfig request = new VideoResolutionConfig();
        request.data.deviceId = sn;

        VideoResolutionConfig.RequestData.Content.ChannelsElement channelsElement = new VideoResolutionConfig.RequestData.Content.ChannelsElement();
        // channel must be a decimal string; anything else throws NumberFormatException before a
        // request is sent.
        channelsElement.channelId = Integer.valueOf(channel);
        channelsElement.resolution = level;
        channelsElement.streamType = type;
        request.data.content.channels.add(channelsElement);

        VideoResolutionConfig.Response response = (VideoResolutionConfig.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public void setGlobalFlag(boolean enable, int lcId) throws BusinessException{
        SetSwitch request = new SetSwitch();
        // The service takes the switch as the strings "1" and "0", not as a boolean.
        request.data.enable = enable ? "1" : "0";

        SetSwitch.Response response = (SetSwitch.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
    }

    @Override
    public AbilityStatusInfo queryAbilityStatus(String deviceId, List<String> types, Map<String, List<String>> channels, int lcId) throws BusinessException {

        AbilityEnableQuery request = new AbilityEnableQuery();
        request.data.deviceId = deviceId;

        // Null or empty types add no device-level entries, so the request then queries only the
        // listed channels.
        if(types != null && !types.isEmpty()) {
            for (String type : types) {
                AbilityEnableQuery.RequestData.DeviceElement child = new AbilityEnableQuery.RequestData.DeviceElement();
                child.type = type;
                request.data.device.add(child);
            }
        }

        if(channels != null && !channels.keySet().isEmpty()){
            Set<String> channelSet = channels.keySet();
            for (String key : channelSet){
                AbilityEnableQuery.RequestData.ChannelsElement child = new AbilityEnableQuery.RequestData.ChannelsElement();
                List<String> entry = channels.get(key);
                // Map keys are channel ids and must parse as integers; each key's list becomes
                // that channel's ability types.
                child.channelId = Integer.valueOf(key);
                child.type = entry;
                request.data.channels.add(child);

            }
        }
        AbilityEnableQuery.Response response = (AbilityEnableQuery.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null)
            throw new BusinessException(9);

        // The request is passed along with the response so the converter can match results to what
        // was asked.
        return ResponseConverter.toAbilityStatusInfo(request, response);
    }

    @Override
    public DHDevice.Distance getDeviceDistance(String deviceId, int lcId) throws BusinessException {
        DistanceGet request = new DistanceGet();
        request.data.deviceId = deviceId;

        DistanceGet.Response response = (DistanceGet.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return ResponseConverter.toDistance(response.data);
    }

    @Override
    public boolean bindAccount(UniAccountUniversalInfo account, int lcId) throws BusinessException {
        GetValidCode request = new GetValidCode();
        request.data.type = account.getAccountType().type;
        request.data.account = account.getAccount();
        request.data.usage = account.getUsage().name();
        request.data.areaCode = account.getAreaCode();

        GetValidCode.Response response = (GetValidCode.Response) CivilClient2.getInstance().request2(request, lcId);
        // Only a null response counts as a failure here; a response without data is still reported
        // as success.
        if (response == null) {
            throw new BusinessException(9);

        }
        return true;
    }

    @Override
    public boolean isStateEnabled(String deviceId, String sound, int lcId) throws BusinessException {
        AlarmSoundSet request = new AlarmSoundSet();
        request.data.deviceId = deviceId;
        request.data.content.sound = sound;

        AlarmSoundSet.Response response = (AlarmSoundSet.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public boolean removeRecordById(String deviceId, String channelId, int lcId) throws BusinessException {
        GetPushRemindSwitch request = new GetPushRemindSwitch();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;

        GetPushRemindSwitch.Response response = (GetPushRemindSwitch.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        // The returned value is the remind switch state from the service, not whether a record was
        // removed.
        return response.data.enable;
    }

    @Override
    public List<DHDevice> listDevices(int lcId) throws BusinessException {
        BindDeviceBasicListGet request = new BindDeviceBasicListGet();

        BindDeviceBasicListGet.Response response = (BindDeviceBasicListGet.Response) CivilClient2.getInstance().request2(request, lcId);
        // A response with null data is passed on to the converter, which decides what an empty
        // list looks like.
        if (response == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toDHDeviceList(response.data);
    }

    @Override
    public boolean setFourStringOption(String sn, String channelId, String mode, String config, int lcId) throws BusinessException {
        ModeConfig request = new ModeConfig();
        request.data.deviceId = sn;
        request.data.content.type = mode;
        request.data.content.mode = config;
        // Channel and serial are set in the content only when a channel is given; without one the
        // setting applies to the device as a whole.
        if (channelId != null){
            request.data.content.chan = channelId;
            request.data.content.sn = sn;
        }

        ModeConfig.Response response = (ModeConfig.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null) {
            throw new BusinessException(9);

        }

        return true;
    }


    @Override
    public List<String> listNamesByKey(String id, int lcId) throws BusinessException {
        LinkageByBellIdGet request = new LinkageByBellIdGet();
        request.data.bellId = id;

        LinkageByBellIdGet.Response response = (LinkageByBellIdGet.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        List<String> entities = new ArrayList<>();
        List<LinkageByBellIdGet.ResponseData.InfosElement> infos = response.data.infos;
        // A reply without infos yields an empty list rather than an error.
        if (infos != null) {
            for (LinkageByBellIdGet.ResponseData.InfosElement info : infos) {
                entities.add(info.doorName);
            }
        }

        return entities;
    }

    @Override
    public GetProbReqPairStatus.ResponseData getProbePairStatus(String sn, int lcId) throws  BusinessException{
        GetProbReqPairStatus request = new GetProbReqPairStatus();
        request.data.deviceId = sn;

        // The request must be built before requestUri sends it, since this path skips the typed
        // request2 handling.
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, lcId) ;
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }

        // The body is parsed directly with Gson instead of going through request2, so the response
        // is wrapped in TransforMode and the payload is read from its data field.
        Type type = new TypeToken<TransforMode<GetProbReqPairStatus.ResponseData>>() {}.getType();
        TransforMode<GetProbReqPairStatus.ResponseData> data = new Gson().fromJson(response.getBody(), type);

        // Gson returns null for an empty body, which would throw NullPointerException here instead
        // of BusinessException; a body that parses but carries no data throws BusinessException.
        if (data.getData() == null) {
            throw new BusinessException(9);
        }

        return data.getData();
    }

    @Override
    public SoundCameraStatusInfo getSoundCameraStatus(String deviceId, String time, int lcId)
            throws BusinessException {
        StartSiren request = new StartSiren();
        request.data.deviceId = deviceId;
        request.data.clientLocalTime = time;
        StartSiren.Response response = (StartSiren.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null) {
            throw new BusinessException(9);
        }

        SoundCameraStatusInfo info = new SoundCameraStatusInfo();
        // Only the response itself is checked for null, so a missing data object throws
        // NullPointerException rather than BusinessException.
        info.setCountDownTime(response.data.time);
        // The device's local time comes back as a compact date string and is stored as
        // milliseconds via DateUtils.
        info.setClientLocalTime(DateUtils.parseCompactMillis(response.data.clientLocalTime));
        return info;
    }

    @Override
    public boolean setFiveStringOption(String sn, String name, String mac, String mode, String passwd, int lcId) throws BusinessException {
        WifiOperate request = new WifiOperate();
        request.data.deviceId = sn;
        request.data.content.BSSID = mac;
        request.data.content.SSID = name;
        request.data.content.link = mode;
        request.data.content.password = passwd;

        WifiOperate.Response response = (WifiOperate.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null) {
            throw new BusinessException(9);

        }
        return true;
    }

    @Override
    public boolean setRelateType(DHDevice.RelateType relateType, String sn, String channel, int keyId, int lcId) throws BusinessException {
        DeleteSound request = new DeleteSound();
        request.data.deviceId = sn;
        request.data.content.index = keyId;
        request.data.content.relateType = relateType.name();
        // The channel-scoped fields are filled only for a non-empty channel, so an empty string
        // behaves the same as null.
        if (!TextUtils.isEmpty(channel)) {
            request.data.content.sn = sn;
            request.data.content.chan = channel;
        }

        DeleteSound.Response response = (DeleteSound.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);

        }
        return true;
    }

    @Override
    public SecretKeyInfo getSecretKey(String sn, String type, String id, int lcId) throws BusinessException {
        GetSecretKeyDetail request = new GetSecretKeyDetail();
        request.data.deviceId = sn;
        request.data.type = type;
        request.data.keyId = id;

        GetSecretKeyDetail.Response response = (GetSecretKeyDetail.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toSecretKeyInfo(type, id, response);
    }

    @Override
    public ApGuardPlanInfo getGuardPlan(String sn, String apId, int lcId) throws BusinessException {
        GetApPlan request = new GetApPlan();
        request.data.deviceId = sn;
        request.data.apId = apId;

        GetApPlan.Response response = (GetApPlan.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        ApGuardPlanInfo planInfo = new ApGuardPlanInfo();
        List<TimeSlice> timeSlices = new ArrayList<>();
        // The rules list is read without a null check, so a response with data but no rules throws
        // NullPointerException.
        for (GetApPlan.ResponseData.RulesElement rule : response.data.rules) {
            timeSlices.add(new TimeSlice(rule.period, rule.beginTime, rule.endTime));
        }
        planInfo.setRules(timeSlices);
        planInfo.setEnableDelay(response.data.enableDelay);
        planInfo.setDefenceAreaType(response.data.defenceAreaType);
        return planInfo;
    }

    @Override
    public String getTextByPair(String sn, String type, int lcId) throws BusinessException {
        DefenceSceneModeSet request = new DefenceSceneModeSet();
        request.data.deviceId = sn;
        request.data.content.type = type;

        DefenceSceneModeSet.Response response = (DefenceSceneModeSet.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);

        }

        return response.data.time;
    }

    @Override
    public boolean checkPairFlag(String sn, String flag, int lcId) throws BusinessException {
        SetApAlarmSound request = new SetApAlarmSound();
        request.data.deviceId = sn;
        request.data.sound = flag;

        SetApAlarmSound.Response response = (SetApAlarmSound.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);

        }

        return true;
    }

    @Override
    public List<DeviceEletricInfo> listElectricInfos(String sn, List<Integer> channels, int lcId) throws BusinessException {
        GetRemoteDeviceElectric request = new GetRemoteDeviceElectric();
        request.data.deviceId = sn;
        request.data.channels = channels;

        GetRemoteDeviceElectric.Response response = (GetRemoteDeviceElectric.Response) CivilClient2.getInstance().request2(request, lcId);
        if( response == null || response.data == null){
            throw new BusinessException(9);

        }

        return ResponseConverter.toRemoteDeviceEletricInfoList(response.data);
    }

    @Override
    public String getTextByCode(int lcId) throws BusinessException {
        WifiCheckAddrGet request = new WifiCheckAddrGet();

        WifiCheckAddrGet.Response response = (WifiCheckAddrGet.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return response.data.addr;
    }

    @Override
    public UpgradeInfo getUpgradeInfo(String sn, String apId, int lcId) throws BusinessException {
        QueryApUpgradeInfo request = new QueryApUpgradeInfo();
        request.data.deviceId = sn;
        request.data.apId = apId;

        QueryApUpgradeInfo.Response response = (QueryApUpgradeInfo.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);

        }

        UpgradeInfo upgradeInfo = new UpgradeInfo();
        upgradeInfo.setStatus(response.data.apStatus);
        upgradeInfo.setCurrentVersion(response.data.apVersion);
        upgradeInfo.setUpgradeVersion(response.data.upgradeVersion);
        upgradeInfo.setUpgradeDescription(response.data.upgradeDescription);
        upgradeInfo.setUpgradeUrl(response.data.upgradeUrl);

        // The versions are compared as strings, lexicographically, so "1.10" sorts before "1.9";
        // an equal or higher current version means no upgrade is offered. A null current or
        // upgrade version throws NullPointerException here.
        if(upgradeInfo.getCurrentVersion().compareTo(upgradeInfo.getUpgradeVersion()) >= 0){
            upgradeInfo.setCanBeUpgrade(false);
        }else {
            upgradeInfo.setCanBeUpgrade(true);
        }

        return upgradeInfo;
    }

    @Override
    public String getTextById(String sn, int lcId) throws BusinessException {
        GetApAlarmSound request = new GetApAlarmSound();
        request.data.deviceId = sn;

        GetApAlarmSound.Response response = (GetApAlarmSound.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return response.data.sound;
    }

    @Override
    public boolean setSecretKey(String deviceId, SecretKeyInfo keyInfo, int lcId) throws BusinessException {
        SetDevKeys request = new SetDevKeys();
        request.data.deviceId = deviceId;
        request.data.type = keyInfo.getType().name();
        request.data.keyId = keyInfo.getKeyId();
        request.data.name = keyInfo.getName();
        request.data.effectTime = keyInfo.getEffectTime();

        List<SetDevKeys.RequestData.EffectPeriodElement> list = new ArrayList<>();
        // getPeriods must not be null; each period's enum name is sent as its text form.
        for (EffectPeriod effectPeriod : keyInfo.getPeriods()) {
            SetDevKeys.RequestData.EffectPeriodElement effectPeriodElement = new SetDevKeys.RequestData.EffectPeriodElement();
            effectPeriodElement.period = effectPeriod.getPeriod().name();
            effectPeriodElement.beginTime = effectPeriod.getBeginTime();
            effectPeriodElement.endTime = effectPeriod.getEndTime();
            list.add(effectPeriodElement);
        }
        request.data.effectPeriod = list;

        request.data.bHijackAlarm = keyInfo.isbHijackAlarm();
        // Location and phone are sent only when the hijack alarm is on; otherwise they stay unset
        // in the request.
        if (keyInfo.isbHijackAlarm()) {
            request.data.location = keyInfo.getLocation();
            request.data.phone = keyInfo.getPhone();
        }

        SetDevKeys.Response response = (SetDevKeys.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public boolean clearFlagPair(String deviceId, String type, int lcId) throws BusinessException {
        SecretKeyDelete request = new SecretKeyDelete();
        request.data.deviceId = deviceId;
        request.data.accessToken = type;

        SecretKeyDelete.Response response = (SecretKeyDelete.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public SummerTimeInfo getSummerTime(String deviceId, int lcId) throws BusinessException {
        TimeZoneQueryByDay request = new TimeZoneQueryByDay();
        request.data.deviceId = deviceId;

        TimeZoneQueryByDay.Response response = (TimeZoneQueryByDay.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return ResponseConverter.toSummerTimeInfo(response.data);
    }

    @Override
    public int getIntByPair(String deviceId, String channelId, int lcId) throws BusinessException {
        ChannelPirIntervalGet request = new ChannelPirIntervalGet();
        request.data.deviceId = deviceId;

        ChannelPirIntervalGet.RequestData.Content content = new ChannelPirIntervalGet.RequestData.Content();
        List<Integer> channelList = new ArrayList<>();
        // Integer.valueOf throws NumberFormatException when channelId is not a decimal number, and
        // NullPointerException-free parsing of null is not possible, so callers must pass a
        // numeric string.
        channelList.add(Integer.valueOf(channelId));
        content.channels = channelList;
        request.data.content = content;

        ChannelPirIntervalGet.Response response = (ChannelPirIntervalGet.Response) CivilClient2.getInstance().request2(request, lcId);
        // Only one channel is requested, so the first entry of the reply is taken as its interval;
        // an empty or missing channel list is treated as a failure.
        if (response == null || response.data == null || response.data.channels == null || response.data.channels.isEmpty()) {
            throw new BusinessException(9);
        }

        return response.data.channels.get(0).interval;

    }

}
