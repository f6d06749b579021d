package com.mm.android.saasmodule;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.ag.operate.DeleteAPDevice;
import com.telberen.client.api.ag.operate.SetApEnable;
import com.telberen.client.api.client.config.IntroductionInfosCheck;
import com.telberen.client.api.device.info.DeviceScene;
import com.telberen.client.api.device.info.SwitchGet;
import com.telberen.client.api.device.linkage.DeviceChnLinkNumGet;
import com.telberen.client.api.device.list.HomeGetImouProtectInfoByDids;
import com.telberen.client.api.share.device.WrapDeviceSharedJSON;
import com.telberen.client.api.things.control.EnableStop;
import com.telberen.client.api.things.control.GetDevKeys;
import com.telberen.client.api.things.control.GetDeviceElectric;
import com.telberen.client.api.things.control.GetGear;
import com.telberen.client.api.transfer.alarm.ChannelPirIntervalSet;
import com.telberen.client.api.transfer.alarmdevice.TransferGetApKeys;
import com.telberen.client.api.transfer.device.ChannelPlanConfig;
import com.telberen.client.api.transfer.device.DefenceSceneModeInfoSet;
import com.telberen.client.api.transfer.device.SIMContactGet;
import com.telberen.client.api.transfer.doorbell.ThirdRingTypeQuery;
import com.telberen.client.api.transfer.record.LocalRecordParamSet;
import com.telberen.client.api.transfer.record.LocalRecordPlanGet;
import com.telberen.client.api.transfer.upgrade.UpgradeExcute;
import com.telberen.client.api.transfer.upgrade.UpgradePercentGet;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.AlarmLargeSwitchGetInfo;
import com.mm.android.mobilecommon.entity.ChannelRequest;
import com.mm.android.mobilecommon.entity.DeviceSharedJSON;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.api.GetIotAlarmMessageByRefIdList;
import com.mm.android.mobilecommon.entity.api.SetIotAutoTimeZoneInfo;
import com.mm.android.mobilecommon.entity.api.SetService;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.things.ApKeyInfo;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.unifiedapimodule.device2.DeviceApi;
import java.util.ArrayList;
import java.util.List;

/**
 * Device API implementation: sends device requests through the HTTP client
 * and converts the responses.
 */
public class DeviceApiImpl implements DeviceApi {


