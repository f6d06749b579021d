/*
 * Declares the device-management calls a presenter makes for devices, channels and access points,
 * plus account and subscription calls. Nearly all of them return void and take a Handler as the
 * last parameter, and that Handler is the route for their outcome. getDevice, getChannel,
 * getChannels, getAp, getUserInfo and isDeviceSupported instead return their answer directly on
 * the caller's thread. initModel hands the model a Context, and release(), inherited from
 * Releasable, is how an owner ends it.
 */
package com.mm.android.devicemodule.devicemanager.model;

import android.content.Context;
import android.os.Handler;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.base.mvp.Releasable;
import com.mm.android.mobilecommon.entity.ApGuardPlanInfo;
import com.mm.android.mobilecommon.entity.ChannelRequest;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.ring.UploadRingRequest;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;

import java.util.List;

/**
 * Extending Releasable gives every implementation a release() method that its owner calls once it
 * no longer needs the model.
 */
public abstract interface DeviceManagerModel2
  extends Releasable
{
  /**
   * Takes a whole ChannelRequest rather than separate device and channel ids, unlike the other
   * channel calls.
   */
  public abstract void addChannel(ChannelRequest channelRequest, Handler handler);
  
  public abstract void bindDeviceRoom(String deviceId, String channelId, String areaId, Handler handler);
  
  public abstract void clearAlarms(String deviceId, Handler handler);
  
  /**
   * Takes no arguments and no Handler, so nothing about its outcome is reported back to the
   * caller.
   */
  public abstract void clearCache();
  
  public abstract void deleteDeviceConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void formatStorage(String deviceId, Handler handler);
  
  public abstract void getAlarmConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void getAlarmOutput(String deviceId, String channelId, Handler handler);
  
  public abstract void getAlarmStatus(String deviceId, Handler handler);
  
  /**
   * Returns the DHAp directly from the two ids with no Handler involved, so the lookup runs on the
   * calling thread.
   */
  public abstract DHAp getAp(String deviceId, String apId);
  
  public abstract void getAudioConfig(String deviceId, Handler handler);
  
  public abstract void getBasicInfo(String deviceId, Handler handler);
  
  public abstract DHChannel getChannel(String deviceId, String channelId);
  
  public abstract void getChannelConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void getChannelInfo(String deviceId, String channelId, Handler handler);
  
  public abstract void getChannelList(String deviceId, Handler handler);
  
  /**
   * Identifies the channel by its int number, not by the string channel id that most other calls
   * take.
   */
  public abstract void getChannelState(String deviceId, int channelNo, Handler handler);
  
  /**
   * Returns the device's channels as a List directly, while getChannelList answers the same device
   * id through a Handler.
   */
  public abstract List<DHChannel> getChannels(String deviceId);
  
  public abstract DHDevice getDevice(String deviceId);
  
  public abstract void getDeviceAbility(String deviceId, String channelId, Handler handler);
  
  public abstract void getDeviceCapability(String deviceId, Handler handler);
  
  /**
   * The channel id comes before the device id here, the reverse of the neighbouring getters. Both
   * are Strings, so swapped arguments still compile and ask for the wrong pair.
   */
  public abstract void getDeviceConfig(String channelId, String deviceId, Handler handler);
  
  public abstract void getDeviceDisk(String deviceId, Handler handler);
  
  /**
   * The second String is an AP id, as in getOnlineStatus and getPlatformConfig.
   */
  public abstract void getDeviceInfo(String deviceId, String apId, Handler handler);
  
  public abstract void getDeviceMac(String deviceId, String mode, Handler handler);
  
  /**
   * Takes a product id ahead of the device id, like setDstConfig and setSummerTime.
   */
  public abstract void getDeviceStatus(String productId, String deviceId, Handler handler);
  
  public abstract void getDeviceTime(String deviceId, String value, Handler handler);
  
  public abstract void getDeviceUpgrade(String deviceId, Handler handler);
  
  public abstract void getDeviceVersion(String deviceId, Handler handler);
  
  public abstract void getEncodeConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void getFtpStatus(String deviceId, String channelId, Handler handler);
  
  public abstract void getHealthInfo(String deviceId, Handler handler);
  
  public abstract void getLogsPage(String deviceId, Handler handler);
  
  public abstract void getMotionConfig(String deviceId, Handler handler);
  
  public abstract void getNetworkConfig(String deviceId, Handler handler);
  
  public abstract void getOnlineStatus(String deviceId, String apId, Handler handler);
  
  public abstract void getOsdConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void getP2pConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void getPowerConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void getPtzConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void getPushConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void getRecordConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void getRecordFile(String deviceId, int level, Handler handler);
  
  public abstract void getRecordStatus(String deviceId, Handler handler);
  
  /**
   * The RelateType chooses which kind of related devices is requested; setRelateType and
   * setRelateChannel take the same enum.
   */
  public abstract void getRelatedDevices(String deviceId, DHDevice.RelateType relateType, Handler handler);
  
  public abstract void getRingInfo(String deviceId, String channelId, Handler handler);
  
  public abstract void getRtspConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void getSdCardStatus(String deviceId, Handler handler);
  
  public abstract void getSecurityConfig(String deviceId, Handler handler);
  
  public abstract void getSnapConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void getStorageInfo(String deviceId, String channelId, Handler handler);
  
  public abstract void getSummerTimeInfo(String deviceId, Handler handler);
  
  public abstract void getSystemInfo(String deviceId, Handler handler);
  
  public abstract void getTalkConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void getTimeZone(String deviceId, String channelId, Handler handler);
  
  public abstract void getUpnpConfig(String deviceId, String channelId, Handler handler);
  
  /**
   * Returns the account's user info directly and needs no device id.
   */
  public abstract UniUserInfo getUserInfo();
  
  public abstract void getVideoConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void initModel(Context context);
  
  /**
   * Answers with a boolean from the Context alone; no device id is passed, so the answer cannot
   * depend on a particular device argument.
   */
  public abstract boolean isDeviceSupported(Context context);
  
  public abstract void modifyDeviceUser(String deviceId, String username, String password, Handler handler);
  
  public abstract void queryChannelHistory(String deviceId, int volume, Handler handler);
  
  public abstract void queryChannelStatus(String deviceId, List<String> ids, Handler handler);
  
  public abstract void queryLogs(String deviceId, String channelId, Handler handler);
  
  public abstract void reconnectDevice(String deviceId, Handler handler);
  
  public abstract void removeChannel(String deviceId, String channelId, Handler handler);
  
  public abstract void restartDevice(String deviceId, Handler handler);
  
  public abstract void saveCruiseConfigs(String deviceId, String channelId, List<CruiseConfig> cruiseConfigs, Handler handler);
  
  public abstract void saveDeviceConfig(@NonNull String deviceId, @NonNull String channelId, @NonNull Handler handler);
  
  /**
   * The three Strings are named first, second and third, so only their position tells them apart;
   * every caller must keep the order the implementation reads.
   */
  public abstract void saveWifiConfig(String deviceId, String channelId, String first, String second, String third, Handler handler);
  
  public abstract void setAccessLevel(String deviceId, String channelId, int type, Handler handler);
  
  public abstract void setAlarmChannels(String deviceId, List<Integer> indexes, Handler handler);
  
  public abstract void setAlarmInput(String deviceId, String channelId, String type, Handler handler);
  
  public abstract void setAlarmSchedule(String deviceId, String channelId, List<TimeSlice> alarmSchedule, Handler handler);
  
  public abstract void setAlarmUsers(String deviceId, List<String> alarmUserIds, Handler handler);
  
  public abstract void setApGuardPlan(String deviceId, String apId, ApGuardPlanInfo guardPlanInfo, Handler handler);
  
  public abstract void setAutoReboot(String deviceId, boolean autoReboot, Handler handler);
  
  public abstract void setAutoUpgrade(String deviceId, boolean openAutoUpgrade, Handler handler);
  
  public abstract void setBatchEnable(String deviceId, String channelId, List<String> functionList, boolean open, Handler handler);
  
  public abstract void setChannelEnable(String deviceId, String channelId, int enable, Handler handler);
  
  /**
   * The SparseBooleanArray holds boolean states keyed by int and is passed along with a separate
   * int index.
   */
  public abstract void setChannelMask(String deviceId, int index, SparseBooleanArray states, Handler handler);
  
  public abstract void setChannelNo(String deviceId, String channelId, int index, Handler handler);
  
  public abstract void getPlatformConfig(String deviceId, String apId, Handler handler);
  
  public abstract void setChannelRemark(String deviceId, String channelId, String remark, Handler handler);
  
  public abstract void setChannelVisible(String deviceId, int index, boolean enable, Handler handler);
  
  public abstract void setCloudAccount(String deviceId, String no, String cloudAccountConfig, Handler handler);
  
  public abstract void setCloudConfig(String deviceId, String zone, String url, String cloudName, String cloudPassword, Handler handler);
  
  public abstract void setDdnsEnable(String deviceId, boolean withDistance, Handler handler);

  /** Sets the device's night-vision mode (a NightModeChangeConstract.NightModeType name). */
  public abstract void setNightVisionMode(String deviceId, String mode, Handler handler);
  
  /**
   * The distance is a DHDevice.Distance enum, so only its declared constants can be sent.
   */
  public abstract void setDetectDistance(String deviceId, DHDevice.Distance distance, Handler handler);
  
  public abstract void setDeviceAlias(String deviceId, String channelId, String alias, Handler handler);
  
  public abstract void setDeviceGroups(String deviceId, List<String> devices, Handler handler);
  
  public abstract void setDeviceLock(String deviceId, String channelId, String type, boolean state, Handler handler);
  
  public abstract void setDeviceNetwork(String deviceId, String channelId, String value, Handler handler);
  
  public abstract void setDeviceNickname(String deviceId, String channelId, String name, Handler handler);
  
  /**
   * Has exactly the same parameter list as setSummerTime, so calling one in place of the other
   * still compiles.
   */
  public abstract void setDstConfig(String productId, String deviceId, SummerTimeInfo summerTimeInfo, Handler handler);
  
  public abstract void setFtpConfig(String deviceId, String channelId, String ftpServer, boolean isUploadFileVideo, Handler handler);
  
  public abstract void setHolidaySchedule(String deviceId, String channelId, List<TimeSlice> holidaySchedules, Handler handler);
  
  public abstract void setMailConfig(String deviceId, String mailConfig, Handler handler);
  
  public abstract void setMailEnable(String deviceId, String channelId, boolean openEmail, Handler handler);
  
  /**
   * Takes only a SoundVolumeType, while setSoundVolume takes a type plus an int volume.
   */
  public abstract void setMicVolume(String deviceId, DHDevice.SoundVolumeType inputVolumeType, Handler handler);
  
  public abstract void setMotionSchedule(String deviceId, String channelId, String handleMethod, List<TimeSlice> motionSchedule, Handler handler);
  
  public abstract void setNtpConfig(String deviceId, String channelId, String ntpConfig, Handler handler);
  
  public abstract void setP2pPort(String deviceId, String channelId, int port, Handler handler);

  /** The voice interaction state of a device (Integer, 1 = on), the counterpart of setP2pPort. */
  public abstract void getDdnsConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void setPlatformList(String deviceId, List<String> networkInterfaces, Handler handler);
  
  public abstract void setPreviewSchedule(String deviceId, String channelId, List<TimeSlice> previewSchedule, Handler handler);
  
  /**
   * The boolean comes before the channel id, unlike setMailEnable and setRecordEnable, which take
   * the channel id first.
   */
  public abstract void setPrivacyMode(String deviceId, boolean state, String channelId, Handler handler);
  
  /**
   * The proxy port is passed as a String, not an int, so any number formatting is up to the
   * caller.
   */
  public abstract void setProxyConfig(String deviceId, String proxyIp, String proxyPort, String proxyPassword, Handler handler);
  
  public abstract void setRecordEnable(String deviceId, String channelId, boolean openRecord, Handler handler);
  
  public abstract void setRecordSchedule(String deviceId, String channelId, List<TimeSlice> timeSlices, Handler handler);
  
  /**
   * The RelateType comes first here but third in setRelateType, and the channel is named by int
   * number.
   */
  public abstract void setRelateChannel(DHDevice.RelateType relateType, String deviceId, int channelNo, Handler handler);
  
  public abstract void setRelateType(String deviceId, int index, DHDevice.RelateType relateType, Handler handler);
  
  public abstract void setRtspEnable(String deviceId, String channelId, boolean openRtsp, String type, Handler handler);
  
  public abstract void setSoundVolume(String deviceId, DHDevice.SoundVolumeType type, int volume, Handler handler);
  
  public abstract void setStreamType(String deviceId, String channelId, int streamType, Handler handler);
  
  /**
   * Has neither a Handler nor a device id; it takes one int message type and a list of ids, and
   * nothing is reported back.
   */
  public abstract void setSubscribeIds(int msgType, List<String> subList);
  
  public abstract void setSummerTime(String productId, String deviceId, SummerTimeInfo summerTimeInfo, Handler handler);
  
  public abstract void setUpnpPorts(String deviceId, String channelId, String upnpPorts, Handler handler);
  
  public abstract void setUserPermissions(String deviceId, String channelId, String userId, List<String> authList, Handler handler);
  
  public abstract void setVideoEncode(String deviceId, String channelId, String transmission, Handler handler);
  
  public abstract void setVideoOsd(String deviceId, String channelId, Handler handler);
  
  /**
   * Carries a channel number and a String named time; no int level is passed, unlike
   * setSoundVolume.
   */
  public abstract void setVolume(String deviceId, int channelNo, String time, Handler handler);
  
  public abstract void setWifiSettings(String deviceId, String wifiSSID, String wifiPwd, String ifPwd, Handler handler);
  
  /**
   * Has the same parameter shape as unbindAccount: the boolean v2 flag, the account info and a
   * Handler.
   */
  public abstract void syncAccount(boolean v2, UniAccountUniversalInfo uniAccountUniversalInfo, Handler handler);
  
  public abstract void syncDeviceTime(String deviceId, Handler handler);
  
  public abstract void unbindAccount(boolean v2, UniAccountUniversalInfo uniAccountUniversalInfo, Handler handler);
  
  /**
   * Names the channel by int index rather than by string channel id.
   */
  public abstract void updateChannelName(String deviceId, int index, String value, Handler handler);
  
  public abstract void uploadRingRecord(String deviceId, UploadRingRequest request, Handler handler);

  /** Starts the device's firmware upgrade from the package at url; what 1 carries true. */
  void upgradeDevice(String deviceId, String url, Handler handler);

  /** Starts the firmware upgrade of the device's access point apId; what 1 carries true. */
  void upgradeAp(String deviceId, String apId, String url, Handler handler);

  /** Starts the firmware upgrade of the remote device behind the channel code; what 1 carries true. */
  void upgradeRemoteDevice(String deviceId, String channelCode, String url, Handler handler);

  /** The version and upgrade info (UpgradeInfo) of the remote device behind the channel code. */
  void getRemoteDeviceVersion(String channelCode, Handler handler);
}
