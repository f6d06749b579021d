/*
 * Declares one interface of abstract methods. Their parameters are mostly device identifiers,
 * channel identifiers and a trailing int, and they return booleans, strings, ints, lists or entity
 * objects from the mobilecommon and unifiedapimodule entity packages. No method has a default or
 * static body, so all behaviour, any shared state and any required call order belong to
 * implementations. Every method except notifyPair, sendRecordEvent, resetByIndex and resetPair
 * declares BusinessException. Several getters and setters use the same entity type, such as
 * getGuardPlan with setGuardPlan and getBooleanArray with setBooleanArray, so a value one returns
 * can be passed back to the other.
 */
package com.mm.android.unifiedapimodule.device2;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import com.telberen.client.api.transfer.doorbell.ThirdRingTypeQuery;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.IProvider;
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
import com.mm.android.mobilecommon.entity.SignalStrengthInfo;
import com.mm.android.mobilecommon.entity.SirenDurationInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.UploadInfo;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.entity.advertise.AlertInfo;
import com.mm.android.mobilecommon.entity.advertise.StartUpAdvertiseInfo;
import com.mm.android.mobilecommon.entity.api.GetGoogleAuthCode;
import com.mm.android.mobilecommon.entity.api.GetIotAlarmMessageByRefIdList;
import com.mm.android.mobilecommon.entity.api.GetIotDeviceVersion;
import com.mm.android.mobilecommon.entity.api.GetMapFile;
import com.mm.android.mobilecommon.entity.api.GetModelInfo;
import com.mm.android.mobilecommon.entity.api.GetProbReqCloudStatus;
import com.mm.android.mobilecommon.entity.api.GetProbReqPairStatus;
import com.mm.android.mobilecommon.entity.api.SetService;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;
import com.mm.android.mobilecommon.entity.device.DeviceLog;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.deviceadd.DevProductInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotBindModeInfo;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotCreateDebugDevice;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotDeviceAreaInfo;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.entity.ring.UploadRingRequest;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.share.ShareInfo;
import com.mm.android.mobilecommon.entity.things.ApKeyInfo;
import com.mm.android.mobilecommon.entity.things.CallRecordInfo;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;
import com.mm.android.mobilecommon.entity.things.DevHumanSensitivityInfo;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;
import com.mm.android.mobilecommon.entity.things.DevWorkModeInfo;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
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
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method here is implicitly public and abstract, and none has a default body. An
 * implementing class must therefore define each one, plus any abstract members it inherits from
 * IProvider. Adding a method here stops every existing implementation from compiling until it gets
 * the new method too.
 */
public interface DeviceApi extends IProvider {

    String getTextByThreeKeys(String deviceId, String key, String value, int timeout) throws BusinessException;
    boolean clearFlag(String deviceId, String sn, int type) throws BusinessException;

    boolean setWorkModeDetail(@NonNull String deviceSn,
                              @NonNull String appVersion,
                              @NonNull String devVersion,
                              DevWorkModeInfo.Detail detail,
                              int ipcType) throws BusinessException;
    /**
     * Takes a single LinkageInfo. setLinkageList and setLinkageListByPair take a
     * List<LinkageInfo>, and several list methods return List<LinkageInfo>, so one element of such
     * a list fits here.
     */
    boolean setLinkage(String deviceId, String sn, LinkageInfo linkageInfo,  int ipcType) throws BusinessException;

    boolean updateIntSetting(String deviceSn, int flag,  int ipcType) throws BusinessException;
    boolean checkStatusFlag(String deviceId, String sn, int ipcType) throws BusinessException;
    DevHumanSensitivityInfo getHumanSensitivity(String sn, String appVersion, int ipcType) throws BusinessException;
    List<RelateChimeInfo> listRelatedChimes(String sn, int ipcType) throws BusinessException;
    ResponseMapInfo getResponseMap(String deviceId, int type) throws BusinessException;
    boolean setConfigWithFlags(String deviceId, int index, boolean enable, String value, boolean flag, int timeout) throws BusinessException;
    /**
     * Has the same parameter types (String, String, String, int) and boolean result as
     * updateTripleSetting, updateTripleValue, applyTripleValue, verifyTriple and others below.
     * Calling the wrong one of these, or swapping the two middle Strings, still compiles.
     */
    boolean bindDeviceKey(String deviceId, String key, String value, int timeout) throws BusinessException;
    WifiConfig getWifiConfig(String deviceId, int timeout) throws BusinessException;

    String getTextByIndex(String ident, int flag) throws BusinessException;