    @Override
    public boolean applyTripleSetting(String deviceId, String channelId, String streamType,int timeoutMs) throws BusinessException {
        LocalRecordParamSet request = new LocalRecordParamSet();
        request.data.deviceId = deviceId;
        LocalRecordParamSet.RequestData.Content.ChannelsElement channelsElement =
                new LocalRecordParamSet.RequestData.Content.ChannelsElement();
        // channelId must parse as an integer; Integer.valueOf throws NumberFormatException for
        // non-numeric or null text before any request is sent.
        channelsElement.channelId = Integer.valueOf(channelId);
        channelsElement.streamType = streamType;
        request.data.content.channels.add(channelsElement);
        // Throws BusinessException(9) for both a missing response and a response without data, the
        // same code used by every call in this class.
        LocalRecordParamSet.Response response = (LocalRecordParamSet.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /** Fetches the device's key list. */
    @Override
    public List<DevKeyInfo> listDevKeys(String deviceId, int timeoutMs) throws BusinessException {
        GetDevKeys request = new GetDevKeys();
        request.data.deviceId = deviceId;
        GetDevKeys.Response response = (GetDevKeys.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toDevKeyInfoList(response);
    }

    /** deleteAPDevice */
    @Override
    public boolean setPairFlag(String deviceId, String apId,int timeoutMs) throws BusinessException {
        DeleteAPDevice request = new DeleteAPDevice();
        DeleteAPDevice.RequestData rData = request.data;
        rData.deviceId = deviceId;
        rData.apId = apId;
        DeleteAPDevice.Response response = (DeleteAPDevice.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        // Success is only that some response arrived; a null response yields false rather than an
        // exception, and the response data is not inspected.
        return response != null;
    }

    @Override
    public List<LinkageInfo> listLinkagesByChannelList(List<DHChannel> channelList, int timeoutMs) throws BusinessException {
        List<DeviceChnLinkNumGet.RequestData.DevicesElement> elements = new ArrayList<>();
        // A null channel list is sent as an empty device list rather than failing before the
        // request.
        if (channelList != null) {
            for (DHChannel channel : channelList) {
                DeviceChnLinkNumGet.RequestData.DevicesElement element = new DeviceChnLinkNumGet.RequestData.DevicesElement();
                element.deviceId = channel.getDeviceId();
                element.channelId = channel.getChannelId();
                elements.add(element);
            }
        }
        DeviceChnLinkNumGet request = new DeviceChnLinkNumGet();
        request.data.devices = elements;
        DeviceChnLinkNumGet.Response response = (DeviceChnLinkNumGet.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        List<DeviceChnLinkNumGet.ResponseData.LinkagesElement> linkagesElements = response.data.linkages;
        List<LinkageInfo> linkageInfos = new ArrayList<>();
        // Iterates response.data.linkages with no null check on response or data, unlike the other
        // calls here; a null response or null linkages list throws NullPointerException instead of
        // BusinessException.
        for (DeviceChnLinkNumGet.ResponseData.LinkagesElement element : linkagesElements) {
            LinkageInfo linkageInfo = new LinkageInfo();
            linkageInfo.setLinkDeviceId(element.deviceId);
            linkageInfo.setLinkChannelId(element.channelId);
            // A linkage counts as exceeded only when num equals maxNum exactly; a count above the
            // maximum is reported as not exceeded.
            linkageInfo.setIsExceed(element.num == element.maxNum);
            linkageInfo.setNum(element.num);
            linkageInfos.add(linkageInfo);
        }
        return linkageInfos;
    }

    /** setIotAutoTimeZone */
    @Override
    public boolean confirmTripleOption(String productId, String deviceId, String areaName,int timeoutMs) throws BusinessException {
        SetIotAutoTimeZoneInfo request = new SetIotAutoTimeZoneInfo();
        SetIotAutoTimeZoneInfo.RequestData requestData = request.data;
        requestData.productId = productId;
        requestData.deviceId = deviceId;
        requestData.areaName = areaName;
        // build() must run after all fields are set, because requestUri sends the prepared request
        // rather than the data object.
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeoutMs);
        // Only the presence of a body is checked; its contents are not parsed, so any non-null
        // body counts as success.
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    /** Reads the SIM contact phone numbers; gives eight empty entries when none are set. */
    @Override
    public List<String> listStringsByKey(String deviceId, int timeoutMs) throws BusinessException {
        SIMContactGet request = new SIMContactGet();
        request.data.deviceId = deviceId;
        SIMContactGet.Response response = (SIMContactGet.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        List<SIMContactGet.ResponseData.DetailsElement> list = response.data.details;
        List<String> phones = new ArrayList<>();
        // Assumes details is non-null once data is present; a null details list throws
        // NullPointerException here.
        for (SIMContactGet.ResponseData.DetailsElement element : list) {
            phones.add(element.phone);
        }
        // When the device reports no contacts, eight empty strings are returned so the caller
        // always gets a filled list; a non-empty reply is returned at its own length, whether
        // shorter or longer than eight.
        if (phones.size() == 0) {
            int i = 0;
            while (i < 8) {
                phones.add("");
                i++;
            }
        }
        return phones;
    }

    /** getIoTAlarmMessageByRefIdList */
    @Override
    public GetIotAlarmMessageByRefIdList.Response getIotAlarmMessages(String productId, String deviceId, String refId, String beginTime,
                                        String endTime,int timeoutMs) throws BusinessException {
        GetIotAlarmMessageByRefIdList request = new GetIotAlarmMessageByRefIdList();
        GetIotAlarmMessageByRefIdList.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        requestData.productId = productId;
        ArrayList<Integer> list = new ArrayList<>();
        // refId must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException, which is not a BusinessException. The request carries a
        // one-element list.
        list.add(Integer.parseInt(refId));
        requestData.refId = list;
        requestData.beginTime = beginTime;
        requestData.endTime = endTime;
        request.build();
        GetIotAlarmMessageByRefIdList.Response response = (GetIotAlarmMessageByRefIdList.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        // The body checked above is non-null here, but may still be empty; an empty body falls
        // through and returns the raw response object instead of a parsed copy.
        String body = response.getBody();
        if (!TextUtils.isEmpty(body)) {
            // Re-parses the raw JSON body into a fresh Response so its fields come from the body
            // text, independent of how request2 filled the typed response.
            return new Gson().fromJson(body, GetIotAlarmMessageByRefIdList.Response.class);
        }

        return response;
    }

    @Override
    public List<ApKeyInfo> listApKeys(String deviceId, String accessoryId,int timeoutMs) throws BusinessException {
        TransferGetApKeys request = new TransferGetApKeys();
        TransferGetApKeys.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        requestData.accessoryId = accessoryId;
        TransferGetApKeys.Response response = (TransferGetApKeys.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        List<TransferGetApKeys.ResponseData.KeysElement> elements = response.data.keys;
        List<ApKeyInfo> apKeyInfos = new ArrayList<>();
        // Assumes keys is non-null whenever data is present.
        for (TransferGetApKeys.ResponseData.KeysElement element : elements) {
            ApKeyInfo info = new ApKeyInfo();
            info.setKeyId(element.keyId);
            info.setName(element.name);
            // Key types are matched by enum name ignoring case, for example "CARD" or "card" both
            // map to card; an unknown or null type leaves the info's type unset but the key is
            // still added to the list.
            if (DHDevice.KeyType.password.name().equalsIgnoreCase(element.type)) {
                info.setType(DHDevice.KeyType.password);
            } else if (DHDevice.KeyType.card.name().equalsIgnoreCase(element.type)) {
                info.setType(DHDevice.KeyType.card);
            } else if (DHDevice.KeyType.fingerPrint.name().equalsIgnoreCase(element.type)) {
                info.setType(DHDevice.KeyType.fingerPrint);
            }
            apKeyInfos.add(info);
        }
        return apKeyInfos;
    }

    @Override
    public boolean setTimeSlicesWithKey(String deviceId, int channelId, String type, List<TimeSlice> timeSlices, int timeoutMs)
            throws BusinessException {
        ChannelPlanConfig request = new ChannelPlanConfig();
        ChannelPlanConfig.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        requestData.content.type = type;
        List<ChannelPlanConfig.RequestData.Content.ChannelsElement> channelsElementList =
                new ArrayList<>();
        List<ChannelPlanConfig.RequestData.Content.ChannelsElement.RulesElement> rulesElementList =
                new ArrayList<>();
        ChannelPlanConfig.RequestData.Content.ChannelsElement channelsElement =
                new ChannelPlanConfig.RequestData.Content.ChannelsElement();
        channelsElement.channelId = channelId;
        // timeSlices must be non-null; an empty list sends the channel with no rules. All slices
        // go to the one given channel in the order provided.
        for (TimeSlice timeSlice : timeSlices) {
            ChannelPlanConfig.RequestData.Content.ChannelsElement.RulesElement rulesElement =
                    new ChannelPlanConfig.RequestData.Content.ChannelsElement.RulesElement();
            rulesElement.period = timeSlice.getPeriod();
            rulesElement.beginTime = timeSlice.getBeginTime();
            rulesElement.endTime = timeSlice.getEndTime();
            rulesElementList.add(rulesElement);
        }
        channelsElement.rules = rulesElementList;
        channelsElementList.add(channelsElement);
        request.data.content.channels = channelsElementList;
        ChannelPlanConfig.Response response = (ChannelPlanConfig.Response) CivilClient2.getInstance()
                .request2(request, timeoutMs);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setIntegerListOption(String deviceId, String clientLocalTime, List<Integer> channels, String type,int timeoutMs)
            throws BusinessException {
        EnableStop request = new EnableStop();
        EnableStop.RequestData requestData = request.data;
        // The channel list is passed through as is, with no copy or null check.
        requestData.channels = channels;
        requestData.deviceId = deviceId;
        requestData.clientLocalTime = clientLocalTime;
        requestData.type = type;
        EnableStop.Response response = (EnableStop.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public AlarmLargeSwitchGetInfo getAlarmLargeSwitch(String deviceId, String channelId, String type,int timeoutMs) throws BusinessException {
        SwitchGet request = new SwitchGet();
        SwitchGet.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        requestData.channelId = channelId;
        requestData.type = type;
        SwitchGet.Response response = (SwitchGet.Response) CivilClient2.getInstance().request2(request,timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        SwitchGet.ResponseData data = response.data;
        // Converts the response data into the shared entity through a Gson type token, so field
        // names must match between the two classes.
        return (AlarmLargeSwitchGetInfo) ResponseConverter.convert(data, new TypeToken<AlarmLargeSwitchGetInfo>() {
        }.getType());
    }

    @Override
    public List<GearInfo> listGears(String deviceId, List<String> types,int timeoutMs) throws BusinessException {
        GetGear request = new GetGear();
        GetGear.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        requestData.type = types;
        GetGear.Response response = (GetGear.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        GetGear.ResponseData data = response.data;
        return ResponseConverter.toGearInfoList(data);
    }

    @Override
    public ThirdRingTypeQuery.ResponseData getThirdRingType(String deviceId, String chan,int timeoutMs)
            throws BusinessException {
        ThirdRingTypeQuery request = new ThirdRingTypeQuery();

        ThirdRingTypeQuery.RequestData data = request.data;
        data.deviceId = deviceId;

        ThirdRingTypeQuery.RequestData.Content content = data.content;
        content.chan = chan;
        // The device id is sent both as deviceId and as the content's sn field.
        content.sn = deviceId;

        ThirdRingTypeQuery.Response response =
                (ThirdRingTypeQuery.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        // Returns the wire-level response data directly rather than converting it to an app
        // entity.
        if (response != null && response.data != null) {
            return response.data;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public SparseArray<List<TimeSlice>> getTimeSliceArray(String deviceId, String channelId,int timeoutMs) throws BusinessException {
        LocalRecordPlanGet request = new LocalRecordPlanGet();
        request.data.deviceId = deviceId;
        List<Integer> channels = new ArrayList<>();
        // Only the single given channel is requested; channelId must be numeric, or
        // Integer.valueOf throws NumberFormatException.
        channels.add(Integer.valueOf(channelId));
        request.data.content.channels = channels;
        LocalRecordPlanGet.Response response = (LocalRecordPlanGet.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toLocalRecordTimeSlicesArray(response);
    }

    @Override
    public boolean setCruiseConfigs(String deviceId, String channelId, List<CruiseConfig> cruiseList,int timeoutMs)
            throws BusinessException {
        com.telberen.client.api.transfer.media.CruiseConfig request = new com.telberen.client.api.transfer.media.CruiseConfig();
        com.telberen.client.api.transfer.media.CruiseConfig.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        // Builds the channel list from the given channel and cruise list through the shared
        // converter.
        requestData.content.channels = ResponseConverter.toCruiseConfigRequestChannels(channelId, cruiseList);
        com.telberen.client.api.transfer.media.CruiseConfig.Response response =
                (com.telberen.client.api.transfer.media.CruiseConfig.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /** 接口名：setApEnable 接口描述：设置AP使能 */
    @Override
    public boolean setFourFieldValue(String deviceId, String apId, String type, String enable,int timeout)
            throws BusinessException {
        SetApEnable request = new SetApEnable();
        SetApEnable.RequestData rData = request.data;
        rData.deviceId = deviceId;
        rData.apId = apId;
        rData.type = type;
        rData.enable = enable;
        SetApEnable.Response response = (SetApEnable.Response) CivilClient2.getInstance().request2(request, timeout);
        // Like setPairFlag, a null response gives false rather than an exception, and the data is
        // not inspected.
        return response != null;
    }

    @Override
    public boolean deleteTripleValue(String deviceId, String productId, String service,int timeoutMs)
            throws BusinessException {

        SetService request = new SetService();
        SetService.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        requestData.productId = productId;
        requestData.service = service;
        // build() must be called before requestUri, after all fields are set.
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeoutMs);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public boolean enablePairRange(String deviceId, String channelId, int interval,int timeoutMs)
            throws BusinessException {
        ChannelPirIntervalSet request = new ChannelPirIntervalSet();
        request.data.deviceId = deviceId;
        List<ChannelPirIntervalSet.RequestData.Content.ChannelsElement> list =
                new ArrayList<>();
        ChannelPirIntervalSet.RequestData.Content.ChannelsElement channelsElement =
                new ChannelPirIntervalSet.RequestData.Content.ChannelsElement();
        // channelId must be numeric; the interval is sent as given without range checks.
        channelsElement.channelId = Integer.valueOf(channelId);
        channelsElement.interval = interval;
        list.add(channelsElement);
        request.data.content.channels = list;
        ChannelPirIntervalSet.Response response = (ChannelPirIntervalSet.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public String getTextByTriple(String deviceModelName, String updateTime, String requestUrl,int timeoutMs)
            throws BusinessException {

        IntroductionInfosCheck request = new IntroductionInfosCheck();
        IntroductionInfosCheck.RequestData requestData = request.data;
        requestData.deviceModelName = deviceModelName;
        requestData.updateTime = updateTime;
        IntroductionInfosCheck.Response response =
                (IntroductionInfosCheck.Response) CivilClient2.getInstance().requestWithRequestId(request, requestUrl, timeoutMs);
        if (response != null) {
            // Only the response is null-checked; a response whose data is null throws
            // NullPointerException, not BusinessException.
            return response.data.isUpdated;
        }
        throw new BusinessException(9);
    }

    /** interface:defenceSceneModeInfoSet */
    @Override
    public boolean setStringListByPair(String deviceId, String type, List<String> listTriple,int timeoutMs)
            throws BusinessException {
        DefenceSceneModeInfoSet request = new DefenceSceneModeInfoSet();
        DefenceSceneModeInfoSet.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        DefenceSceneModeInfoSet.RequestData.Content content = requestData.content;
        content.type = type;
        // The list is passed by reference into the request content.
        content.list = listTriple;
        DefenceSceneModeInfoSet.Response response = (DefenceSceneModeInfoSet.Response) CivilClient2.getInstance()
                .request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public UpgradeStatusInfo getUpgradeStatus(String deviceId,int timeoutMs) throws BusinessException {
        UpgradePercentGet request = new UpgradePercentGet();
        request.data.deviceId = deviceId;
        UpgradePercentGet.Response response = (UpgradePercentGet.Response) CivilClient2.getInstance().request2(request,timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        UpgradeStatusInfo info = new UpgradeStatusInfo();
        // Copies percent and status as received; no range check is applied to percent.
        info.setPercent(response.data.percent);
        info.setStatus(response.data.status);
        return info;
    }

    /** 批量设置情景模式 */
    @Override
    public boolean setStringListWithThree(String deviceId,List<String> listTriple,String scene,String customize,
                                              String requestUrl,int timeoutMs) throws BusinessException {
        DeviceScene request = new DeviceScene();
        DeviceScene.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        requestData.deviceIds = listTriple;
        requestData.scene = scene;
        requestData.customize = customize;
        // Success depends only on a non-null response; the body and data are not checked.
        DeviceScene.Response response = (DeviceScene.Response) CivilClient2.getInstance().requestWithRequestId(request, requestUrl,timeoutMs);
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public DeviceEletricInfo getDeviceElectric(String deviceId,int timeoutMs) throws BusinessException {
        GetDeviceElectric request = new GetDeviceElectric();
        request.data.deviceId = deviceId;
        GetDeviceElectric.Response response = (GetDeviceElectric.Response) CivilClient2.getInstance().request2(request,timeoutMs);
        if (response != null && response.data != null) {
            // Conversion is delegated to the shared converter once both the response and its data
            // are present.
            DeviceEletricInfo eletricInfo = ResponseConverter.toDeviceEletricInfo(response);
            return eletricInfo;
        }
        throw new BusinessException(9);
    }

    /** 获取设备频道关联的增值服务列表 */
    @Override
    public List<VasRight> listVasRights(List<ChannelRequest.ChannelBean> list,int timeoutMs) throws BusinessException {
        HomeGetImouProtectInfoByDids request = new HomeGetImouProtectInfoByDids();
        // list must be non-null; null entries are skipped, so an all-null list still sends a
        // request with an empty didList.
        for (ChannelRequest.ChannelBean deviceChannel : list) {
            if (deviceChannel != null) {
                HomeGetImouProtectInfoByDids.RequestData.DidListElement didListElement = new HomeGetImouProtectInfoByDids.RequestData.DidListElement();
                didListElement.deviceCode = deviceChannel.getDeviceId();
                didListElement.productId = deviceChannel.getProductId();
                request.data.didList.add(didListElement);
            }
        }
        HomeGetImouProtectInfoByDids.Response response = (HomeGetImouProtectInfoByDids.Response) CivilClient2.getInstance().request2(request,timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        Gson gson = new Gson();
        List<VasRight> vasRights = new ArrayList<>();
        List<HomeGetImouProtectInfoByDids.ResponseData.DeviceVasInfoElement> deviceList = response.data.deviceVasInfo;
        // Devices with no vas info add nothing, so an empty result list is returned rather than an
        // error.
        if (deviceList != null) {
            for (HomeGetImouProtectInfoByDids.ResponseData.DeviceVasInfoElement deviceVasInfoElement : deviceList) {
                // Round-trips each channel list through JSON to turn the wire elements into
                // VasRight objects; a null channelList serialises to "null" and comes back as
                // null, which is skipped below.
                List<VasRight> rights = gson.fromJson(gson.toJson(deviceVasInfoElement.channelList),
                        new TypeToken<List<VasRight>>() {
                        }.getType());
                if (rights != null) {
                    for (VasRight right : rights) {
                        // The device code is copied onto every right because channel entries do
                        // not carry their owning device.
                        right.setDeviceId(deviceVasInfoElement.deviceCode);
                    }
                    vasRights.addAll(rights);
                }
            }
        }
        return vasRights;
    }

    @Override
    public boolean checkNamedFlag(String deviceId, String packageUrl, int timeoutMs)
            throws BusinessException {
        UpgradeExcute request = new UpgradeExcute();
        UpgradeExcute.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        // Sends the package location to start an upgrade; success means only that a response with
        // data arrived.
        requestData.content.packageUrl = packageUrl;
        UpgradeExcute.Response response = (UpgradeExcute.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public DeviceSharedJSON getDeviceSharedJson(String deviceId, String productId, String functions, int timeoutMs) throws BusinessException {
        WrapDeviceSharedJSON request = new WrapDeviceSharedJSON();
        WrapDeviceSharedJSON.RequestData rData = request.data;
        rData.deviceId = deviceId;
        rData.productId = productId;
        rData.functions = functions;
        WrapDeviceSharedJSON.Response response = (WrapDeviceSharedJSON.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response != null && response.data != null) {
            WrapDeviceSharedJSON.ResponseData responseData = response.data;
            // Converts through a Gson type token, so field names must line up between the response
            // data and DeviceSharedJSON.
            return (DeviceSharedJSON) ResponseConverter.convert(responseData, new TypeToken<DeviceSharedJSON>() {
            }.getType());
        } else {
            throw new BusinessException(9);
        }
    }
}
