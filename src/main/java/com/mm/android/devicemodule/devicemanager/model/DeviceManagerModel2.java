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
 * Device management contract built on Handler callbacks. Methods that take a Handler run
 * asynchronously and report back through it, while the few methods that return a value (getAp,
 * getChannel, getChannels, getDevice, getUserInfo, isDeviceSupported) answer directly.
 * Implementations must honour Releasable, so callers should release the model when its view goes
 * away and no further messages are expected.
 */
public abstract interface DeviceManagerModel2
  extends Releasable
{
  public abstract void addChannel(ChannelRequest paramChannelRequest, Handler paramHandler);
  
  public abstract void bindDeviceRoom(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  public abstract void clearAlarms(String paramString, Handler paramHandler);
  
  /**
   * Takes no Handler, so any cached state is dropped in the calling thread with no completion
   * message.
   */
  public abstract void clearCache();
  
  public abstract void deleteDeviceConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void formatStorage(String paramString, Handler paramHandler);
  
  public abstract void getAlarmConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getAlarmOutput(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getAlarmStatus(String paramString, Handler paramHandler);
  
  /**
   * Synchronous lookup. No Handler is passed, so the result comes from data already held rather
   * than from a new request.
   */
  public abstract DHAp getAp(String paramString1, String paramString2);
  
  public abstract void getAudioConfig(String paramString, Handler paramHandler);
  
  public abstract void getBasicInfo(String paramString, Handler paramHandler);
  
  /**
   * Synchronous counterpart of getChannelInfo and needs no Handler. Callers should be ready for no
   * result when the channel is not known locally.
   */
  public abstract DHChannel getChannel(String paramString1, String paramString2);
  
  public abstract void getChannelConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getChannelInfo(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getChannelList(String paramString, Handler paramHandler);
  
  /**
   * The int argument identifies a single channel of the device named by the string, unlike the
   * string pair used by most other calls.
   */
  public abstract void getChannelState(String paramString, int paramInt, Handler paramHandler);
  
  /**
   * Synchronous list of the channels held for one device. It may be empty when the device has
   * none.
   */
  public abstract List<DHChannel> getChannels(String paramString);
  
  /**
   * Synchronous device lookup by a single string. Compare the two-string lookups used for
   * channels.
   */
  public abstract DHDevice getDevice(String paramString);
  
  public abstract void getDeviceAbility(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getDeviceCapability(String paramString, Handler paramHandler);
  
  public abstract void getDeviceConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getDeviceDisk(String paramString, Handler paramHandler);
  
  public abstract void getDeviceInfo(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getDeviceMac(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getDeviceStatus(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getDeviceTime(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getDeviceUpgrade(String paramString, Handler paramHandler);
  
  public abstract void getDeviceVersion(String paramString, Handler paramHandler);
  
  public abstract void getEncodeConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getFtpStatus(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getHealthInfo(String paramString, Handler paramHandler);
  
  public abstract void getLogsPage(String paramString, Handler paramHandler);
  
  public abstract void getMotionConfig(String paramString, Handler paramHandler);
  
  public abstract void getNetworkConfig(String paramString, Handler paramHandler);
  
  public abstract void getOnlineStatus(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getOsdConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getP2pConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getPowerConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getPtzConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getPushConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getRecordConfig(String paramString1, String paramString2, Handler paramHandler);
  
  /**
   * The int argument narrows the query for the device named by the string. Its exact meaning rests
   * with the implementation.
   */
  public abstract void getRecordFile(String paramString, int paramInt, Handler paramHandler);
  
  public abstract void getRecordStatus(String paramString, Handler paramHandler);
  
  /**
   * The RelateType decides which kind of related devices is returned for the given device.
   */
  public abstract void getRelatedDevices(String paramString, DHDevice.RelateType paramRelateType, Handler paramHandler);
  
  public abstract void getRingInfo(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getRtspConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getSdCardStatus(String paramString, Handler paramHandler);
  
  public abstract void getSecurityConfig(String paramString, Handler paramHandler);
  
  public abstract void getSnapConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getStorageInfo(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getSummerTimeInfo(String paramString, Handler paramHandler);
  
  public abstract void getSystemInfo(String paramString, Handler paramHandler);
  
  public abstract void getTalkConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getTimeZone(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getUpnpConfig(String paramString1, String paramString2, Handler paramHandler);
  
  /**
   * Returns the current user directly and does not go through a Handler.
   */
  public abstract UniUserInfo getUserInfo();
  
  public abstract void getVideoConfig(String paramString1, String paramString2, Handler paramHandler);
  
  /**
   * Must be called with a Context before any request that needs platform resources.
   */
  public abstract void initModel(Context paramContext);
  
  /**
   * Checked synchronously against the given Context.
   */
  public abstract boolean isDeviceSupported(Context paramContext);
  
  public abstract void modifyDeviceUser(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  public abstract void queryChannelHistory(String paramString, int paramInt, Handler paramHandler);
  
  /**
   * The list carries several ids checked in one request. An empty list gives the implementation
   * nothing to query.
   */
  public abstract void queryChannelStatus(String paramString, List<String> paramList, Handler paramHandler);
  
  public abstract void queryLogs(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void reconnectDevice(String paramString, Handler paramHandler);
  
  public abstract void removeChannel(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void restartDevice(String paramString, Handler paramHandler);
  
  /**
   * The whole cruise list is written in one call, so pass the complete set rather than a change.
   */
  public abstract void saveCruiseConfigs(String paramString1, String paramString2, List<CruiseConfig> paramList, Handler paramHandler);
  
  /**
   * All three arguments are marked NonNull, and this is the only method that declares so. Passing
   * null breaks the contract.
   */
  public abstract void saveDeviceConfig(@NonNull String paramString1, @NonNull String paramString2, @NonNull Handler paramHandler);
  
  public abstract void saveWifiConfig(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, Handler paramHandler);
  
  public abstract void setAccessLevel(String paramString1, String paramString2, int paramInt, Handler paramHandler);
  
  public abstract void setAlarmChannels(String paramString, List<Integer> paramList, Handler paramHandler);
  
  public abstract void setAlarmInput(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  public abstract void setAlarmSchedule(String paramString1, String paramString2, List<TimeSlice> paramList, Handler paramHandler);
  
  public abstract void setAlarmUsers(String paramString, List<String> paramList, Handler paramHandler);
  
  public abstract void setApGuardPlan(String paramString1, String paramString2, ApGuardPlanInfo paramApGuardPlanInfo, Handler paramHandler);
  
  public abstract void setAutoReboot(String paramString, boolean paramBoolean, Handler paramHandler);
  
  public abstract void setAutoUpgrade(String paramString, boolean paramBoolean, Handler paramHandler);
  
  /**
   * A single boolean is applied to every id in the list, so mixed states need separate calls.
   */
  public abstract void setBatchEnable(String paramString1, String paramString2, List<String> paramList, boolean paramBoolean, Handler paramHandler);
  
  public abstract void setChannelEnable(String paramString1, String paramString2, int paramInt, Handler paramHandler);
  
  /**
   * The SparseBooleanArray maps int keys to on/off flags for the channel given by the int
   * argument. Keys that are absent read as false.
   */
  public abstract void setChannelMask(String paramString, int paramInt, SparseBooleanArray paramSparseBooleanArray, Handler paramHandler);
  
  public abstract void setChannelNo(String paramString1, String paramString2, int paramInt, Handler paramHandler);
  
  public abstract void getPlatformConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void setChannelRemark(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  /**
   * The int argument selects the channel, and the boolean gives its visibility.
   */
  public abstract void setChannelVisible(String paramString, int paramInt, boolean paramBoolean, Handler paramHandler);
  
  public abstract void setCloudAccount(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  public abstract void setCloudConfig(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, Handler paramHandler);
  
  public abstract void setDdnsEnable(String paramString, boolean paramBoolean, Handler paramHandler);

  /** Sets the device's night-vision mode (a NightModeChangeConstract.NightModeType name). */
  public abstract void setNightVisionMode(String deviceId, String mode, Handler handler);
  
  public abstract void setDetectDistance(String paramString, DHDevice.Distance paramDistance, Handler paramHandler);
  
  public abstract void setDeviceAlias(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  public abstract void setDeviceGroups(String paramString, List<String> paramList, Handler paramHandler);
  
  public abstract void setDeviceLock(String paramString1, String paramString2, String paramString3, boolean paramBoolean, Handler paramHandler);
  
  public abstract void setDeviceNetwork(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  public abstract void setDeviceNickname(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  public abstract void setDstConfig(String paramString1, String paramString2, SummerTimeInfo paramSummerTimeInfo, Handler paramHandler);
  
  public abstract void setFtpConfig(String paramString1, String paramString2, String paramString3, boolean paramBoolean, Handler paramHandler);
  
  /**
   * The schedule's slices are sent together. An empty list means no slices.
   */
  public abstract void setHolidaySchedule(String paramString, String paramString1, List<TimeSlice> paramList, Handler paramHandler);
  
  public abstract void setMailConfig(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void setMailEnable(String paramString1, String paramString2, boolean paramBoolean, Handler paramHandler);
  
  public abstract void setMicVolume(String paramString, DHDevice.SoundVolumeType paramSoundVolumeType, Handler paramHandler);
  
  public abstract void setMotionSchedule(String paramString1, String paramString2, String paramString3, List<TimeSlice> paramList, Handler paramHandler);
  
  public abstract void setNtpConfig(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  public abstract void setP2pPort(String paramString1, String paramString2, int paramInt, Handler paramHandler);

  /** The voice interaction state of a device (Integer, 1 = on), the counterpart of setP2pPort. */
  public abstract void getDdnsConfig(String deviceId, String channelId, Handler handler);
  
  public abstract void setPlatformList(String paramString, List<String> paramList, Handler paramHandler);
  
  public abstract void setPreviewSchedule(String paramString1, String paramString2, List<TimeSlice> paramList, Handler paramHandler);
  
  public abstract void setPrivacyMode(String paramString1, boolean paramBoolean, String paramString2, Handler paramHandler);
  
  public abstract void setProxyConfig(String paramString1, String paramString2, String paramString3, String paramString4, Handler paramHandler);
  
  public abstract void setRecordEnable(String paramString1, String paramString2, boolean paramBoolean, Handler paramHandler);
  
  public abstract void setRecordSchedule(String paramString1, String paramString2, List<TimeSlice> paramList, Handler paramHandler);
  
  /**
   * The argument order differs from setRelateType: the RelateType comes first here, then the
   * device string and the channel int.
   */
  public abstract void setRelateChannel(DHDevice.RelateType paramRelateType, String paramString1, int paramInt, Handler paramHandler);
  
  /**
   * The device string and channel int come before the RelateType. Note the order, because it
   * differs from setRelateChannel.
   */
  public abstract void setRelateType(String paramString, int paramInt, DHDevice.RelateType paramRelateType, Handler paramHandler);
  
  public abstract void setRtspEnable(String paramString1, String paramString2, boolean paramBoolean, String paramString3, Handler paramHandler);
  
  public abstract void setSoundVolume(String paramString, DHDevice.SoundVolumeType paramSoundVolumeType, int paramInt, Handler paramHandler);
  
  public abstract void setStreamType(String paramString1, String paramString2, int paramInt, Handler paramHandler);
  
  /**
   * The only setter here without a Handler, so it finishes with no callback. The int scopes which
   * subscription the id list applies to.
   */
  public abstract void setSubscribeIds(int paramInt, List<String> paramList);
  
  public abstract void setSummerTime(String paramString1, String paramString2, SummerTimeInfo paramSummerTimeInfo, Handler paramHandler);
  
  public abstract void setUpnpPorts(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  public abstract void setUserPermissions(String paramString1, String paramString2, String paramString3, List<String> paramList, Handler paramHandler);
  
  public abstract void setVideoEncode(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  public abstract void setVideoOsd(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void setVolume(String paramString1, int paramInt, String paramString2, Handler paramHandler);
  
  public abstract void setWifiSettings(String paramString1, String paramString2, String paramString3, String paramString4, Handler paramHandler);
  
  /**
   * The boolean and the account info together select what is synchronised. The result arrives on
   * the Handler.
   */
  public abstract void syncAccount(boolean paramBoolean, UniAccountUniversalInfo paramUniAccountUniversalInfo, Handler paramHandler);
  
  public abstract void syncDeviceTime(String paramString, Handler paramHandler);
  
  /**
   * Mirrors syncAccount's arguments, but for unbinding.
   */
  public abstract void unbindAccount(boolean paramBoolean, UniAccountUniversalInfo paramUniAccountUniversalInfo, Handler paramHandler);
  
  public abstract void updateChannelName(String paramString1, int paramInt, String paramString2, Handler paramHandler);
  
  public abstract void uploadRingRecord(String paramString1, UploadRingRequest paramUploadRingRequest, Handler paramHandler);

  /** Starts the device's firmware upgrade from the package at url; what 1 carries true. */
  void upgradeDevice(String deviceId, String url, Handler handler);

  /** Starts the firmware upgrade of the device's access point apId; what 1 carries true. */
  void upgradeAp(String deviceId, String apId, String url, Handler handler);

  /** Starts the firmware upgrade of the remote device behind the channel code; what 1 carries true. */
  void upgradeRemoteDevice(String deviceId, String channelCode, String url, Handler handler);

  /** The version and upgrade info (UpgradeInfo) of the remote device behind the channel code. */
  void getRemoteDeviceVersion(String channelCode, Handler handler);
}
