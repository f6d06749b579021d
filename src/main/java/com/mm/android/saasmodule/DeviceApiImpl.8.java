package com.mm.android.saasmodule;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.advertisement.message.StartUpAdvertGet;
import com.telberen.client.api.ag.operate.AddAPDevice;
import com.telberen.client.api.ag.operate.SetApLinkage;
import com.telberen.client.api.client.promotion.AlertGet;
import com.telberen.client.api.client.promotion.AlertSet;
import com.telberen.client.api.device.doorbell.LinkageSet;
import com.telberen.client.api.device.manager.DeviceVersionGet;
import com.telberen.client.api.device.manager.UserDeviceUnbind;
import com.telberen.client.api.device.password.PasswordModify;
import com.telberen.client.api.device.time.TimeZoneConfigByWeek;
import com.telberen.client.api.things.collection.TurnCollection;
import com.telberen.client.api.things.control.SetGear;
import com.telberen.client.api.transfer.ability.AlarmInAbilitySet;
import com.telberen.client.api.transfer.alarm.AlarmSoundGet;
import com.telberen.client.api.transfer.alarm.DistanceSet;
import com.telberen.client.api.transfer.alarmdevice.AccessorySignalGet;
import com.telberen.client.api.transfer.device.BellSoundQuery;
import com.telberen.client.api.transfer.device.DefenceDelayTimeSet;
import com.telberen.client.api.transfer.device.SearchLightWorkModeSet;
import com.telberen.client.api.transfer.doorbell.BellMusicConfig;
import com.telberen.client.api.transfer.doorbell.CallVolumeSizeQuery;
import com.telberen.client.api.transfer.doorbell.MusicVolumeSizeConfig;
import com.telberen.client.api.transfer.media.VideoDirectionSet;
import com.telberen.client.api.transfer.record.LocalRecordParamGet;
import com.telberen.client.api.transfer.upgrade.RemoteUpgradeExcute;
import com.telberen.client.api.transfer.wifi.WifiCurrentInfoForRemoteDevice;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.SignalStrengthInfo;
import com.mm.android.mobilecommon.entity.advertise.AlertInfo;
import com.mm.android.mobilecommon.entity.advertise.StartUpAdvertiseInfo;
import com.mm.android.mobilecommon.entity.api.GetGoogleAuthCode;
import com.mm.android.mobilecommon.entity.api.GetIotAutoTimeZoneInfo;
import com.mm.android.mobilecommon.entity.api.ModifyIotDeviceName;
import com.mm.android.mobilecommon.entity.api.SetProbReqPairExecute;
import com.mm.android.mobilecommon.entity.api.SetService;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotDeviceAreaInfo;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;
import com.mm.android.unifiedapimodule.device2.DeviceApi;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each method builds one typed request, sends it through the shared CivilClient2 instance with the
 * caller's timeout, and maps a null response or missing payload to BusinessException with code 9.
 * The success checks differ per method: some need only a non-null response, others also need
 * response.data or a non-empty body.
 */
public class DeviceApiImpl implements DeviceApi {


