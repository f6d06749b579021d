package com.mm.android.saasmodule;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.advertisement.message.GetSwitch;
import com.telberen.client.api.advertisement.message.StartUpAdvertOperate;
import com.telberen.client.api.ag.operate.SetApPlan;
import com.telberen.client.api.client.config.ClientModelImageInfoGetByDeviceModelName;
import com.telberen.client.api.client.config.GetRecommendDeviceNames;
import com.telberen.client.api.common.validcode.CheckValidCode;
import com.telberen.client.api.device.ability.AbilityEnableConfig;
import com.telberen.client.api.device.doorbell.LinkageByDoorIdGet;
import com.telberen.client.api.device.info.SetPushRemindSwitch;
import com.telberen.client.api.device.linkage.DeviceLinkageSet;
import com.telberen.client.api.device.manager.RemoteDeviceUnbind;
import com.telberen.client.api.transfer.alarm.ChnAlarmPlanGet;
import com.telberen.client.api.transfer.alarm.MotionDetectSensitiveSet;
import com.telberen.client.api.transfer.device.LightTimeSet;
import com.telberen.client.api.transfer.device.MediaClolorModeSet;
import com.telberen.client.api.transfer.device.NVMModeConfig;
import com.telberen.client.api.transfer.device.RemoteDebugSet;
import com.telberen.client.api.transfer.device.SearchLightWorkModeGet;
import com.telberen.client.api.transfer.device.SleepPlanConfig;
import com.telberen.client.api.transfer.device.SmdDetectionGet;
import com.telberen.client.api.transfer.device.TimeFormatGet;
import com.telberen.client.api.transfer.device.TimeFormatSet;
import com.telberen.client.api.transfer.device.WorkModeSet;
import com.telberen.client.api.transfer.wifi.WifiCurrentInfoForRemoteDevice;
import com.telberen.client.api.transfer.wifi.WifiInfos;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.ApGuardPlanInfo;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.api.BindIot;
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotBindModeInfo;
import com.mm.android.mobilecommon.entity.things.DevHumanSensitivityInfo;
import com.mm.android.mobilecommon.entity.things.DevWorkModeInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.device2.DeviceApi;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Device API implementation that sends requests and converts their responses.
public class DeviceApiImpl implements DeviceApi {

