package com.mm.android.saasmodule;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.device.doorbell.LinkageDelete;
import com.telberen.client.api.device.info.GetAvailableGroupAreas;
import com.telberen.client.api.device.info.SwitchSet;
import com.telberen.client.api.device.list.DeviceDetailsInfoGetByDeviceId;
import com.telberen.client.api.device.manager.ChannelPicModify;
import com.telberen.client.api.device.manager.DeviceNameModify;
import com.telberen.client.api.device.manager.RemoteDeviceVersionGet;
import com.telberen.client.api.things.ap.GetApUpgradeProgress;
import com.telberen.client.api.things.control.GetDeviceElectricFromServer;
import com.telberen.client.api.transfer.alarmdevice.DoorsensorStateGet;
import com.telberen.client.api.transfer.device.CommonSensitivityQuery;
import com.telberen.client.api.transfer.device.DefenceDelayTimeGet;
import com.telberen.client.api.transfer.device.PlanQuery;
import com.telberen.client.api.transfer.device.RestartDevice;
import com.telberen.client.api.transfer.device.SIMContactSet;
import com.telberen.client.api.transfer.device.WorkModeGet;
import com.telberen.client.api.transfer.doorbell.MusicVolumeSizeQuery;
import com.telberen.client.api.transfer.doorbell.ThirldRingTypeNotify;
import com.telberen.client.api.transfer.upgrade.RemoteUpgradePercentGet;
import com.telberen.client.api.transfer.wifi.WifiCurrentConnectionInfo;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.SensitivityInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.api.CancelIot;
import com.mm.android.mobilecommon.entity.api.GetIotAlarmMessageByRefIdList;
import com.mm.android.mobilecommon.entity.api.GetProbReqCloudStatus;
import com.mm.android.mobilecommon.entity.api.IotTimezoneConfig;
import com.mm.android.mobilecommon.entity.api.PtzLocationSet;
import com.mm.android.mobilecommon.entity.api.QueryProductInfoById;
import com.mm.android.mobilecommon.entity.api.SetService;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.deviceadd.DevProductInfo;
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode;
import com.mm.android.mobilecommon.entity.things.DevWorkModeInfo;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.device2.DeviceApi;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each method builds one request command, sends it through the shared CivilClient2 instance with
 * the caller's cmdTag, and turns a missing response into BusinessException(9). Callers therefore
 * see either a converted result or that exception, never a null response from the client itself.
 */
public class DeviceApiImpl implements DeviceApi {

    @Override
    public DeviceEletricInfo getDeviceElectricByIndex(String deviceId, int cmdTag) throws BusinessException {
        GetDeviceElectricFromServer command = new GetDeviceElectricFromServer();
        command.data.deviceId = deviceId;
        GetDeviceElectricFromServer.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        // Only a null response is rejected; a null data part is handed to the converter as it is.
        if (response == null) {
            throw new BusinessException(9);
        } else {
            return ResponseConverter.convert(response.data, new TypeToken<DeviceEletricInfo>() {
            }.getType());
        }
    }

    @Override
    public boolean setStringListByKey(String deviceId, List<String> phoneNumbers, int cmdTag) throws BusinessException {
        SIMContactSet command = new SIMContactSet();
        command.data.deviceId = deviceId;
        //content
        List<SIMContactSet.RequestData.Content.DetailsElement> contentList = new ArrayList<>();
        // Each phone number gets its list position as a string index, so the first number is "0",
        // the second "1", and so on. An empty list sends no details.
        for (int i = 0; i < phoneNumbers.size(); i++) {
            SIMContactSet.RequestData.Content.DetailsElement element = new SIMContactSet.RequestData.Content.DetailsElement();
            element.index = "" + i;
            element.phone = phoneNumbers.get(i);
            contentList.add(element);
        }
        command.data.content.details = contentList;
        SIMContactSet.Response response = CivilClient2.getInstance().request2(command, cmdTag);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public UpgradeStatusInfo getUpgradeStatusByPair(String deviceId, String deviceModel, int cmdTag) throws BusinessException {
        RemoteUpgradePercentGet command = new RemoteUpgradePercentGet();
        command.data.deviceId = deviceId;
        command.data.content.sn = deviceModel;
        RemoteUpgradePercentGet.Response response = CivilClient2.getInstance().request2(command, cmdTag);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            UpgradeStatusInfo upgradeStatusInfo = new UpgradeStatusInfo();
            upgradeStatusInfo.setPercent(response.data.percent);
            upgradeStatusInfo.setStatus(response.data.status);
            return upgradeStatusInfo;
        }
    }