    boolean removeByIdAndName(long id,String name,int flag) throws BusinessException;
    List<TimeSlice> listTimeSlices(String ident, String pass, int flag) throws BusinessException;
    boolean applyRangeSetting(String name, String range, int value, int flag) throws BusinessException;
    boolean deleteEntry(String deviceId, String entryId, int timeout) throws BusinessException;
    /**
     * Has the same signature, a single int returning String, as getTextByCode. The compiler can
     * tell them apart only by name.
     */
    String getStringByCode(int code) throws BusinessException;
    List<String> listStringsByThreeKeys(String deviceId, String key, String value, int timeout) throws BusinessException;
    boolean setBooleanOption(String deviceId, String key, boolean enable, int timeout) throws BusinessException;
    /**
     * Accepts the ApGuardPlanInfo type that getGuardPlan returns, so a plan can be read, changed
     * and written back. The getter's second String and int are named planId and channel, while
     * here they are channelId and timeout, so the two calls do not take their arguments in the
     * same form.
     */
    boolean setGuardPlan(String deviceId, String channelId, ApGuardPlanInfo planInfo, int timeout) throws BusinessException;
    /**
     * UniAccountUniversalInfo is the only parameter type here from the unifiedapimodule entity
     * package. bindAccount takes it as well, returning a boolean instead of this String.
     */
    String getAccountToken(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException;
    boolean setAbilityStatus(String deviceId, String channelId, AbilityStatusInfo statusInfo, int timeout) throws BusinessException;
    WifiStateInfo getWifiState(String deviceId, int index, int timeout) throws BusinessException;
    /**
     * Latitude and longitude are doubles here, but bindDevice takes them as Strings, so moving a
     * location between the two calls needs a conversion, for example 30.5 to "30.5". The remaining
     * arguments are positional Strings, so swapping email, lang or timezone compiles without
     * warning.
     */
    IotBindModeInfo createIotBinding(String name, String deviceId, double latitude, double longitude, String email, String lang, String timezone, int quality, String cookie) throws BusinessException;
    boolean setTimeSlices(String deviceId, int index, List<TimeSlice> timeSlices, int timeout) throws BusinessException;
    AppVersionInfo getAppVersionInfo(int timeout) throws BusinessException;
    /**
     * Has the same (String, String, String, String, int) parameters and boolean result as
     * setFourStringOption, setFourFieldValue, setFourFieldOption, updateFourFieldValue,
     * enableFourFieldFlag and checkFourFields. Argument order is the only guard against mixing
     * them up.
     */
    boolean updateFourFieldSetting(String deviceId, String channelId, String key, String value, int timeout) throws BusinessException;
    /**
     * Returns void but declares BusinessException, so the exception is the only outcome this
     * signature can signal. setGlobalEnabled has the same boolean-and-int parameter shape but
     * returns a boolean.
     */
    void setGlobalFlag(boolean enable, int timeout) throws BusinessException;
    /**
     * params maps each String key to a List<String>, for example one key holding two values. The
     * result is the same AbilityStatusInfo type that setAbilityStatus accepts.
     */
    AbilityStatusInfo queryAbilityStatus(String deviceId, List<String> abilities, Map<String, List<String>> params, int timeout) throws BusinessException;
    /**
     * Returns the nested DHDevice.Distance type that setDeviceDistance accepts, so a value read
     * here can be sent back unchanged.
     */
    DHDevice.Distance getDeviceDistance(String deviceId, int timeout) throws BusinessException;
    boolean bindAccount(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException;
    /** Replaces the account's bound email/phone oldAccount by newAccount, proved by both codes. */
    boolean updateAccountInfo(String newAccount, String newValidCode, String oldAccount, String password, String oldValidCode, String areaCode, int timeout) throws BusinessException;
    /** True when both the old and the new account's verification codes are accepted. */
    boolean checkValidCode(String oldAccount, String oldValidCode, String newAccount, String newValidCode, String areaCode, int timeout) throws BusinessException;
    boolean isStateEnabled(String deviceId, String channelId, int timeout) throws BusinessException;
    boolean removeRecordById(String deviceId, String recordId, int timeout) throws BusinessException;
    /**
     * Takes only an int and no identifier, returning a List<DHDevice>. getDevice returns a single
     * DHDevice for one deviceId.
     */
    List<DHDevice> listDevices(int timeout) throws BusinessException;
    boolean setFourStringOption(String deviceId, String channelId, String key, String value, int timeout) throws BusinessException;
    List<String> listNamesByKey(String deviceId, int channelCount) throws BusinessException;
    GetProbReqPairStatus.ResponseData getProbePairStatus(String sn, int channel) throws BusinessException;
    SoundCameraStatusInfo getSoundCameraStatus(String deviceId, String channelId, int timeout) throws BusinessException;
    boolean setFiveStringOption(String deviceId, String channelId, String key, String value, String extra, int timeout) throws BusinessException;

    /**
     * The two trailing ints, index and relationId, are both plain int. Passing them in the wrong
     * order compiles without warning.
     */
    boolean setRelateType(DHDevice.RelateType relateType,String deviceId,String token,int index,int relationId) throws BusinessException;

    SecretKeyInfo getSecretKey(String deviceId, String channelId, String key, int timeout) throws BusinessException;

    ApGuardPlanInfo getGuardPlan(String deviceId, String planId, int channel) throws BusinessException;
    /**
     * Has the same (String, String, int) parameters and String result as getTextForPair, so the
     * two differ to the compiler only by name.
     */
    String getTextByPair(String deviceId, String channelId, int timeout) throws BusinessException;
    boolean checkPairFlag(String deviceId, String channelId, int timeout) throws BusinessException;
    /**
     * channels is a List<Integer>, so each element is boxed. The single-device form,
     * getDeviceElectric, returns one DeviceEletricInfo instead of a list.
     */
    List<DeviceEletricInfo> listElectricInfos(String deviceId, List<Integer> channels, int channelType) throws BusinessException;
    String getTextByCode(int code) throws BusinessException ;
    UpgradeInfo getUpgradeInfo(String deviceId, String channelId, int timeout) throws BusinessException;
    String getTextById(String deviceId, int timeout) throws BusinessException;

    boolean setSecretKey(String token, SecretKeyInfo info, int type) throws BusinessException;
    boolean clearFlagPair(String deviceId, String channelId, int timeout) throws BusinessException;
    SummerTimeInfo getSummerTime(String deviceId, int channel) throws BusinessException;
    int getIntByPair(String deviceId, String channelId, int type) throws BusinessException;
    /**
     * Has the same parameter types, List<DHChannel> and int, as listLinkagesByChannelList. The two
     * can only be told apart by name.
     */
    List<LinkageInfo> listLinkagesByChannels(List<DHChannel> dhChannels, int channel) throws BusinessException;

    boolean setTripleOption(String token,String key,String value,int channel)throws BusinessException;
    DHNetworkSignal getNetworkSignal(String deviceId, int channel) throws BusinessException;
    List<ModeQueryInfo> listModeQueries(String deviceId, String channelId, List<String> modes, int type) throws BusinessException;
    /**
     * Has exactly the same parameter list (String, String, List<Integer>, String, int) and result
     * type as getSoundCameraStatusByList.
     */
    SoundCameraStatusInfo getSoundCameraStatusList(String token,String ident,List<Integer> channels,String extra,int flag)throws BusinessException;
    List<CollectionPointInfo> listCollectionPoints(final String deviceId, String deviceSn, int channel) throws BusinessException;
    CloudSignUrlInfo getCloudSignUrl(String deviceId, CloudSignUrlInfo.Method method, int channel) throws BusinessException;
    /**
     * The final modifiers on an abstract method's parameters have no effect on implementations,
     * which may declare them without final. With a void return and no throws clause, the caller
     * gets no result from this call.
     */
    void notifyPair(final String devToken,final String deviceId);
    VerifyEncryptInfo getVerifyEncrypt(String deviceId, String id, int linkageId) throws BusinessException;
    boolean setLinkageList(String deviceIdentity, String name, List<LinkageInfo> linkageIds, int channelCount) throws BusinessException;
    /**
     * One of several boolean methods taking (String, String, String, int). The list also includes
     * bindDeviceKey, updateTripleValue, applyTripleValue, verifyTriple, confirmTripleOption,
     * setTripleOptionFlag, checkTripleFlag, checkTripleValue and verifyTripleFlag.
     */
    boolean updateTripleSetting(String deviceId, String key, String value, int timeout) throws BusinessException;
    SirenDurationInfo getSirenDuration(String deviceId, int channel) throws BusinessException;
    boolean enableOption(String deviceId, String channelId, int timeout) throws BusinessException;
    List<TimeSlice> listTimeSlicesByPair(String deviceId, String channelId, int timeout) throws BusinessException;
    boolean setTimeSliceList(String deviceId, String channelId, List<TimeSlice> timeSlices, int timeout) throws BusinessException;

    String getTextForPair(String deviceId, String channelId, int timeout) throws BusinessException;

    boolean updateTripleValue(String deviceId, String key, String value, int timeout) throws BusinessException;

    boolean modifyDeviceUser(String deviceId, String key, String token, int timeout) throws BusinessException;

    ShareFriendInfo getShareFriendInfo(String deviceId, int timeout) throws BusinessException;

    boolean applyTripleValue(String deviceId, String key, String value, int timeout) throws BusinessException;

    IotCreateDebugDevice createIotDebugDevice(String deviceId, String productId, int timeout) throws BusinessException;

    boolean setPairRangeValue(String deviceId, String channelId, int value, int timeout) throws BusinessException;

    SummerTimeInfo getSummerTimeByTriple(String deviceId, String token, String password, int channel) throws BusinessException;
    DeviceLabelInfo getDeviceLabel(String sn, int channel) throws BusinessException;

    /**
     * Returns the SIMInfo type that setSimInfo accepts. The setter's leading String and trailing
     * int are named differently from this getter's arguments.
     */
    SIMInfo getSimInfo(String deviceId, int timeout) throws BusinessException;
    int getIntByKey(String deviceId, int channel) throws BusinessException;

    List<String> listStringsByKey(String deviceId, int type) throws BusinessException;

    List<GearInfo> listGears(String deviceId, List<String> gears, int channel) throws BusinessException;
    ThirdRingTypeQuery.ResponseData getThirdRingType(String deviceId, String token, int channel) throws BusinessException;
    /**
     * The SparseArray maps int keys to lists of TimeSlice. SparseArray.get returns null for a key
     * with no entry, so if only keys 0 and 1 are filled, reading key 3 gives null rather than an
     * empty list.
     */
    SparseArray<List<TimeSlice>> getTimeSliceArray(String id, String token, int flag) throws BusinessException;
    /**
     * Takes the List<CruiseConfig> that listCruiseConfigs returns, so a caller can read the
     * configs, edit them and pass them back.
     */
    boolean setCruiseConfigs(String token, String ident, List<CruiseConfig> configs, int channel) throws BusinessException;
    boolean setFourFieldValue(String deviceId, String channelId, String key, String value, int timeout) throws BusinessException;
    boolean deleteTripleValue(String token, String old, String newToken, int count) throws BusinessException;
    /**
     * minIndex and maxIndex are separate ints. enableIndexRange, checkIndexRange and
     * checkPairRange use the same pair of names and types.
     */
    boolean enablePairRange(String deviceId, String name, int minIndex, int maxIndex) throws BusinessException;
    String getTextByTriple(String token, String deviceId, String index, int channel) throws BusinessException;

    boolean setStringListByPair(String deviceId, String token, List<String> strings, int channel) throws BusinessException;
    /**
     * One of three getters returning UpgradeStatusInfo, differing by argument shape: an id and an
     * int here, a pair of ids in getUpgradeStatusByPair, and a name in getUpgradeStatusByName.
     */
    UpgradeStatusInfo getUpgradeStatus(String deviceId, int type) throws BusinessException;

    boolean setStringListWithThree(String ident, List<String> values, String key, String value, String device, int channel) throws BusinessException;
    DeviceEletricInfo getDeviceElectric(String deviceId, int channelCount)throws BusinessException;
    /**
     * Takes the nested ChannelRequest.ChannelBean elements, while listCloudStorage takes a whole
     * ChannelRequest.
     */
    List<VasRight> listVasRights(List<ChannelRequest.ChannelBean> channels, int channel)throws BusinessException;
    boolean checkNamedFlag(String deviceId, String name, int timeout) throws BusinessException;
    DeviceSharedJSON getDeviceSharedJson(String deviceId, String channelId, String key,int timeout)throws BusinessException;
    List<Long> listLongIds(String deviceId, int channel) throws BusinessException;
    GetModelInfo.Response getModelInfo(String deviceId, String model,int channelCount)throws BusinessException;
    String getTextByCollectionPoint(String token, String ident, CollectionPointInfo point, int channel, boolean flag, String extra, int type) throws BusinessException;
    boolean verifyTriple(String deviceId, String key, String value, int timeout) throws BusinessException;
    /**
     * In a SparseBooleanArray, get on a key that was never put returns false. An index the caller
     * left out therefore looks the same as an index set to false unless it is checked with
     * indexOfKey.
     */
    boolean setBooleanArray(String deviceId, int index, SparseBooleanArray values, int timeout) throws BusinessException;
    boolean setTripleWithFlag(String deviceName, String parameterName, String parameterValue, boolean enableFlag, int channel) throws BusinessException;
    DeviceShareInfo getDeviceShareInfo(String deviceId, String channelId, int timeout) throws BusinessException;
    IotBindModeInfo getIotBindMode(String deviceId, String productId, String key, int type, String extra) throws BusinessException;
    List<WifiStateInfo> listWifiStates(String deviceId,List<Integer> indexes, int type) throws BusinessException;

    /**
     * startTime is a long, and the three trailing ints are positional. listCallRecords has the
     * same (String, long, int, int, int) shape, so swapping the ints compiles in either method.
     */
    List<UnlockRecordInfo> listUnlockRecords(String deviceId, long startTime, int channel, int eventType, int retryCount) throws BusinessException;

    boolean updateStringList(String deviceId, String channelId, List<String> values, int timeout) throws BusinessException;

    HoverAlarmInfo getHoverAlarm(String deviceId, int channel) throws BusinessException;

    boolean setNamedFlag(String deviceId, String name, int timeout) throws BusinessException;

    boolean setPairRange(String deviceId, String channelId, int value, int timeout) throws BusinessException;

    boolean setIndexFlag(String deviceId, int index, int timeout) throws BusinessException;

    /**
     * Returns the volume as an int, but setSoundVolume takes it as a String. Writing back a read
     * value of 5 needs a conversion such as String.valueOf(5), which gives "5".
     */
    int getSoundVolume(String deviceId, DHDevice.SoundVolumeType volumeType, int timeout) throws BusinessException;

    NVMMode getNvmMode(String deviceId, int timeout) throws BusinessException;

    List<LinkageInfo> listLinkages(int timeout) throws BusinessException;

    boolean setQuadFlag(String deviceId, String channelId, String key, String value, boolean enable, int timeout) throws BusinessException;

    UserExperienceControlInfo getUserExperienceControl(int type) throws BusinessException;

    List<CruiseConfig> listCruiseConfigs(String token, String name, int channel) throws BusinessException;

    boolean setStringListOption(String deviceId, List<String> value, String attr, int type) throws BusinessException;

    List<LinkageInfo> listLinkagesByPair(String deviceId, String channelId, int timeout) throws BusinessException;
    boolean setTimeSlicesForPair(String deviceId, String channelId, List<TimeSlice> timeSlices, int timeout) throws BusinessException;
    AddApResult addAp(String deviceId, String key, String value, int timeout) throws BusinessException;
    /**
     * Takes eight arguments, six of them Strings, and has a void return and no throws clause, so
     * the signature gives the caller no result.
     */
    void sendRecordEvent(String deviceId, String channelId, String eventType, String eventName, String key, String value, int code, String extra);
    /**
     * Void with no throws clause, like resetPair, so nothing comes back to the caller through the
     * return value.
     */
    void resetByIndex(String deviceId, int index);
    /**
     * Shares its name root with removeByIdAndName, which also takes a long id and adds a String
     * name.
     */
    boolean removeById(long id,int user) throws BusinessException;

    int getCountByPair(String deviceId, String channelId, int timeout) throws BusinessException;

    void resetPair(String deviceId, String token);
    List<CallRecordInfo> listCallRecords(String deviceId, long startTime, int channel, int appType, int userFlag) throws BusinessException;
    /**
     * Takes a whole ChannelRequest, unlike listVasRights, which takes a list of its nested
     * ChannelBean.
     */
    List<CloudStorageInfo> listCloudStorage(ChannelRequest channelRequest, int timeout) throws BusinessException;

    /**
     * Matches getSoundCameraStatusList in parameter and result types; the caller picks between
     * them only by name.
     */
    SoundCameraStatusInfo getSoundCameraStatusByList(String token, String ident, List<Integer> channels, String extra, int flag) throws BusinessException;


    /**
     * The final on token has no effect on implementations of this abstract method.
     */
    boolean setStringList(final String token, List<String> strList, int channel) throws BusinessException;
    ResponseMapInfo getResponseMapByKey(String key, int channel) throws BusinessException;
    WifiStateInfo getWifiStateByKey(String key, int channel) throws BusinessException;
    DeviceLog getDeviceLog(String deviceId, int timeout) throws BusinessException;

    WifiStateInfo getWifiStateByIndex(String deviceId, int flag) throws BusinessException;

    boolean setTripleValue(String deviceName, String param1, String param2, int flag) throws BusinessException;

    boolean setSimInfo(String simInfo, SIMInfo info, int userId) throws BusinessException;

    int getIntByIndex(String deviceId, int type) throws BusinessException;

    MotionRegionInfo getMotionRegion(String deviceId, String regionName, int channel) throws BusinessException;

    List<RingsInfo> listRings(String deviceId, String channelId, int channel) throws BusinessException;

    boolean setFourFieldOption(String deviceId, String channelId, String key, String value, int timeout) throws BusinessException;

    /**
     * Six positional String arguments follow deviceId and sn, so the order in which callers pass
     * arg1 through arg6 decides what each receives.
     */
    boolean setEightFieldOption(String deviceId, String sn, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, int channel) throws BusinessException;

    PIRAreaInfo getPirArea(String deviceId, int timeout) throws BusinessException;

    DeviceIntroductionInfo getIntroduction(String deviceId, String productId) throws BusinessException;

    boolean setFlagOption(String deviceId, boolean disabled, String value, int type) throws BusinessException;

    boolean applyTripleSetting(String deviceId, String argsA, String argsB, int type) throws BusinessException;

    List<DevKeyInfo> listDevKeys(String deviceId, int timeout) throws BusinessException;

    boolean setPairFlag(String deviceId, String channelId, int timeout) throws BusinessException;

    List<LinkageInfo> listLinkagesByChannelList(List<DHChannel> channels, int timeout) throws BusinessException;

    boolean confirmTripleOption(String deviceId, String key, String value, int timeout) throws BusinessException;

    GetIotAlarmMessageByRefIdList.Response getIotAlarmMessages(String deviceId, String channelId, String refId, String key, String value, int timeout) throws BusinessException;

    List<ApKeyInfo> listApKeys(String deviceId, String channelId, int timeout) throws BusinessException;

    boolean setTimeSlicesWithKey(String deviceId, int index, String key, List<TimeSlice> timeSlices, int timeout) throws BusinessException;

    boolean setIntegerListOption(String deviceName, String parameterName,List<Integer> parameterValues, String extra, int type) throws BusinessException;

    AlarmLargeSwitchGetInfo getAlarmLargeSwitch(String deviceId, String channelId, String key, int timeout) throws BusinessException;

    DevProductInfo getProductInfo(List<String> productIds, int timeout) throws BusinessException;

    boolean verifyNamedPair(String deviceId, String name, int timeout) throws BusinessException;

    boolean setTimeSliceListNamed(String deviceId, String name, List<TimeSlice> timeSlices, int timeout) throws BusinessException;

    boolean checkTripleWithFlags(String deviceId, String key, String value, int channel) throws BusinessException;

    /** Sets the device's time zone to the area areaId (SetTimeZone); the channel takes the device's zone. */
    boolean setTimeZone(String deviceId, String areaId, String channelId, int timeout) throws BusinessException;

    /**
     * Returns the nested CityHelper.City type, while listCityGroups returns CityHelper.GroupArea.
     * Both nested types come from CityHelper in mobilecommon utils.
     */
    List<CityHelper.City> listCities(String countryId, String provinceId, String cityId, int timeout) throws BusinessException;

    boolean setIndexValue(String deviceId, int index, int timeout) throws BusinessException;

    /**
     * Takes a List<Integer> of indexes and returns a SparseBooleanArray keyed by int. If indexes
     * [0, 2] are requested, calling get(1) on the result returns false, because that key was never
     * put.
     */
    SparseBooleanArray getBooleanArray(String deviceId, List<Integer> indexes, int timeout) throws BusinessException;

    boolean checkKeyEnabled(String deviceId, int timeout) throws BusinessException;

    String getTextByKey(String key, int timeout) throws BusinessException;

    /**
     * value is a String here, although getSoundVolume returns an int for the same
     * DHDevice.SoundVolumeType.
     */
    boolean setSoundVolume(String deviceId, DHDevice.SoundVolumeType volumeType, String value, int timeout) throws BusinessException;

    boolean checkIndexValue(String deviceId, int index, int timeout) throws BusinessException;

    List<TimeSlice> listTimeSlicesByCode(int code, String deviceId, int timeout) throws BusinessException;

    /**
     * functionId is the nested ClientLogFileInfo.FunctionId type, and the three Strings that
     * follow are positional.
     */
    boolean uploadClientLog(ClientLogFileInfo.FunctionId functionId, String deviceSn, String fileName, String cloudDir, int channel) throws BusinessException;

    DeviceEletricInfo getDeviceElectricByIndex(String deviceId, int index) throws BusinessException;

    boolean setStringListByKey(String deviceId, List<String> strings, int channel) throws BusinessException;

    UpgradeStatusInfo getUpgradeStatusByPair(String deviceId, String channelId, int timeout) throws BusinessException;
    String getTextBySixFields(String deviceId, String channelId, String key, String value, String extra, int timeout) throws BusinessException;
    List<SignalStrengthInfo> listSignalStrengths(String deviceId, List<String> ids,int channel) throws BusinessException;
    /**
     * Has the same (String, String, String, String, String, int) parameters and boolean result as
     * setFiveStringOption and setFiveFieldOption.
     */
    boolean setFiveFields(String deviceId, String channelId, String key, String value, String extra, int timeout) throws BusinessException;

    /**
     * The list form of getIotAlarmMessages: it takes a List<String> of refIds instead of one refId
     * and returns the same nested Response type.
     */
    GetIotAlarmMessageByRefIdList.Response getIotAlarmMessageByList(String deviceId, String channelId, List<String> refIds, String key, String value, int timeout) throws BusinessException;

    boolean setIndexNamed(String deviceId, int index, String name, int timeout) throws BusinessException;

    /**
     * Returns one DHDevice, the element type of the list returned by listDevices.
     */
    DHDevice getDevice(String deviceId, int type) throws BusinessException;

    String getTextByPairKey(String deviceId, String pairKey, int channelIndex) throws BusinessException;

    boolean setFourFieldFlag(String sn, String appVersion, String ipcAddress, String channelCount, int channelId) throws BusinessException;

    boolean checkIndexFlag(String deviceId, int userId) throws BusinessException;

    UpgradeInfo getUpgradeInfoByKey(String deviceId, int timeout) throws BusinessException;

    /**
     * Latitude, longitude and altitude are three adjacent doubles, so passing them in a different
     * order compiles without warning.
     */
    boolean setGeoPosition(String deviceSn, String ipcAddress, double latitude, double longitude, double altitude, int channelId) throws BusinessException;

    GetProbReqCloudStatus.ResponseData getProbeCloudStatus(String sn, int channel) throws BusinessException;

    String getNameByIndex(String deviceId, int userId) throws BusinessException;

    boolean setNamedFlagValue(String sn, String flagKey, boolean flagValue, String command, int channelId) throws BusinessException;

    UpgradeStatusInfo getUpgradeStatusByName(String deviceId, String name, int channel) throws BusinessException;


    /**
     * HashMap has no type arguments here, so a map with any key and value types can be passed, and
     * the implementation sees Object keys and values. The result is the nested SetService.Response
     * type.
     */
    SetService.Response setServiceWithMap(String deviceId, String channelId, String service, HashMap map, int type) throws BusinessException;

    CurWifiInfo getCurrentWifi(String deviceId, int type) throws BusinessException;

    boolean setEightFields(String productId, String deviceId, String csUrl, String areaIndex, String timeZoneIndex, String beginSunTime, String endSunTime, String offset, int timeout) throws BusinessException;


    SensitivityInfo getSensitivity(String sn, String channelId, String deviceId, int timeout) throws BusinessException;
    DevWorkModeInfo getWorkMode(@NonNull String deviceSn,@NonNull String ipcAddress,int channelCount) throws BusinessException ;

    List<CityHelper.GroupArea> listCityGroups(String argsA,int argsB) throws BusinessException;

    boolean setStringListFlag(String deviceName, List<String> values, int code) throws BusinessException;
    List<TimeSlice> listTimeSlicesByName(String deviceId, String name, int iValue) throws BusinessException;

    /**
     * Returns a RingstoneConfig, while uploadRing takes an UploadRingRequest, so the two ring
     * calls use different entity types.
     */
    RingstoneConfig getRingtoneConfig(String deviceId, String channelId, String ringType, int channel) throws BusinessException;

    boolean updateFourFieldValue(String deviceId, String channelId, String key, String value, int timeout) throws BusinessException;

    /**
     * The params HashMap is also declared without type arguments, so it accepts any key and value
     * types.
     */
    boolean setMapValue(String deviceId, String channelId, String key, HashMap params, int timeout)throws BusinessException;

    boolean checkPairEnabled(String deviceId, String channelId, int channelCount) throws  BusinessException;

    boolean setSixFieldFlag(String deviceName, String param1, String param2, String param3, String param4, String param5, boolean enable, int id) throws BusinessException;
    /**
     * The final modifiers on lable and token have no effect on implementations.
     */
    boolean uploadRing(final String lable, final String token, UploadRingRequest info, int flag) throws BusinessException;

    boolean setSubBooleanOption(String token, int index, boolean enFlag, int channel) throws BusinessException;
      boolean setFlaggedValue(String deviceId, String channelId, String key, boolean enable, String value, int timeout) throws BusinessException;

    GetGoogleAuthCode.ResponseData getGoogleAuthCode(String deviceId, String clientId, int timeout) throws BusinessException;

    String getTextByName(String name, int timeout) throws BusinessException;

    boolean updateLinkage(String deviceId, String channelId, LinkageInfo linkageInfo, int timeout) throws BusinessException;

    List<StartUpAdvertiseInfo> listStartUpAdvertise(int type) throws BusinessException;

    IotDeviceAreaInfo getIotDeviceArea(String sn,int type)throws BusinessException;

    boolean enableIndexRange(String deviceName, int minIndex, int maxIndex) throws BusinessException;
    /**
     * The final modifiers on token, topic and value have no effect on implementations of this
     * abstract method.
     */
    boolean enableTripleFlag(final String token,final String topic,final String value,int ipcType) throws BusinessException;

    boolean verifyTripleFlag(String deviceId, String key, String value, int timeout) throws BusinessException;

    int getCodeByKey(String deviceId, int argsA)throws BusinessException;

    boolean checkIndexRange(String deviceName, int minIndex, int maxIndex) throws BusinessException;

    AlertInfo getAlertInfo(String deviceId, String channelId, int channel) throws BusinessException;
    String getTextValue(String deviceId, String key, int type) throws BusinessException;

    boolean checkPairRange(String deviceId, String name, int minIndex, int maxIndex) throws BusinessException;

    /**
     * Returns void but declares BusinessException, as sendStringListNamed does, so a thrown
     * exception is the only failure these two signatures can report.
     */
    void sendStringList(String deviceId, String name, String value, List<String> strings, int channel) throws BusinessException;

    boolean setNamedRange(String deviceId, String name, int index, String value, int timeout) throws BusinessException;

    boolean checkStringList(String deviceName, List<String> list, int type) throws BusinessException;

    boolean setTripleOptionFlag(String deviceId, String key, String value, int timeout) throws BusinessException;

    boolean enableFourFieldFlag(String deviceId, String channelId, String key, String value, int timeout) throws BusinessException;

    boolean checkTripleFlag(String deviceId, String key, String value, int timeout) throws BusinessException;

    UpgradeInfo getUpgradeInfoById(String deviceId, int timeout) throws BusinessException;

    boolean checkTripleValue(String deviceId, String key, String value, int timeout) throws BusinessException;

    boolean setFiveFieldOption(String deviceId, String channelId, String key, String value, String extra, int timeout) throws BusinessException;

    /**
     * Accepts the DHDevice.Distance that getDeviceDistance returns.
     */
    boolean setDeviceDistance(String deviceId, DHDevice.Distance distance, int channel)throws BusinessException;

    DeviceSharedJSON getDeviceSharedJsonByTriple(String deviceId, String channelId, String key, int timeout) throws BusinessException;


    /**
     * Returns the same DeviceEletricInfo as getDeviceElectric and getDeviceElectricByIndex; here
     * the device argument comes with two ints.
     */
    DeviceEletricInfo getElectricByIndexPair(String dev, int index,int channelId) throws BusinessException;

    String getTextByKeyPair(String deviceId, String key, int type) throws BusinessException;

    boolean checkFourFields(String deviceId, String channelId, String key, String value, int timeout) throws BusinessException;

    DeviceIntroductionInfo getIntroductionByTriple(String deviceId, String productId, String key, int timeout) throws BusinessException;

    String getNameValue(String deviceName, String index, int id) throws BusinessException;

    boolean setShareInfoList(String deviceName, String id, List<ShareInfo> shareInfos, int channel)throws BusinessException;

    List<LinkageInfo> listLinkagesByName(String deviceId, String name, int timeout) throws BusinessException;

    DHIot getIot(String deviceId, String productId, String key, int timeout) throws BusinessException;

    /**
     * uploadType is the nested UploadInfo.UploadType, and the result is the enclosing UploadInfo.
     */
    UploadInfo getUploadInfo(UploadInfo.UploadType uploadType, int deviceType, int userId) throws BusinessException;

    boolean checkIndexNamed(String deviceId, int index, String name, int timeout) throws BusinessException;

    void sendStringListNamed(String deviceId, String eventName, String eventType, List<String> params, int flag) throws BusinessException;
    DeviceShareInfo getDeviceShareJSON(String deviceId, String json, int channel)throws BusinessException;

    /**
     * The device argument is an int here, while most methods take a String deviceId. A caller
     * holding the id as text must convert it first, for example with Integer.parseInt.
     */
    boolean setCodeStringList(int deviceId, List<String> strList, int channel) throws BusinessException;

    /**
     * Returns the same DeviceAddInfo type that bindDevice returns. Its first six String arguments
     * are positional.
     */
    DeviceAddInfo addDevice(String deviceId, String sn, String key, String value, String extra, String type, int timeout) throws BusinessException;

    /**
     * Binds a device to the signed-in account (UserDeviceBind); the answer's bind state, service
     * strategy, rights and recording days come back in a DeviceAddInfo.
     */
    DeviceAddInfo bindDevice(String deviceId, String code, String deviceKey, String imeiCode, String longitude, String latitude, String deviceUsername, String devicePassword, String familyId, int timeout) throws BusinessException;

    SoundCameraStatusInfo getSoundCameraStatusByPair(String token, String ident, int channel) throws BusinessException;

    boolean setSixFieldOption(String deviceId, String channelId, String key, String value, String extra, String type, int timeout) throws BusinessException;


    boolean setSixFieldsFlag(String deviceId, String type, String key, String value, String extra, String name, boolean enable, int channel) throws BusinessException;
    List<LinkageInfo> listLinkagesByPairKey(String deviceId, String key, int channel) throws BusinessException;
    boolean setGlobalEnabled(boolean talkFlag, int channel) throws BusinessException;
    /**
     * Returns a list of the nested GetMapFile.Response.FileUrlResponseData type, taking fileNames
     * as a List<String>.
     */
    List<GetMapFile.Response.FileUrlResponseData> listMapFiles(String deviceId, String name, List<String> fileNames, int channel) throws BusinessException;

    /**
     * Returns the nested GetIotDeviceVersion.Response. getIot and getIotBindMode take a productId
     * as well, but with a different argument shape.
     */
    GetIotDeviceVersion.Response getIotDeviceVersion(String deviceId, String productId, int timeout) throws BusinessException;

    boolean checkIndexEnabled(String deviceId, int channel) throws BusinessException;

    boolean setLinkageListByPair(String deviceId, String channelId, List<LinkageInfo> linkages, int timeout) throws BusinessException;

    boolean checkNamedPair(String deviceId, String name, int timeout) throws BusinessException;

    List<String> listStringsByPair(String deviceId, String channelId, int timeout) throws BusinessException;

    /**
     * Has the same (String, int) parameters and String result as getTextById, so the two differ
     * only by name.
     */
    String getTextByDeviceId(String deviceId, int timeout) throws BusinessException;

}
