package com.mm.android.saasmodule;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.ag.operate.GetAddApResult;
import com.telberen.client.api.ag.operate.GetApEnable;
import com.telberen.client.api.ag.operate.GetApLinkages;
import com.telberen.client.api.cloud.message.GetCallRecordList;
import com.telberen.client.api.cloud.message.GetOpenDoorRecord;
import com.telberen.client.api.device.doorbell.LinkageAdd;
import com.telberen.client.api.device.info.SetEventRemindSwitch;
import com.telberen.client.api.device.manager.DeviceTagInfoGet;
import com.telberen.client.api.strategy.storage.DeviceCloudCurrentStorageStrategyBatchGet;
import com.telberen.client.api.things.collection.RenameCollection;
import com.telberen.client.api.things.control.EnableStart;
import com.telberen.client.api.things.wifi.GetDeviceWifiStateFromServer;
import com.telberen.client.api.transfer.alarm.MotionDetectParamGet;
import com.telberen.client.api.transfer.alarm.PirRadiusGet;
import com.telberen.client.api.transfer.alarmdevice.TransferGetApEelectric;
import com.telberen.client.api.transfer.device.LightTimeGet;
import com.telberen.client.api.transfer.device.PlanConfig;
import com.telberen.client.api.transfer.device.QueryConnectNumber;
import com.telberen.client.api.transfer.device.SIMInfoSet;
import com.telberen.client.api.transfer.doorbell.BellMusicQuery;
import com.telberen.client.api.transfer.media.CruiseQuery;
import com.telberen.client.api.user.push.GetUserExperienceSwitch;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.AddApResult;
import com.mm.android.mobilecommon.entity.ChannelRequest;
import com.mm.android.mobilecommon.entity.CloudStorageInfo;
import com.mm.android.mobilecommon.entity.DeviceLabelInfo;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.RingsInfo;
import com.mm.android.mobilecommon.entity.SIMInfo;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.api.DelLinkageDev;
import com.mm.android.mobilecommon.entity.api.IotTimezoneConfig;
import com.mm.android.mobilecommon.entity.api.SetIotBatchAutoTimeZoneInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.entity.things.CallRecordInfo;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.entity.things.UnlockRecordInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;
import com.mm.android.mobilecommon.entity.user.UserExperienceControlInfo;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device2.DeviceApi;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements DeviceApi by building one request object per call and sending it through the shared
 * CivilClient2 instance. A null response, and in most methods a null data body, is turned into
 * BusinessException(9), so callers never receive a null result from a failed request.
 */
public class DeviceApiImpl implements DeviceApi {
    @Override
    public UserExperienceControlInfo getUserExperienceControl(int timeout) throws BusinessException {
        GetUserExperienceSwitch request = new GetUserExperienceSwitch();
        GetUserExperienceSwitch.Response response = (GetUserExperienceSwitch.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null)
            throw new BusinessException(9);
        // Only response is null-checked; a null data body is passed on to the converter.
        return (UserExperienceControlInfo) ResponseConverter.convert(response.data, new TypeToken<UserExperienceControlInfo>() {
        }.getType());
    }

    @Override
    public boolean setStringListOption(String productId, List<String> deviceIds, String areaName, int timeout) throws BusinessException {
        SetIotBatchAutoTimeZoneInfo iRequest = new SetIotBatchAutoTimeZoneInfo();
        iRequest.data.productId = productId;
        iRequest.data.deviceIds = deviceIds;
        iRequest.data.areaName = areaName;
        iRequest.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(iRequest, timeout);
        if (response == null || response.getBody() == null)
            throw new BusinessException(9);
        return true;
    }

    @Override
    public List<LinkageInfo> listLinkagesByPair(String gwDeviceId, String apId, int timeout) throws BusinessException {
        GetApLinkages iRequest = new GetApLinkages();
        iRequest.data.deviceId = gwDeviceId;
        iRequest.data.apId = apId;
        GetApLinkages.Response response = (GetApLinkages.Response) CivilClient2.getInstance().request2(iRequest, timeout);
        if (response == null)
            throw new BusinessException(9);

        List<LinkageInfo> linkageInfos = new ArrayList<>();
        // Only response is null-checked here, so a null data body or a null linkages list throws
        // NullPointerException, not BusinessException. An empty linkages list gives an empty
        // result list.
        for (GetApLinkages.ResponseData.LinkagesElement element : response.data.linkages) {
            LinkageInfo linkageInfo = new LinkageInfo();
            linkageInfo.setLinkDeviceId(element.linkDeviceId);
            linkageInfo.setLinkChannelId(element.linkChannelId);
            // The server reports the preset flag as an int, and only the value 1 counts as true.
            linkageInfo.setHasPreset(element.hasPreset == 1);
            linkageInfos.add(linkageInfo);
        }

        return linkageInfos;
    }