    @Override
    public String getTextBySixFields(String deviceId, String channelId, String baseIndex, String subIndex, String apId, int cmdTag) throws BusinessException {
        ChannelPicModify command = new ChannelPicModify();
        command.data.deviceId = deviceId;
        command.data.channelId = channelId;
        // baseIndex fills productId, subIndex carries the picture data and apId selects the
        // picture type. The returned URL may be null if the server omits it.
        command.data.productId = baseIndex;
        command.data.pictureData = subIndex;
        command.data.picType = apId;
        ChannelPicModify.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            return response.data.picUrl;
        }
    }

    @Override
    public boolean setFiveFields(String categoryId, String deviceId, String detailData, String serviceId, String appId, int cmdTag) throws BusinessException {
        CancelIot command = new CancelIot();
        command.data.deviceId = deviceId;
        command.data.productId = detailData;
        // categoryId is passed as the valid code and detailData as the product id. serviceId and
        // appId are not used.
        command.data.validCode = categoryId;
        // Commands sent through requestUri are built first, and success is judged only by a
        // non-null body. The result is always true when no exception is thrown.
        command.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(command, cmdTag);
        // 返回的结果放在 Body
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public GetIotAlarmMessageByRefIdList.Response getIotAlarmMessageByList(String deviceId, String channelId, List<String> targetIds, String startTime, String endTime, int cmdTag) throws BusinessException {
        GetIotAlarmMessageByRefIdList command = new GetIotAlarmMessageByRefIdList();
        // The arguments are crossed on purpose as far as the code shows: the channelId parameter
        // fills deviceId and the deviceId parameter fills productId. Keep this mapping when
        // changing callers, since swapping it changes which fields the server receives.
        command.data.deviceId = channelId;
        command.data.productId = deviceId;
        ArrayList<Integer> traceIds = new ArrayList<>();
        // Every target id must be a decimal integer string; a non-numeric or out-of-range entry
        // makes Integer.parseInt throw NumberFormatException before any request is sent. An empty
        // list sends an empty refId list.
        for (String s : targetIds) {
            traceIds.add(Integer.parseInt(s));
        }
        command.data.refId = traceIds;
        command.data.beginTime = startTime;
        command.data.endTime = endTime;
        command.build();
        GetIotAlarmMessageByRefIdList.Response response = CivilClient2.getInstance().request2(command, cmdTag);
        // 返回的结果放在 Body
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        } else {
            String body = response.getBody();
            // The typed response is re-read from the raw body so that fields parsed from JSON
            // replace whatever the client filled in. An empty body string skips parsing and
            // returns the client's own response object as it is.
            if (!TextUtils.isEmpty(body)) {
                Gson gson = new Gson();
                GetIotAlarmMessageByRefIdList.Response messageHistoryIot = gson.fromJson(body, GetIotAlarmMessageByRefIdList.Response.class);
                return messageHistoryIot;
            }
            return response;
        }
    }

    @Override
    public boolean setIndexNamed(String deviceId, int indexNamed, String reserveId, int cmdTag) throws BusinessException {
        ThirldRingTypeNotify command = new ThirldRingTypeNotify();
        command.data.deviceId = deviceId;
        // indexNamed sets the ring type and reserveId is sent as the ring time.
        command.data.content.type = indexNamed;
        command.data.content.ringtime = reserveId;
        ThirldRingTypeNotify.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public DHDevice getDevice(String deviceId, int cmdTag) throws BusinessException {
        DeviceDetailsInfoGetByDeviceId command = new DeviceDetailsInfoGetByDeviceId();
        command.data.deviceId = deviceId;
        DeviceDetailsInfoGetByDeviceId.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        // Only a null response is rejected here; a null data part is passed on to the converter.
        if (response == null) {
            throw new BusinessException(9);
        } else {
            return ResponseConverter.toDHDevice(response.data);
        }
    }

    @Override
    public String getTextByPairKey(String deviceId, String categoryId, int cmdTag) throws BusinessException {
        DoorsensorStateGet command = new DoorsensorStateGet();
        command.data.accessoryId = categoryId;
        command.data.deviceId = deviceId;
        DoorsensorStateGet.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            return response.data.type;
        }
    }

    @Override
    public boolean setFourFieldFlag(String cameraId, String baseIndex, String subIndex, String apId, int cmdTag) throws BusinessException {
        DeviceNameModify command = new DeviceNameModify();
        command.data.deviceId = cameraId;
        // The channel id is only set when one is given, so an empty value renames at device level.
        // The name change is sent with apId as the request id instead of through request2.
        if (!TextUtils.isEmpty(baseIndex)) {
            command.data.channelId = baseIndex;
        }
        command.data.name = subIndex;
        DeviceNameModify.Response response = CivilClient2.getInstance().requestWithRequestId(command, apId, cmdTag);

        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean checkIndexFlag(String deviceId, int cmdTag) throws BusinessException {
        RestartDevice command = new RestartDevice();
        command.data.deviceId = deviceId;
        RestartDevice.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public UpgradeInfo getUpgradeInfoByKey(String accessDeviceId, int cmdTag) throws BusinessException {
        RemoteDeviceVersionGet command = new RemoteDeviceVersionGet();
        command.data.accessDeviceId = accessDeviceId;
        RemoteDeviceVersionGet.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            UpgradeInfo upgradeInfo = new UpgradeInfo();

            // 是否可升级
            upgradeInfo.setCurrentVersion(response.data.version);
            upgradeInfo.setCanBeUpgrade(response.data.canBeUpgrade);

            RemoteDeviceVersionGet.ResponseData data = response.data;
            // The upgrade description, package URL and target version are read only when an
            // upgrade is offered; otherwise those fields stay unset. When canBeUpgrade is true,
            // upgradeInfo is assumed to be present.
            if (data.canBeUpgrade) {
                // 升级描述
                upgradeInfo.setUpgradeDescription(data.upgradeInfo.description);
                // 升级地址
                upgradeInfo.setUpgradeUrl(response.data.upgradeInfo.packageUrl);
                // 升级后版本号
                upgradeInfo.setUpgradeVersion(response.data.upgradeInfo.version);
            }

            return upgradeInfo;
        }
    }

    @Override
    public boolean setGeoPosition(String deviceId, String channelId, double longitude, double latitude, double altitude, int cmdTag) throws BusinessException {
        PtzLocationSet command = new PtzLocationSet();
        // The location is sent as horizontal, vertical and zoom values taken from longitude,
        // latitude and altitude in that order.
        command.data.url = "/device/ptz/location/config";
        command.data.deviceId = deviceId;
        command.data.channelId = channelId;
        PtzLocationSet.Content content = new PtzLocationSet.Content();
        content.horizontal = longitude;
        content.vertical = latitude;
        content.zoom = altitude;
        command.data.content = content;
        command.build();

        TelberenResponse response = CivilClient2.getInstance().requestUri(command, cmdTag);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public GetProbReqCloudStatus.ResponseData getProbeCloudStatus(String deviceId, int cmdTag) throws BusinessException {
        GetProbReqCloudStatus command = new GetProbReqCloudStatus();
        command.data.deviceId = deviceId;
        command.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(command, cmdTag);

        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        } else {
            Gson gson = new Gson();
            TransforMode<GetProbReqCloudStatus.ResponseData> responseData =
                    gson.fromJson(response.getBody(), new TypeToken<TransforMode<GetProbReqCloudStatus.ResponseData>>() {
                    }.getType());

            // A body that parses but carries no data is treated the same as no response, so
            // callers never receive a null ResponseData from this method.
            if (responseData.getData() == null) {
                throw new BusinessException(9);
            }
            return responseData.getData();
        }
    }

    @Override
    public int getIntByIndex(String deviceId, int cmdTag) throws BusinessException {
        MusicVolumeSizeQuery command = new MusicVolumeSizeQuery();
        command.data.deviceId = deviceId;
        MusicVolumeSizeQuery.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            return response.data.percent;
        }
    }

    @Override
    public String getNameByIndex(String deviceId, int cmdTag) throws BusinessException {
        DefenceDelayTimeGet command = new DefenceDelayTimeGet();
        command.data.deviceId = deviceId;
        DefenceDelayTimeGet.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            return response.data.time;
        }
    }

    @Override
    public boolean setNamedFlagValue(String deviceId, String channel, boolean theFlag, String outIndex, int cmdTag) throws BusinessException {
        SwitchSet command = new SwitchSet();
        command.data.deviceId = deviceId;
        command.data.channelId = channel;
        // outIndex names which switch type is set; theFlag is the enable value. Only a null
        // response is treated as failure.
        command.data.type = outIndex;
        command.data.enable = theFlag;
        SwitchSet.Response response = CivilClient2.getInstance().request2(command, cmdTag);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public UpgradeStatusInfo getUpgradeStatusByName(String deviceId, String apId, int cmdTag) throws BusinessException {
        GetApUpgradeProgress command = new GetApUpgradeProgress();
        command.data.deviceId = deviceId;
        command.data.apId = apId;
        GetApUpgradeProgress.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            UpgradeStatusInfo upgradeStatusInfo = new UpgradeStatusInfo();
            upgradeStatusInfo.setVersion(response.data.version);
            upgradeStatusInfo.setPercent(response.data.percent);
            upgradeStatusInfo.setStatus(response.data.status);
            return upgradeStatusInfo;
        }
    }

    @Override
    public SetService.Response setServiceWithMap(String categoryId, String logoUrl, String safetyDesc, HashMap inputData, int cmdTag) throws BusinessException {
        SetService command = new SetService();
        // Parameter names do not match the fields: categoryId fills deviceId, logoUrl fills
        // productId and safetyDesc fills service.
        command.data.deviceId = categoryId;
        command.data.productId = logoUrl;
        command.data.service = safetyDesc;
        command.data.inputData = inputData;
        command.build();
        SetService.Response response = CivilClient2.getInstance().request2(command, cmdTag);
        // 返回的结果放在 Body
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        return response;
    }

    @Override
    public CurWifiInfo getCurrentWifi(String deviceId, int cmdTag) throws BusinessException {
        WifiCurrentConnectionInfo command = new WifiCurrentConnectionInfo();
        command.data.deviceId = deviceId;
        WifiCurrentConnectionInfo.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            CurWifiInfo curWifiInfo = ResponseConverter.toCurWifiInfo(response);
            return curWifiInfo;
        }
    }

    @Override
    public DevProductInfo getProductInfo(List<String> productIdList, int cmdTag) throws BusinessException {
        QueryProductInfoById command = new QueryProductInfoById();
        command.data.productIds = productIdList;
        command.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(command, cmdTag);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        } else {
            LogUtils.log("QueryProductInfoById - response: " + response.getBody());
            // The body is parsed as a TransforMode wrapper and only its data part is returned, so
            // the result can be null when the wrapper carries no data; unlike getProbeCloudStatus,
            // no exception is raised here.
            TransforMode<DevProductInfo> deviceInfo = com.alibaba.fastjson.a_2.parseObject(response.getBody(), new TypeToken<TransforMode<DevProductInfo>>() {
            }.getType());
            return deviceInfo.getData();
        }
    }

    @Override
    public boolean setEightFields(String cameraModel, String channelId, String contentData, String serviceName, String inputType, String inputIc, String inputId, String requestIp, int cmdTag) throws BusinessException {
        IotTimezoneConfig command = new IotTimezoneConfig();
        // cameraModel fills productId and channelId fills deviceId. contentData, serviceName as a
        // string, and requestIp are not sent as separate fields.
        command.data.productId = cameraModel;
        command.data.deviceId = channelId;
        command.data.url = "timezone/set";
        IotTimezoneConfig.RequestData.Content content = new IotTimezoneConfig.RequestData.Content();
        // serviceName must hold a decimal integer; otherwise NumberFormatException is thrown
        // before the request is built or sent.
        content.areaIndex = Integer.parseInt(serviceName);
        content.timeZone = inputType;
        // The daylight-saving bounds are only set when non-empty, so an empty or null value leaves
        // the field unset in the serialized content instead of sending an empty string.
        if (!TextUtils.isEmpty(inputIc)) {
            content.beginSunTime = inputIc;
        }
        if (!TextUtils.isEmpty(inputId)) {
            content.endSunTime = inputId;
        }
        Gson gson = new Gson();
        // The content is sent as a JSON string, not as a nested object, so the server receives it
        // already serialized.
        String jsonRet = gson.toJson(content);
        command.data.content = jsonRet;
        command.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(command, cmdTag);
        // 返回的结果放在 Body
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public SensitivityInfo getSensitivity(String deviceId, String channelId, String cellIndex, int cmdTag) throws BusinessException {
        CommonSensitivityQuery command = new CommonSensitivityQuery();
        command.data.deviceId = deviceId;
        // The device id is sent twice, as deviceId and as the content sn. The channelId parameter
        // fills the type field, while cellIndex fills the channel.
        command.data.content.sn = deviceId;
        command.data.content.chan = cellIndex;
        command.data.content.type = channelId;
        CommonSensitivityQuery.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            return ResponseConverter.convert(response.data, new TypeToken<SensitivityInfo>() {
            }.getType());
        }
    }

    @Override
    public DevWorkModeInfo getWorkMode(String deviceId, String channelId, int cmdTag) throws BusinessException {
        WorkModeGet command = new WorkModeGet();
        command.data.deviceId = deviceId;
        command.data.content.chan = channelId;
        // As with the sensitivity query, the device id is also used as the sn in the content.
        command.data.content.sn = deviceId;
        WorkModeGet.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            LogUtils.log("getDevWorkMode-data: " + response.getBody());

            DevWorkModeInfo devWorkModeInfo = ResponseConverter.toDevWorkModeInfo(response.data);
            LogUtils.log("getDevWorkMode-devWorkModeInfo: " + devWorkModeInfo.toString());

            return devWorkModeInfo;
        }
    }

    @Override
    public List<CityHelper.GroupArea> listCityGroups(String version, int cmdTag) throws BusinessException {
        GetAvailableGroupAreas command = new GetAvailableGroupAreas();
        command.data.version = version;
        command.build();
        GetAvailableGroupAreas.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        } else {
            List<CityHelper.GroupArea> groupAreaList = new ArrayList<>();
            // Only the body is checked for null above; response.data, groupAreas and each areaList
            // are used without checks, so a body without them raises NullPointerException instead
            // of BusinessException. Group order and city order follow the server's lists.
            for (int i = 0; i < response.data.groupAreas.size(); i++) {
                String timeZone = response.data.groupAreas.get(i).timeZone;
                List<CityHelper.City> cityList = new ArrayList<>();
                for (int j = 0; j < response.data.groupAreas.get(i).areaList.size(); j++) {
                    CityHelper.City city = new CityHelper.City(
                            response.data.groupAreas.get(i).areaList.get(j).areaId,
                            response.data.groupAreas.get(i).areaList.get(j).areaName,
                            response.data.groupAreas.get(i).areaList.get(j).timeZone,
                            response.data.groupAreas.get(i).areaList.get(j).timeZoneIndex,
                            response.data.groupAreas.get(i).areaList.get(j).dstStart,
                            response.data.groupAreas.get(i).areaList.get(j).dstEnd);

                    cityList.add(city);
                }
                CityHelper.GroupArea tDeviceArea = new CityHelper.GroupArea(timeZone, cityList);
                groupAreaList.add(tDeviceArea);
            }
            return groupAreaList;
        }
    }

    @Override
    public boolean setStringListFlag(String deviceId, List<String> childDeviceIdList, int cmdTag) throws BusinessException {
        LinkageDelete command = new LinkageDelete();
        command.data.doorId = deviceId;
        // The whole list of linked bell ids is sent for this door in one request.
        command.data.bellIds = childDeviceIdList;
        LinkageDelete.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<TimeSlice> listTimeSlicesByName(String cameraId, String reserveStr, int cmdTag) throws BusinessException {
        PlanQuery command = new PlanQuery();
        command.data.deviceId = cameraId;
        PlanQuery.RequestData.Content content = new PlanQuery.RequestData.Content();
        List<PlanQuery.RequestData.Content.PlansElement> contentList = new ArrayList<>();
        // The query always asks for exactly one plan, whose type is reserveStr.
        PlanQuery.RequestData.Content.PlansElement plan = new PlanQuery.RequestData.Content.PlansElement();
        plan.type = reserveStr;
        contentList.add(plan);
        content.plans = contentList;
        command.data.content = content;
        PlanQuery.Response response = CivilClient2.getInstance().request2(command, cmdTag);
        // No null check is made here; a null response is passed on to the converter unchanged,
        // unlike the other methods.
        return ResponseConverter.toPlanTimeSlices(response);
    }
}
