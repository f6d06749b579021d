/*
 * Implements the DeviceApi service behind an ARouter route. Each call copies its arguments into
 * one telberen request object, sends it through the CivilClient2 singleton and turns the reply
 * into a result. Three send paths appear. request2 returns a typed Response whose data field is
 * read directly. requestUri returns a raw TelberenResponse whose JSON body is parsed with Gson
 * into a TransforMode envelope. requestWithRequestId passes one extra string along with the
 * request. notifyPair, resetPair and resetByIndex change credentials and host on the same
 * singleton every other call sends through, and mirror those values to EventReporter2.
 */
package com.mm.android.saasmodule;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import androidx.annotation.NonNull;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.AddApResult;
import com.mm.android.mobilecommon.entity.AlarmLargeSwitchGetInfo;
import com.mm.android.mobilecommon.entity.ApGuardPlanInfo;
import com.mm.android.mobilecommon.entity.ChannelRequest;
import com.mm.android.mobilecommon.entity.ClientLogFileInfo;
import com.mm.android.mobilecommon.entity.CloudSignUrlInfo;
import com.mm.android.mobilecommon.entity.CloudStorageInfo;
import com.mm.android.mobilecommon.entity.CollectionPointInfo;
import com.mm.android.mobilecommon.entity.DeviceLabelInfo;
import com.mm.android.mobilecommon.entity.DeviceSharedJSON;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.NVMMode;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.RingsInfo;
import com.mm.android.mobilecommon.entity.SIMInfo;
import com.mm.android.mobilecommon.entity.SensitivityInfo;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.SignalStrengthInfo;
import com.mm.android.mobilecommon.entity.SirenDurationInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.entity.advertise.AlertInfo;
import com.mm.android.mobilecommon.entity.advertise.StartUpAdvertiseInfo;
import com.mm.android.mobilecommon.entity.api.AddLinkageDev;
import com.mm.android.mobilecommon.entity.api.BindIot;
import com.mm.android.mobilecommon.entity.api.CancelIot;
import com.mm.android.mobilecommon.entity.api.CreateDebugDevice;
import com.mm.android.mobilecommon.entity.api.DelLinkageDev;
import com.mm.android.mobilecommon.entity.api.GetGoogleAuthCode;
import com.mm.android.mobilecommon.entity.api.GetIotAlarmMessageByRefIdList;
import com.mm.android.mobilecommon.entity.api.GetIotAutoTimeZoneInfo;
import com.mm.android.mobilecommon.entity.api.GetIotInfoByBind;
import com.mm.android.mobilecommon.entity.api.GetIotTimeZoneInfo;
import com.mm.android.mobilecommon.entity.api.GetLinkageDevLimit;
import com.mm.android.mobilecommon.entity.api.GetMapFile;
import com.mm.android.mobilecommon.entity.api.GetModelInfo;
import com.mm.android.mobilecommon.entity.api.GetProbReqCloudStatus;
import com.mm.android.mobilecommon.entity.api.GetProbReqPairStatus;
import com.mm.android.mobilecommon.entity.api.IotTimezoneConfig;
import com.mm.android.mobilecommon.entity.api.ModifyIotDeviceName;
import com.mm.android.mobilecommon.entity.api.PtzLocationSet;
import com.mm.android.mobilecommon.entity.api.QueryProductInfoById;
import com.mm.android.mobilecommon.entity.api.SetIotAutoTimeZoneInfo;
import com.mm.android.mobilecommon.entity.api.SetIotBatchAutoTimeZoneInfo;
import com.mm.android.mobilecommon.entity.api.SetProbReqPairExecute;
import com.mm.android.mobilecommon.entity.api.SetService;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;
import com.mm.android.mobilecommon.entity.device.DeviceLog;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.deviceadd.DevProductInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotBindModeInfo;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotCreateDebugDevice;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotDeviceAreaInfo;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.things.ApKeyInfo;
import com.mm.android.mobilecommon.entity.things.CallRecordInfo;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;
import com.mm.android.mobilecommon.entity.things.DevHumanSensitivityInfo;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;
import com.mm.android.mobilecommon.entity.things.DevWorkModeInfo;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.EffectPeriod;
import com.mm.android.mobilecommon.entity.things.HoverAlarmInfo;
import com.mm.android.mobilecommon.entity.things.ModeQueryInfo;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.entity.things.SecretKeyInfo;
import com.mm.android.mobilecommon.entity.things.UnlockRecordInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.user.AppVersionInfo;
import com.mm.android.mobilecommon.entity.user.UserExperienceControlInfo;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device2.DeviceApi;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.advertisement.message.GetSwitch;
import com.telberen.client.api.advertisement.message.SetSwitch;
import com.telberen.client.api.advertisement.message.StartUpAdvertGet;
import com.telberen.client.api.advertisement.message.StartUpAdvertOperate;
import com.telberen.client.api.ag.operate.AddAPDevice;
import com.telberen.client.api.ag.operate.DelApLinkages;
import com.telberen.client.api.ag.operate.DeleteAPDevice;
import com.telberen.client.api.ag.operate.GetAddApResult;
import com.telberen.client.api.ag.operate.GetApEnable;
import com.telberen.client.api.ag.operate.GetApLinkages;
import com.telberen.client.api.ag.operate.GetApPlan;
import com.telberen.client.api.ag.operate.GetDeviceChnLinkNum;
import com.telberen.client.api.ag.operate.ModifyAPDevice;
import com.telberen.client.api.ag.operate.SetApEnable;
import com.telberen.client.api.ag.operate.SetApLinkage;
import com.telberen.client.api.ag.operate.SetApPlan;
import com.telberen.client.api.client.config.ClientModelImageInfoGetByDeviceModelName;
import com.telberen.client.api.client.config.GetRecommendDeviceNames;
import com.telberen.client.api.client.config.IntroductionInfosCheck;
import com.telberen.client.api.client.promotion.AlertGet;
import com.telberen.client.api.client.promotion.AlertSet;
import com.telberen.client.api.cloud.message.GetCallRecordList;
import com.telberen.client.api.cloud.message.GetOpenDoorRecord;
import com.telberen.client.api.common.service.GetClientCloudSignUrl;
import com.telberen.client.api.common.service.QueryClientUpgradeInfo;
import com.telberen.client.api.common.validcode.CheckValidCode;
import com.telberen.client.api.user.account.ExchangeEmailOrPhone;
import com.telberen.client.api.common.validcode.GetValidCode;
import com.telberen.client.api.device.ability.AbilityEnableConfig;
import com.telberen.client.api.device.ability.AbilityEnableQuery;
import com.telberen.client.api.device.doorbell.LinkageAdd;
import com.telberen.client.api.device.doorbell.LinkageByBellIdGet;
import com.telberen.client.api.device.doorbell.LinkageByDoorIdGet;
import com.telberen.client.api.device.doorbell.LinkageDelete;
import com.telberen.client.api.device.doorbell.LinkageSet;
import com.telberen.client.api.device.info.DeviceScene;
import com.telberen.client.api.device.info.GetAvailableAreas;
import com.telberen.client.api.device.info.GetAvailableGroupAreas;
import com.telberen.client.api.device.info.GetPushRemindSwitch;
import com.telberen.client.api.device.info.SetEventRemindSwitch;
import com.telberen.client.api.device.info.SetPushRemindSwitch;
import com.telberen.client.api.device.info.SwitchGet;
import com.telberen.client.api.device.info.SwitchSet;
import com.telberen.client.api.device.info.SetTimeZone;
import com.telberen.client.api.device.linkage.DeviceChnLinkNumGet;
import com.telberen.client.api.device.linkage.DeviceLinkageSet;
import com.telberen.client.api.device.list.BindDeviceBasicListGet;
import com.telberen.client.api.device.list.DeviceDetailsInfoGetByDeviceId;
import com.telberen.client.api.device.list.HomeGetImouProtectInfoByDids;
import com.telberen.client.api.device.manager.ChannelPicModify;
import com.telberen.client.api.device.manager.DeviceNameModify;
import com.telberen.client.api.device.manager.DevicePasswordUpdate;
import com.telberen.client.api.device.manager.DeviceTagInfoGet;
import com.telberen.client.api.device.manager.DeviceVersionGet;
import com.telberen.client.api.device.manager.RemoteDeviceUnbind;
import com.telberen.client.api.device.manager.RemoteDeviceVersionGet;
import com.telberen.client.api.device.manager.UserDeviceCancel;
import com.telberen.client.api.device.manager.UserDeviceBind;
import com.telberen.client.api.device.manager.UserDeviceUnbind;
import com.telberen.client.api.device.password.PasswordModify;
import com.telberen.client.api.device.password.VerifyPassword;
import com.telberen.client.api.device.time.TimeZoneConfigByWeek;
import com.telberen.client.api.device.time.TimeZoneQueryByDay;
import com.telberen.client.api.log.event.ClientLogFileInfoReport;
import com.telberen.client.api.share.ag.ApBeSharedDel;
import com.telberen.client.api.share.ag.ApSharedListGet;
import com.telberen.client.api.share.device.BeSharedDeviceGet;
import com.telberen.client.api.share.device.DeviceShareGetPlus;
import com.telberen.client.api.share.device.WrapDeviceSharedJSON;
import com.telberen.client.api.strategy.storage.DeviceCloudCurrentStorageStrategyBatchGet;
import com.telberen.client.api.things.ap.ExecuteApUpgrade;
import com.telberen.client.api.things.ap.GetApAlarmSound;
import com.telberen.client.api.things.ap.GetApUpgradeProgress;
import com.telberen.client.api.things.ap.QueryApUpgradeInfo;
import com.telberen.client.api.things.ap.SetApAlarmSound;
import com.telberen.client.api.things.collection.DeleteCollection;
import com.telberen.client.api.things.collection.GetCollection;
import com.telberen.client.api.things.collection.RenameCollection;
import com.telberen.client.api.things.collection.SetCollection;
import com.telberen.client.api.things.collection.TurnCollection;
import com.telberen.client.api.things.control.DeleteDevKeys;
import com.telberen.client.api.things.control.EnableQuery;
import com.telberen.client.api.things.control.EnableStart;
import com.telberen.client.api.things.control.EnableStop;
import com.telberen.client.api.things.control.GetDevKeys;
import com.telberen.client.api.things.control.GetDevStayTime;
import com.telberen.client.api.things.control.GetDeviceElectric;
import com.telberen.client.api.things.control.GetDeviceElectricFromServer;
import com.telberen.client.api.things.control.GetGear;
import com.telberen.client.api.things.control.GetRemoteDeviceElectric;
import com.telberen.client.api.things.control.GetSecretKeyDetail;
import com.telberen.client.api.things.control.SetDevKeys;
import com.telberen.client.api.things.control.SetDevStayTime;
import com.telberen.client.api.things.control.SetGear;
import com.telberen.client.api.things.control.StartSiren;
import com.telberen.client.api.things.media.SecretKeyAdd;
import com.telberen.client.api.things.media.SecretKeyDelete;
import com.telberen.client.api.things.media.SecretKeyVerify;
import com.telberen.client.api.things.wifi.GetDeviceWifiStateFromServer;
import com.telberen.client.api.transfer.ability.AlarmInAbilityGet;
import com.telberen.client.api.transfer.ability.AlarmInAbilitySet;
import com.telberen.client.api.transfer.alarm.AlarmPlanSet;
import com.telberen.client.api.transfer.alarm.AlarmSoundGet;
import com.telberen.client.api.transfer.alarm.AlarmSoundSet;
import com.telberen.client.api.transfer.alarm.ChannelPirIntervalGet;
import com.telberen.client.api.transfer.alarm.ChannelPirIntervalSet;
import com.telberen.client.api.transfer.alarm.ChnAlarmPlanGet;
import com.telberen.client.api.transfer.alarm.DistanceGet;
import com.telberen.client.api.transfer.alarm.DistanceSet;
import com.telberen.client.api.transfer.alarm.MotionDetectParamGet;
import com.telberen.client.api.transfer.alarm.MotionDetectSensitiveSet;
import com.telberen.client.api.transfer.alarm.MotionDetectStallSet;
import com.telberen.client.api.transfer.alarm.PirRadiusGet;
import com.telberen.client.api.transfer.alarm.PirRadiusSet;
import com.telberen.client.api.transfer.alarmdevice.AccessorySignalGet;
import com.telberen.client.api.transfer.alarmdevice.DoorsensorStateGet;
import com.telberen.client.api.transfer.alarmdevice.TransferGetApEelectric;
import com.telberen.client.api.transfer.alarmdevice.TransferGetApKeys;
import com.telberen.client.api.transfer.device.AlarmContinueTimeSet;
import com.telberen.client.api.transfer.device.BellSoundQuery;
import com.telberen.client.api.transfer.device.ChannelPlanConfig;
import com.telberen.client.api.transfer.device.ChannelPlanQuery;
import com.telberen.client.api.transfer.device.CommonSensitivityQuery;
import com.telberen.client.api.transfer.device.DefenceDelayTimeGet;
import com.telberen.client.api.transfer.device.DefenceDelayTimeSet;
import com.telberen.client.api.transfer.device.DefenceSceneModeInfoSet;
import com.telberen.client.api.transfer.device.DefenceSceneModeSet;
import com.telberen.client.api.transfer.device.DeleteSound;
import com.telberen.client.api.transfer.device.DeviceInit;
import com.telberen.client.api.transfer.device.LightTimeGet;
import com.telberen.client.api.transfer.device.LightTimeSet;
import com.telberen.client.api.transfer.device.MediaClolorModeSet;
import com.telberen.client.api.transfer.device.ModeConfig;
import com.telberen.client.api.transfer.device.ModeQuery;
import com.telberen.client.api.transfer.device.NVMModeConfig;
import com.telberen.client.api.transfer.device.NVMModeQuery;
import com.telberen.client.api.transfer.device.PlanConfig;
import com.telberen.client.api.transfer.device.PlanQuery;
import com.telberen.client.api.transfer.device.QueryConnectNumber;
import com.telberen.client.api.transfer.device.RemoteDebugGet;
import com.telberen.client.api.transfer.device.RemoteDebugSet;
import com.telberen.client.api.transfer.device.RestartDevice;
import com.telberen.client.api.transfer.device.SIMContactGet;
import com.telberen.client.api.transfer.device.SIMContactSet;
import com.telberen.client.api.transfer.device.SIMInfoGet;
import com.telberen.client.api.transfer.device.SIMInfoSet;
import com.telberen.client.api.transfer.device.SIMSignalInfoGet;
import com.telberen.client.api.transfer.device.SearchLightWorkModeGet;
import com.telberen.client.api.transfer.device.SearchLightWorkModeSet;
import com.telberen.client.api.transfer.device.SirenTimeGet;
import com.telberen.client.api.transfer.device.SirenTimeSet;
import com.telberen.client.api.transfer.device.SleepPlanConfig;
import com.telberen.client.api.transfer.device.SleepPlanQuery;
import com.telberen.client.api.transfer.device.SmdDetectionGet;
import com.telberen.client.api.transfer.device.SmdDetectionSet;
import com.telberen.client.api.transfer.device.StorageCapacityGet;
import com.telberen.client.api.transfer.device.StorageFormat;
import com.telberen.client.api.transfer.device.TimeFormatGet;
import com.telberen.client.api.transfer.device.TimeFormatSet;
import com.telberen.client.api.transfer.device.VideoResolutionConfig;
import com.telberen.client.api.transfer.device.Wakeup;
import com.telberen.client.api.transfer.device.WorkModeGet;
import com.telberen.client.api.transfer.device.WorkModeSet;
import com.telberen.client.api.transfer.doorbell.BellMusicConfig;
import com.telberen.client.api.transfer.doorbell.BellMusicQuery;
import com.telberen.client.api.transfer.doorbell.CallVolumeSizeConfig;
import com.telberen.client.api.transfer.doorbell.CallVolumeSizeQuery;
import com.telberen.client.api.transfer.doorbell.MusicVolumeSizeConfig;
import com.telberen.client.api.transfer.doorbell.MusicVolumeSizeQuery;
import com.telberen.client.api.transfer.doorbell.SoundVolumeSizeConfig;
import com.telberen.client.api.transfer.doorbell.SoundVolumeSizeQuery;
import com.telberen.client.api.transfer.doorbell.ThirdRingTypeQuery;
import com.telberen.client.api.transfer.doorbell.ThirldRingTypeNotify;
import com.telberen.client.api.transfer.media.CruiseQuery;
import com.telberen.client.api.transfer.media.VideoDirectionGet;
import com.telberen.client.api.transfer.media.VideoDirectionSet;
import com.telberen.client.api.transfer.record.LocalRecordParamGet;
import com.telberen.client.api.transfer.record.LocalRecordParamSet;
import com.telberen.client.api.transfer.record.LocalRecordPlanGet;
import com.telberen.client.api.transfer.record.LocalRecordPlanSet;
import com.telberen.client.api.transfer.upgrade.RemoteUpgradeExcute;
import com.telberen.client.api.transfer.upgrade.RemoteUpgradePercentGet;
import com.telberen.client.api.transfer.upgrade.UpgradeExcute;
import com.telberen.client.api.transfer.upgrade.UpgradePercentGet;
import com.telberen.client.api.transfer.wifi.WifiCheckAddrGet;
import com.telberen.client.api.transfer.wifi.WifiCurrentConnectionInfo;
import com.telberen.client.api.transfer.wifi.WifiCurrentInfoForRemoteDevice;
import com.telberen.client.api.transfer.wifi.WifiInfos;
import com.telberen.client.api.transfer.wifi.WifiOperate;
import com.telberen.client.api.user.push.GetUserExperienceSwitch;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Device API implementation that sends requests and converts their responses.
 * <p>
 * Each method builds one typed request, sends it through the shared CivilClient2 instance with the
 * caller's timeout, and maps the reply into a mobilecommon entity. A null response, and in most
 * methods a null data body, becomes BusinessException(9), so callers see either a converted result
 * or that exception, never a null response from the client itself. The success checks differ per
 * method: some need only a non-null response, others also need response.data or a non-empty body;
 * a few return false or skip checks, as noted on each.
 */
@Route(path = "/SaasModule/provider/SaasProvider")
public class DeviceApiImpl extends CivilDeviceApiImpl implements DeviceApi {

    /**
     * Sends the model name, image type and language as a ClientModelImageInfoGetByDeviceModelName
     * request and returns deviceImageURI from the reply data. Every request method in this class
     * passes its trailing int to the client call unchanged, whatever it is named: timeout, lcId,
     * id, flag, cmdTag, second or timeoutMs. A reply without data throws; a reply with data
     * returns whatever URI it holds, which may itself be null.
     */
    @Override
    public String getTextByThreeKeys(String deviceModelName, String imageType, String language, int timeout) throws BusinessException {
        ClientModelImageInfoGetByDeviceModelName request = new ClientModelImageInfoGetByDeviceModelName();
        request.data.deviceModelName = deviceModelName;
        request.data.imageType = imageType;
        request.data.language = language;
        ClientModelImageInfoGetByDeviceModelName.Response response = (ClientModelImageInfoGetByDeviceModelName.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return response.data.deviceImageURI;
        }
        throw new BusinessException(9);
    }