    @Override
    public RingstoneConfig getRingtoneConfig(String deviceId, String chan, String relateType, int timeout) throws BusinessException {
        BellSoundQuery request = new BellSoundQuery();
        request.data.deviceId = deviceId;
        request.data.content.relateType = relateType;
        // A channel is sent only when one is given, and it is paired with the device id as sn. An
        // empty or null chan leaves both unset.
        if (!TextUtils.isEmpty(chan)) {
            request.data.content.sn = deviceId;
            request.data.content.chan = chan;
        }
        BellSoundQuery.Response response = (BellSoundQuery.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            // The payload is re-read as a RingstoneConfig through the shared converter.
            return (RingstoneConfig) ResponseConverter.convert(response.data, new TypeToken<RingstoneConfig>() {
            }.getType());
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean updateFourFieldValue(String deviceId, String username, String oldPassword, String newPassword, int timeout) throws BusinessException {
        PasswordModify request = new PasswordModify();
        request.data.deviceId = deviceId;
        request.data.username = username;
        request.data.oldPassword = oldPassword;
        request.data.newPassword = newPassword;
        PasswordModify.Response response = (PasswordModify.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean setMapValue(String deviceId, String productId, String service, HashMap inputData, int timeout) throws BusinessException {
        SetService request = new SetService();
        request.data.deviceId = deviceId;
        request.data.productId = productId;
        request.data.service = service;
        request.data.inputData = inputData;
        // build() is called before requestUri. The URI-based requests below follow the same order.
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeout);
        // Success means only that a body came back. Its content is not inspected.
        if (response != null && response.getBody() != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean checkPairEnabled(String deviceId, String time, int timeout) throws BusinessException {
        DefenceDelayTimeSet request = new DefenceDelayTimeSet();
        request.data.deviceId = deviceId;
        request.data.content.time = time;
        DefenceDelayTimeSet.Response response = (DefenceDelayTimeSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean setSixFieldFlag(String deviceId, String areaIndex, String timeZone, String beginSunTime,
                                   String endSunTime, String offset, boolean isEnable, int timeout) throws BusinessException {
        TimeZoneConfigByWeek request = new TimeZoneConfigByWeek();
        request.data.deviceId = deviceId;
        request.data.areaIndex = areaIndex;
        request.data.timeZone = timeZone;
        request.data.beginSunTime = beginSunTime;
        // The boolean is sent as the text "true" or "false".
        request.data.isAuto = isEnable + "";
        request.data.endSunTime = endSunTime;
        // An empty offset leaves the field at its default instead of sending an empty string.
        if (!TextUtils.isEmpty(offset)) {
            request.data.offset = offset;
        }
        TimeZoneConfigByWeek.Response response = (TimeZoneConfigByWeek.Response) CivilClient2.getInstance().request2(request, timeout);
        // A non-null response counts as success even when it carries no data.
        if (response != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public List<WifiStateInfo> listWifiStates(String deviceId, List<Integer> channels, int timeout) throws BusinessException {
        WifiCurrentInfoForRemoteDevice request = new WifiCurrentInfoForRemoteDevice();
        request.data.deviceId = deviceId;
        request.data.content.channels = channels;
        WifiCurrentInfoForRemoteDevice.Response response = (WifiCurrentInfoForRemoteDevice.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return ResponseConverter.toWifiStateInfoList(response.data);
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean setIndexFlagValue(String deviceId, int channelId, boolean isEnabled, int timeout) throws BusinessException {
        AlarmInAbilitySet request = new AlarmInAbilitySet();
        request.data.deviceId = deviceId;
        List<AlarmInAbilitySet.RequestData.Content.ChannelsElement> channelsElementList = new ArrayList<>();
        AlarmInAbilitySet.RequestData.Content.ChannelsElement element = new AlarmInAbilitySet.RequestData.Content.ChannelsElement();
        element.channelId = channelId;
        // The device expects "on" or "off" rather than a boolean. Exactly one channel element is
        // sent per call.
        element.enable = isEnabled ? "on" : "off";
        channelsElementList.add(element);
        request.data.content.channels = channelsElementList;
        AlarmInAbilitySet.Response response = (AlarmInAbilitySet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public GetGoogleAuthCode.ResponseData getGoogleAuthCode(String clientId, String redirectUrl, int timeout) throws BusinessException {
        GetGoogleAuthCode request = new GetGoogleAuthCode();
        request.data.clientId = clientId;
        request.data.redirectUrl = redirectUrl;
        GetGoogleAuthCode.Response response = (GetGoogleAuthCode.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            // The raw response data is returned without conversion.
            return response.data;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public String getTextByKey(String deviceId, int timeout) throws BusinessException {
        AlarmSoundGet request = new AlarmSoundGet();
        request.data.deviceId = deviceId;
        AlarmSoundGet.Response response = (AlarmSoundGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            // Returns the sound field, which may be null even when data is present.
            return response.data.sound;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean setLinkageOption(String deviceId, String apId, LinkageInfo linkageInfo, int timeout) throws BusinessException {
        SetApLinkage request = new SetApLinkage();
        request.data.deviceId = deviceId;
        request.data.apId = apId;
        request.data.linkDeviceId = linkageInfo.getLinkDeviceId();
        request.data.linkChannelId = linkageInfo.getLinkChannelId();
        // The preset flag is sent as 1 or 0.
        request.data.hasPreset = linkageInfo.isHasPreset() ? 1 : 0;
        SetApLinkage.Response response = (SetApLinkage.Response) CivilClient2.getInstance().request2(request, timeout);
        // This method never throws code 9. A null response just returns false, and linkageInfo
        // must not be null.
        return response != null ? true : false;
    }

    @Override
    public List<StartUpAdvertiseInfo> listStartUpAdvertise(int timeout) throws BusinessException {
        StartUpAdvertGet request = new StartUpAdvertGet();
        StartUpAdvertGet.Response response = (StartUpAdvertGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            // The whole response, not just its data, is handed to the converter.
            return ResponseConverter.toStartUpAdvertiseInfoList(response);
        }
    }

    @Override
    public IotDeviceAreaInfo getIotDeviceArea(String mobileArea, int timeout) throws BusinessException {

        GetIotAutoTimeZoneInfo request = new GetIotAutoTimeZoneInfo();
        request.data.mobileArea = mobileArea;
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeout);
        if (response != null && response.getBody() != null) {
            Gson gson = new Gson();
            // The body is wrapped in a TransforMode envelope. The data inside is not null-checked
            // before deviceArea is read.
            TransforMode<GetIotAutoTimeZoneInfo.ResponseData> transforMode = gson.fromJson(response.getBody(), new TypeToken<TransforMode<GetIotAutoTimeZoneInfo.ResponseData>>() {
            }.getType());
            return transforMode.getData().deviceArea;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean enableIndexRange(String deviceId, int percent, int timeout) throws BusinessException {
        MusicVolumeSizeConfig request = new MusicVolumeSizeConfig();
        request.data.deviceId = deviceId;
        // percent is passed through unchanged. No range is enforced here.
        request.data.content.percent = percent;
        MusicVolumeSizeConfig.Response response = (MusicVolumeSizeConfig.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean enableTripleFlag(String deviceId, String channelId, String name, int timeout) throws BusinessException {
        TurnCollection request = new TurnCollection();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.name = name;
        TurnCollection.Response response = (TurnCollection.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean verifyTripleFlag(String deviceId, String productId, String name, int timeout) throws BusinessException {
        ModifyIotDeviceName request = new ModifyIotDeviceName();
        request.data.deviceId = deviceId;
        request.data.productId = productId;
        request.data.name = name;
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeout);
        if (response != null && response.getBody() != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public int getCodeByKey(String deviceId, int timeout) throws BusinessException {
        CallVolumeSizeQuery request = new CallVolumeSizeQuery();
        request.data.deviceId = deviceId;
        CallVolumeSizeQuery.Response response = (CallVolumeSizeQuery.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            // Returns the volume percent from the call-volume query.
            return response.data.percent;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean checkIndexRange(String deviceId, int index, int timeout) throws BusinessException {
        SearchLightWorkModeSet request = new SearchLightWorkModeSet();
        request.data.deviceId = deviceId;
        // The index is sent as its decimal string, for example 3 becomes "3".
        request.data.content.index = String.valueOf(index);
        SearchLightWorkModeSet.Response response = (SearchLightWorkModeSet.Response) CivilClient2.getInstance().request2(request, timeout);
        // Only a null response fails. Missing data still returns true.
        if (response != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public AlertInfo getAlertInfo(String type, String account, int timeout) throws BusinessException {
        AlertGet request = new AlertGet();
        // Without an account, neither account nor type is sent, so type alone is ignored.
        if (!TextUtils.isEmpty(account)) {
            request.data.account = account;
            request.data.type = type;
        }
        AlertGet.Response response = (AlertGet.Response) CivilClient2.getInstance().request2(request, timeout);
        // Only the response object is checked here. The body is parsed as a TransforMode envelope
        // and its data is returned as is, which may be null.
        if (response != null) {
            Gson gson = new Gson();
            TransforMode<AlertInfo> transforMode = gson.fromJson(response.getBody(), new TypeToken<TransforMode<AlertInfo>>() {
            }.getType());
            return transforMode.getData();
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public String getTextValue(String deviceId, String extId, int timeout) throws BusinessException {
        LocalRecordParamGet request = new LocalRecordParamGet();
        request.data.deviceId = deviceId;
        // extId must parse as a decimal integer. For example, "2" adds channel 2, and text that is
        // not a number throws NumberFormatException before any request is sent.
        request.data.content.channels.add(Integer.valueOf(extId));
        LocalRecordParamGet.Response response = (LocalRecordParamGet.Response) CivilClient2.getInstance().request2(request, timeout);
        // Only the first returned channel is read, so a query for one channel yields that
        // channel's streamType.
        if (response != null && response.data != null && response.data.channels != null &&
                !response.data.channels.isEmpty()) {
            return response.data.channels.get(0).streamType;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean checkPairRange(String deviceId, String type, int value, int timeout) throws BusinessException {
        SetGear request = new SetGear();
        request.data.deviceId = deviceId;
        request.data.type = type;
        request.data.value = value;
        SetGear.Response response = (SetGear.Response) CivilClient2.getInstance().request2(request, timeout);
        // Only a null response fails. Missing data still returns true.
        if (response != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public void sendStringList(String deviceId, String type, String enable, List<String> sn, int timeout) throws BusinessException {
        SetProbReqPairExecute request = new SetProbReqPairExecute();

        // The serial list is wrapped in one device element. It is not copied here, so later
        // changes to the caller's list before sending would be visible.
        SetProbReqPairExecute.RequestData.DeviceElement.linkInfoList linkInfoList = new SetProbReqPairExecute.RequestData.DeviceElement.linkInfoList();
        linkInfoList.sn = sn;

        SetProbReqPairExecute.RequestData.DeviceElement device = new SetProbReqPairExecute.RequestData.DeviceElement();
        device.linkInfo = linkInfoList;
        device.enable = enable;
        device.type = type;

        request.data.deviceId = deviceId;
        request.data.device.add(device);
        request.build();
        // The response is ignored. Only an exception thrown by the client reaches the caller.
        CivilClient2.getInstance().requestUri(request, timeout);
    }

    @Override
    public boolean setNamedRange(String deviceId, String chan, int index, String relateType, int timeout) throws BusinessException {
        BellMusicConfig request = new BellMusicConfig();
        request.data.deviceId = deviceId;
        request.data.content.index = index;
        request.data.content.relateType = relateType;
        // Same rule as getRingtoneConfig: sn and chan are set together, and only when chan is
        // non-empty.
        if (!TextUtils.isEmpty(chan)) {
            request.data.content.sn = deviceId;
            request.data.content.chan = chan;
        }
        BellMusicConfig.Response response = (BellMusicConfig.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean checkStringList(String doorId, List<String> bellIds, int timeout) throws BusinessException {
        LinkageSet request = new LinkageSet();
        request.data.doorId = doorId;
        // The door id goes into both doorId and deviceId, so the request targets the door device
        // itself.
        request.data.deviceId = doorId;
        // bellIds is appended to the list the request already holds, so it must not be null. An
        // empty list sends a linkage with no bells.
        request.data.bellIds.addAll(bellIds);
        LinkageSet.Response response = (LinkageSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean setTripleOptionFlag(String deviceId, String sn, String packageUrl, int timeout) throws BusinessException {
        RemoteUpgradeExcute request = new RemoteUpgradeExcute();
        request.data.deviceId = deviceId;
        request.data.content.sn = sn;
        request.data.content.packageUrl = packageUrl;
        RemoteUpgradeExcute.Response response = (RemoteUpgradeExcute.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean enableFourFieldFlag(String type, String account, String alertId, String state, int timeout) throws BusinessException {
        AlertSet request = new AlertSet();
        request.data.alertId = alertId;
        request.data.state = state;
        // As with getAlertInfo, type is sent only together with a non-empty account. alertId and
        // state are always set.
        if (!TextUtils.isEmpty(account)) {
            request.data.type = type;
            request.data.account = account;
        }
        AlertSet.Response response = (AlertSet.Response) CivilClient2.getInstance().request2(request, timeout);
        // Only a null response fails. Missing data still returns true.
        if (response != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean checkTripleFlag(String deviceId, String deleteCloudRecords, String deleteAutoRenewal, int timeout) throws BusinessException {
        UserDeviceUnbind request = new UserDeviceUnbind();
        request.data.deviceId = deviceId;
        request.data.deleteCloudRecords = deleteCloudRecords;
        // Cloud alarms are always kept on unbind, whatever the caller asks for records and
        // auto-renewal.
        request.data.deleteCloudAlarms = "retain";
        request.data.deleteAutoRenewal = deleteAutoRenewal;
        UserDeviceUnbind.Response response = (UserDeviceUnbind.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public List<SignalStrengthInfo> listSignalStrengths(String deviceId, List<String> accessoryId, int timeout) throws BusinessException {
        AccessorySignalGet request = new AccessorySignalGet();
        request.data.deviceId = deviceId;
        request.data.content.accessoryId = accessoryId;
        AccessorySignalGet.Response response = (AccessorySignalGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            List<SignalStrengthInfo> signalStrengthInfoList = new ArrayList<>();
            // Only response.data is null-checked, so a payload without a signal list fails here
            // rather than with code 9. An empty list gives an empty result.
            for (AccessorySignalGet.ResponseData.SignalElement element : response.data.signal) {
                SignalStrengthInfo signalStrengthInfo = new SignalStrengthInfo();
                signalStrengthInfo.setAccessoryId(element.accessoryId);
                signalStrengthInfo.setIntensity(element.intensity);
                signalStrengthInfoList.add(signalStrengthInfo);
            }
            return signalStrengthInfoList;
        }
    }

    @Override
    public UpgradeInfo getUpgradeInfoByIndex(String deviceId, int timeout) throws BusinessException {
        DeviceVersionGet request = new DeviceVersionGet();
        request.data.deviceId = deviceId;
        DeviceVersionGet.Response response = (DeviceVersionGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            UpgradeInfo upgradeInfo = new UpgradeInfo();
            upgradeInfo.setCurrentVersion(response.data.version);
            upgradeInfo.setCanBeUpgrade(response.data.canBeUpgrade);
            // The upgrade fields are read only when canBeUpgrade is true. Otherwise the
            // description, URL and target version stay unset on the returned UpgradeInfo.
            if (response.data.canBeUpgrade) {
                upgradeInfo.setUpgradeDescription(response.data.upgradeInfo.description);
                upgradeInfo.setUpgradeUrl(response.data.upgradeInfo.packageUrl);
                upgradeInfo.setUpgradeVersion(response.data.upgradeInfo.version);
            }
            return upgradeInfo;
        }
    }

    @Override
    public boolean setFiveFieldOption(String deviceId, String apId, String apType, String apModel, String password, int timeout) throws BusinessException {
        AddAPDevice request = new AddAPDevice();
        request.data.deviceId = deviceId;
        request.data.apId = apId;
        request.data.apType = apType;
        request.data.apModel = apModel;
        // The password is not put in the request body. It is passed to requestWithRequestId
        // together with the request.
        AddAPDevice.Response response = (AddAPDevice.Response) CivilClient2.getInstance().requestWithRequestId(request, password, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean checkTripleValue(String deviceId, String channelId, String direction, int timeout) throws BusinessException {
        VideoDirectionSet request = new VideoDirectionSet();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.content.direction = direction;
        VideoDirectionSet.Response response = (VideoDirectionSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean setDeviceDistance(String deviceId, DHDevice.Distance distance, int timeout) throws BusinessException {
        DistanceSet request = new DistanceSet();
        request.data.deviceId = deviceId;
        // The enum constant name is sent, so renaming a DHDevice.Distance constant changes the
        // wire value.
        request.data.content.distance = distance.name();
        DistanceSet.Response response = (DistanceSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }
    
}