    @Override
    public boolean setTimeSlicesForPair(String sysDeviceId, String apId, List<TimeSlice> slices, int timeout) throws BusinessException {
        PlanConfig request = new PlanConfig();
        request.data.deviceId = sysDeviceId;
        PlanConfig.RequestData.Content content = new PlanConfig.RequestData.Content();
        List<PlanConfig.RequestData.Content.PlansElement> plans = new ArrayList<>();
        PlanConfig.RequestData.Content.PlansElement plansElement = new PlanConfig.RequestData.Content.PlansElement();
        List<PlanConfig.RequestData.Content.PlansElement.RulesElement> rules = new ArrayList<>();
        // Every slice becomes one rule inside a single plan whose type is the apId. An empty
        // slices list still sends that one plan with no rules.
        for (TimeSlice slice : slices) {
            PlanConfig.RequestData.Content.PlansElement.RulesElement ruleElement = new PlanConfig.RequestData.Content.PlansElement.RulesElement();
            ruleElement.period = slice.getPeriod();
            ruleElement.beginTime = slice.getBeginTime();
            ruleElement.endTime = slice.getEndTime();
            rules.add(ruleElement);
        }
        plansElement.type = apId;
        plansElement.rules = rules;
        plans.add(plansElement);
        content.plans = plans;
        request.data.content = content;

        PlanConfig.Response response = (PlanConfig.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return true;
    }

    @Override
    public AddApResult addAp(String deviceId, String apId, String region, int timeout) throws BusinessException {
        GetAddApResult addApResult = new GetAddApResult();
        addApResult.data.deviceId = deviceId;
        addApResult.data.apId = apId;
        // This request goes out with a request id and an explicit region, unlike the other
        // methods, which use request2 or requestUri.
        GetAddApResult.Response response = (GetAddApResult.Response) CivilClient2.getInstance().requestWithRequestId(addApResult, region, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        AddApResult result = new AddApResult();
        result.setExist(response.data.isExist);
        result.setApStatus(response.data.apStatus);
        result.setApName(response.data.apName);
        result.setApType(response.data.apType);
        // The model name is preferred; the raw apModel is used only when the name is null or
        // empty.
        result.setApModel(TextUtils.isEmpty(response.data.apModelName) ? response.data.apModel : response.data.apModelName);
        result.setApVersion(response.data.apVersion);
        result.setApEnable(response.data.apEnable);
        result.setIoType(response.data.ioType);
        return result;
    }

    @Override
    public void sendRecordEvent(String businessType, String businessSubType, String event, String fromPage, String toPage, String fromCacheSave, int isSave, String info) {
        // The user provider's device id is what gets reported as the user id.
        String userId = ProviderRouter.getUserProvider().getDeviceId();
        String appId = ServerConfigManager.getInstance().getAppId();
        CivilClient2.getInstance().init(businessType, businessSubType, event, fromPage, toPage, fromCacheSave, isSave, info, appId, userId);
    }

    @Override
    public void resetByIndex(String index, int timeout) {
        // The host is switched first, so the reporter hosts below are set after the request host
        // has already changed.
        CivilClient2.getInstance().setHost(index, timeout);
        if (FunctionConfigProvider.getInstance().isBuriedPointEnable()) {
            // If no report server of a given type is listed, that host stays an empty string and
            // is passed on as such.
            String logHost = "";
            String traceHost = "";
            List<ServerInfo> reportList = ServerConfigManager.getInstance().getReportServerList();
            for (ServerInfo serverInfo : reportList) {
                // getType() is dereferenced directly, so a ServerInfo with a null type throws
                // here. If the list holds more than one entry of the same type, the last one wins.
                if (serverInfo.getType().equals("logreport")) {
                    logHost = new StringBuffer().append(serverInfo.getIp()).append(":").append(serverInfo.getPort()).toString();

                } else if (serverInfo.getType().equals("tracelogreport")) {
                    traceHost = new StringBuffer().append(serverInfo.getIp()).append(":").append(serverInfo.getPort()).toString();
                }
            }
            EventReporter2.setHost2(logHost, traceHost);
        }
    }

    @Override
    public boolean removeById(long actionId, int timeout) throws BusinessException {
        DelLinkageDev delLinkageDev = new DelLinkageDev();
        delLinkageDev.data.actionId = actionId;
        delLinkageDev.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(delLinkageDev, timeout);
        if (response == null || response.getBody() == null)
            throw new BusinessException(9);
        return true;
    }

    @Override
    public int getCountByPair(String sysDeviceId, String apId, int timeout) throws BusinessException {
        TransferGetApEelectric iRequest = new TransferGetApEelectric();
        iRequest.data.deviceId = sysDeviceId;
        iRequest.data.accessoryId = apId;
        TransferGetApEelectric.Response response = (TransferGetApEelectric.Response) CivilClient2.getInstance().request2(iRequest, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.electric;
    }

    @Override
    public void resetPair(String key, String value) {
        // The "token/" and "default/" prefixes are rewritten to a backslash form before use. For
        // example "token/abc" becomes "uuid\abc" and "default/xyz" becomes "default\xyz"; any
        // other key passes through unchanged. The same rewritten key is then given to both the
        // HTTP client and the event reporter, so the two stay in step.
        if (key.startsWith("token/")) {
            // String.replace removes every "token/" in the key, not just the leading one, so
            // "token/a/token/b" becomes "uuid\a/b".
            key = "uuid\\" + key.replace("token/", "");
        } else if (key.startsWith("default/")) {
            key = "default\\" + key.replace("default/", "");
        }
        CivilClient2.getInstance().setAuth(key, value);
        EventReporter2.setAuthCredentials(key, value);
    }

    @Override
    public List<CallRecordInfo> listCallRecords(String deviceId, long startTime, int length, int channelId, int timeout) throws BusinessException {
        GetCallRecordList request = new GetCallRecordList();
        request.data.deviceId = deviceId;
        // The channelId argument is sent as the timezone offset, and startTime is sent as the call
        // record id. The server reads these fields by their request names, not by the parameter
        // names.
        request.data.timezoneOffset = channelId;
        request.data.callRecordId = startTime;
        request.data.count = length;
        GetCallRecordList.Response response = (GetCallRecordList.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return ResponseConverter.toCallRecordInfos(response);
    }

    @Override
    public List<CloudStorageInfo> listCloudStorage(ChannelRequest request, int timeout) throws BusinessException {
        DeviceCloudCurrentStorageStrategyBatchGet iRequest = new DeviceCloudCurrentStorageStrategyBatchGet();
        // Each channel becomes one element of a single batch request, so an empty channel list
        // sends an empty device list.
        for (ChannelRequest.ChannelBean channel : request.getChannels()) {
            DeviceCloudCurrentStorageStrategyBatchGet.RequestData.DeviceListElement element = new DeviceCloudCurrentStorageStrategyBatchGet.RequestData.DeviceListElement();
            element.deviceId = channel.getDeviceId();
            element.channelId = channel.getChannelId();
            iRequest.data.deviceList.add(element);
        }
        DeviceCloudCurrentStorageStrategyBatchGet.Response response = (DeviceCloudCurrentStorageStrategyBatchGet.Response) CivilClient2.getInstance().request2(iRequest, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return ResponseConverter.toCloudStorageInfos(response.data);
    }

    @Override
    public List<UnlockRecordInfo> listUnlockRecords(String deviceId, long recordId, int length, int channelId, int timeout) throws BusinessException {
        GetOpenDoorRecord request = new GetOpenDoorRecord();
        // As in listCallRecords, channelId is what fills the timezone offset field.
        request.data.timezoneOffset = channelId;
        request.data.deviceId = deviceId;
        request.data.recordId = recordId;
        request.data.count = length;
        GetOpenDoorRecord.Response response = (GetOpenDoorRecord.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return ResponseConverter.toUnlockRecordInfos(response);
    }

    @Override
    public SoundCameraStatusInfo getSoundCameraStatusByList(String deviceId, String clientLocalTime, List<Integer> channels, String encrypt, int timeout) throws BusinessException {
        EnableStart request = new EnableStart();
        // The channels field is left at its default when the list is null or empty, rather than
        // being set to an empty list.
        if (channels != null && !channels.isEmpty()) {
            request.data.channels = channels;
        }
        request.data.deviceId = deviceId;
        request.data.clientLocalTime = clientLocalTime;
        request.data.type = encrypt;
        EnableStart.Response response = (EnableStart.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        SoundCameraStatusInfo info = new SoundCameraStatusInfo();
        info.setDeviceId(deviceId);
        if (!TextUtils.isEmpty(response.data.clientLocalTime)) {
            // Both time fields are optional in the response; the matching info fields are set only
            // when the text is non-empty.
            info.setClientLocalTime(DateUtils.parseCompactMillis(response.data.clientLocalTime));
        }
        if (!TextUtils.isEmpty(response.data.time)) {
            // Integer.valueOf throws NumberFormatException if time is not a decimal integer, and
            // that exception is not a BusinessException.
            info.setCountDownTime(Integer.valueOf(response.data.time));
        }
        return info;
    }

    @Override
    public boolean setStringList(String snDeviceId, List<String> deviceIds, int timeout) throws BusinessException {
        LinkageAdd request = new LinkageAdd();
        request.data.doorId = snDeviceId;
        request.data.bellIds = deviceIds;
        LinkageAdd.Response response = (LinkageAdd.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return true;
    }


    @Override
    public ResponseMapInfo getResponseMapByKey(String deviceId, int timeout) throws BusinessException {
        LightTimeGet request = new LightTimeGet();
        request.data.deviceId = deviceId;
        LightTimeGet.Response response = (LightTimeGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return ResponseConverter.toResponseMapInfo(response.data);
    }

    @Override
    public WifiStateInfo getWifiStateByKey(String deviceId, int timeout) throws BusinessException {
        GetDeviceWifiStateFromServer request = new GetDeviceWifiStateFromServer();
        request.data.deviceId = deviceId;
        GetDeviceWifiStateFromServer.Response response = (GetDeviceWifiStateFromServer.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null)
            throw new BusinessException(9);
        return (WifiStateInfo) ResponseConverter.convert(response.data, new TypeToken<WifiStateInfo>() {
        }.getType());
    }

    @Override
    public boolean setTripleValue(String deviceId, String accessoryId, String alarmInTimeSlice, int timeout) throws BusinessException {
        GetApEnable getApEnable = new GetApEnable();
        getApEnable.data.deviceId = deviceId;
        getApEnable.data.apId = accessoryId;
        getApEnable.data.type = alarmInTimeSlice;
        GetApEnable.Response response = (GetApEnable.Response) CivilClient2.getInstance().request2(getApEnable, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // Only the exact lowercase string "on" gives true. Null or any other value, including
        // "ON", gives false.
        return "on".equals(response.data.enable);
    }

    @Override
    public boolean setSimInfo(String deviceId, SIMInfo simInfo, int timeout) throws BusinessException {
        SIMInfoSet request = new SIMInfoSet();
        request.data.deviceId = deviceId;
        request.data.content.apn = simInfo.getApn();
        request.data.content.authMode = simInfo.getAuthMode();
        request.data.content.userName = simInfo.getUserName();
        request.data.content.userPW = simInfo.getUserPW();
        request.data.content.number = simInfo.getNumber();
        SIMInfoSet.Response response = (SIMInfoSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return true;
    }

    @Override
    public int getIntByKey(String deviceId, int timeout) throws BusinessException {
        QueryConnectNumber request = new QueryConnectNumber();
        request.data.deviceId = deviceId;
        QueryConnectNumber.Response response = (QueryConnectNumber.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return response.data.num;
    }

    @Override
    public MotionRegionInfo getMotionRegion(String deviceId, String channelId, int timeout) throws BusinessException {
        MotionDetectParamGet request = new MotionDetectParamGet();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        MotionDetectParamGet.Response response = (MotionDetectParamGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return (MotionRegionInfo) ResponseConverter.convert(response.data, new TypeToken<MotionRegionInfo>() {
        }.getType());
    }

    @Override public List<RingsInfo> listRings(String deviceId, String type, int timeout) throws BusinessException {
        BellMusicQuery request = new BellMusicQuery();
        request.data.deviceId = deviceId;
        request.data.content.relateType = type;
        BellMusicQuery.Response response = (BellMusicQuery.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return ResponseConverter.toRingsInfos(response);
    }

    @Override
    public boolean setFourFieldOption(String snDeviceId, String channelId, String oldGroupName, String newName, int timeout) throws BusinessException {
        // 设置分组名
        RenameCollection request = new RenameCollection();
        request.data.deviceId = snDeviceId;
        request.data.channelId = channelId;
        request.data.oldName = oldGroupName;
        request.data.newName = newName;
        RenameCollection.Response response = (RenameCollection.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return true;
    }

    @Override
    public boolean setEightFieldOption(String productId, String deviceId, String url, String content, String type, String beginSunTime, String endSunTime, String interfaceName, int timeout) throws BusinessException {
        IotTimezoneConfig request = new IotTimezoneConfig();
        request.data.productId = productId;
        request.data.deviceId = deviceId;
        // The url is fixed, so the url argument is ignored.
        request.data.url = "timezone/week/set";
        IotTimezoneConfig.RequestData.Content contentBean = new IotTimezoneConfig.RequestData.Content();
        // content must be a decimal integer area index, or parseInt throws NumberFormatException
        // before any request is sent.
        contentBean.areaIndex = Integer.parseInt(content);
        contentBean.timeZone = type;
        // Empty daylight-saving bounds are left unset, so Gson omits them from the JSON if they
        // default to null.
        if (!TextUtils.isEmpty(beginSunTime)) {
            contentBean.beginSunTime = beginSunTime;
        }
        if (!TextUtils.isEmpty(endSunTime)) {
            contentBean.endSunTime = endSunTime;
        }
        // The content object is serialised to a JSON string and sent as a string field, not as a
        // nested object.
        String contentJson = new Gson().toJson(contentBean);
        request.data.content = contentJson;
        // The requestUri methods call build() after every field is set and before sending; fields
        // set after build() would miss the request. These methods check the raw body only, not a
        // parsed data object.
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeout);
        if (response == null || response.getBody() == null)
            throw new BusinessException(9);
        return true;
    }

    @Override
    public List<CruiseConfig> listCruiseConfigs(String deviceId, String channelId, int timeout) throws BusinessException {
        CruiseQuery request = new CruiseQuery();
        request.data.deviceId = deviceId;
        // channelId must be a decimal integer string, or Integer.valueOf throws before any request
        // is sent. Only that one channel is queried.
        request.data.content.channels.add(Integer.valueOf(channelId));
        CruiseQuery.Response response = (CruiseQuery.Response) CivilClient2.getInstance().request2(request, timeout);
        // The channels list is checked as well, because the converter reads it directly.
        if (response == null || response.data == null || response.data.channels == null)
            throw new BusinessException(9);
        return ResponseConverter.toCruiseConfigs(response.data.channels);
    }

    @Override
    public DeviceLabelInfo getDeviceLabel(String deviceId, int timeout) throws BusinessException {
        DeviceTagInfoGet request = new DeviceTagInfoGet();
        request.data.deviceId = deviceId;
        DeviceTagInfoGet.Response response = (DeviceTagInfoGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return (DeviceLabelInfo) ResponseConverter.convert(response.data, new TypeToken<DeviceLabelInfo>() {
        }.getType());
    }

    @Override
    public PIRAreaInfo getPirArea(String deviceId, int timeout) throws BusinessException {
        PirRadiusGet request = new PirRadiusGet();
        request.data.deviceId = deviceId;
        PirRadiusGet.Response response = (PirRadiusGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return ResponseConverter.toPirAreaInfo(response);
    }

    @Override
    public DeviceIntroductionInfo getDeviceIntroduction(String deviceType, String language) throws BusinessException {
        // This is served from IntroductionCache with no network call and no timeout. Note that the
        // argument order is swapped relative to this method's own parameters.
        return IntroductionCache.getIntroduction(language, deviceType);
    }

    @Override
    public boolean setFlagOption(String deviceId, boolean enable, String regionId, int timeout) throws BusinessException {
        SetEventRemindSwitch request = new SetEventRemindSwitch();
        request.data.deviceId = deviceId;
        request.data.enable = enable;
        request.data.type = regionId;
        SetEventRemindSwitch.Response response = (SetEventRemindSwitch.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return true;
    }
}