    @Override
    public String queryTextValue(String deviceModelName, String imageType, String language, int timeout) throws BusinessException {
        ClientModelImageInfoGetByDeviceModelName request = new ClientModelImageInfoGetByDeviceModelName();
        request.data.deviceModelName = deviceModelName;
        request.data.imageType = imageType;
        request.data.language = language;
        ClientModelImageInfoGetByDeviceModelName.Response response = (ClientModelImageInfoGetByDeviceModelName.Response) CivilClient2.getInstance().request2(request, timeout);
        // A null response or null data both become BusinessException(9). A non-null data object
        // with a null URI returns null.
        if (response != null && response.data != null) {
            return response.data.deviceImageURI;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean updateFlag(String deviceId, String format, int timeout) throws BusinessException {
        TimeFormatSet request = new TimeFormatSet();
        request.data.deviceId = deviceId;
        request.data.content.format = format;
        TimeFormatSet.Response response = (TimeFormatSet.Response) CivilClient2.getInstance().request2(request, timeout);
        // Success needs a non-null response data object; its contents are not checked.
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean setWorkModeDetail(@NonNull String deviceId, @NonNull String chan,
                                     @NonNull String mode, DevWorkModeInfo.Detail detail, int timeout) throws BusinessException {
        WorkModeSet request = new WorkModeSet();
        request.data.deviceId = deviceId;
        request.data.content.chan = chan;
        request.data.content.mode = mode;
        // The device id is also sent as the serial number field.
        request.data.content.sn = deviceId;
        // With a null detail the request keeps whatever default detail object it was created with.
        if (detail != null) {
            WorkModeSet.RequestData.Content.Detail detail1 = request.data.content.detail;
            detail1.resolution = detail.resolution;
            detail1.pirRecord = detail.pirRecord;
            // The request-side field is named pirInerval, and it receives the value of
            // pirInterval.
            detail1.pirInerval = detail.pirInterval;
            detail1.stayTime = detail.stayTime;
            detail1.wakeUpSens = detail.wakeUpSens;
        }
        WorkModeSet.Response response = (WorkModeSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean setLinkage(String deviceId, String devChannelId, LinkageInfo chimeInfo, int timeout) throws BusinessException {
        DeviceLinkageSet request = new DeviceLinkageSet();
        request.data.deviceId = deviceId;
        request.data.channelId = devChannelId;
        request.data.linkDeviceId = chimeInfo.getLinkDeviceId();
        request.data.linkChannelId = chimeInfo.getLinkChannelId();
        // The preset flag is sent as an int: 1 for true, 0 for false.
        request.data.hasPreset = chimeInfo.isHasPreset() ? 1 : 0;
        // A null response returns false here instead of throwing. A response with null data still
        // counts as success.
        return (DeviceLinkageSet.Response) CivilClient2.getInstance().request2(request, timeout) != null;
    }

    @Override
    public boolean updateIntSetting(String deviceId, int index, int timeout) throws BusinessException {
        LightTimeSet request = new LightTimeSet();
        request.data.deviceId = deviceId;
        // The index is sent as a string, so 2 becomes "2".
        request.data.content.index = String.valueOf(index);
        LightTimeSet.Response response = (LightTimeSet.Response) CivilClient2.getInstance().request2(request, timeout);
        // Only a null response fails here; a response with null data is still treated as success.
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean checkStatusFlag(String deviceId, String logCloud, int timeout) throws BusinessException {
        RemoteDebugSet request = new RemoteDebugSet();
        request.data.deviceId = deviceId;
        request.data.content.logCloud = logCloud;
        RemoteDebugSet.Response response = (RemoteDebugSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public DevHumanSensitivityInfo getHumanSensitivity(String deviceId, String channelId, int timeout) throws BusinessException {
        SmdDetectionGet request = new SmdDetectionGet();
        request.data.deviceId = deviceId;
        // A channel id that is not numeric falls back to channel 0 instead of failing.
        request.data.content.chan = StringUtils.isNumeric(channelId) ?
                Integer.valueOf(channelId).intValue() : 0;
        // Only the "human" sensitivity is requested, and the result reads just the human
        // sensitivity and range fields.
        request.data.content.sensitivity.add("human");
        SmdDetectionGet.Response response = (SmdDetectionGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            LogUtils.log("getHumanDetectSensitive-data: " + response.getBody());
            return new DevHumanSensitivityInfo(response.data.sensitivity.human, response.data.senRange.human);
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public List<RelateChimeInfo> listRelatedChimes(String doorbellId, int timeout) throws BusinessException {
        LinkageByDoorIdGet request = new LinkageByDoorIdGet();
        request.data.doorId = doorbellId;
        final LinkageByDoorIdGet.Response response = (LinkageByDoorIdGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // Converts the raw infos into chime entries. A null result skips the loop and is returned
        // as null.
        List<RelateChimeInfo> chimeInfoList = (List<RelateChimeInfo>) ResponseConverter.convert(
                response.data.infos, new TypeToken<List<RelateChimeInfo>>(){}.getType());
        if (chimeInfoList != null) {
            for (RelateChimeInfo chimeInfo : chimeInfoList) {
                // Each chime is tagged with the doorbell it was queried for, because the response
                // items are keyed by doorbell only through the request.
                chimeInfo.setDoorbellId(doorbellId);
            }
        }
        return chimeInfoList;
    }

    @Override
    public ResponseMapInfo getResponseMap(String deviceId, int timeout) throws BusinessException {
        SearchLightWorkModeGet request = new SearchLightWorkModeGet();
        request.data.deviceId = deviceId;
        SearchLightWorkModeGet.Response response = (SearchLightWorkModeGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return ResponseConverter.toResponseMapInfo(response.data);
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean setConfigWithFlags(String deviceId, int devChannelId, boolean deleteCloudVideo, String cloudAlarms, boolean deleteAutoRenewal, int timeout) throws BusinessException {
        RemoteDeviceUnbind request = new RemoteDeviceUnbind();
        request.data.deviceId = deviceId;
        // The int channel is sent as its decimal string, so 3 becomes "3".
        request.data.channelId = devChannelId + "";
        request.data.deleteCloudRecords = deleteCloudVideo ? "delete" : "retain";
        // This maps the same way as the line above: true sends "delete" and false sends "retain".
        request.data.deleteAutoRenewal = !deleteAutoRenewal ? "retain" : "delete";
        // Cloud alarms are always sent as "retain", whatever value cloudAlarms holds.
        request.data.deleteCloudAlarms = "retain";
        RemoteDeviceUnbind.Response response = (RemoteDeviceUnbind.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean bindDeviceKey(String deviceId, String channelId, String status, int timeout) throws BusinessException {
        MediaClolorModeSet request = new MediaClolorModeSet();
        request.data.deviceId = deviceId;
        request.data.content.status = status;
        request.data.content.channelId = channelId;
        MediaClolorModeSet.Response response = (MediaClolorModeSet.Response) CivilClient2.getInstance().request2(request, timeout);
        // Only a null response counts as failure here.
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public WifiConfig getWifiConfig(String deviceId, int timeout) throws BusinessException {
        WifiInfos request = new WifiInfos();
        request.data.deviceId = deviceId;
        WifiInfos.Response response = (WifiInfos.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // The whole response is passed to the converter, not only its data.
        return ResponseConverter.toWifiConfig(response);
    }

    @Override
    public String getTextByIndex(String deviceId, int timeout) throws BusinessException {
        TimeFormatGet request = new TimeFormatGet();
        request.data.deviceId = deviceId;
        TimeFormatGet.Response response = (TimeFormatGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return response.data.format;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean removeByIdAndName(long id, String operate, int timeout) throws BusinessException {
        StartUpAdvertOperate request = new StartUpAdvertOperate();
        request.data.advertisementId = id;
        request.data.operation = operate;
        StartUpAdvertOperate.Response response = (StartUpAdvertOperate.Response) CivilClient2.getInstance().request2(request, timeout);
        // Only a null response counts as failure. The id and operation string are sent unchanged.
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<TimeSlice> listTimeSlices(String deviceId, String channelId, int timeout) throws BusinessException {
        ChnAlarmPlanGet request = new ChnAlarmPlanGet();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        ChnAlarmPlanGet.Response response = (ChnAlarmPlanGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        // Only a null response fails here; the conversion step handles the response data.
        return ResponseConverter.toTimeSlices(response);
    }

    @Override
    public boolean applyRangeSetting(String deviceId, String detectPoint, int level, int second) throws BusinessException {
        int sensitive = 0;
        int threshold = 0;

        // Maps the level to a sensitivity/threshold pair; unknown levels send zeros
        switch (level) {
            case 1:
                sensitive = 40;
                threshold = 20;
                break;

            case 2:
                sensitive = 40;
                threshold = 8;
                break;

            case 3:
                sensitive = 60;
                threshold = 8;
                break;

            case 4:
                sensitive = 70;
                threshold = 3;
                break;

            case 5:
                sensitive = 80;
                threshold = 1;
                break;
            default:
                break;
        }

        MotionDetectSensitiveSet request = new MotionDetectSensitiveSet();
        request.data.deviceId = deviceId;
        request.data.channelId = detectPoint;
        request.data.content.sensitive = sensitive;
        request.data.content.threshold = threshold;
        MotionDetectSensitiveSet.Response response = (MotionDetectSensitiveSet.Response) CivilClient2.getInstance().request2(request, second);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean deleteEntry(String deviceId, String mode, int timeout) throws BusinessException {
        NVMModeConfig request = new NVMModeConfig();
        request.data.deviceId = deviceId;
        request.data.content.mode = mode;
        NVMModeConfig.Response response = (NVMModeConfig.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public String getStringByCode(int timeout) throws BusinessException {
        GetSwitch request = new GetSwitch();
        GetSwitch.Response response = (GetSwitch.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            // Returns the switch value as a string, exactly as the server sends it.
            return response.data.enable;
        }
        throw new BusinessException(9);
    }

    @Override
    public List<String> listStringsByThreeKeys(String deviceModelName, String catalog,
                                            String language, int timeout) throws BusinessException {
        GetRecommendDeviceNames request = new GetRecommendDeviceNames();
        request.data.deviceModelName = deviceModelName;
        request.data.language = language;
        request.data.catalog = catalog;
        GetRecommendDeviceNames.Response response = (GetRecommendDeviceNames.Response) CivilClient2.getInstance().request2(request, timeout);
        List<String> recommendDeviceNames = new ArrayList<>();
        // Each returned name element contributes only its name string, in server order.
        for (GetRecommendDeviceNames.ResponseData.NamesElement element : response.data.names) {
            recommendDeviceNames.add(element.name);
        }
        return recommendDeviceNames;
    }

    @Override
    public boolean setBooleanOption(String deviceId, String channelId, boolean pushReminder, int timeout) throws BusinessException {
        SetPushRemindSwitch request = new SetPushRemindSwitch();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.enable = pushReminder;
        SetPushRemindSwitch.Response response = (SetPushRemindSwitch.Response) CivilClient2.getInstance().request2(request, timeout);
        // Only a null response counts as failure; the reminder flag is sent as a boolean.
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setGuardPlan(String deviceId, String detectPoint, ApGuardPlanInfo guardPlanInfo, int timeout) throws BusinessException {
        SetApPlan request = new SetApPlan();
        request.data.deviceId = deviceId;
        request.data.apId = detectPoint;
        // A null defence area type is sent as "delay".
        request.data.defenceAreaType = guardPlanInfo.getDefenceAreaType() == null ?
                "delay" : guardPlanInfo.getDefenceAreaType();
        request.data.enableDelay = guardPlanInfo.getEnableDelay();
        List<TimeSlice> rules = guardPlanInfo.getRules();
        List<SetApPlan.RequestData.RulesElement> newRules = new ArrayList<>();
        // The rules list must not be null. An empty list sends an empty rules array, keeping each
        // slice's begin, end and period in order.
        for (TimeSlice rule : rules) {
            SetApPlan.RequestData.RulesElement element = new SetApPlan.RequestData.RulesElement();
            element.beginTime = rule.getBeginTime();
            element.endTime = rule.getEndTime();
            element.period = rule.getPeriod();
            newRules.add(element);
        }
         request.data.rules = newRules;
        SetApPlan.Response response = (SetApPlan.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public String getAccountToken(UniAccountUniversalInfo accountUniversalInfo, int timeout) throws BusinessException {
        CheckValidCode request = new CheckValidCode();
        // The usage is sent as the enum constant's name, so renaming a constant changes the value
        // sent.
        request.data.type = accountUniversalInfo.getAccountType().type;
        request.data.account = accountUniversalInfo.getAccount();
        request.data.validCode = accountUniversalInfo.getValideCode();
        request.data.usage = accountUniversalInfo.getUsage().name();
        CheckValidCode.Response response = (CheckValidCode.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // The access token is returned as received and may be null if the server omits it.
        return response.data.accessToken;
    }

    @Override
    public boolean setAbilityStatus(String deviceId, String channelId, AbilityStatusInfo statusInfo, int timeout) throws BusinessException {
        // A null status info returns false without sending any request. Every other failure in
        // this method is thrown rather than returned.
        if (statusInfo == null) return false;
        AbilityEnableConfig request = new AbilityEnableConfig();
        request.data.deviceId = deviceId;
        // An empty channel id selects the device-level abilities from the device map. Any other
        // value selects the channel-level abilities from the sparse array.
        if (TextUtils.isEmpty(channelId)) {
            List<AbilityEnableConfig.RequestData.DeviceElement> elements = new ArrayList<>();
            HashMap<String, String> deviceMap = statusInfo.getDeviceMap();
            // A null device map still sends a request, with an empty device list.
            if (deviceMap != null) {
                for (String key : deviceMap.keySet()) {
                    AbilityEnableConfig.RequestData.DeviceElement element = new AbilityEnableConfig.RequestData.DeviceElement();
                    element.type = key;
                    element.enable = deviceMap.get(key);
                    elements.add(element);
                }
            }
            request.data.device = elements;
        } else {
            List<AbilityEnableConfig.RequestData.ChannelsElement> channelsElements = new ArrayList<>();
            AbilityEnableConfig.RequestData.ChannelsElement channelsElement = new AbilityEnableConfig.RequestData.ChannelsElement();
            SparseArray<HashMap<String, String>> channelArray = statusInfo.getChannelArray();
            // Each sparse-array entry pairs a channel key from keyAt with its type-to-enable map
            // from valueAt.
            for (int i = 0; i < channelArray.size(); i++) {
                List<AbilityEnableConfig.RequestData.ChannelsElement.DetailElement> detailElements = new ArrayList<>();
                HashMap<String, String> array =  channelArray.valueAt(i);
                for (String key : array.keySet()) {
                    AbilityEnableConfig.RequestData.ChannelsElement.DetailElement detailElement
                            = new AbilityEnableConfig.RequestData.ChannelsElement.DetailElement();
                    detailElement.type = key;
                    detailElement.enable = array.get(key);
                    detailElements.add(detailElement);
                }
                channelsElement.channelId = channelArray.keyAt(i);
                channelsElement.detail = detailElements;
            }
            channelsElements.add(channelsElement);
            // The channels list always holds exactly one element, added after the loop finishes.
            request.data.channels = channelsElements;
            }
            AbilityEnableConfig.Response response = (AbilityEnableConfig.Response) CivilClient2.getInstance().request2(request, timeout);
            if (response != null && response.data != null) {
                return true;
            }
            throw new BusinessException(9);
    }

    @Override
    public WifiStateInfo getWifiState(String deviceId, int channelId, int timeout) throws BusinessException {
        // The single channel is wrapped in a one-element list because the request takes a list of
        // channels.
        List<Integer> channels = new ArrayList<>();
        channels.add(channelId);
        WifiCurrentInfoForRemoteDevice request = new WifiCurrentInfoForRemoteDevice();
        request.data.deviceId = deviceId;
        request.data.content.channels = channels;
        WifiCurrentInfoForRemoteDevice.Response response = (WifiCurrentInfoForRemoteDevice.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toWifiStateInfo(response.data);
    }

    @Override
    public IotBindModeInfo createIotBinding(String deviceId, String productId, double latitude,
                                            double longitude, String salt, String password,
                                            String randomCode, int timeout, String deviceModelId) throws BusinessException {
        BindIot request = new BindIot();
        request.data.deviceId = deviceId;
        request.data.productId = productId;
        request.data.latitude = latitude;
        request.data.longitude = longitude;
        request.data.salt = salt;
        request.data.password = password;
        request.data.randomCode = randomCode;
        // build() is called before requestUri, because this request is sent through the raw-URI
        // path rather than request2.
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeout);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        // The raw body is parsed as a TransforMode envelope, and the payload sits under its data
        // field.
        Gson gson = new Gson();
        TransforMode<IotBindModeInfo> wifiConfig = gson.fromJson(response.getBody(),
                new TypeToken<TransforMode<IotBindModeInfo>>(){}.getType());

        // An envelope that parses but carries no data is treated as failure, the same as a missing
        // body.
        if (wifiConfig.getData() == null) {
            throw new BusinessException(9);
        }
        return wifiConfig.getData();
    }

    @Override
    public boolean setTimeSlices(String deviceId, int chanId, List<TimeSlice> timeSlices, int timeout) throws BusinessException {
        SleepPlanConfig request = new SleepPlanConfig();
        request.data.deviceId = deviceId;
        request.data.content.channelId = chanId;
        List<SleepPlanConfig.RequestData.Content.RulesElement> rules = new ArrayList<>();
        // The time slices must not be null. Their order is kept in the rules sent to the device.
        for (TimeSlice timeSlice : timeSlices) {
            SleepPlanConfig.RequestData.Content.RulesElement rule = new SleepPlanConfig.RequestData.Content.RulesElement();
            rule.beginTime = timeSlice.getBeginTime();
            rule.endTime = timeSlice.getEndTime();
            rule.period = timeSlice.getPeriod();
            rules.add(rule);
        }
        request.data.content.rules = rules;
        SleepPlanConfig.Response response = (SleepPlanConfig.Response) CivilClient2.getInstance().request2(request, timeout);
        // Success needs both the response and its data to be non-null.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

}