    /**
     * Writes the format string to the device through TimeFormatSet; getTextByIndex reads the value
     * back with TimeFormatGet. The reply content is never inspected: any reply that has a data
     * object counts as success. The method therefore returns only true, and every failure reaches
     * the caller as BusinessException(9).
     */
    @Override
    public boolean clearFlag(String deviceId, String format, int timeout) throws BusinessException {
        TimeFormatSet request = new TimeFormatSet();
        request.data.deviceId = deviceId;
        request.data.content.format = format;
        TimeFormatSet.Response response = (TimeFormatSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Sets the work mode of one channel through WorkModeSet. The device id fills both deviceId and
     * content.sn, so the device is also named as its own serial. When detail is null the request's
     * own detail object is sent as constructed; otherwise its five fields are overwritten one by
     * one from the caller's detail. getWorkMode reads the mode back through WorkModeGet and
     * ResponseConverter.toDevWorkModeInfo.
     */
    @Override
    public boolean setWorkModeDetail(@NonNull String deviceId, @NonNull String chan,
                                     @NonNull String mode, DevWorkModeInfo.Detail detail, int timeout) throws BusinessException {
        WorkModeSet request = new WorkModeSet();
        request.data.deviceId = deviceId;
        request.data.content.chan = chan;
        request.data.content.mode = mode;
        request.data.content.sn = deviceId;
        if (detail != null) {
            WorkModeSet.RequestData.Content.Detail detail1 = request.data.content.detail;
            detail1.resolution = detail.resolution;
            detail1.pirRecord = detail.pirRecord;
            // The request field is spelled pirInerval while the entity getter field is
            // pirInterval, so a rename on either side must keep this pairing.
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

    /**
     * Links a device channel to the device and channel held in chimeInfo through DeviceLinkageSet,
     * with hasPreset encoded as 1 for true and 0 for false. Unlike most setters here it never
     * throws on a missing reply: a null reply gives false and any other reply gives true.
     * chimeInfo must be non-null because its getters run before anything is sent.
     */
    @Override
    public boolean setLinkage(String deviceId, String devChannelId, LinkageInfo chimeInfo, int timeout) throws BusinessException {
        DeviceLinkageSet request = new DeviceLinkageSet();
        request.data.deviceId = deviceId;
        request.data.channelId = devChannelId;
        request.data.linkDeviceId = chimeInfo.getLinkDeviceId();
        request.data.linkChannelId = chimeInfo.getLinkChannelId();
        request.data.hasPreset = chimeInfo.isHasPreset() ? 1 : 0;
        return (DeviceLinkageSet.Response) CivilClient2.getInstance().request2(request, timeout) != null;
    }

    /**
     * Sends index as decimal text in LightTimeSet, so 3 becomes "3". Only a null reply fails; a
     * reply without data still returns true. getResponseMapByKey queries through LightTimeGet and
     * ResponseConverter.toLightTimeInfo.
     */
    @Override
    public boolean updateIntSetting(String deviceId, int index, int timeout) throws BusinessException {
        LightTimeSet request = new LightTimeSet();
        request.data.deviceId = deviceId;
        request.data.content.index = String.valueOf(index);
        LightTimeSet.Response response = (LightTimeSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Writes logCloud into a RemoteDebugSet request; getDeviceLog queries through RemoteDebugGet
     * and converts the reply to DeviceLog. Success needs both a reply and its data, and the method
     * returns true or throws.
     */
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

    /**
     * Queries the human detection sensitivity of one channel with SmdDetectionGet. A numeric
     * channel id such as "2" is sent as 2, while text StringUtils.isNumeric rejects, such as "A",
     * goes as channel 0. The result pairs the reported human sensitivity with its reported range;
     * setPairRange writes the value through SmdDetectionSet.
     */
    @Override
    public DevHumanSensitivityInfo getHumanSensitivity(String deviceId, String channelId, int timeout) throws BusinessException {
        SmdDetectionGet request = new SmdDetectionGet();
        request.data.deviceId = deviceId;
        request.data.content.chan = StringUtils.isNumeric(channelId) ?
                Integer.valueOf(channelId).intValue() : 0;
        // Only the human kind is requested, and only the human fields of the reply are read below.
        request.data.content.sensitivity.add("human");
        SmdDetectionGet.Response response = (SmdDetectionGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            LogUtils.log("getHumanDetectSensitive-data: " + response.getBody());
            return new DevHumanSensitivityInfo(response.data.sensitivity.human, response.data.senRange.human);
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Fetches the chimes linked to a doorbell through LinkageByDoorIdGet and converts the infos
     * list to RelateChimeInfo with ResponseConverter.convert and a TypeToken. Every converted item
     * is stamped with the doorbell id that was asked for, so each result carries the door it
     * belongs to. A null list from the converter is returned as null rather than as an empty list.
     */
    @Override
    public List<RelateChimeInfo> listRelatedChimes(String doorbellId, int timeout) throws BusinessException {
        LinkageByDoorIdGet request = new LinkageByDoorIdGet();
        request.data.doorId = doorbellId;
        final LinkageByDoorIdGet.Response response = (LinkageByDoorIdGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        List<RelateChimeInfo> chimeInfoList = (List<RelateChimeInfo>) ResponseConverter.convert(
                response.data.infos, new TypeToken<List<RelateChimeInfo>>(){}.getType());
        if (chimeInfoList != null) {
            for (RelateChimeInfo chimeInfo : chimeInfoList) {
                chimeInfo.setDoorbellId(doorbellId);
            }
        }
        return chimeInfoList;
    }

    /**
     * Reads the search light work mode with SearchLightWorkModeGet and hands the reply data to
     * ResponseConverter.toLightWorkModeResponseMap. checkIndexRange writes a mode index through
     * SearchLightWorkModeSet.
     */
    @Override
    public ResponseMapInfo getResponseMap(String deviceId, int timeout) throws BusinessException {
        SearchLightWorkModeGet request = new SearchLightWorkModeGet();
        request.data.deviceId = deviceId;
        SearchLightWorkModeGet.Response response = (SearchLightWorkModeGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return ResponseConverter.toLightWorkModeResponseMap(response.data);
        }
        throw new BusinessException(9);
    }

    /**
     * Unbinds one channel of a remote device with RemoteDeviceUnbind. Each boolean becomes the
     * word delete when true and retain when false: deleteCloudVideo true with deleteAutoRenewal
     * false sends deleteCloudRecords=delete and deleteAutoRenewal=retain. The int channel is sent
     * as text, so 0 becomes "0". Only a null reply fails.
     */
    @Override
    public boolean setConfigWithFlags(String deviceId, int devChannelId, boolean deleteCloudVideo, String cloudAlarms, boolean deleteAutoRenewal, int timeout) throws BusinessException {
        RemoteDeviceUnbind request = new RemoteDeviceUnbind();
        request.data.deviceId = deviceId;
        request.data.channelId = devChannelId + "";
        request.data.deleteCloudRecords = deleteCloudVideo ? "delete" : "retain";
        // The negated test gives the same mapping as the line above: false gives retain and true
        // gives delete.
        request.data.deleteAutoRenewal = !deleteAutoRenewal ? "retain" : "delete";
        // Cloud alarms are sent as the constant retain in this request.
        request.data.deleteCloudAlarms = "retain";
        RemoteDeviceUnbind.Response response = (RemoteDeviceUnbind.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sends the status text and channel id in a MediaClolorModeSet request for the device. Only a
     * null reply fails; success does not need reply data.
     */
    @Override
    public boolean bindDeviceKey(String deviceId, String channelId, String status, int timeout) throws BusinessException {
        MediaClolorModeSet request = new MediaClolorModeSet();
        request.data.deviceId = deviceId;
        request.data.content.status = status;
        request.data.content.channelId = channelId;
        MediaClolorModeSet.Response response = (MediaClolorModeSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Lists the WiFi networks the device reports through WifiInfos. The whole response, not only
     * its data, goes to ResponseConverter.toWifiConfig once the checks have confirmed both are
     * present.
     */
    @Override
    public WifiConfig getWifiConfig(String deviceId, int timeout) throws BusinessException {
        WifiInfos request = new WifiInfos();
        request.data.deviceId = deviceId;
        WifiInfos.Response response = (WifiInfos.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toWifiConfig(response);
    }

    /**
     * Returns the device's time format string from TimeFormatGet, the value clearFlag writes with
     * TimeFormatSet.
     */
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

    /**
     * Sends StartUpAdvertOperate with the advertisement id and the operation text; no device is
     * involved. Only a null reply fails. listStartUpAdvertise is where such advertisement entries
     * are fetched.
     */
    @Override
    public boolean removeByIdAndName(long id, String operate, int timeout) throws BusinessException {
        StartUpAdvertOperate request = new StartUpAdvertOperate();
        request.data.advertisementId = id;
        request.data.operation = operate;
        StartUpAdvertOperate.Response response = (StartUpAdvertOperate.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Reads one channel's alarm plan with ChnAlarmPlanGet. Only a null reply is rejected here; a
     * reply without data is passed as is to ResponseConverter.toAlarmPlanTimeSlices.
     * setTimeSliceListNamed writes a plan through AlarmPlanSet.
     */
    @Override
    public List<TimeSlice> listTimeSlices(String deviceId, String channelId, int timeout) throws BusinessException {
        ChnAlarmPlanGet request = new ChnAlarmPlanGet();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        ChnAlarmPlanGet.Response response = (ChnAlarmPlanGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toAlarmPlanTimeSlices(response);
    }

    /**
     * Turns a level from 1 to 5 into a motion detection sensitive/threshold pair and sends it with
     * MotionDetectSensitiveSet for the channel given in detectPoint. Higher levels raise sensitive
     * and lower threshold: level 1 sends 40 and 20, level 5 sends 80 and 1. The int named second
     * is the request timeout. Only a null reply fails; setPairRangeValue sets the stall value
     * instead.
     */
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

            // Level 2 keeps the sensitive of level 1 and only drops the threshold from 20 to 8.
            case 2:
                sensitive = 40;
                threshold = 8;
                break;

            // Level 3 keeps threshold 8 from level 2 and raises sensitive to 60.
            case 3:
                sensitive = 60;
                threshold = 8;
                break;

            // Level 4 sends sensitive 70 with threshold 3.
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

    /**
     * Sets the NVM mode through NVMModeConfig; getNvmMode reads it back with NVMModeQuery and
     * ResponseConverter.toNVMMode. True is returned only when the reply has data.
     */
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

    /**
     * Reads the switch from GetSwitch, which carries no device or account field, and returns its
     * enable text unchanged. setGlobalFlag sends SetSwitch with "1" or "0".
     */
    @Override
    public String getStringByCode(int timeout) throws BusinessException {
        GetSwitch request = new GetSwitch();
        GetSwitch.Response response = (GetSwitch.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return response.data.enable;
        }
        throw new BusinessException(9);
    }

    /**
     * Requests recommended device names for a model, catalog and language and flattens each
     * returned element to its name, keeping reply order. The names list in the data must be
     * present, because the loop walks it without a check; an empty list gives an empty result.
     */
    @Override
    public List<String> listStringsByThreeKeys(String deviceModelName, String catalog,
                                            String language, int timeout) throws BusinessException {
        GetRecommendDeviceNames request = new GetRecommendDeviceNames();
        request.data.deviceModelName = deviceModelName;
        request.data.language = language;
        request.data.catalog = catalog;
        GetRecommendDeviceNames.Response response = (GetRecommendDeviceNames.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        List<String> recommendDeviceNames = new ArrayList<>();
        for (GetRecommendDeviceNames.ResponseData.NamesElement element : response.data.names) {
            recommendDeviceNames.add(element.name);
        }
        return recommendDeviceNames;
    }

    /**
     * Turns push reminders for one device channel on or off through SetPushRemindSwitch.
     * removeRecordById reads the flag back with GetPushRemindSwitch. A reply without data still
     * counts as success.
     */
    @Override
    public boolean setBooleanOption(String deviceId, String channelId, boolean pushReminder, int timeout) throws BusinessException {
        SetPushRemindSwitch request = new SetPushRemindSwitch();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.enable = pushReminder;
        SetPushRemindSwitch.Response response = (SetPushRemindSwitch.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Writes an accessory's guard plan with SetApPlan, using detectPoint as the apId. A null
     * defence area type is sent as delay. Each TimeSlice becomes one rules element with the same
     * period, begin and end, in list order; getRules must be non-null, and an empty list sends no
     * rules. Success needs reply data. getGuardPlan reads the same three parts back.
     */
    @Override
    public boolean setGuardPlan(String deviceId, String detectPoint, ApGuardPlanInfo guardPlanInfo, int timeout) throws BusinessException {
        SetApPlan request = new SetApPlan();
        request.data.deviceId = deviceId;
        request.data.apId = detectPoint;
        request.data.defenceAreaType = guardPlanInfo.getDefenceAreaType() == null ?
                "delay" : guardPlanInfo.getDefenceAreaType();
        request.data.enableDelay = guardPlanInfo.getEnableDelay();
        List<TimeSlice> rules = guardPlanInfo.getRules();
        List<SetApPlan.RequestData.RulesElement> newRules = new ArrayList<>();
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

    /**
     * Checks a valid code for the account, type and usage held in accountUniversalInfo and returns
     * the access token from the reply data. The reply's valid flag is not consulted here;
     * isValidCode reads that flag from the same kind of request. Account type comes from the info
     * object here, while isValidCode derives it with accountTypeOf.
     */
    @Override
    public String getAccountToken(UniAccountUniversalInfo accountUniversalInfo, int timeout) throws BusinessException {
        CheckValidCode request = new CheckValidCode();
        request.data.type = accountUniversalInfo.getAccountType().type;
        request.data.account = accountUniversalInfo.getAccount();
        request.data.validCode = accountUniversalInfo.getValideCode();
        request.data.usage = accountUniversalInfo.getUsage().name();
        CheckValidCode.Response response = (CheckValidCode.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.accessToken;
    }

    /**
     * Writes ability switches with AbilityEnableConfig. An empty channelId sends device-level
     * switches from getDeviceMap, one element per key; a non-empty one sends every entry of
     * getChannelArray, each with its own type/enable list. channelId only selects the branch: the
     * channel ids actually sent are the sparse array keys. A null statusInfo returns false before
     * anything is built or sent. For example a device map {a=on, b=off} sends two device elements.
     */
    @Override
    public boolean setAbilityStatus(String deviceId, String channelId, AbilityStatusInfo statusInfo, int timeout) throws BusinessException {
        if (statusInfo == null) return false;
        AbilityEnableConfig request = new AbilityEnableConfig();
        request.data.deviceId = deviceId;
        if (TextUtils.isEmpty(channelId)) {
            List<AbilityEnableConfig.RequestData.DeviceElement> elements = new ArrayList<>();
            HashMap<String, String> deviceMap = statusInfo.getDeviceMap();
            // A null device map sends an empty device list rather than failing.
            if (deviceMap != null) {
                // Element order follows HashMap iteration, which is unspecified, so two equal maps
                // can send their elements in different orders.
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
            SparseArray<HashMap<String, String>> channelArray = statusInfo.getChannelArray();
            // getChannelArray must be non-null here; SparseArray entries are visited in ascending
            // key order.
            for (int i = 0; i < channelArray.size(); i++) {
                AbilityEnableConfig.RequestData.ChannelsElement channelsElement = new AbilityEnableConfig.RequestData.ChannelsElement();
                List<AbilityEnableConfig.RequestData.ChannelsElement.DetailElement> detailElements = new ArrayList<>();
                HashMap<String, String> array =  channelArray.valueAt(i);
                for (String key : array.keySet()) {
                    AbilityEnableConfig.RequestData.ChannelsElement.DetailElement detailElement
                            = new AbilityEnableConfig.RequestData.ChannelsElement.DetailElement();
                    detailElement.type = key;
                    detailElement.enable = array.get(key);
                    detailElements.add(detailElement);
                }
                // The sparse array key is the channel id, so an entry under key 1 sends channelId
                // 1.
                channelsElement.channelId = channelArray.keyAt(i);
                channelsElement.detail = detailElements;
                channelsElements.add(channelsElement);
            }
            // The channels list holds one element per sparse-array entry.
            request.data.channels = channelsElements;
            }
            AbilityEnableConfig.Response response = (AbilityEnableConfig.Response) CivilClient2.getInstance().request2(request, timeout);
            if (response != null && response.data != null) {
                return true;
            }
            throw new BusinessException(9);
    }

    /**
     * Queries current WiFi state for one channel of a remote device by wrapping the int channel in
     * a one-element list. listWifiStates sends the same request for many channels and converts
     * every entry with toWifiStateInfoList; here the reply goes through
     * ResponseConverter.toWifiStateInfo.
     */
    @Override
    public WifiStateInfo getWifiState(String deviceId, int channelId, int timeout) throws BusinessException {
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

    /**
     * Binds a device to the user with UserDeviceBind, sending the codes, keys, location, device
     * credentials and family id as given. The reply's bind status, strategy type, level, service
     * time, record days and default name are copied into a new DeviceAddInfo, and each rights
     * element becomes a RightInfo with its name and image URL. rightsList must be present in the
     * reply for the loop; an empty list gives an empty right list.
     */
    @Override
    public DeviceAddInfo bindDevice(String deviceId, String code, String deviceKey, String imeiCode, String longitude,
                                    String latitude, String deviceUsername, String devicePassword, String familyId,
                                    int timeout) throws BusinessException {
        UserDeviceBind request = new UserDeviceBind();
        request.data.deviceId = deviceId;
        request.data.code = code;
        request.data.deviceKey = deviceKey;
        request.data.imeiCode = imeiCode;
        request.data.longitude = longitude;
        request.data.latitude = latitude;
        request.data.deviceUsername = deviceUsername;
        request.data.devicePassword = devicePassword;
        request.data.familyId = familyId;
        UserDeviceBind.Response response = CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        DeviceAddInfo result = new DeviceAddInfo();
        result.setBindStatus(response.data.bindStatus);
        result.setStrategyType(response.data.strategyType);
        result.setLevel(response.data.level);
        // The reply field is spelled seviceTime; it fills the service time description.
        result.setServiceTimeDescr(response.data.seviceTime);
        result.setRecordSaveDays(response.data.recordSaveDays);
        result.setDeviceDefaultName(response.data.deviceName);
        List<DeviceAddInfo.RightInfo> rights = new ArrayList<>();
        for (UserDeviceBind.ResponseData.RightsListElement element : response.data.rightsList) {
            DeviceAddInfo.RightInfo right = new DeviceAddInfo.RightInfo();
            right.setRightsName(element.rightsName);
            right.setImgUrl(element.imgUrl);
            rights.add(right);
        }
        result.setRightList(rights);
        return result;
    }

    /**
     * Binds an IoT device with BindIot on the URI path. All fields are set before build(), the
     * order every requestUri call in this class keeps. The JSON body is parsed with Gson into
     * TransforMode<IotBindModeInfo> and only its data part is returned; a missing body or a
     * missing data part throws BusinessException(9), so a returned value is never null.
     */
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
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeout);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        Gson gson = new Gson();
        TransforMode<IotBindModeInfo> wifiConfig = gson.fromJson(response.getBody(),
                new TypeToken<TransforMode<IotBindModeInfo>>(){}.getType());

        if (wifiConfig.getData() == null) {
            throw new BusinessException(9);
        }
        return wifiConfig.getData();
    }

    /**
     * Writes the sleep plan of one channel with SleepPlanConfig, one rule per TimeSlice in list
     * order with period, begin and end copied. timeSlices must be non-null; an empty list sends an
     * empty rule list. listTimeSlicesByCode reads the plan through SleepPlanQuery.
     */
    @Override
    public boolean setTimeSlices(String deviceId, int chanId, List<TimeSlice> timeSlices, int timeout) throws BusinessException {
        SleepPlanConfig request = new SleepPlanConfig();
        request.data.deviceId = deviceId;
        request.data.content.channelId = chanId;
        List<SleepPlanConfig.RequestData.Content.RulesElement> rules = new ArrayList<>();
        for (TimeSlice timeSlice : timeSlices) {
            SleepPlanConfig.RequestData.Content.RulesElement rule = new SleepPlanConfig.RequestData.Content.RulesElement();
            rule.beginTime = timeSlice.getBeginTime();
            rule.endTime = timeSlice.getEndTime();
            rule.period = timeSlice.getPeriod();
            rules.add(rule);
        }
        request.data.content.rules = rules;
        SleepPlanConfig.Response response = (SleepPlanConfig.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Asks for client upgrade information with a QueryClientUpgradeInfo request that carries no
     * fields; lcId is the timeout. The reply data is converted to AppVersionInfo with
     * ResponseConverter.convert and a TypeToken, and the cast result is returned.
     */
    @Override
    public AppVersionInfo getAppVersionInfo(int lcId) throws BusinessException {
        QueryClientUpgradeInfo request = new QueryClientUpgradeInfo();


        QueryClientUpgradeInfo.Response response = (QueryClientUpgradeInfo.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return (AppVersionInfo) ResponseConverter.convert(response.data, new TypeToken<AppVersionInfo>() {
        }.getType());
    }

    /**
     * Sets the resolution of one stream with VideoResolutionConfig: sn is the device id, type the
     * stream type and level the resolution. channel is parsed with Integer.valueOf, so "1" becomes
     * 1 and non-numeric text throws NumberFormatException before any request is sent. One channel
     * element is appended to the request's own channels list.
     */
    @Override
    public boolean updateFourFieldSetting(String sn, String channel, String type, String level, int lcId) throws BusinessException {
        VideoResolutionConfig request = new VideoResolutionConfig();
        request.data.deviceId = sn;

        VideoResolutionConfig.RequestData.Content.ChannelsElement channelsElement = new VideoResolutionConfig.RequestData.Content.ChannelsElement();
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

    /**
     * Sends SetSwitch with enable as "1" for true and "0" for false. Nothing is returned; failure
     * shows only as BusinessException(9) when the reply or its data is missing.
     */
    @Override
    public void setGlobalFlag(boolean enable, int lcId) throws BusinessException{
        SetSwitch request = new SetSwitch();
        request.data.enable = enable ? "1" : "0";

        SetSwitch.Response response = (SetSwitch.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
    }

    /**
     * Asks which abilities are enabled, at device level for each name in types and per channel for
     * each entry of channels. Channel map keys are parsed to int, so {"0": [a]} becomes channelId
     * 0 with type list [a], and a non-numeric key throws NumberFormatException before sending.
     * Null or empty inputs leave the matching request list as constructed.
     * ResponseConverter.toAbilityStatusInfo receives both the request and the response.
     */
    @Override
    public AbilityStatusInfo queryAbilityStatus(String deviceId, List<String> types, Map<String, List<String>> channels, int lcId) throws BusinessException {

        AbilityEnableQuery request = new AbilityEnableQuery();
        request.data.deviceId = deviceId;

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
                child.channelId = Integer.valueOf(key);
                // The caller's list instance is placed in the request as is; no copy is made.
                child.type = entry;
                request.data.channels.add(child);

            }
        }
        AbilityEnableQuery.Response response = (AbilityEnableQuery.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null)
            throw new BusinessException(9);

        return ResponseConverter.toAbilityStatusInfo(request, response);
    }

    /**
     * Reads the detection distance with DistanceGet and converts the data with
     * ResponseConverter.toDistance into a DHDevice.Distance. setDeviceDistance sends the
     * constant's name through DistanceSet.
     */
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

    /**
     * Requests a valid code for the account: account type, account, usage name and area code go
     * into GetValidCode. Only a null reply fails, and the code itself is not returned to the
     * caller; checkValidCode and getAccountToken later check such codes.
     */
    @Override
    public boolean bindAccount(UniAccountUniversalInfo account, int lcId) throws BusinessException {
        GetValidCode request = new GetValidCode();
        request.data.type = account.getAccountType().type;
        request.data.account = account.getAccount();
        request.data.usage = account.getUsage().name();
        request.data.areaCode = account.getAreaCode();

        GetValidCode.Response response = (GetValidCode.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null) {
            throw new BusinessException(9);

        }
        return true;
    }

    /**
     * Moves the user from oldAccount to newAccount with ExchangeEmailOrPhone. Each side's type
     * comes from accountTypeOf, so changing "user@example" to "12345" sends oldType email and
     * newType phone. Only a null reply fails; reply data is not needed.
     */
    @Override
    public boolean updateAccountInfo(String newAccount, String newValidCode, String oldAccount, String password, String oldValidCode,
                                     String areaCode, int timeout) throws BusinessException {
        // The exchange request has no password or area code field; the old account is proved by
        // its code sent as the access token, as UserAccountManager.requestExchangeAccount does.
        ExchangeEmailOrPhone request = new ExchangeEmailOrPhone();
        request.data.oldAccount = oldAccount;
        request.data.oldType = accountTypeOf(oldAccount);
        request.data.accessToken = oldValidCode;
        request.data.newAccount = newAccount;
        request.data.newType = accountTypeOf(newAccount);
        request.data.newValidCode = newValidCode;

        ExchangeEmailOrPhone.Response response = (ExchangeEmailOrPhone.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Returns true only when both codes are valid. The && short-circuits, so if the old account's
     * code is invalid no request is sent for the new one. Either request returning no reply or no
     * data throws BusinessException(9).
     */
    @Override
    public boolean checkValidCode(String oldAccount, String oldValidCode, String newAccount, String newValidCode, String areaCode,
                                  int timeout) throws BusinessException {
        return isValidCode(oldAccount, oldValidCode, timeout) && isValidCode(newAccount, newValidCode, timeout);
    }

    /** Asks the cloud whether validCode is the current account-change code of account. */
    private boolean isValidCode(String account, String validCode, int timeout) throws BusinessException {
        CheckValidCode request = new CheckValidCode();
        request.data.type = accountTypeOf(account);
        request.data.account = account;
        request.data.validCode = validCode;
        // The usage is fixed to ChangeAccount; getAccountToken instead takes the usage from its
        // caller.
        request.data.usage = UniAccountUniversalInfo.Usage.ChangeAccount.name();
        CheckValidCode.Response response = (CheckValidCode.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.valid;
    }

    /** "email" for an address containing '@', else "phone". */
    private static String accountTypeOf(String account) {
        // A null account falls to the phone type, as does any text without '@': null and "12345"
        // both give Phone, "a@b" gives Email.
        return account != null && account.contains("@") ? UniAccountUniversalInfo.AccountType.Email.type
                : UniAccountUniversalInfo.AccountType.Phone.type;
    }

    /**
     * Sets the alarm sound to the given text with AlarmSoundSet; getTextByKey reads it back with
     * AlarmSoundGet. Returns true when the reply has data.
     */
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

    /**
     * Reads the push reminder switch of a device channel with GetPushRemindSwitch and returns its
     * enable flag, the value setBooleanOption writes. The call only reads; reply data is required.
     */
    @Override
    public boolean removeRecordById(String deviceId, String channelId, int lcId) throws BusinessException {
        GetPushRemindSwitch request = new GetPushRemindSwitch();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;

        GetPushRemindSwitch.Response response = (GetPushRemindSwitch.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return response.data.enable;
    }

    /**
     * Fetches the user's bound devices in basic form with BindDeviceBasicListGet, which carries no
     * field. Only a null reply is rejected here; the data, possibly null, is handed to
     * ResponseConverter.toDHDeviceList.
     */
    @Override
    public List<DHDevice> listDevices(int lcId) throws BusinessException {
        BindDeviceBasicListGet request = new BindDeviceBasicListGet();

        BindDeviceBasicListGet.Response response = (BindDeviceBasicListGet.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toDHDeviceList(response.data);
    }

    /**
     * Sets a mode through ModeConfig: mode fills content.type and config fills content.mode. A
     * non-null channel id also sends chan and sn, where sn repeats the device id; null leaves both
     * as constructed. An empty string still counts as a channel here, unlike the TextUtils.isEmpty
     * checks in setRelateType. listModeQueries reads modes through ModeQuery.
     */
    @Override
    public boolean setFourStringOption(String sn, String channelId, String mode, String config, int lcId) throws BusinessException {
        ModeConfig request = new ModeConfig();
        request.data.deviceId = sn;
        request.data.content.type = mode;
        request.data.content.mode = config;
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


    /**
     * Lists the doors linked to a bell with LinkageByBellIdGet and returns only their names, in
     * reply order. A null infos list gives an empty list rather than an error.
     */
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
        if (infos != null) {
            for (LinkageByBellIdGet.ResponseData.InfosElement info : infos) {
                entities.add(info.doorName);
            }
        }

        return entities;
    }

    /**
     * Reads the probe pair status through the URI path and a TransforMode envelope parsed with
     * Gson. A missing body and a missing data part both throw BusinessException(9), so a returned
     * value is never null. sendStringList sends the pairing itself with SetProbReqPairExecute.
     */
    @Override
    public GetProbReqPairStatus.ResponseData getProbePairStatus(String sn, int lcId) throws  BusinessException{
        GetProbReqPairStatus request = new GetProbReqPairStatus();
        request.data.deviceId = sn;

        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, lcId) ;
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }

        Type type = new TypeToken<TransforMode<GetProbReqPairStatus.ResponseData>>() {}.getType();
        TransforMode<GetProbReqPairStatus.ResponseData> data = new Gson().fromJson(response.getBody(), type);

        if (data.getData() == null) {
            throw new BusinessException(9);
        }

        return data.getData();
    }

    /**
     * Sends StartSiren with the client's local time and reports the countdown and the device's
     * local time from the reply. The reply's compact time text becomes milliseconds through
     * DateUtils.parseCompactMillis. Unlike getSoundCameraStatusList, both fields are copied
     * without empty checks, and no device id or enable flag is set on the result.
     */
    @Override
    public SoundCameraStatusInfo getSoundCameraStatus(String deviceId, String time, int lcId)
            throws BusinessException {
        StartSiren request = new StartSiren();
        request.data.deviceId = deviceId;
        request.data.clientLocalTime = time;
        StartSiren.Response response = (StartSiren.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        SoundCameraStatusInfo info = new SoundCameraStatusInfo();
        // A missing response or data object has already been reported as BusinessException.
        info.setCountDownTime(response.data.time);
        info.setClientLocalTime(DateUtils.parseCompactMillis(response.data.clientLocalTime));
        return info;
    }

    /**
     * Sends WifiOperate to move the device to a network: name is the SSID, mac the BSSID, mode the
     * link value and passwd the password. Only a null reply fails.
     */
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

    /**
     * Deletes a sound with DeleteSound, keyed by keyId as the index and the relate type's constant
     * name. A non-empty channel adds sn, set to the device id, and chan; an empty or null channel
     * leaves both as constructed. Reply data is required.
     */
    @Override
    public boolean setRelateType(DHDevice.RelateType relateType, String sn, String channel, int keyId, int lcId) throws BusinessException {
        DeleteSound request = new DeleteSound();
        request.data.deviceId = sn;
        request.data.content.index = keyId;
        request.data.content.relateType = relateType.name();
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

    /**
     * Fetches one key's details with GetSecretKeyDetail. ResponseConverter.toSecretKeyInfo
     * receives type and id along with the whole response, and only a null reply is rejected here.
     */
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

    /**
     * Reads an accessory's guard plan with GetApPlan and rebuilds an ApGuardPlanInfo: each rule
     * becomes a TimeSlice, and the delay flag and defence area type are copied. rules must be
     * present in the reply; an empty list gives a plan with no slices. setGuardPlan writes the
     * same three parts.
     */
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
        for (GetApPlan.ResponseData.RulesElement rule : response.data.rules) {
            // TimeSlice takes the period first, then begin and end time.
            timeSlices.add(new TimeSlice(rule.period, rule.beginTime, rule.endTime));
        }
        planInfo.setRules(timeSlices);
        planInfo.setEnableDelay(response.data.enableDelay);
        planInfo.setDefenceAreaType(response.data.defenceAreaType);
        return planInfo;
    }

    /**
     * Sets the defence scene mode type with DefenceSceneModeSet and returns the time text carried
     * in the reply data. setStringListByPair sends a type with a list through
     * DefenceSceneModeInfoSet.
     */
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

    /**
     * Writes the flag text as the accessory alarm sound with SetApAlarmSound; getTextById reads it
     * back through GetApAlarmSound. Reply data is required.
     */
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

    /**
     * Reads battery information for the listed channels of a remote device with
     * GetRemoteDeviceElectric and converts the data with
     * ResponseConverter.toRemoteDeviceEletricInfoList. The caller's channels list is placed in the
     * request as is.
     */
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

    /**
     * Returns the address text from WifiCheckAddrGet; the request carries no device or account
     * field.
     */
    @Override
    public String getTextByCode(int lcId) throws BusinessException {
        WifiCheckAddrGet request = new WifiCheckAddrGet();

        WifiCheckAddrGet.Response response = (WifiCheckAddrGet.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return response.data.addr;
    }

    /**
     * Queries an accessory's firmware with QueryApUpgradeInfo and builds an UpgradeInfo from
     * status, current and offered versions, description and URL. canBeUpgrade is derived here
     * rather than read from the reply: it is true only when the current version compares below the
     * upgrade version, so equal versions give false. getUpgradeInfoByKey and getUpgradeInfoById
     * take that flag from their replies instead.
     */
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

        // Both versions must be non-null, because compareTo is called on the current version with
        // the upgrade version as argument.
        if(upgradeInfo.getCurrentVersion().compareTo(upgradeInfo.getUpgradeVersion()) >= 0){
            upgradeInfo.setCanBeUpgrade(false);
        }else {
            upgradeInfo.setCanBeUpgrade(true);
        }

        return upgradeInfo;
    }

    /**
     * Returns the accessory alarm sound text from GetApAlarmSound, the value checkPairFlag writes
     * with SetApAlarmSound.
     */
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

    /**
     * Sends a key with SetDevKeys: the type and each period go by constant name, and every
     * EffectPeriod becomes one element with period, begin and end. Location and phone are attached
     * only when the hijack alarm is on, so with it off neither is sent. keyInfo.getPeriods must be
     * non-null. Only a null reply fails; updateTripleSetting deletes a key with DeleteDevKeys.
     */
    @Override
    public boolean setSecretKey(String deviceId, SecretKeyInfo keyInfo, int lcId) throws BusinessException {
        SetDevKeys request = new SetDevKeys();
        request.data.deviceId = deviceId;
        request.data.type = keyInfo.getType().name();
        request.data.keyId = keyInfo.getKeyId();
        request.data.name = keyInfo.getName();
        request.data.effectTime = keyInfo.getEffectTime();

        List<SetDevKeys.RequestData.EffectPeriodElement> list = new ArrayList<>();
        for (EffectPeriod effectPeriod : keyInfo.getPeriods()) {
            SetDevKeys.RequestData.EffectPeriodElement effectPeriodElement = new SetDevKeys.RequestData.EffectPeriodElement();
            effectPeriodElement.period = effectPeriod.getPeriod().name();
            effectPeriodElement.beginTime = effectPeriod.getBeginTime();
            effectPeriodElement.endTime = effectPeriod.getEndTime();
            list.add(effectPeriodElement);
        }
        request.data.effectPeriod = list;

        request.data.bHijackAlarm = keyInfo.isbHijackAlarm();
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

    /**
     * Deletes a secret key with SecretKeyDelete; the argument named type is sent as the access
     * token. Reply data is required for success.
     */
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

    /**
     * Reads the device's summer time settings with TimeZoneQueryByDay and converts the data with
     * ResponseConverter.toSummerTimeInfo; setSixFieldFlag writes them with TimeZoneConfigByWeek.
     */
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

    /**
     * Reads the PIR interval of one channel: channelId is parsed to int and sent as a one-element
     * list, and the first channel of the reply gives the result. An empty or missing channel list
     * throws BusinessException(9) rather than returning 0. enablePairRange writes the interval
     * with ChannelPirIntervalSet.
     */
    @Override
    public int getIntByPair(String deviceId, String channelId, int lcId) throws BusinessException {
        ChannelPirIntervalGet request = new ChannelPirIntervalGet();
        request.data.deviceId = deviceId;

        // A fresh Content replaces the request's own before the channel list is attached.
        ChannelPirIntervalGet.RequestData.Content content = new ChannelPirIntervalGet.RequestData.Content();
        List<Integer> channelList = new ArrayList<>();
        channelList.add(Integer.valueOf(channelId));
        content.channels = channelList;
        request.data.content = content;

        ChannelPirIntervalGet.Response response = (ChannelPirIntervalGet.Response) CivilClient2.getInstance().request2(request, lcId);
        if (response == null || response.data == null || response.data.channels == null || response.data.channels.isEmpty()) {
            throw new BusinessException(9);
        }

        return response.data.channels.get(0).interval;

    }

    /**
     * Reads SIM signal information with SIMSignalInfoGet and converts the reply data to
     * DHNetworkSignal through ResponseConverter.convert with a TypeToken; id is the timeout.
     */
    @Override
    public DHNetworkSignal getNetworkSignal(String deviceID, int id) throws BusinessException {
        SIMSignalInfoGet api = new SIMSignalInfoGet();
        api.data.deviceId = deviceID;
        SIMSignalInfoGet.Response response = (SIMSignalInfoGet.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return (DHNetworkSignal) ResponseConverter.convert(response.data, new TypeToken<DHNetworkSignal>() {
        }.getType());
    }

    /**
     * Reads the remote debug state with RemoteDebugGet and converts its data to DeviceLog through
     * ResponseConverter.convert. checkStatusFlag writes logCloud through RemoteDebugSet.
     */
    @Override
    public DeviceLog getDeviceLog(String deviceID, int id) throws BusinessException {
        RemoteDebugGet api = new RemoteDebugGet();
        api.data.deviceId = deviceID;
        RemoteDebugGet.Response response = (RemoteDebugGet.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return (DeviceLog) ResponseConverter.convert(response.data, new TypeToken<DeviceLog>() {}.getType());
    }

    /**
     * Verifies a secret key with SecretKeyVerify. The valid flag is always copied, but the access
     * token only when valid is true, so a rejected key leaves the token unset on the result.
     */
    @Override
    public VerifyEncryptInfo getVerifyEncrypt(String deviceID, String secretKey, int id) throws BusinessException {
        SecretKeyVerify api = new SecretKeyVerify();
        api.data.deviceId = deviceID;
        api.data.secretKey = secretKey;
        SecretKeyVerify.Response response = (SecretKeyVerify.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        VerifyEncryptInfo verifyEncryptInfo = new VerifyEncryptInfo();
        verifyEncryptInfo.setValid(response.data.valid);
        if (response.data.valid) {
            verifyEncryptInfo.setAccessToken(response.data.accessToken);
        }
        return verifyEncryptInfo;
    }

    /**
     * Adds a secret key with SecretKeyAdd, sending the device id, the secret and an access token;
     * modifyDeviceUser delegates here unchanged. Reply data is required.
     */
    @Override
    public boolean updateTripleValue(String deviceID, String secret, String token, int id) throws BusinessException {
        SecretKeyAdd api = new SecretKeyAdd();
        api.data.deviceId = deviceID;
        api.data.accessToken = token;
        api.data.secretKey = secret;
        SecretKeyAdd.Response response = (SecretKeyAdd.Response) CivilClient2.getInstance().request2(api, id);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Passes key as the secret and token as the access token to updateTripleValue, so both methods
     * send the same SecretKeyAdd request.
     */
    @Override
    public boolean modifyDeviceUser(String deviceId, String key, String token, int timeout) throws BusinessException {
        return updateTripleValue(deviceId, key, token, timeout);
    }

    /**
     * Sets the device's time zone area with SetTimeZone, sending deviceId and areaId. Reply data
     * is required.
     */
    @Override
    public boolean setTimeZone(String deviceId, String areaId, String channelId, int timeout) throws BusinessException {
        SetTimeZone request = new SetTimeZone();
        request.data.deviceId = deviceId;
        request.data.areaId = areaId;
        SetTimeZone.Response response = (SetTimeZone.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sends ExecuteApUpgrade: the argument named secret is the apId and accessToken is the package
     * URL. A null reply returns false instead of throwing, and any reply returns true.
     */
    @Override
    public boolean checkTripleWithFlags(String deviceID, String secret, String accessToken, int id) throws BusinessException {
        ExecuteApUpgrade api = new ExecuteApUpgrade();
        api.data.deviceId = deviceID;
        api.data.apId = secret;
        api.data.packageUrl = accessToken;
        ExecuteApUpgrade.Response response = (ExecuteApUpgrade.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null) {
            return false;
        }
        return true;
    }

    /**
     * Sends BeSharedDeviceGet for the device and converts the reply data with
     * ResponseConverter.toShareFriendInfo.
     */
    @Override
    public ShareFriendInfo getShareFriendInfo(String deviceID, int id) throws BusinessException {
        BeSharedDeviceGet api = new BeSharedDeviceGet();
        api.data.deviceId = deviceID;
        BeSharedDeviceGet.Response response = (BeSharedDeviceGet.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toShareFriendInfo(response.data);
    }

    /**
     * Sets the same credentials on CivilClient2 and EventReporter2. Unlike resetPair, the username
     * is passed on without any prefix rewriting.
     */
    @Override
    public void notifyPair(String username, String password) {
        CivilClient2.getInstance().setAuth(username, password);
        EventReporter2.setAuthCredentials(username, password);
    }

    /**
     * Renames through DeviceNameModify: the argument named password is the channel id and is sent
     * only when non-empty, and channelID is the new name. Without a channel the request's
     * channelId stays as constructed. setFourFieldFlag builds the same request but sends it
     * through requestWithRequestId. Only a null reply fails.
     */
    @Override
    public boolean applyTripleValue(String deviceID, String password, String channelID, int id) throws BusinessException {
        DeviceNameModify api = new DeviceNameModify();
        api.data.deviceId = deviceID;
        if (!TextUtils.isEmpty(password)) {
            api.data.channelId = password;
        }

        api.data.name = channelID;
        DeviceNameModify.Response response = (DeviceNameModify.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sends VerifyPassword: type fills deviceId, deviceID the username and password the password.
     * Reply data must be present but its content is not read, so the method returns true or
     * throws.
     */
    @Override
    public boolean setTripleOption(String type, String deviceID, String password, int id) throws BusinessException {
        VerifyPassword api = new VerifyPassword();
        api.data.deviceId = type;
        api.data.username = deviceID;
        api.data.password = password;
        VerifyPassword.Response response = (VerifyPassword.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Asks for a signed cloud URL for fileName and the method's constant name, converts the reply
     * data to CloudSignUrlInfo, then sets fileName on the result from the argument.
     */
    @Override
    public CloudSignUrlInfo getCloudSignUrl(String fileName, CloudSignUrlInfo.Method method, int id) throws BusinessException {
        GetClientCloudSignUrl api = new GetClientCloudSignUrl();
        api.data.fileName = fileName;
        api.data.method = method.name();
        GetClientCloudSignUrl.Response response = (GetClientCloudSignUrl.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        CloudSignUrlInfo cloudSignUrlInfo = (CloudSignUrlInfo) ResponseConverter.convert(response.data, new TypeToken<CloudSignUrlInfo>() {}.getType());
        cloudSignUrlInfo.setFileName(fileName);
        return cloudSignUrlInfo;
    }

    /**
     * Reads the SIM APN settings with SIMInfoGet and copies APN, auth mode, user name, password
     * and number into a new SIMInfo; setSimInfo sends the same five fields with SIMInfoSet.
     */
    @Override
    public SIMInfo getSimInfo(String deviceID, int id) throws BusinessException {
        SIMInfoGet api = new SIMInfoGet();
        api.data.deviceId = deviceID;
        SIMInfoGet.Response response = (SIMInfoGet.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        SIMInfo simInfo = new SIMInfo();
        simInfo.setApn(response.data.apn);
        simInfo.setAuthMode(response.data.authMode);
        simInfo.setUserName(response.data.userName);
        simInfo.setUserPW(response.data.userPW);
        simInfo.setNumber(response.data.number);
        return simInfo;
    }

    /**
     * Reads linkage counts with a GetDeviceChnLinkNum request that carries no field and maps each
     * entry to a LinkageInfo. isExceed is true only when num equals maxNum: num 3 with maxNum 3
     * gives true, num 2 gives false, and num 4 with maxNum 3 also gives false. linkages must be
     * present in the reply.
     */
    @Override
    public List<LinkageInfo> listLinkages(int id) throws BusinessException {
        GetDeviceChnLinkNum.Response request2 = (GetDeviceChnLinkNum.Response) CivilClient2.getInstance().request2(new GetDeviceChnLinkNum(), id);
        if (request2 == null || request2.data == null) {
            throw new BusinessException(9);
        }

        List<GetDeviceChnLinkNum.ResponseData.LinkagesElement> linkages = request2.data.linkages;
        List<LinkageInfo> lst = new ArrayList<>();
        for (GetDeviceChnLinkNum.ResponseData.LinkagesElement o : linkages) {
            LinkageInfo linkageInfo = new LinkageInfo();
            linkageInfo.setLinkDeviceId(o.deviceId);
            linkageInfo.setLinkChannelId(o.channelId);
            linkageInfo.setIsExceed(o.num == o.maxNum);
            linkageInfo.setNum(o.num);
            lst.add(linkageInfo);
        }
        return lst;
    }

    /**
     * Asks the linkage limit for each device channel through GetLinkageDevLimit on the URI path; a
     * null channels list sends an empty device list. Every limitList element of the envelope's
     * data gives one LinkageInfo with isExceed taken from outLimit and num from count, unlike
     * listLinkages which compares num with maxNum itself. A missing body or data part throws.
     */
    @Override
    public List<LinkageInfo> listLinkagesByChannels(List<DHChannel> channels, int id) throws BusinessException {
        List<GetLinkageDevLimit.RequestData.DeviceListElement> deviceList1 = new ArrayList<>();
        if (channels != null) {
            for (DHChannel channel : channels) {
                GetLinkageDevLimit.RequestData.DeviceListElement ele = new GetLinkageDevLimit.RequestData.DeviceListElement();
                ele.deviceId = channel.getDeviceId();
                ele.channelId = channel.getChannelId();
                deviceList1.add(ele);
            }
        }
        GetLinkageDevLimit getLinkageDevLimit = new GetLinkageDevLimit();
        getLinkageDevLimit.data.deviceList = deviceList1;
        getLinkageDevLimit.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(getLinkageDevLimit, id);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        Gson gson = new Gson();
        TransforMode<GetLinkageDevLimit.ResponseData> bodyData = gson.fromJson(response.getBody(), new TypeToken<TransforMode<GetLinkageDevLimit.ResponseData>>() {}.getType());
        if (bodyData.getData() == null) {
            throw new BusinessException(9);
        }
        GetLinkageDevLimit.ResponseData data = bodyData.getData();
        List<LinkageInfo> lst = new ArrayList<>();
        for (GetLinkageDevLimit.ResponseData.LimitListElement o : data.limitList) {
            LinkageInfo linkageInfo = new LinkageInfo();
            linkageInfo.setLinkDeviceId(o.deviceId);
            linkageInfo.setLinkChannelId(o.channelId);
            linkageInfo.setIsExceed(o.outLimit);
            linkageInfo.setNum(o.count);
            lst.add(linkageInfo);
        }
        return lst;
    }

    /**
     * Deletes the listed linkages of an accessory with DelApLinkages: actionDev is the apId and
     * each LinkageInfo supplies a link device and channel. A null reply returns false instead of
     * throwing. actionDev2 must be non-null because isEmpty is called on it; an empty list sends
     * an empty linkage list.
     */
    @Override
    public boolean setLinkageList(String deviceID, String actionDev, List<LinkageInfo> actionDev2, int id) throws BusinessException {
        List<DelApLinkages.RequestData.LinkagesElement> linkages1 = new ArrayList<>();
        if (!actionDev2.isEmpty()) {
            for (LinkageInfo o : actionDev2) {
                DelApLinkages.RequestData.LinkagesElement linkagesElement = new DelApLinkages.RequestData.LinkagesElement();
                linkagesElement.linkDeviceId = o.getLinkDeviceId();
                linkagesElement.linkChannelId = o.getLinkChannelId();
                linkages1.add(linkagesElement);
            }
        }
        DelApLinkages api = new DelApLinkages();
        api.data.deviceId = deviceID;
        api.data.apId = actionDev;
        api.data.linkages = linkages1;
        DelApLinkages.Response response = (DelApLinkages.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null) {
            return false;
        }
        return true;
    }

    /**
     * Sends AddLinkageDev on the URI path: keyType, keyID and keyFlag build one ActionListElement
     * as actionDev. Any non-null body is success; the body is not parsed. removeById deletes an
     * action by id through DelLinkageDev.
     */
    @Override
    public boolean setQuadFlag(String productID, String deviceID, String keyType, String keyID, boolean keyFlag, int id) throws BusinessException {
        AddLinkageDev api = new AddLinkageDev();
        api.data.deviceId = deviceID;
        api.data.productId = productID;
        api.data.actionDev = new AddLinkageDev.RequestData.ActionListElement(keyType, keyID, keyFlag);
        api.build();

        TelberenResponse response = CivilClient2.getInstance().requestUri(api, id);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Deletes a device key of the given type and id with DeleteDevKeys. Only a null reply fails.
     */
    @Override
    public boolean updateTripleSetting(String deviceID, String keyType, String keyID, int id) throws BusinessException {
        DeleteDevKeys api = new DeleteDevKeys();
        api.data.deviceId = deviceID;
        api.data.type = keyType;
        api.data.keyId = keyID;
        DeleteDevKeys.Response response = (DeleteDevKeys.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sets the human detection sensitivity of a channel through SmdDetectionSet, sending the int
     * as text, so 3 becomes "3". The channel and value are logged before sending, and a missing
     * reply is logged again before the exception. getHumanSensitivity reads the value back.
     */
    @Override
    public boolean setPairRange(String deviceID, String channelID, int sensitive, int id) throws BusinessException {
        LogUtils.debug("setHumanDetectSensitive-channelId: " + channelID + " sensitive: " + sensitive);
        SmdDetectionSet api = new SmdDetectionSet();
        api.data.deviceId = deviceID;
        // channels that are not a number fall back to channel 0
        api.data.content.chan = StringUtils.isInteger(channelID) ? Integer.valueOf(channelID).intValue() : 0;
        api.data.content.sensitivity.human = String.valueOf(sensitive);
        SmdDetectionSet.Response response = (SmdDetectionSet.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null || response.data == null) {
            LogUtils.debug("setHumanDetectSensitive-channelId response null");
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sets the call volume percent with CallVolumeSizeConfig; the int named password is the
     * percent. getCodeByKey reads it back through CallVolumeSizeQuery.
     */
    @Override
    public boolean setIndexFlag(String deviceID, int password, int id) throws BusinessException {
        CallVolumeSizeConfig api = new CallVolumeSizeConfig();
        api.data.deviceId = deviceID;
        api.data.content.percent = password;
        CallVolumeSizeConfig.Response response = (CallVolumeSizeConfig.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Queries modes with ModeQuery: types is the device id and, when modes is non-null, also the
     * sn; chan is the list of mode types asked for; modes, when non-null, is the channel. Each
     * returned element's type, current mode and available modes are copied; setFourStringOption
     * writes a mode through ModeConfig.
     */
    @Override
    public List<ModeQueryInfo> listModeQueries(String types, String modes, List<String> chan, int id) throws BusinessException {
        ModeQuery api = new ModeQuery();
        api.data.deviceId = types;
        api.data.content.types = chan;
        if (modes != null) {
            api.data.content.chan = modes;
            api.data.content.sn = types;
        }
        ModeQuery.Response response = (ModeQuery.Response) CivilClient2.getInstance().request2(api, id);
        // A null reply or missing data throws here. Each returned type becomes one ModeQueryInfo
        // in server order.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        List<ModeQueryInfo> lst = new ArrayList<>();
        for (ModeQuery.ResponseData.TypesElement o : response.data.types) {
            ModeQueryInfo modeQueryInfo = new ModeQueryInfo();
            modeQueryInfo.setType(o.type);
            modeQueryInfo.setMode(o.mode);
            modeQueryInfo.setModes(o.modes);
            lst.add(modeQueryInfo);
        }

        return lst;
    }

    /**
     * Sends UserDeviceCancel with a valid code: phoneZone fills the account type, deviceType the
     * account, account the valid code and accountType the device id. Cloud records and alarms are
     * both sent as delete, while checkTripleFlag and setConfigWithFlags send alarms as retain.
     * Only a null reply fails.
     */
    @Override
    public boolean setSixFieldOption(String phoneZone, String deviceType, String account, String accountType, String authCode, String phoneZone2, int id) throws BusinessException {
        UserDeviceCancel api = new UserDeviceCancel();
        api.data.type = phoneZone;
        api.data.account = deviceType;
        api.data.validCode = account;
        api.data.deviceId = accountType;
        api.data.deleteCloudRecords = "delete";
        api.data.deleteCloudAlarms = "delete";
        UserDeviceCancel.Response response = (UserDeviceCancel.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Creates a debug IoT device for a product and user on the URI path and returns the data part
     * of the TransforMode envelope. A missing body throws, but a missing data part is returned as
     * null, while createIotBinding throws in that case.
     */
    @Override
    public IotCreateDebugDevice createIotDebugDevice(String productID, String userID, int id) throws BusinessException {
        CreateDebugDevice api = new CreateDebugDevice();
        api.data.userId = userID;
        api.data.productId = productID;
        api.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(api, id);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        Gson gson = new Gson();
        TransforMode<IotCreateDebugDevice> bodyData = gson.fromJson(response.getBody(), new TypeToken<TransforMode<IotCreateDebugDevice>>() {}.getType());
        return bodyData.getData();
    }

    /**
     * Queries a channel plan with ChannelPlanQuery: type fills both the device id and sn, period
     * fills the plan type, and the channel list is fixed to [0]. The reply is not checked here;
     * whatever request2 returns goes to ResponseConverter.toChannelPlanTimeSlices.
     * setTimeSlicesWithKey writes such a plan.
     */
    @Override
    public List<TimeSlice> listTimeSlicesByPair(String type, String period, int id) throws BusinessException {
        ChannelPlanQuery api = new ChannelPlanQuery();
        api.data.deviceId = type;
        api.data.content.type = period;
        api.data.content.sn = type;
        ArrayList<Integer> chans = new ArrayList<>();
        chans.add(0);
        api.data.content.chans = chans;
        ChannelPlanQuery.Response response = (ChannelPlanQuery.Response) CivilClient2.getInstance().request2(api, id);
        return ResponseConverter.toChannelPlanTimeSlices(response);
    }

    /**
     * Writes the local record plan of one channel with LocalRecordPlanSet: data is the device id,
     * time is parsed into the channel id and each TimeSlice becomes one rule. Text such as "0"
     * gives channel 0, while non-numeric text throws NumberFormatException after the rules are
     * built but before sending. getTimeSliceArray reads these plans back.
     */
    @Override
    public boolean setTimeSliceList(String data, String time, List<TimeSlice> timeslice, int id) throws BusinessException {
        LocalRecordPlanSet api = new LocalRecordPlanSet();
        api.data.deviceId = data;
        List<LocalRecordPlanSet.RequestData.Content.ChannelsElement> content1 = new ArrayList<>();
        LocalRecordPlanSet.RequestData.Content.ChannelsElement content = new LocalRecordPlanSet.RequestData.Content.ChannelsElement();
        List<LocalRecordPlanSet.RequestData.Content.ChannelsElement.RulesElement> rules = new ArrayList<>();
        for (TimeSlice slice : timeslice) {
            LocalRecordPlanSet.RequestData.Content.ChannelsElement.RulesElement rule = new LocalRecordPlanSet.RequestData.Content.ChannelsElement.RulesElement();
            rule.period = slice.getPeriod();
            rule.beginTime = slice.getBeginTime();
            rule.endTime = slice.getEndTime();
            rules.add(rule);
        }
        content.channelId = Integer.valueOf(time);
        content.rules = rules;
        content1.add(content);
        api.data.content.channels = content1;
        LocalRecordPlanSet.Response response = (LocalRecordPlanSet.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Reads the siren duration with SirenTimeGet. Only a null reply is rejected, so the data may
     * reach ResponseConverter.toSirenDurationInfo as null. setIndexValue writes an index through
     * SirenTimeSet.
     */
    @Override
    public SirenDurationInfo getSirenDuration(String deviceID, int id) throws BusinessException {
        SirenTimeGet api = new SirenTimeGet();
        api.data.deviceId = deviceID;
        SirenTimeGet.Response response = (SirenTimeGet.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toSirenDurationInfo(response.data);
    }

    /**
     * Sends AlarmContinueTimeSet: the argument named time is the device id and deviceID is the
     * time value. Reply data is required.
     */
    @Override
    public boolean enableOption(String time, String deviceID, int id) throws BusinessException {
        AlarmContinueTimeSet api = new AlarmContinueTimeSet();
        api.data.deviceId = time;
        api.data.content.time = deviceID;
        AlarmContinueTimeSet.Response response = (AlarmContinueTimeSet.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Queries an enable status with EnableQuery: time is the channel list, channelID the client
     * local time, isTask the type and timeTaskType the timeout. The countdown and local time are
     * set only when present in the reply. enable is compared ignoring case with on, so ON counts
     * while off or null do not.
     */
    @Override
    public SoundCameraStatusInfo getSoundCameraStatusList(String deviceId, String channelID, List<Integer> time, String isTask, int timeTaskType) throws BusinessException {
        EnableQuery api = new EnableQuery();
        api.data.channels = time;
        api.data.deviceId = deviceId;
        api.data.clientLocalTime = channelID;
        api.data.type = isTask;
        EnableQuery.Response response = (EnableQuery.Response) CivilClient2.getInstance().request2(api, timeTaskType);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        SoundCameraStatusInfo info = new SoundCameraStatusInfo();
        info.setDeviceId(deviceId);

        if (!TextUtils.isEmpty(response.data.clientLocalTime)) {
            info.setClientLocalTime(DateUtils.parseCompactMillis(response.data.clientLocalTime));
        }
        if (!TextUtils.isEmpty(response.data.time)) {
            // Integer.valueOf throws NumberFormatException for text such as "10s"; the check above
            // only excludes null and empty text.
            info.setCountDownTime(Integer.valueOf(response.data.time));
        }
        info.setEnable("on".equalsIgnoreCase(response.data.enable));
        return info;
    }

    /**
     * Lists a channel's collection points with GetCollection; ssid is the channel id. Each element
     * becomes a CollectionPointInfo with its name and picture URL and the queried device id.
     * collections must be present in the reply.
     */
    @Override
    public List<CollectionPointInfo> listCollectionPoints(String deviceID, String ssid, int id) throws BusinessException {
        GetCollection api = new GetCollection();
        api.data.deviceId = deviceID;
        api.data.channelId = ssid;
        GetCollection.Response response = (GetCollection.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        GetCollection.ResponseData data = response.data;
        List<CollectionPointInfo> collectionPointInfos = new ArrayList<>();
        for (GetCollection.ResponseData.CollectionsElement collectionsElement : data.collections) {
            collectionPointInfos.add(new CollectionPointInfo(collectionsElement.name, collectionsElement.picUrl, deviceID));
        }
        return collectionPointInfos;
    }

    /**
     * Reads the video direction with VideoDirectionGet: type is the device id and deviceID the
     * channel id. checkTripleValue writes it with VideoDirectionSet.
     */
    @Override
    public String getNameValue(String type, String deviceID, int id) throws BusinessException {
        VideoDirectionGet api = new VideoDirectionGet();
        api.data.deviceId = type;
        api.data.channelId = deviceID;
        VideoDirectionGet.Response response = (VideoDirectionGet.Response) CivilClient2.getInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.direction;
    }

    /**
     * Reads the switch from GetUserExperienceSwitch and converts the reply data to
     * UserExperienceControlInfo. Only a null reply is rejected, so null data goes on to the
     * converter.
     */
    @Override
    public UserExperienceControlInfo getUserExperienceControl(int timeout) throws BusinessException {
        GetUserExperienceSwitch request = new GetUserExperienceSwitch();
        GetUserExperienceSwitch.Response response = (GetUserExperienceSwitch.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null)
            throw new BusinessException(9);
        return (UserExperienceControlInfo) ResponseConverter.convert(response.data, new TypeToken<UserExperienceControlInfo>() {
        }.getType());
    }

    /**
     * Sets the automatic time zone of several IoT devices of one product with
     * SetIotBatchAutoTimeZoneInfo, sending the caller's list instance and the area name. Any
     * non-null body counts as success; confirmTripleOption does the same for one device.
     */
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

    /**
     * Reads an accessory's linkages with GetApLinkages: gwDeviceId is the gateway device and apId
     * the accessory. hasPreset is true only for the value 1, so 0 or 2 both give false;
     * updateLinkage encodes it back as 1 or 0.
     */
    @Override
    public List<LinkageInfo> listLinkagesByPair(String gwDeviceId, String apId, int timeout) throws BusinessException {
        GetApLinkages iRequest = new GetApLinkages();
        iRequest.data.deviceId = gwDeviceId;
        iRequest.data.apId = apId;
        GetApLinkages.Response response = (GetApLinkages.Response) CivilClient2.getInstance().request2(iRequest, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);

        List<LinkageInfo> linkageInfos = new ArrayList<>();
        // A null linkages list throws NullPointerException, not BusinessException. An empty
        // linkages list gives an empty result list.
        for (GetApLinkages.ResponseData.LinkagesElement element : response.data.linkages) {
            LinkageInfo linkageInfo = new LinkageInfo();
            linkageInfo.setLinkDeviceId(element.linkDeviceId);
            linkageInfo.setLinkChannelId(element.linkChannelId);
            linkageInfo.setHasPreset(element.hasPreset == 1);
            linkageInfos.add(linkageInfo);
        }

        return linkageInfos;
    }

    /**
     * Writes one plan with PlanConfig: apId becomes the plan type and each TimeSlice one rule. A
     * fresh Content holding this single plan replaces the request's own, so the request carries no
     * other plan type. listTimeSlicesByName reads one plan type through PlanQuery.
     */
    @Override
    public boolean setTimeSlicesForPair(String sysDeviceId, String apId, List<TimeSlice> slices, int timeout) throws BusinessException {
        PlanConfig request = new PlanConfig();
        request.data.deviceId = sysDeviceId;
        PlanConfig.RequestData.Content content = new PlanConfig.RequestData.Content();
        List<PlanConfig.RequestData.Content.PlansElement> plans = new ArrayList<>();
        PlanConfig.RequestData.Content.PlansElement plansElement = new PlanConfig.RequestData.Content.PlansElement();
        List<PlanConfig.RequestData.Content.PlansElement.RulesElement> rules = new ArrayList<>();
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

    /**
     * Reads the result of adding an accessory with GetAddApResult, sent through
     * requestWithRequestId with region as the extra string. The model falls back to apModel when
     * apModelName is null or empty, so an empty name with apModel X gives X. The other fields are
     * copied unchanged.
     */
    @Override
    public AddApResult addAp(String deviceId, String apId, String region, int timeout) throws BusinessException {
        GetAddApResult addApResult = new GetAddApResult();
        addApResult.data.deviceId = deviceId;
        addApResult.data.apId = apId;
        GetAddApResult.Response response = (GetAddApResult.Response) CivilClient2.getInstance().requestWithRequestId(addApResult, region, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        AddApResult result = new AddApResult();
        result.setExist(response.data.isExist);
        result.setApStatus(response.data.apStatus);
        result.setApName(response.data.apName);
        result.setApType(response.data.apType);
        result.setApModel(TextUtils.isEmpty(response.data.apModelName) ? response.data.apModel : response.data.apModelName);
        result.setApVersion(response.data.apVersion);
        result.setApEnable(response.data.apEnable);
        result.setIoType(response.data.ioType);
        return result;
    }

    /**
     * Calls init on CivilClient2 with the event fields plus the app id from ServerConfigManager
     * and the account service's getDeviceId value, passed in the userId position. Nothing is
     * returned and no BusinessException is declared.
     */
    @Override
    public void sendRecordEvent(String businessType, String businessSubType, String event, String fromPage, String toPage, String fromCacheSave, int isSave, String info) {
        String userId = ProviderRouter.getAccountService().getDeviceId();
        String appId = ServerConfigManager.getInstance().getAppId();
        CivilClient2.getInstance().init(businessType, businessSubType, event, fromPage, toPage, fromCacheSave, isSave, info, appId, userId);
    }

    /**
     * Sets the client host to index with the given timeout. When buried point reporting is
     * enabled, the report server list is scanned for logreport and tracelogreport entries, each
     * written as ip:port, and both hosts go to EventReporter2; a type missing from the list keeps
     * its initial value. If a type appears twice, the later entry wins. For example ip A with port
     * 80 gives A:80.
     */
    @Override
    public void resetByIndex(String index, int timeout) {
        CivilClient2.getInstance().setHost(index, timeout);
        if (FunctionConfigProvider.getInstance().isBuriedPointEnable()) {
            String logHost = "";
            String traceHost = "";
            List<ServerInfo> reportList = ServerConfigManager.getInstance().getReportServerList();
            for (ServerInfo serverInfo : reportList) {
                if (serverInfo.getType().equals("logreport")) {
                    logHost = new StringBuffer().append(serverInfo.getIp()).append(":").append(serverInfo.getPort()).toString();

                } else if (serverInfo.getType().equals("tracelogreport")) {
                    traceHost = new StringBuffer().append(serverInfo.getIp()).append(":").append(serverInfo.getPort()).toString();
                }
            }
            EventReporter2.setHost2(logHost, traceHost);
        }
    }

    /**
     * Deletes a linkage action by id with DelLinkageDev on the URI path; any non-null body counts
     * as success.
     */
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

    /**
     * Returns the electric value of an accessory from TransferGetApEelectric, with apId sent as
     * the accessory id.
     */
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

    /**
     * Rewrites two key prefixes before setting the credentials on CivilClient2 and EventReporter2:
     * token/abc becomes uuid\abc and default/abc becomes default\abc. Keys with neither prefix
     * pass unchanged. String.replace removes every occurrence of the prefix text, not only the
     * leading one, and key must be non-null.
     */
    @Override
    public void resetPair(String key, String value) {
        if (key.startsWith("token/")) {
            key = "uuid\\" + key.replace("token/", "");
        } else if (key.startsWith("default/")) {
            key = "default\\" + key.replace("default/", "");
        }
        CivilClient2.getInstance().setAuth(key, value);
        EventReporter2.setAuthCredentials(key, value);
    }

    /**
     * Requests call records with GetCallRecordList: startTime is the record id to start from,
     * length the count, and the int named channelId is sent as the timezone offset. The full
     * response goes to ResponseConverter.toCallRecordInfoList.
     */
    @Override
    public List<CallRecordInfo> listCallRecords(String deviceId, long startTime, int length, int channelId, int timeout) throws BusinessException {
        GetCallRecordList request = new GetCallRecordList();
        request.data.deviceId = deviceId;
        request.data.timezoneOffset = channelId;
        request.data.callRecordId = startTime;
        request.data.count = length;
        GetCallRecordList.Response response = (GetCallRecordList.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return ResponseConverter.toCallRecordInfoList(response);
    }

    /**
     * Batch-queries the current cloud storage strategy: each ChannelBean adds one device/channel
     * element in list order. request.getChannels must be non-null; an empty list sends no
     * elements. The reply data goes to ResponseConverter.toCloudStorageInfoList.
     */
    @Override
    public List<CloudStorageInfo> listCloudStorage(ChannelRequest request, int timeout) throws BusinessException {
        DeviceCloudCurrentStorageStrategyBatchGet iRequest = new DeviceCloudCurrentStorageStrategyBatchGet();
        for (ChannelRequest.ChannelBean channel : request.getChannels()) {
            DeviceCloudCurrentStorageStrategyBatchGet.RequestData.DeviceListElement element = new DeviceCloudCurrentStorageStrategyBatchGet.RequestData.DeviceListElement();
            element.deviceId = channel.getDeviceId();
            element.channelId = channel.getChannelId();
            iRequest.data.deviceList.add(element);
        }
        DeviceCloudCurrentStorageStrategyBatchGet.Response response = (DeviceCloudCurrentStorageStrategyBatchGet.Response) CivilClient2.getInstance().request2(iRequest, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return ResponseConverter.toCloudStorageInfoList(response.data);
    }

    /**
     * Requests door opening records with GetOpenDoorRecord: recordId is the starting record,
     * length the count and channelId the timezone offset, the same layout as listCallRecords. The
     * full response goes to ResponseConverter.toUnlockRecordInfoList.
     */
    @Override
    public List<UnlockRecordInfo> listUnlockRecords(String deviceId, long recordId, int length, int channelId, int timeout) throws BusinessException {
        GetOpenDoorRecord request = new GetOpenDoorRecord();
        request.data.timezoneOffset = channelId;
        request.data.deviceId = deviceId;
        request.data.recordId = recordId;
        request.data.count = length;
        GetOpenDoorRecord.Response response = (GetOpenDoorRecord.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return ResponseConverter.toUnlockRecordInfoList(response);
    }

    /**
     * Sends EnableStart: the channel list is set only when non-empty, otherwise the request keeps
     * its own; encrypt is sent as the type. The result carries the device id plus the local time
     * and countdown when present, and, unlike getSoundCameraStatusList, no enable flag.
     * setIntegerListOption sends the matching EnableStop.
     */
    @Override
    public SoundCameraStatusInfo getSoundCameraStatusByList(String deviceId, String clientLocalTime, List<Integer> channels, String encrypt, int timeout) throws BusinessException {
        EnableStart request = new EnableStart();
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
            info.setClientLocalTime(DateUtils.parseCompactMillis(response.data.clientLocalTime));
        }
        if (!TextUtils.isEmpty(response.data.time)) {
            // The countdown text must be a decimal number such as "30"; other non-empty text
            // throws NumberFormatException.
            info.setCountDownTime(Integer.valueOf(response.data.time));
        }
        return info;
    }

    /**
     * Adds bell links to a door with LinkageAdd: snDeviceId is the door and deviceIds the bells.
     * checkStringList sends a bell list with LinkageSet and setStringListFlag removes bells with
     * LinkageDelete.
     */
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


    /**
     * Reads the light time setting with LightTimeGet and converts the data with
     * ResponseConverter.toLightTimeInfo; updateIntSetting writes an index through LightTimeSet.
     */
    @Override
    public ResponseMapInfo getResponseMapByKey(String deviceId, int timeout) throws BusinessException {
        LightTimeGet request = new LightTimeGet();
        request.data.deviceId = deviceId;
        LightTimeGet.Response response = (LightTimeGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return ResponseConverter.toLightTimeInfo(response.data);
    }

    /**
     * Reads WiFi state with GetDeviceWifiStateFromServer. Only a null reply is rejected, so null
     * data goes on to ResponseConverter.convert.
     */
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

    /**
     * Reads an accessory's enable state with GetApEnable; alarmInTimeSlice is sent as the type.
     * The result is true only for the exact text on, so ON, off or null give false, while
     * getSoundCameraStatusList ignores case. setFourFieldValue writes the state with SetApEnable.
     */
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
        return "on".equals(response.data.enable);
    }

    /**
     * Writes APN, auth mode, user name, password and number from simInfo with SIMInfoSet;
     * getSimInfo reads the same five fields. simInfo must be non-null.
     */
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

    /**
     * Returns the num field of the QueryConnectNumber reply once both reply and data are present.
     */
    @Override
    public int getIntByKey(String deviceId, int timeout) throws BusinessException {
        QueryConnectNumber request = new QueryConnectNumber();
        request.data.deviceId = deviceId;
        QueryConnectNumber.Response response = (QueryConnectNumber.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return response.data.num;
    }

    /**
     * Reads motion detection parameters of a channel with MotionDetectParamGet and converts the
     * data to MotionRegionInfo through ResponseConverter.convert.
     */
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

    /**
     * Lists ring tones for a relate type with BellMusicQuery and passes the full response to
     * ResponseConverter.toRingsInfoList; setNamedRange picks one by index with BellMusicConfig.
     */
    @Override public List<RingsInfo> listRings(String deviceId, String type, int timeout) throws BusinessException {
        BellMusicQuery request = new BellMusicQuery();
        request.data.deviceId = deviceId;
        request.data.content.relateType = type;
        BellMusicQuery.Response response = (BellMusicQuery.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return ResponseConverter.toRingsInfoList(response);
    }

    /**
     * Sends RenameCollection for one channel with the old and new names; reply data is required.
     * listCollectionPoints lists the current names.
     */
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

    /**
     * Sets a time zone on an IoT device through IotTimezoneConfig with the url fixed to
     * timezone/week/set. The content field is a JSON string that Gson builds from a Content
     * object. content is parsed as the area index, so "5" gives 5 and non-numeric text throws
     * NumberFormatException before sending. Empty begin or end times leave the matching Content
     * field unset. setEightFields sends the same shape to timezone/set.
     */
    @Override
    public boolean setEightFieldOption(String productId, String deviceId, String url, String content, String type, String beginSunTime, String endSunTime, String interfaceName, int timeout) throws BusinessException {
        IotTimezoneConfig request = new IotTimezoneConfig();
        request.data.productId = productId;
        request.data.deviceId = deviceId;
        request.data.url = "timezone/week/set";
        IotTimezoneConfig.RequestData.Content contentBean = new IotTimezoneConfig.RequestData.Content();
        contentBean.areaIndex = Integer.parseInt(content);
        contentBean.timeZone = type;
        if (!TextUtils.isEmpty(beginSunTime)) {
            contentBean.beginSunTime = beginSunTime;
        }
        if (!TextUtils.isEmpty(endSunTime)) {
            contentBean.endSunTime = endSunTime;
        }
        String contentJson = new Gson().toJson(contentBean);
        request.data.content = contentJson;
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeout);
        if (response == null || response.getBody() == null)
            throw new BusinessException(9);
        return true;
    }

    /**
     * Queries one channel's cruise configuration with CruiseQuery; channelId is parsed to int. A
     * reply without channels also throws. setCruiseConfigs writes configurations back.
     */
    @Override
    public List<CruiseConfig> listCruiseConfigs(String deviceId, String channelId, int timeout) throws BusinessException {
        CruiseQuery request = new CruiseQuery();
        request.data.deviceId = deviceId;
        request.data.content.channels.add(Integer.valueOf(channelId));
        CruiseQuery.Response response = (CruiseQuery.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null || response.data.channels == null)
            throw new BusinessException(9);
        return ResponseConverter.toCruiseConfigList(response.data.channels);
    }

    /**
     * Reads the device tag information with DeviceTagInfoGet and converts the data to
     * DeviceLabelInfo.
     */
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

    /**
     * Reads the PIR radius settings with PirRadiusGet and converts the full response with
     * ResponseConverter.toPIRAreaInfo; setBooleanArray writes radius and per-index switches with
     * PirRadiusSet.
     */
    @Override
    public PIRAreaInfo getPirArea(String deviceId, int timeout) throws BusinessException {
        PirRadiusGet request = new PirRadiusGet();
        request.data.deviceId = deviceId;
        PirRadiusGet.Response response = (PirRadiusGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null)
            throw new BusinessException(9);
        return ResponseConverter.toPIRAreaInfo(response);
    }

    /**
     * listCities writes area lists into the same IntroductionCache through saveToDirectory.
     */
    @Override
    public DeviceIntroductionInfo getIntroduction(String deviceType, String language) throws BusinessException {
        // This is served from IntroductionCache with no network call and no timeout.
        return IntroductionCache.getIntroduction(deviceType, language);
    }

    /**
     * Sets an event reminder switch with SetEventRemindSwitch; regionId is sent as the type. Reply
     * data is required.
     */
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

    /**
     * Sets the local record stream type of one channel with LocalRecordParamSet; channelId is
     * parsed to int before sending. getTextValue reads it back through LocalRecordParamGet.
     */
    @Override
    public boolean applyTripleSetting(String deviceId, String channelId, String streamType,int timeoutMs) throws BusinessException {
        LocalRecordParamSet request = new LocalRecordParamSet();
        request.data.deviceId = deviceId;
        LocalRecordParamSet.RequestData.Content.ChannelsElement channelsElement =
                new LocalRecordParamSet.RequestData.Content.ChannelsElement();
        channelsElement.channelId = Integer.valueOf(channelId);
        channelsElement.streamType = streamType;
        request.data.content.channels.add(channelsElement);
        LocalRecordParamSet.Response response = (LocalRecordParamSet.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /** Fetches the device's key list. */
    @Override
    public List<DevKeyInfo> listDevKeys(String deviceId, int timeoutMs) throws BusinessException {
        // The full response goes to ResponseConverter.toDevKeyInfoList once both it and its data
        // are present.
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
        // A null reply returns false rather than throwing, and any reply returns true.
        DeleteAPDevice request = new DeleteAPDevice();
        DeleteAPDevice.RequestData rData = request.data;
        rData.deviceId = deviceId;
        rData.apId = apId;
        DeleteAPDevice.Response response = (DeleteAPDevice.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        return response != null;
    }

    /**
     * Same mapping as listLinkages, but the request names the device channels; a null channelList
     * sends an empty device list. isExceed is true only when num equals maxNum, so 5 of 5 gives
     * true and 4 of 5 false.
     */
    @Override
    public List<LinkageInfo> listLinkagesByChannelList(List<DHChannel> channelList, int timeoutMs) throws BusinessException {
        List<DeviceChnLinkNumGet.RequestData.DevicesElement> elements = new ArrayList<>();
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
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        List<DeviceChnLinkNumGet.ResponseData.LinkagesElement> linkagesElements = response.data.linkages;
        List<LinkageInfo> linkageInfos = new ArrayList<>();
        // A null linkages list throws NullPointerException instead of BusinessException.
        for (DeviceChnLinkNumGet.ResponseData.LinkagesElement element : linkagesElements) {
            LinkageInfo linkageInfo = new LinkageInfo();
            linkageInfo.setLinkDeviceId(element.deviceId);
            linkageInfo.setLinkChannelId(element.channelId);
            linkageInfo.setIsExceed(element.num == element.maxNum);
            linkageInfo.setNum(element.num);
            linkageInfos.add(linkageInfo);
        }
        return linkageInfos;
    }

    /** setIotAutoTimeZone */
    @Override
    public boolean confirmTripleOption(String productId, String deviceId, String areaName,int timeoutMs) throws BusinessException {
        // Sets the automatic time zone of one IoT device on the URI path; setStringListOption does
        // the same for a device list. Any non-null body counts as success.
        SetIotAutoTimeZoneInfo request = new SetIotAutoTimeZoneInfo();
        SetIotAutoTimeZoneInfo.RequestData requestData = request.data;
        requestData.productId = productId;
        requestData.deviceId = deviceId;
        requestData.areaName = areaName;
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeoutMs);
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
        // details must be present; each element contributes its phone in reply order, so a reply
        // with two contacts returns two numbers, not a padded list.
        List<SIMContactGet.ResponseData.DetailsElement> list = response.data.details;
        List<String> phones = new ArrayList<>();
        for (SIMContactGet.ResponseData.DetailsElement element : list) {
            phones.add(element.phone);
        }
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
        // Requests IoT alarm messages for a single reference id: refId is parsed to int, so "12"
        // becomes [12], and non-numeric text throws before sending. build() runs before request2.
        // A non-empty body is parsed again with Gson into a new Response and that object returned;
        // an empty body returns the original reply. getIotAlarmMessageByList does the same for
        // several ids.
        GetIotAlarmMessageByRefIdList request = new GetIotAlarmMessageByRefIdList();
        GetIotAlarmMessageByRefIdList.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        requestData.productId = productId;
        ArrayList<Integer> list = new ArrayList<>();
        list.add(Integer.parseInt(refId));
        requestData.refId = list;
        requestData.beginTime = beginTime;
        requestData.endTime = endTime;
        request.build();
        GetIotAlarmMessageByRefIdList.Response response = (GetIotAlarmMessageByRefIdList.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        String body = response.getBody();
        if (!TextUtils.isEmpty(body)) {
            return new Gson().fromJson(body, GetIotAlarmMessageByRefIdList.Response.class);
        }

        return response;
    }

    /**
     * Lists an accessory's keys with TransferGetApKeys. The type text is matched ignoring case
     * against the password, card and fingerPrint names, so CARD gives card and any other text
     * leaves the type unset. keys must be present in the reply.
     */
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
        for (TransferGetApKeys.ResponseData.KeysElement element : elements) {
            ApKeyInfo info = new ApKeyInfo();
            info.setKeyId(element.keyId);
            info.setName(element.name);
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

    /**
     * Writes a channel plan of the given type with ChannelPlanConfig: one channel element holds
     * one rule per TimeSlice in list order. listTimeSlicesByPair reads such a plan through
     * ChannelPlanQuery.
     */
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

    /**
     * Sends EnableStop with the channels, local time and type as given, the counterpart request to
     * the EnableStart in getSoundCameraStatusByList. Reply data is required.
     */
    @Override
    public boolean setIntegerListOption(String deviceId, String clientLocalTime, List<Integer> channels, String type,int timeoutMs)
            throws BusinessException {
        EnableStop request = new EnableStop();
        EnableStop.RequestData requestData = request.data;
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

    /**
     * Reads a switch of the given type for a channel with SwitchGet and converts the data to
     * AlarmLargeSwitchGetInfo; setNamedFlagValue writes a switch with SwitchSet.
     */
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
        return (AlarmLargeSwitchGetInfo) ResponseConverter.convert(data, new TypeToken<AlarmLargeSwitchGetInfo>() {
        }.getType());
    }

    /**
     * Reads gear values for the listed types with GetGear and converts them with
     * ResponseConverter.toGearInfoList; checkPairRange sets one value with SetGear.
     */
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

    /**
     * Sends ThirdRingTypeQuery for a channel with the device id also as sn, and returns the reply
     * data object itself. setIndexNamed sends a ring type with ThirldRingTypeNotify.
     */
    @Override
    public ThirdRingTypeQuery.ResponseData getThirdRingType(String deviceId, String chan,int timeoutMs)
            throws BusinessException {
        ThirdRingTypeQuery request = new ThirdRingTypeQuery();

        ThirdRingTypeQuery.RequestData data = request.data;
        data.deviceId = deviceId;

        ThirdRingTypeQuery.RequestData.Content content = data.content;
        content.chan = chan;
        content.sn = deviceId;

        ThirdRingTypeQuery.Response response =
                (ThirdRingTypeQuery.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response != null && response.data != null) {
            return response.data;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Reads the local record plan of one channel, parsed from channelId, and converts the full
     * response into a SparseArray of slice lists with
     * ResponseConverter.toLocalRecordTimeSlicesArray. setTimeSliceList writes such a plan.
     */
    @Override
    public SparseArray<List<TimeSlice>> getTimeSliceArray(String deviceId, String channelId,int timeoutMs) throws BusinessException {
        LocalRecordPlanGet request = new LocalRecordPlanGet();
        request.data.deviceId = deviceId;
        List<Integer> channels = new ArrayList<>();
        channels.add(Integer.valueOf(channelId));
        request.data.content.channels = channels;
        LocalRecordPlanGet.Response response = (LocalRecordPlanGet.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toLocalRecordTimeSlicesArray(response);
    }

    /**
     * Writes cruise configurations with the transfer CruiseConfig request, named fully qualified
     * because the entity CruiseConfig is imported under the same simple name.
     * ResponseConverter.toCruiseConfigRequestChannels builds the channel list from channelId and
     * cruiseList. Reply data is required.
     */
    @Override
    public boolean setCruiseConfigs(String deviceId, String channelId, List<CruiseConfig> cruiseList,int timeoutMs)
            throws BusinessException {
        com.telberen.client.api.transfer.media.CruiseConfig request = new com.telberen.client.api.transfer.media.CruiseConfig();
        com.telberen.client.api.transfer.media.CruiseConfig.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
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
        // Sends SetApEnable with the type and enable text; a null reply returns false instead of
        // throwing.
        SetApEnable request = new SetApEnable();
        SetApEnable.RequestData rData = request.data;
        rData.deviceId = deviceId;
        rData.apId = apId;
        rData.type = type;
        rData.enable = enable;
        SetApEnable.Response response = (SetApEnable.Response) CivilClient2.getInstance().request2(request, timeout);
        return response != null;
    }

    /**
     * Calls an IoT service by name with SetService on the URI path, without input data;
     * setMapValue and setServiceWithMap send the same request with an input map. Any non-null body
     * counts as success.
     */
    @Override
    public boolean deleteTripleValue(String deviceId, String productId, String service,int timeoutMs)
            throws BusinessException {

        SetService request = new SetService();
        SetService.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        requestData.productId = productId;
        requestData.service = service;
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeoutMs);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    /**
     * Writes the PIR interval of one channel: channelId is parsed to int and sent in a one-element
     * list, the same layout getIntByPair reads. Reply data is required.
     */
    @Override
    public boolean enablePairRange(String deviceId, String channelId, int interval,int timeoutMs)
            throws BusinessException {
        ChannelPirIntervalSet request = new ChannelPirIntervalSet();
        request.data.deviceId = deviceId;
        List<ChannelPirIntervalSet.RequestData.Content.ChannelsElement> list =
                new ArrayList<>();
        ChannelPirIntervalSet.RequestData.Content.ChannelsElement channelsElement =
                new ChannelPirIntervalSet.RequestData.Content.ChannelsElement();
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

    /**
     * Sends IntroductionInfosCheck with the model name and update time through
     * requestWithRequestId, with requestUrl as the extra string, and returns the reply's isUpdated
     * value.
     */
    @Override
    public String getTextByTriple(String deviceModelName, String updateTime, String requestUrl,int timeoutMs)
            throws BusinessException {

        IntroductionInfosCheck request = new IntroductionInfosCheck();
        IntroductionInfosCheck.RequestData requestData = request.data;
        requestData.deviceModelName = deviceModelName;
        requestData.updateTime = updateTime;
        IntroductionInfosCheck.Response response =
                (IntroductionInfosCheck.Response) CivilClient2.getInstance().requestWithRequestId(request, requestUrl, timeoutMs);
        if (response != null && response.data != null) {
            // Both the response and its data are present here.
            return response.data.isUpdated;
        }
        throw new BusinessException(9);
    }

    /** interface:defenceSceneModeInfoSet */
    @Override
    public boolean setStringListByPair(String deviceId, String type, List<String> listTriple,int timeoutMs)
            throws BusinessException {
        // Sends the scene mode type and its list with DefenceSceneModeInfoSet; getTextByPair sends
        // the type alone through DefenceSceneModeSet.
        DefenceSceneModeInfoSet request = new DefenceSceneModeInfoSet();
        DefenceSceneModeInfoSet.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        DefenceSceneModeInfoSet.RequestData.Content content = requestData.content;
        content.type = type;
        content.list = listTriple;
        DefenceSceneModeInfoSet.Response response = (DefenceSceneModeInfoSet.Response) CivilClient2.getInstance()
                .request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Reads upgrade progress with UpgradePercentGet and copies percent and status.
     * getUpgradeStatusByPair does the same for a remote device, and getUpgradeStatusByName for an
     * accessory with the version added.
     */
    @Override
    public UpgradeStatusInfo getUpgradeStatus(String deviceId,int timeoutMs) throws BusinessException {
        UpgradePercentGet request = new UpgradePercentGet();
        request.data.deviceId = deviceId;
        UpgradePercentGet.Response response = (UpgradePercentGet.Response) CivilClient2.getInstance().request2(request,timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        UpgradeStatusInfo info = new UpgradeStatusInfo();
        info.setPercent(response.data.percent);
        info.setStatus(response.data.status);
        return info;
    }

    /** 批量设置情景模式 */
    @Override
    public boolean setStringListWithThree(String deviceId,List<String> listTriple,String scene,String customize,
                                              String requestUrl,int timeoutMs) throws BusinessException {
        // Sends DeviceScene for deviceId with listTriple as the device ids plus the scene and
        // customize text, using requestUrl as the extra string. Any reply counts as success; a
        // null reply throws.
        DeviceScene request = new DeviceScene();
        DeviceScene.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        requestData.deviceIds = listTriple;
        requestData.scene = scene;
        requestData.customize = customize;
        DeviceScene.Response response = (DeviceScene.Response) CivilClient2.getInstance().requestWithRequestId(request, requestUrl,timeoutMs);
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Reads battery state with GetDeviceElectric and converts the full response with
     * ResponseConverter.toDeviceEletricInfo; getDeviceElectricByIndex sends
     * GetDeviceElectricFromServer instead.
     */
    @Override
    public DeviceEletricInfo getDeviceElectric(String deviceId,int timeoutMs) throws BusinessException {
        GetDeviceElectric request = new GetDeviceElectric();
        request.data.deviceId = deviceId;
        GetDeviceElectric.Response response = (GetDeviceElectric.Response) CivilClient2.getInstance().request2(request,timeoutMs);
        if (response != null && response.data != null) {
            DeviceEletricInfo eletricInfo = ResponseConverter.toDeviceEletricInfo(response);
            return eletricInfo;
        }
        throw new BusinessException(9);
    }

    /** 获取设备频道关联的增值服务列表 */
    @Override
    public List<VasRight> listVasRights(List<ChannelRequest.ChannelBean> list,int timeoutMs) throws BusinessException {
        HomeGetImouProtectInfoByDids request = new HomeGetImouProtectInfoByDids();
        // list must be non-null; null entries in it are skipped, and each other entry adds its
        // device code and product id.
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
        if (deviceList != null) {
            for (HomeGetImouProtectInfoByDids.ResponseData.DeviceVasInfoElement deviceVasInfoElement : deviceList) {
                // channelList is serialised back to JSON and read as a list of VasRight, which
                // turns the reply element type into the entity type. Gson writes a null list as
                // null JSON and reads it back as null, so such a device adds nothing.
                List<VasRight> rights = gson.fromJson(gson.toJson(deviceVasInfoElement.channelList),
                        new TypeToken<List<VasRight>>() {
                        }.getType());
                if (rights != null) {
                    for (VasRight right : rights) {
                        // Each right is tagged with its device's code, since the channel entries
                        // are read apart from the device element.
                        right.setDeviceId(deviceVasInfoElement.deviceCode);
                    }
                    vasRights.addAll(rights);
                }
            }
        }
        return vasRights;
    }

    /**
     * Sends UpgradeExcute with the package URL; setTripleOptionFlag does the same for a remote
     * device through RemoteUpgradeExcute with an sn. Reply data is required.
     */
    @Override
    public boolean checkNamedFlag(String deviceId, String packageUrl, int timeoutMs)
            throws BusinessException {
        UpgradeExcute request = new UpgradeExcute();
        UpgradeExcute.RequestData requestData = request.data;
        requestData.deviceId = deviceId;
        requestData.content.packageUrl = packageUrl;
        UpgradeExcute.Response response = (UpgradeExcute.Response) CivilClient2.getInstance().request2(request, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sends WrapDeviceSharedJSON with the device, product and functions and converts the reply
     * data to DeviceSharedJSON.
     */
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
            return (DeviceSharedJSON) ResponseConverter.convert(responseData, new TypeToken<DeviceSharedJSON>() {
            }.getType());
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends DevicePasswordUpdate with the device user name and password; the int named flag is the
     * timeout. updateFourFieldValue instead sends PasswordModify with an old and new password.
     * Reply data is required.
     */
    @Override
    public boolean verifyTriple(final String deviceId, final String deviceName, final String devicePwd, final int flag) throws BusinessException {
        DevicePasswordUpdate request = new DevicePasswordUpdate();
        request.data.deviceId = deviceId;
        request.data.deviceUsername = deviceName;
        request.data.devicePassword = devicePwd;

        DevicePasswordUpdate.Response response = (DevicePasswordUpdate.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Reads the stay time setting with GetDevStayTime and converts the full response to
     * HoverAlarmInfo; checkIndexValue writes stayTime with SetDevStayTime.
     */
    @Override
    public HoverAlarmInfo getHoverAlarm(final String deviceId, final int flag) throws BusinessException {
        GetDevStayTime request = new GetDevStayTime();
        request.data.deviceId = deviceId;
        
        GetDevStayTime.Response response = (GetDevStayTime.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        
        return ResponseConverter.toHoverAlarmInfo(response);
    }
    
    /**
     * Only a null reply fails; reply data is not needed for true.
     */
    @Override
    public boolean checkIndexValue(final String deviceId, final int stayTime, final int flag) throws BusinessException {
        SetDevStayTime request = new SetDevStayTime();
        request.data.deviceId = deviceId;
        request.data.stayTime = stayTime;
        
        SetDevStayTime.Response response = (SetDevStayTime.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Reads alarm-in ability for the listed channels and converts the data to a SparseBooleanArray
     * with ResponseConverter.toAlarmInChannelArray; setSubBooleanOption switches one channel with
     * on/off text.
     */
    @Override
    public SparseBooleanArray getBooleanArray(final String deviceId, final List<Integer> channels, final int flag) throws BusinessException {
        AlarmInAbilityGet request = new AlarmInAbilityGet();
        request.data.deviceId = deviceId;
        request.data.content.channels = channels;
        
        AlarmInAbilityGet.Response response = (AlarmInAbilityGet.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return ResponseConverter.toAlarmInChannelArray(response.data);
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Returns storage capacity as a two-element list, total bytes first and used bytes second, so
     * total 1000 with used 250 gives [1000, 250]. Callers read the values by position.
     */
    @Override
    public List<Long> listLongIds(String deviceId, int flag) throws BusinessException {
        StorageCapacityGet request = new StorageCapacityGet();
        request.data.deviceId = deviceId;
        
        StorageCapacityGet.Response response = (StorageCapacityGet.Response) CivilClient2.getInstance().request2(request, flag);
        if(response != null && response.data != null) {
            List<Long> result = new ArrayList<>(2);
            
            result.add(response.data.totalBytes);
            result.add(response.data.usedBytes);
            
            return result;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Requests model info for a product and md5 with GetModelInfo; build() runs before request2,
     * and the reply is returned itself once it has a body. The body is not parsed here.
     */
    @Override
    public GetModelInfo.Response getModelInfo(final String productId, final String md5, final int flag) throws BusinessException {
        GetModelInfo request = new GetModelInfo();
        request.data.productId = productId;
        request.data.md5 = md5;
        request.build();
        
        GetModelInfo.Response response = (GetModelInfo.Response) CivilClient2.getInstance().request2(request, flag);
        
        if(response != null && response.getBody() != null){
            return response;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Reads the current WiFi connection and converts the data to WifiStateInfo; getCurrentWifi
     * sends the same request but converts the response with ResponseConverter.toCurWifiInfo.
     */
    @Override
    public WifiStateInfo getWifiStateByIndex(final String deviceId, final int flag) throws BusinessException {
        WifiCurrentConnectionInfo request = new WifiCurrentConnectionInfo();
        request.data.deviceId = deviceId;
        
        WifiCurrentConnectionInfo.Response response = (WifiCurrentConnectionInfo.Response) CivilClient2.getInstance().request2(request, flag);
        if(response != null && response.data != null) {
            return (WifiStateInfo) ResponseConverter.convert(response.data, new TypeToken<WifiStateInfo>(){}.getType());
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Asks for map files by reference ids on the URI path, with the url fixed to
     * filemodels/preread. The body is parsed into GetMapFile.Response and the file list is read
     * from data.data.fileList. A null parse result throws BusinessException(-1), the only code
     * other than 9 used in this class.
     */
    @Override
    public List<GetMapFile.Response.FileUrlResponseData> listMapFiles(final String productId, final String deviceId, final List<String> refId, final int flag) throws BusinessException {
        GetMapFile request = new GetMapFile();
        request.data.productId = productId;
        request.data.deviceId = deviceId;
        request.data.url = "filemodels/preread";
        request.data.content.refId = refId;
        request.build();
        
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, flag);
        
        if(response != null && response.getBody() != null){
            GetMapFile.Response result = new Gson().fromJson(response.getBody(),GetMapFile.Response.class);
            if(result == null)
                    throw new BusinessException(-1);

            return result.data.data.fileList;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Sends StorageFormat for the device and returns the status text from the reply data.
     */
    @Override
    public String getTextByName(String deviceId, int flag) throws BusinessException {
        StorageFormat request = new StorageFormat();
        request.data.deviceId = deviceId;
        
        StorageFormat.Response response = (StorageFormat.Response) CivilClient2.getInstance().request2(request, flag);
        if(response != null && response.data != null) {
            return response.data.status;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Queries the IoT time zone with url timezone/query, an empty JSON object as content and lan
     * as the language. The data part of the TransforMode envelope is returned and may be null;
     * only a missing body throws.
     */
    @Override
    public SummerTimeInfo getSummerTimeByTriple(final String productId, final String deviceId, final String lan, final int flag) throws BusinessException {
        GetIotTimeZoneInfo request = new GetIotTimeZoneInfo();
        request.data.productId = productId;
        request.data.deviceId = deviceId;
        request.data.lan = lan;
        request.data.url = "timezone/query";
        request.data.content = "{}";
        request.build();
        
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, flag);
        
        if (response != null && response.getBody() != null) {
            TransforMode<SummerTimeInfo> status = new Gson().fromJson(response.getBody(), new TypeToken<TransforMode<SummerTimeInfo>>(){}.getType());

            return status.getData();
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Reads the sleep plan of channel index with SleepPlanQuery. The reply is not checked here and
     * goes, null or not, to ResponseConverter.toSleepTimeSlices. setTimeSlices writes the plan.
     */
    @Override
    public List<TimeSlice> listTimeSlicesByCode(final int index, final String deviceId, final int flag) throws BusinessException {
        SleepPlanQuery request = new SleepPlanQuery();
        request.data.content.channelId = index;
        request.data.deviceId = deviceId;
        
        SleepPlanQuery.Response response = (SleepPlanQuery.Response) CivilClient2.getInstance().request2(request, flag);
        
        return ResponseConverter.toSleepTimeSlices(response);
    }
    
    /**
     * Fetches the areas for the version held in kind and builds one City per area with id, name,
     * time zone, index, DST start and end, offset and time format. areaList must be present.
     * file_type and file_name only name where the cache copy is written.
     */
    @Override
    public List<CityHelper.City> listCities(final String file_type, final String file_name, final String kind, final int flag) throws BusinessException {
        GetAvailableAreas request = new GetAvailableAreas();
        request.data.version = kind;
        GetAvailableAreas.Response response = (GetAvailableAreas.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        
        List<CityHelper.City> result = new ArrayList<CityHelper.City>();
        
        for (int i = 0; i < response.data.areaList.size(); i ++) {
            CityHelper.City city = new CityHelper.City(response.data.areaList.get(i).areaId, response.data.areaList.get(i).areaName,
                    response.data.areaList.get(i).timeZone, response.data.areaList.get(i).timeZoneIndex);
            city.dstStart = response.data.areaList.get(i).dstStart;
            city.dstEnd = response.data.areaList.get(i).dstEnd;
            city.offset = response.data.areaList.get(i).offset;
            city.timeFormat = response.data.areaList.get(i).timeFormat;

            result.add(city);
        }
        
        // A non-empty result also stores the reply data, serialised back to JSON, through
        // IntroductionCache.saveToDirectory; an empty area list writes nothing.
        if (!result.isEmpty()) {
            IntroductionCache.saveToDirectory(new Gson().toJson(response.data), file_type, file_name);
        }
        
        return result;
    }
    
    /**
     * Sets a volume of the given type, sent by constant name with a text value; both are logged
     * first. getSoundVolume reads it back. Reply data is required.
     */
    @Override
    public boolean setSoundVolume(final String deviceId, final DHDevice.SoundVolumeType type, final String value, int flag) throws BusinessException {
        LogUtils.log("soundVolumeSizeConfig-type: " + type + " value: " + value);
        
        SoundVolumeSizeConfig request = new SoundVolumeSizeConfig();

        request.data.deviceId = deviceId;
        request.data.content.type = type.name();
        request.data.content.value = value;
        
        SoundVolumeSizeConfig.Response response = (SoundVolumeSizeConfig.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Reads a volume as text and parses it as int: "45" returns 45, while non-numeric or null text
     * is caught, its stack trace printed, and turned into BusinessException(9), so no default
     * value is ever returned.
     */
    @Override
    public int getSoundVolume(String deviceId, DHDevice.SoundVolumeType type, int flag) throws BusinessException {
        SoundVolumeSizeQuery request = new SoundVolumeSizeQuery();
        request.data.deviceId = deviceId;
        request.data.content.type = type.name();
        SoundVolumeSizeQuery.Response response = (SoundVolumeSizeQuery.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        
        int result = 0;
        
        try {
            LogUtils.log("soundVolumeSizeQuery-value: " + response.data.value);
            result = Integer.parseInt(response.data.value);
        } catch (Exception e) {
            e.printStackTrace();
            
            throw new BusinessException(9);
        }
        
        return result;
    }
    
    /**
     * Reads the NVM mode and converts the data with ResponseConverter.toNVMMode; deleteEntry
     * writes a mode with NVMModeConfig.
     */
    @Override
    public NVMMode getNvmMode(String deviceId, int flag) throws BusinessException {
        NVMModeQuery request = new NVMModeQuery();
        request.data.deviceId = deviceId;
        
        NVMModeQuery.Response response = (NVMModeQuery.Response) CivilClient2.getInstance().request2(request, flag);

        if (response != null && response.data !=null) {
            return ResponseConverter.toNVMMode(response.data);
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Writes one channel's alarm plan with AlarmPlanSet, one rule per TimeSlice; channelId is
     * parsed to int after the rules are built. listTimeSlices reads the plan through
     * ChnAlarmPlanGet.
     */
    @Override
    public boolean setTimeSliceListNamed(final String deviceId, final String channelId, final List<TimeSlice> timeSlices, final int flag) throws BusinessException {
        AlarmPlanSet request = new AlarmPlanSet();
        request.data.deviceId = deviceId;
        List<AlarmPlanSet.RequestData.Content.ChannelsElement> channels = new ArrayList<AlarmPlanSet.RequestData.Content.ChannelsElement>();
        AlarmPlanSet.RequestData.Content.ChannelsElement channelsElement = new AlarmPlanSet.RequestData.Content.ChannelsElement();
        List<AlarmPlanSet.RequestData.Content.ChannelsElement.RulesElement> rules = new ArrayList<AlarmPlanSet.RequestData.Content.ChannelsElement.RulesElement>();
        
        for (TimeSlice slice : timeSlices) {
            AlarmPlanSet.RequestData.Content.ChannelsElement.RulesElement result = new AlarmPlanSet.RequestData.Content.ChannelsElement.RulesElement();
            result.period = slice.getPeriod();
            result.beginTime = slice.getBeginTime();
            result.endTime = slice.getEndTime();
            rules.add(result);
        }
        
        channelsElement.channelId = Integer.valueOf(channelId);
        channelsElement.rules = rules;
        channels.add(channelsElement);
        request.data.content.channels = channels;
        AlarmPlanSet.Response response = (AlarmPlanSet.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Sends DeviceInit through requestWithRequestId with requestId as the extra string; reply data
     * is required.
     */
    @Override
    public boolean verifyNamedPair(String deviceId, String requestId, int flag) throws BusinessException {
        DeviceInit request = new DeviceInit();
        request.data.deviceId = deviceId;
        DeviceInit.Response response = (DeviceInit.Response) CivilClient2.getInstance().requestWithRequestId(request, requestId, flag);

        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Sends Wakeup to the device; any reply counts as success and reply data is not needed.
     */
    @Override
    public boolean checkIndexEnabled(String deviceId, int flag) throws BusinessException {
        Wakeup request = new Wakeup();
        request.data.deviceId = deviceId;
        Wakeup.Response response = (Wakeup.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Deletes the named collection points of a channel with DeleteCollection; names goes in as the
     * caller's list instance.
     */
    @Override
    public boolean updateStringList(final String deviceId, final String channelId, final List<String> names, final int flag) throws BusinessException {
        DeleteCollection request = new DeleteCollection();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.names = names;
        
        DeleteCollection.Response response = (DeleteCollection.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Sends the siren time index as decimal text with SirenTimeSet, so 2 becomes "2". Only a null
     * reply fails.
     */
    @Override
    public boolean setIndexValue(String deviceId, int index, int flag) throws BusinessException {
        SirenTimeSet request = new SirenTimeSet();
        request.data.deviceId = deviceId;
        request.data.content.index = String.valueOf(index);
        SirenTimeSet.Response response = (SirenTimeSet.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Builds one shaped-enable element per SparseBooleanArray entry, the key as index and the
     * value as on or off, in ascending key order: {0=true, 2=false} sends index 0 on and index 2
     * off. radius is sent as given, and shapedEnable must be non-null.
     */
    @Override
    public boolean setBooleanArray(String deviceId, int radius, SparseBooleanArray shapedEnable, int flag) throws BusinessException {
        PirRadiusSet request = new PirRadiusSet();
        List<PirRadiusSet.RequestData.Content.ShapedEnableElement> result = new ArrayList<PirRadiusSet.RequestData.Content.ShapedEnableElement>();
        
        for (int i = 0; i < shapedEnable.size(); i ++) {
            PirRadiusSet.RequestData.Content.ShapedEnableElement shapedEnableElement = new PirRadiusSet.RequestData.Content.ShapedEnableElement();
            shapedEnableElement.index = shapedEnable.keyAt(i);
            shapedEnableElement.enable = shapedEnable.valueAt(i) ? "on" : "off";
            result.add(shapedEnableElement);
        }
        
        request.data.deviceId = deviceId;
        request.data.content.radius = radius;
        request.data.content.shapedEnable = result;
        PirRadiusSet.Response response = (PirRadiusSet.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Sends ApBeSharedDel for an accessory; any reply counts as success.
     */
    @Override
    public boolean setNamedFlag(String deviceId, String apId, int flag) throws BusinessException {
        ApBeSharedDel request = new ApBeSharedDel();
        request.data.apId = apId;
        request.data.deviceId = deviceId;
        ApBeSharedDel.Response response = (ApBeSharedDel.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Reads sharing info of a device channel with DeviceShareGetPlus and converts the data with
     * ResponseConverter.toDeviceSharePlusInfo; getDeviceShareJSON reads an accessory's share list
     * through ApSharedListGet and toDeviceShareInfo.
     */
    @Override
    public DeviceShareInfo getDeviceShareInfo(String deviceId, String channelId, int flag) throws BusinessException {
        DeviceShareGetPlus request = new DeviceShareGetPlus();
        request.data.channelId = channelId;
        request.data.deviceId = deviceId;
        
        DeviceShareGetPlus.Response response = (DeviceShareGetPlus.Response) CivilClient2.getInstance().request2(request, flag);
        if (response != null && response.data != null) {
            return ResponseConverter.toDeviceSharePlusInfo(response.data);
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Reads the IoT bind mode for the current bind flow on the URI path. A missing body and a
     * missing data part both end in BusinessException(9), so a returned value is never null.
     */
    @Override
    public IotBindModeInfo getIotBindMode(final String deviceId, final String productId, final String currentBindFlow, final int flag, final String bindType) throws BusinessException {
        GetIotInfoByBind request = new GetIotInfoByBind();
        request.data.deviceId = deviceId;
        request.data.productId = productId;
        request.data.currentBindFlow = currentBindFlow;
        request.build();
        
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, flag);
        
        if (response != null && response.getBody() != null) {
            TransforMode<IotBindModeInfo> status = new Gson().fromJson(response.getBody(), new TypeToken<TransforMode<IotBindModeInfo>>(){}.getType());
            
            if (status.getData() != null) {
                return status.getData();
            }
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Saves a collection point with SetCollection: the point's name, editFlag as bCruise and the
     * picture URL only when non-empty. Returns the picture URL given in the reply data.
     */
    @Override
    public String getTextByCollectionPoint(final String deviceId, final String channelId, final CollectionPointInfo collectionPoint, final int index,
            boolean editFlag, String defaultName, int flag) throws BusinessException {
        SetCollection request = new SetCollection();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.name = collectionPoint.getName();
        request.data.bCruise = editFlag;
        
        if (!TextUtils.isEmpty(collectionPoint.getPicUrl())) {
            request.data.pic = collectionPoint.getPicUrl();
        }
        
        SetCollection.Response response = (SetCollection.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return response.data.picUrl;
        }
        
        throw new BusinessException(9);
    }
    
    /**
     * Sends ModifyAPDevice with the new accessory name and toDevice as yes or no, through
     * requestWithRequestId with requestId as the extra string. A null reply returns false.
     */
    @Override
    public boolean setFlaggedValue(String deviceId, String apId, String apName, boolean toDevice, String requestId, int flag) throws BusinessException {
        ModifyAPDevice request = new ModifyAPDevice();
        request.data.deviceId = deviceId;
        request.data.apId = apId;
        request.data.apName = apName;
        request.data.toDevice = toDevice ? "yes" : "no";
        
        ModifyAPDevice.Response response = (ModifyAPDevice.Response) CivilClient2.getInstance().requestWithRequestId(request, requestId, flag);
        
        return response != null ? true : false;
    }
    /**
     * Builds the same ModifyAPDevice request as setFlaggedValue but sends it through request2; a
     * null reply returns false.
     */
    @Override
    public boolean setTripleWithFlag(String deviceId, String apId, String apName, boolean toDevice, int flag) throws BusinessException {
        ModifyAPDevice request = new ModifyAPDevice();
        request.data.deviceId = deviceId;
        request.data.apId = apId;
        request.data.apName = apName;
        request.data.toDevice = toDevice ? "yes" : "no";
        
        ModifyAPDevice.Response response = (ModifyAPDevice.Response) CivilClient2.getInstance().request2(request, flag);
        
        return response != null ? true : false;
    }

    /**
     * Reads an accessory's share list with ApSharedListGet and converts the data with
     * ResponseConverter.toDeviceShareInfo.
     */
    @Override
    public DeviceShareInfo getDeviceShareJSON(String deviceId, String apId, int flag) throws BusinessException {
        ApSharedListGet request = new ApSharedListGet();
        request.data.apId = apId;
        request.data.deviceId = deviceId;

        ApSharedListGet.Response response = (ApSharedListGet.Response) CivilClient2.getInstance().request2(request, flag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return ResponseConverter.toDeviceShareInfo(response.data);
    }
    
    /**
     * Sets the motion detection stall value of a channel; applyRangeSetting sets sensitive and
     * threshold instead. Only a null reply fails.
     */
    @Override
    public boolean setPairRangeValue(String deviceId, String channelId, int stall, int flag) throws BusinessException {
        MotionDetectStallSet request = new MotionDetectStallSet();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.content.stall = stall;
        MotionDetectStallSet.Response response = (MotionDetectStallSet.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }

    /**
     * Reports one client log file as a one-element logs list holding the function id by constant
     * name, device id, file index and region. Reply data is required.
     */
    @Override
    public boolean uploadClientLog(final ClientLogFileInfo.FunctionId id, final String did, final String fileIndex, final String region, final int flag) throws BusinessException {
        ClientLogFileInfoReport request = new ClientLogFileInfoReport();
        ClientLogFileInfoReport.RequestData.LogsElement element = new ClientLogFileInfoReport.RequestData.LogsElement();
        element.fileIndex = fileIndex;
        element.id = id.name();
        element.did = did;
        element.region = region;
        ArrayList<ClientLogFileInfoReport.RequestData.LogsElement> logs = new ArrayList<ClientLogFileInfoReport.RequestData.LogsElement>();
        logs.add(element);
        request.data.logs = logs;
        
        ClientLogFileInfoReport.Response response = (ClientLogFileInfoReport.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }

    /**
     * Only a null reply is rejected; the data, possibly null, is converted to DeviceEletricInfo
     * through ResponseConverter.convert.
     */
    @Override
    public DeviceEletricInfo getDeviceElectricByIndex(String deviceId, int cmdTag) throws BusinessException {
        GetDeviceElectricFromServer command = new GetDeviceElectricFromServer();
        command.data.deviceId = deviceId;
        GetDeviceElectricFromServer.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null) {
            throw new BusinessException(9);
        } else {
            return ResponseConverter.convert(response.data, new TypeToken<DeviceEletricInfo>() {
            }.getType());
        }
    }

    /**
     * Sends SIM contact numbers indexed by list position as text, so [a, b] sends index "0" with a
     * and index "1" with b. phoneNumbers must be non-null. listStringsByKey reads them back.
     */
    @Override
    public boolean setStringListByKey(String deviceId, List<String> phoneNumbers, int cmdTag) throws BusinessException {
        SIMContactSet command = new SIMContactSet();
        command.data.deviceId = deviceId;
        //content
        List<SIMContactSet.RequestData.Content.DetailsElement> contentList = new ArrayList<>();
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

    /**
     * Reads a remote device's upgrade progress; deviceModel is sent as content.sn, and percent and
     * status are copied.
     */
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

    /**
     * Sends ChannelPicModify: baseIndex is the product id, subIndex the picture data and apId the
     * picture type. Returns the picture URL from the reply data.
     */
    @Override
    public String getTextBySixFields(String deviceId, String channelId, String baseIndex, String subIndex, String apId, int cmdTag) throws BusinessException {
        ChannelPicModify command = new ChannelPicModify();
        command.data.deviceId = deviceId;
        command.data.channelId = channelId;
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

    /**
     * Sends CancelIot on the URI path: categoryId is the valid code and detailData the product id.
     * Any non-null body counts as success.
     */
    @Override
    public boolean setFiveFields(String categoryId, String deviceId, String detailData, String serviceId, String appId, int cmdTag) throws BusinessException {
        CancelIot command = new CancelIot();
        command.data.deviceId = deviceId;
        command.data.productId = detailData;
        command.data.validCode = categoryId;
        command.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(command, cmdTag);
        // 返回的结果放在 Body
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Like getIotAlarmMessages but for several ids: deviceId fills the product id and channelId
     * the device id. Every target id is parsed to int, so a single non-numeric entry throws before
     * sending. A non-empty body is parsed again into a new Response, which is returned.
     */
    @Override
    public GetIotAlarmMessageByRefIdList.Response getIotAlarmMessageByList(String deviceId, String channelId, List<String> targetIds, String startTime, String endTime, int cmdTag) throws BusinessException {
        GetIotAlarmMessageByRefIdList command = new GetIotAlarmMessageByRefIdList();
        command.data.deviceId = channelId;
        command.data.productId = deviceId;
        ArrayList<Integer> traceIds = new ArrayList<>();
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
            if (!TextUtils.isEmpty(body)) {
                Gson gson = new Gson();
                GetIotAlarmMessageByRefIdList.Response messageHistoryIot = gson.fromJson(body, GetIotAlarmMessageByRefIdList.Response.class);
                return messageHistoryIot;
            }
            return response;
        }
    }

    /**
     * Sends ThirldRingTypeNotify with indexNamed as the ring type and reserveId as the ring time.
     * Reply data is required.
     */
    @Override
    public boolean setIndexNamed(String deviceId, int indexNamed, String reserveId, int cmdTag) throws BusinessException {
        ThirldRingTypeNotify command = new ThirldRingTypeNotify();
        command.data.deviceId = deviceId;
        command.data.content.type = indexNamed;
        command.data.content.ringtime = reserveId;
        ThirldRingTypeNotify.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Reads one device's details. Only a null reply is rejected, and the data, possibly null, goes
     * to ResponseConverter.toDHDevice.
     */
    @Override
    public DHDevice getDevice(String deviceId, int cmdTag) throws BusinessException {
        DeviceDetailsInfoGetByDeviceId command = new DeviceDetailsInfoGetByDeviceId();
        command.data.deviceId = deviceId;
        DeviceDetailsInfoGetByDeviceId.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null) {
            throw new BusinessException(9);
        } else {
            return ResponseConverter.toDHDevice(response.data);
        }
    }

    /**
     * Returns the door sensor state type of the accessory named by categoryId.
     */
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

    /**
     * The same rename as applyTripleValue, but apId is the extra string for requestWithRequestId;
     * baseIndex is the optional channel and subIndex the new name. Only a null reply fails.
     */
    @Override
    public boolean setFourFieldFlag(String cameraId, String baseIndex, String subIndex, String apId, int cmdTag) throws BusinessException {
        DeviceNameModify command = new DeviceNameModify();
        command.data.deviceId = cameraId;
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

    /**
     * Sends RestartDevice; reply data is required.
     */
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

    /**
     * Reads a remote device's version; unlike getUpgradeInfo, canBeUpgrade comes from the reply.
     * The upgrade fields are copied only when it is true, and then upgradeInfo in the reply must
     * be present.
     */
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

    /**
     * Sends a PTZ location on the URI path with url /device/ptz/location/config: longitude goes as
     * horizontal, latitude as vertical and altitude as zoom. Any non-null body counts as success.
     */
    @Override
    public boolean setGeoPosition(String deviceId, String channelId, double longitude, double latitude, double altitude, int cmdTag) throws BusinessException {
        PtzLocationSet command = new PtzLocationSet();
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

    /**
     * Same envelope handling as getProbePairStatus: a missing body or a missing data part throws,
     * so a returned value is never null.
     */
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

            if (responseData.getData() == null) {
                throw new BusinessException(9);
            }
            return responseData.getData();
        }
    }

    /**
     * Returns the music volume percent; enableIndexRange sets it with MusicVolumeSizeConfig.
     */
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

    /**
     * Returns the defence delay time text; checkPairEnabled sets it with DefenceDelayTimeSet.
     */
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

    /**
     * Sets a switch with SwitchSet: outIndex is the type and theFlag the enable value. Only a null
     * reply fails.
     */
    @Override
    public boolean setNamedFlagValue(String deviceId, String channel, boolean theFlag, String outIndex, int cmdTag) throws BusinessException {
        SwitchSet command = new SwitchSet();
        command.data.deviceId = deviceId;
        command.data.channelId = channel;
        command.data.type = outIndex;
        command.data.enable = theFlag;
        SwitchSet.Response response = CivilClient2.getInstance().request2(command, cmdTag);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Reads an accessory's upgrade progress and copies version, percent and status.
     */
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

    /**
     * Sends the SetService request that setMapValue sends, but through request2 after build(), and
     * returns the typed reply itself once it has a body: categoryId is the device id, logoUrl the
     * product id and safetyDesc the service.
     */
    @Override
    public SetService.Response setServiceWithMap(String categoryId, String logoUrl, String safetyDesc, HashMap inputData, int cmdTag) throws BusinessException {
        SetService command = new SetService();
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

    /**
     * Converts the current WiFi connection reply with ResponseConverter.toCurWifiInfo;
     * getWifiStateByIndex sends the same request and converts to WifiStateInfo.
     */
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

    /**
     * Queries product info for a list of product ids on the URI path and logs the raw body. Here
     * the body is parsed with fastjson rather than Gson, using the Type from a Gson TypeToken, and
     * the envelope's data is returned, which may be null.
     */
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
            TransforMode<DevProductInfo> deviceInfo = com.alibaba.fastjson.JSON.parseObject(response.getBody(), new TypeToken<TransforMode<DevProductInfo>>() {
            }.getType());
            return deviceInfo.getData();
        }
    }

    /**
     * Same as setEightFieldOption but with url timezone/set: cameraModel is the product id,
     * channelId the device id, serviceName the area index, inputType the time zone, and inputIc
     * and inputId the optional summer time bounds.
     */
    @Override
    public boolean setEightFields(String cameraModel, String channelId, String contentData, String serviceName, String inputType, String inputIc, String inputId, String requestIp, int cmdTag) throws BusinessException {
        IotTimezoneConfig command = new IotTimezoneConfig();
        command.data.productId = cameraModel;
        command.data.deviceId = channelId;
        command.data.url = "timezone/set";
        IotTimezoneConfig.RequestData.Content content = new IotTimezoneConfig.RequestData.Content();
        content.areaIndex = Integer.parseInt(serviceName);
        content.timeZone = inputType;
        if (!TextUtils.isEmpty(inputIc)) {
            content.beginSunTime = inputIc;
        }
        if (!TextUtils.isEmpty(inputId)) {
            content.endSunTime = inputId;
        }
        Gson gson = new Gson();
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

    /**
     * Queries a sensitivity with CommonSensitivityQuery: channelId is the type and cellIndex the
     * channel, with the device id also as sn. The data is converted to SensitivityInfo.
     */
    @Override
    public SensitivityInfo getSensitivity(String deviceId, String channelId, String cellIndex, int cmdTag) throws BusinessException {
        CommonSensitivityQuery command = new CommonSensitivityQuery();
        command.data.deviceId = deviceId;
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

    /**
     * Reads a channel's work mode, logs the body and the converted result, and returns
     * ResponseConverter.toDevWorkModeInfo of the data. setWorkModeDetail writes the mode.
     */
    @Override
    public DevWorkModeInfo getWorkMode(String deviceId, String channelId, int cmdTag) throws BusinessException {
        WorkModeGet command = new WorkModeGet();
        command.data.deviceId = deviceId;
        command.data.content.chan = channelId;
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

    /**
     * Builds one GroupArea per reply group with its time zone and one City per area, including DST
     * start and end. Only the body is checked, so data, groupAreas and each areaList must be
     * present for the loops; a group with an empty area list gives a GroupArea with no cities.
     * Unlike listCities, nothing is cached.
     */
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

    /**
     * Removes bell links from a door with LinkageDelete; reply data is required.
     */
    @Override
    public boolean setStringListFlag(String deviceId, List<String> childDeviceIdList, int cmdTag) throws BusinessException {
        LinkageDelete command = new LinkageDelete();
        command.data.doorId = deviceId;
        command.data.bellIds = childDeviceIdList;
        LinkageDelete.Response response = CivilClient2.getInstance().request2(command, cmdTag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Queries the plan of type reserveStr with PlanQuery; the reply goes unchecked to
     * ResponseConverter.toPlanTimeSlices.
     */
    @Override
    public List<TimeSlice> listTimeSlicesByName(String cameraId, String reserveStr, int cmdTag) throws BusinessException {
        PlanQuery command = new PlanQuery();
        command.data.deviceId = cameraId;
        PlanQuery.RequestData.Content content = new PlanQuery.RequestData.Content();
        List<PlanQuery.RequestData.Content.PlansElement> contentList = new ArrayList<>();
        PlanQuery.RequestData.Content.PlansElement plan = new PlanQuery.RequestData.Content.PlansElement();
        plan.type = reserveStr;
        contentList.add(plan);
        content.plans = contentList;
        command.data.content = content;
        PlanQuery.Response response = CivilClient2.getInstance().request2(command, cmdTag);
        return ResponseConverter.toPlanTimeSlices(response);
    }

    /**
     * Reads the bell sound config of a relate type; a non-empty chan adds sn, set to the device
     * id, and chan, as setNamedRange does. The data is converted to RingstoneConfig.
     */
    @Override
    public RingstoneConfig getRingtoneConfig(String deviceId, String chan, String relateType, int timeout) throws BusinessException {
        BellSoundQuery request = new BellSoundQuery();
        request.data.deviceId = deviceId;
        request.data.content.relateType = relateType;
        if (!TextUtils.isEmpty(chan)) {
            request.data.content.sn = deviceId;
            request.data.content.chan = chan;
        }
        BellSoundQuery.Response response = (BellSoundQuery.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return (RingstoneConfig) ResponseConverter.convert(response.data, new TypeToken<RingstoneConfig>() {
            }.getType());
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Changes the device password from oldPassword to newPassword for username with
     * PasswordModify; reply data is required.
     */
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

    /**
     * Calls an IoT service with an input map through SetService on the URI path; any non-null body
     * counts as success.
     */
    @Override
    public boolean setMapValue(String deviceId, String productId, String service, HashMap inputData, int timeout) throws BusinessException {
        SetService request = new SetService();
        request.data.deviceId = deviceId;
        request.data.productId = productId;
        request.data.service = service;
        request.data.inputData = inputData;
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeout);
        if (response != null && response.getBody() != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sets the defence delay time text with DefenceDelayTimeSet; getNameByIndex reads it back.
     * Reply data is required.
     */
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

    /**
     * Sends a weekly time zone with TimeZoneConfigByWeek: isEnable becomes the text true or false
     * for isAuto, and offset is sent only when non-empty. Only a null reply fails.
     */
    @Override
    public boolean setSixFieldFlag(String deviceId, String areaIndex, String timeZone, String beginSunTime,
                                   String endSunTime, String offset, boolean isEnable, int timeout) throws BusinessException {
        TimeZoneConfigByWeek request = new TimeZoneConfigByWeek();
        request.data.deviceId = deviceId;
        request.data.areaIndex = areaIndex;
        request.data.timeZone = timeZone;
        request.data.beginSunTime = beginSunTime;
        request.data.isAuto = isEnable + "";
        request.data.endSunTime = endSunTime;
        if (!TextUtils.isEmpty(offset)) {
            request.data.offset = offset;
        }
        // As with TimeZoneConfigByDay, a city from the cloud's area list is also sent as the areaID.
        if (CityHelper.getHelper().sourceFromCloud) {
            request.data.areaID = areaIndex;
        }
        TimeZoneConfigByWeek.Response response = (TimeZoneConfigByWeek.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Queries WiFi state for many channels of a remote device and converts every entry with
     * ResponseConverter.toWifiStateInfoList.
     */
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

    /**
     * Switches alarm-in ability of one channel with a one-element list, true sent as on and false
     * as off. Reply data is required.
     */
    @Override
    public boolean setSubBooleanOption(String deviceId, int channelId, boolean isEnabled, int timeout) throws BusinessException {
        AlarmInAbilitySet request = new AlarmInAbilitySet();
        request.data.deviceId = deviceId;
        List<AlarmInAbilitySet.RequestData.Content.ChannelsElement> channelsElementList = new ArrayList<>();
        AlarmInAbilitySet.RequestData.Content.ChannelsElement element = new AlarmInAbilitySet.RequestData.Content.ChannelsElement();
        element.channelId = channelId;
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

    /**
     * Requests an authorization code with GetGoogleAuthCode for clientId and redirectUrl and
     * returns the reply data object.
     */
    @Override
    public GetGoogleAuthCode.ResponseData getGoogleAuthCode(String clientId, String redirectUrl, int timeout) throws BusinessException {
        GetGoogleAuthCode request = new GetGoogleAuthCode();
        request.data.clientId = clientId;
        request.data.redirectUrl = redirectUrl;
        GetGoogleAuthCode.Response response = (GetGoogleAuthCode.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return response.data;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Returns the alarm sound text from AlarmSoundGet, the value isStateEnabled writes with
     * AlarmSoundSet.
     */
    @Override
    public String getTextByKey(String deviceId, int timeout) throws BusinessException {
        AlarmSoundGet request = new AlarmSoundGet();
        request.data.deviceId = deviceId;
        AlarmSoundGet.Response response = (AlarmSoundGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return response.data.sound;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sets one linkage of an accessory with SetApLinkage, hasPreset encoded as 1 or 0; a null
     * reply returns false.
     */
    @Override
    public boolean updateLinkage(String deviceId, String apId, LinkageInfo linkageInfo, int timeout) throws BusinessException {
        SetApLinkage request = new SetApLinkage();
        request.data.deviceId = deviceId;
        request.data.apId = apId;
        request.data.linkDeviceId = linkageInfo.getLinkDeviceId();
        request.data.linkChannelId = linkageInfo.getLinkChannelId();
        request.data.hasPreset = linkageInfo.isHasPreset() ? 1 : 0;
        SetApLinkage.Response response = (SetApLinkage.Response) CivilClient2.getInstance().request2(request, timeout);
        return response != null ? true : false;
    }

    /**
     * Fetches start-up advertisements and converts the full response with
     * ResponseConverter.toStartUpAdvertiseInfoList.
     */
    @Override
    public List<StartUpAdvertiseInfo> listStartUpAdvertise(int timeout) throws BusinessException {
        StartUpAdvertGet request = new StartUpAdvertGet();
        StartUpAdvertGet.Response response = (StartUpAdvertGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            return ResponseConverter.toStartUpAdvertiseInfoList(response);
        }
    }

    /**
     * Resolves a device area from mobileArea on the URI path. A null envelope or null data throws,
     * and deviceArea of the data is returned as is.
     */
    @Override
    public IotDeviceAreaInfo getIotDeviceArea(String mobileArea, int timeout) throws BusinessException {

        GetIotAutoTimeZoneInfo request = new GetIotAutoTimeZoneInfo();
        request.data.mobileArea = mobileArea;
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeout);
        if (response != null && response.getBody() != null) {
            Gson gson = new Gson();
            // The body is wrapped in a TransforMode envelope.
            TransforMode<GetIotAutoTimeZoneInfo.ResponseData> transforMode = gson.fromJson(response.getBody(), new TypeToken<TransforMode<GetIotAutoTimeZoneInfo.ResponseData>>() {
            }.getType());
            if (transforMode == null || transforMode.getData() == null) {
                throw new BusinessException(9);
            }
            return transforMode.getData().deviceArea;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sets the music volume percent with MusicVolumeSizeConfig; getIntByIndex reads it. Reply data
     * is required.
     */
    @Override
    public boolean enableIndexRange(String deviceId, int percent, int timeout) throws BusinessException {
        MusicVolumeSizeConfig request = new MusicVolumeSizeConfig();
        request.data.deviceId = deviceId;
        request.data.content.percent = percent;
        MusicVolumeSizeConfig.Response response = (MusicVolumeSizeConfig.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends TurnCollection with the channel and collection point name; reply data is required.
     */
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

    /**
     * Sends ModifyIotDeviceName with the product, device and new name on the URI path; any
     * non-null body counts as success.
     */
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

    /**
     * Returns the call volume percent, the value setIndexFlag writes.
     */
    @Override
    public int getCodeByKey(String deviceId, int timeout) throws BusinessException {
        CallVolumeSizeQuery request = new CallVolumeSizeQuery();
        request.data.deviceId = deviceId;
        CallVolumeSizeQuery.Response response = (CallVolumeSizeQuery.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return response.data.percent;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends the search light mode index as decimal text; only a null reply fails. getResponseMap
     * reads the mode.
     */
    @Override
    public boolean checkIndexRange(String deviceId, int index, int timeout) throws BusinessException {
        SearchLightWorkModeSet request = new SearchLightWorkModeSet();
        request.data.deviceId = deviceId;
        request.data.content.index = String.valueOf(index);
        SearchLightWorkModeSet.Response response = (SearchLightWorkModeSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Reads an alert. Account and type are set only when account is non-empty, so an empty account
     * sends neither. The body is parsed as a TransforMode envelope and its data returned; a null
     * body parses to null, giving null. Only a null reply throws.
     */
    @Override
    public AlertInfo getAlertInfo(String type, String account, int timeout) throws BusinessException {
        AlertGet request = new AlertGet();
        if (!TextUtils.isEmpty(account)) {
            request.data.account = account;
            request.data.type = type;
        }
        AlertGet.Response response = (AlertGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null) {
            Gson gson = new Gson();
            TransforMode<AlertInfo> transforMode = gson.fromJson(response.getBody(), new TypeToken<TransforMode<AlertInfo>>() {
            }.getType());
            return transforMode == null ? null : transforMode.getData();
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Returns the stream type of the first channel in the reply; missing or empty channels throw.
     * extId is parsed to int as the channel.
     */
    @Override
    public String getTextValue(String deviceId, String extId, int timeout) throws BusinessException {
        LocalRecordParamGet request = new LocalRecordParamGet();
        request.data.deviceId = deviceId;
        request.data.content.channels.add(Integer.valueOf(extId));
        LocalRecordParamGet.Response response = (LocalRecordParamGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null && response.data.channels != null &&
                !response.data.channels.isEmpty()) {
            return response.data.channels.get(0).streamType;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sets the gear value of the given type with SetGear; only a null reply fails.
     */
    @Override
    public boolean checkPairRange(String deviceId, String type, int value, int timeout) throws BusinessException {
        SetGear request = new SetGear();
        request.data.deviceId = deviceId;
        request.data.type = type;
        request.data.value = value;
        SetGear.Response response = (SetGear.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends SetProbReqPairExecute with one device element holding type, enable and the sn list.
     * The reply is not examined and nothing is returned; getProbePairStatus reads the pair status.
     */
    @Override
    public void sendStringList(String deviceId, String type, String enable, List<String> sn, int timeout) throws BusinessException {
        SetProbReqPairExecute request = new SetProbReqPairExecute();

        SetProbReqPairExecute.RequestData.DeviceElement.linkInfoList linkInfoList = new SetProbReqPairExecute.RequestData.DeviceElement.linkInfoList();
        linkInfoList.sn = sn;

        SetProbReqPairExecute.RequestData.DeviceElement device = new SetProbReqPairExecute.RequestData.DeviceElement();
        device.linkInfo = linkInfoList;
        device.enable = enable;
        device.type = type;

        request.data.deviceId = deviceId;
        request.data.device.add(device);
        request.build();
        CivilClient2.getInstance().requestUri(request, timeout);
    }

    /**
     * Chooses a ring by index for a relate type with BellMusicConfig; a non-empty chan adds sn and
     * chan. Reply data is required.
     */
    @Override
    public boolean setNamedRange(String deviceId, String chan, int index, String relateType, int timeout) throws BusinessException {
        BellMusicConfig request = new BellMusicConfig();
        request.data.deviceId = deviceId;
        request.data.content.index = index;
        request.data.content.relateType = relateType;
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

    /**
     * Sets the bells linked to a door: doorId fills both doorId and deviceId, and bellIds are
     * appended to the request's own list, so bellIds must be non-null.
     */
    @Override
    public boolean checkStringList(String doorId, List<String> bellIds, int timeout) throws BusinessException {
        LinkageSet request = new LinkageSet();
        request.data.doorId = doorId;
        request.data.deviceId = doorId;
        request.data.bellIds.addAll(bellIds);
        LinkageSet.Response response = (LinkageSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends RemoteUpgradeExcute with the sn and package URL; reply data is required.
     */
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

    /**
     * Sets an alert's state; as in getAlertInfo, type and account are sent only for a non-empty
     * account. Only a null reply fails.
     */
    @Override
    public boolean enableFourFieldFlag(String type, String account, String alertId, String state, int timeout) throws BusinessException {
        AlertSet request = new AlertSet();
        request.data.alertId = alertId;
        request.data.state = state;
        if (!TextUtils.isEmpty(account)) {
            request.data.type = type;
            request.data.account = account;
        }
        AlertSet.Response response = (AlertSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Unbinds a device with UserDeviceUnbind; cloud alarms are sent as retain, and the records and
     * auto-renewal choices are sent as the caller's text, unlike setConfigWithFlags which maps
     * booleans to delete or retain.
     */
    @Override
    public boolean checkTripleFlag(String deviceId, String deleteCloudRecords, String deleteAutoRenewal, int timeout) throws BusinessException {
        UserDeviceUnbind request = new UserDeviceUnbind();
        request.data.deviceId = deviceId;
        request.data.deleteCloudRecords = deleteCloudRecords;
        request.data.deleteCloudAlarms = "retain";
        request.data.deleteAutoRenewal = deleteAutoRenewal;
        UserDeviceUnbind.Response response = (UserDeviceUnbind.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Reads signal strength for the listed accessories; each signal element becomes a
     * SignalStrengthInfo with accessory id and intensity. signal must be present in the reply.
     */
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
            for (AccessorySignalGet.ResponseData.SignalElement element : response.data.signal) {
                SignalStrengthInfo signalStrengthInfo = new SignalStrengthInfo();
                signalStrengthInfo.setAccessoryId(element.accessoryId);
                signalStrengthInfo.setIntensity(element.intensity);
                signalStrengthInfoList.add(signalStrengthInfo);
            }
            return signalStrengthInfoList;
        }
    }

    /**
     * Reads the device version with DeviceVersionGet; canBeUpgrade comes from the reply, and
     * upgrade description, URL and version are copied only when it is true, in which case
     * upgradeInfo must be present.
     */
    @Override
    public UpgradeInfo getUpgradeInfoById(String deviceId, int timeout) throws BusinessException {
        DeviceVersionGet request = new DeviceVersionGet();
        request.data.deviceId = deviceId;
        DeviceVersionGet.Response response = (DeviceVersionGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            UpgradeInfo upgradeInfo = new UpgradeInfo();
            upgradeInfo.setCurrentVersion(response.data.version);
            upgradeInfo.setCanBeUpgrade(response.data.canBeUpgrade);
            if (response.data.canBeUpgrade) {
                upgradeInfo.setUpgradeDescription(response.data.upgradeInfo.description);
                upgradeInfo.setUpgradeUrl(response.data.upgradeInfo.packageUrl);
                upgradeInfo.setUpgradeVersion(response.data.upgradeInfo.version);
            }
            return upgradeInfo;
        }
    }

    /**
     * Sends AddAPDevice with the accessory id, type and model; the argument named password is the
     * extra string given to requestWithRequestId. Reply data is required.
     */
    @Override
    public boolean setFiveFieldOption(String deviceId, String apId, String apType, String apModel, String password, int timeout) throws BusinessException {
        AddAPDevice request = new AddAPDevice();
        request.data.deviceId = deviceId;
        request.data.apId = apId;
        request.data.apType = apType;
        request.data.apModel = apModel;
        AddAPDevice.Response response = (AddAPDevice.Response) CivilClient2.getInstance().requestWithRequestId(request, password, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sets the video direction of a channel with VideoDirectionSet; getNameValue reads it. Reply
     * data is required.
     */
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

    /**
     * Sends the distance constant's name with DistanceSet; distance must be non-null.
     * getDeviceDistance reads it back.
     */
    @Override
    public boolean setDeviceDistance(String deviceId, DHDevice.Distance distance, int timeout) throws BusinessException {
        DistanceSet request = new DistanceSet();
        request.data.deviceId = deviceId;
        request.data.content.distance = distance.name();
        DistanceSet.Response response = (DistanceSet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

}
