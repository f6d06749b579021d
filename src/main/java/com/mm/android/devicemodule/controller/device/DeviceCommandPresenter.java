/*
 * Relays device, channel and ability commands from callers to the cloud provider reached through
 * ProviderRouter.getSaasProvider(), and keeps the local device cache from getDeviceManagerApi() in
 * step with what comes back. Most public methods queue one HandlerTask on the delegate, make a
 * single cloud call inside doBusiness, and post the result to the caller's Handler as message
 * what=1. Where a method catches errors, it posts what=2 in one of three forms: the error code in
 * arg1 with arg2 1, code, expandCode and description, or the code as an Integer obj. Several tasks
 * update the cache before replying, so a receiver that rereads the cache sees the new value.
 * updateDeviceCache drives the private loaders with null handlers, so they only refresh the cache.
 * setChannelMode picks the device-level or per-channel switch path.
 */
package com.mm.android.devicemodule.controller.device;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.ChannelRequest;
import com.mm.android.mobilecommon.entity.CollectionPointInfo;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.SignalStrengthInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotDeviceAreaInfo;
import com.mm.android.mobilecommon.entity.share.ShareInfo;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.ModeQueryInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device.DeviceGroupApi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import app.ellalia.EllaLiaManager;
import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The router annotation registers this provider under the path below, and other modules obtain it
 * by that path, so the string must match what they request.
 */
@Route(path = "/DHDeviceModule/provider/DHDeviceNetProvider")
public class DeviceCommandPresenter extends BaseProvider implements DeviceGroupApi {
  /**
   * Assigned in init(Context), so it is null on any instance whose init has not run.
   */
  Gson gson;
  boolean enabled = false;

  /**
   * Caches a camera on/off change and announces it, but only for a device that is in the cache and
   * has exactly one channel; any other device returns without doing anything. setChannelOption
   * does the same update per channel, with no channel-count limit.
   */
  private void setCameraStatus(String deviceId, boolean isOn) {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
    if (device == null || device.getChannelNum() != 1) {
      return;
    }
    // Channel "0" is the only channel of a single-channel device. The enum name is stored, so isOn
    // true stores "on" and false stores "off".
    ProviderRouter.getDeviceManagerApi().updateCameraStatus(deviceId, "0", (isOn ? DHChannel.CameraStatus.on : DHChannel.CameraStatus.off).name());
    // Channel index 0 matches the channel updated in the cache just above.
    EventPoster.postCameraCloseState(deviceId, Integer.parseInt("0"), isOn, AppContextHolder.getContext());
    // Listeners on the default EventBus receive deviceInfoUpdatedAction with the id under
    // "device_id", which is the key they read to know which device to refresh.
    ActionEvent actionEvent = new ActionEvent(ActionEvent.deviceInfoUpdatedAction);
    Bundle bundle = new Bundle();
    bundle.putString("device_id", deviceId);
    actionEvent.setExtras(bundle);
    EventBus.getDefault().post(actionEvent);
  }

  /**
   * Queues a background task that fetches device-level Wi-Fi state by index. It caches the state
   * as "exist" or "noExist", plus the SSID and intensity as a string, then posts what=1 with the
   * WifiStateInfo.
   */
  private void loadWifiStatus(String deviceId, Handler handler) {
    getDelegate().addBackgroundTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        WifiStateInfo wifiState = ProviderRouter.getSaasProvider().getWifiStateByIndex(deviceId, 15000);
        if (wifiState != null) {
          ProviderRouter.getDeviceManagerApi().updateWifiState(deviceId, wifiState.isLinkEnable() ? "exist" : "noExist", wifiState.getSSID(), String.valueOf(wifiState.getIntensity()));
        }
        // A null result posts nothing at all, and neither does a null handler. From
        // updateDeviceCache the handler is always null, so this loader only refreshes the cache
        // there.
        if (getHandler() == null || wifiState == null) {
          return;
        }
        getHandler().obtainMessage(1, wifiState).sendToTarget();
      }
    });
  }

  /**
   * Same flow as loadWifiStatus except for the getWifiStateByKey call. updateDeviceCache uses it
   * for devices that DeviceChecks.isIhgDevice accepts.
   */
  private void loadWifiStatusByType(String deviceId, Handler handler) {
    getDelegate().addBackgroundTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        WifiStateInfo wifiState = ProviderRouter.getSaasProvider().getWifiStateByKey(deviceId, 15000);
        if (wifiState != null) {
          ProviderRouter.getDeviceManagerApi().updateWifiState(deviceId, wifiState.isLinkEnable() ? "exist" : "noExist", wifiState.getSSID(), String.valueOf(wifiState.getIntensity()));
        }
        if (getHandler() == null || wifiState == null) {
          return;
        }
        getHandler().obtainMessage(1, wifiState).sendToTarget();
      }
    });
  }

  /**
   * Fetches battery info for every listed channel in one call and hands the whole list to
   * updateChannelsElectric. The list goes out as what=1 only when both the handler and the list
   * are non-null.
   */
  private void loadElectricInfoList(String deviceId, List<Integer> channelIds, Handler handler) {
    getDelegate().addBackgroundTask(new HandlerTask(handler) {
      @Override // com.mm.android.mobilecommon.task.HandlerTask
      public void doBusiness() throws BusinessException {
        List<DeviceEletricInfo> electricInfos = ProviderRouter.getSaasProvider().listElectricInfos(deviceId, channelIds, 15000);
        if (electricInfos != null) {
          ProviderRouter.getDeviceManagerApi().updateChannelsElectric(deviceId, electricInfos);
        }
        if (getHandler() == null || electricInfos == null) {
          return;
        }
        getHandler().obtainMessage(1, electricInfos).sendToTarget();
      }
    });
  }

  /**
   * Per-channel counterpart of loadWifiStatus: one call returns Wi-Fi states for all listed
   * channels, and they are cached together through updateChannelsWifiState before the optional
   * reply.
   */
  private void loadWifiStateList(String deviceId, List<Integer> channelIds, Handler handler) {
    getDelegate().addBackgroundTask(new HandlerTask(handler) {
      @Override // com.mm.android.mobilecommon.task.HandlerTask
      public void doBusiness() throws BusinessException {
        List<WifiStateInfo> wifiStates = ProviderRouter.getSaasProvider().listWifiStates(deviceId, channelIds, 15000);
        if (wifiStates != null) {
          ProviderRouter.getDeviceManagerApi().updateChannelsWifiState(deviceId, wifiStates);
        }
        if (getHandler() == null || wifiStates == null) {
          return;
        }
        getHandler().obtainMessage(1, wifiStates).sendToTarget();
      }
    });
  }

  /**
   * groupId is sent as its decimal string, so 7 becomes "7". The reply is what=1 with the Boolean
   * from setStringListByPair. handler is used without a null check on both paths, so callers must
   * supply one.
   */
  @Override
  public void addChannelsToGroup(final String deviceId, final int groupId, final ArrayList<String> channelIds, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          boolean success = ProviderRouter.getSaasProvider().setStringListByPair(deviceId, String.valueOf(groupId), channelIds, 15000);
          handler.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
        catch (Exception e) {
          e.printStackTrace();
          // arg1 falls back to 1 for exceptions that are not BusinessException, such as a
          // NullPointerException, and arg2 is always 1. The same failure form recurs in many
          // methods below.
          handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
        }
      }
    });
  }

  /**
   * Runs a device-level status query for the listed abilities, passing no channel map. The
   * AbilityStatusInfo is posted as what=1 even when it is null. Exceptions are not caught here.
   */
  @Override
  public void removeGroupMembers(final String deviceId, final List<String> abilities, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        AbilityStatusInfo statusInfo = ProviderRouter.getSaasProvider().queryAbilityStatus(deviceId, abilities, null, 15000);
        Handler target = getHandler();
        if (target != null) {
          target.obtainMessage(1, statusInfo).sendToTarget();
        }
      }
    });
  }

  /**
   * Sends deviceId, groupId and name through applyTripleValue and posts the Boolean as what=1. The
   * null check is on the handler argument.
   */
  @Override
  public void setGroupName(final String groupId, final String deviceId, final String name, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean success = ProviderRouter.getSaasProvider().applyTripleValue(deviceId, groupId, name, 15000);
        if (handler != null) {
          getHandler().obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
      }
    });
  }

  /**
   * No cloud call is made here. The reply is the cached DHDevice, or null for an unknown id, and
   * enable is never read. handler must be non-null.
   */
  @Override
  public void queryDeviceInfo(final String deviceId, boolean enable, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        handler.obtainMessage(1, ProviderRouter.getDeviceManagerApi().getDevice(deviceId)).sendToTarget();
      }
    });
  }

  /**
   * Sends the int through updateIntSetting and logs the outcome before replying. Both the success
   * and the failure message are skipped when handler is null.
   */
  @Override
  public void setChannelOrder(final String deviceId, final int value, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          boolean result = ProviderRouter.getSaasProvider().updateIntSetting(deviceId, value, 15000);
          LogUtils.debug("32752", "setSearchLightTimeAsync response result->" + result);
          if (handler != null) {
            handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          if (handler != null) {
            handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
          }
        }
      }
    });
  }

  /**
   * Builds a single-entry share list for the signed-in user: account type "userId", the user id as
   * a string, and an empty functions field. It submits the list for the device. Only when that
   * succeeds is the cache entry written through updateShareFunctions, using the name argument. The
   * reply carries the Boolean either way.
   */
  @Override
  public void renameChannel(final String deviceId, final String name, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        List<ShareInfo> shareInfos = new ArrayList<>();
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setAccountType("userId");
        shareInfo.setAccount(String.valueOf(ProviderRouter.getUserProvider().getUserId()));
        shareInfo.setFunctions("");
        shareInfos.add(shareInfo);
        boolean success = ProviderRouter.getSaasProvider().setShareInfoList(deviceId, "", shareInfos, 15000);
        if (success) {
          ProviderRouter.getDeviceManagerApi().updateShareFunctions(deviceId, name);
        }
        Handler target = getHandler();
        if (target != null) {
          target.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
      }
    });
  }

  /**
   * Fetches the device's IotDeviceAreaInfo and posts it as what=1, including when it is null.
   */
  @Override
  public void loadGroupDetail(final String deviceId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        IotDeviceAreaInfo areaInfo = ProviderRouter.getSaasProvider().getIotDeviceArea(deviceId, 15000);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, areaInfo).sendToTarget();
        }
      }
    });
  }

  /**
   * Applies one area name to a whole list of devices for a product in a single setStringListOption
   * call. The primitive boolean is autoboxed into the message obj.
   */
  @Override
  public void bindAreaForBatch(final String productId, final List<String> deviceIds, final String areaName, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean done = ProviderRouter.getSaasProvider().setStringListOption(productId, deviceIds, areaName, 15000);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, done).sendToTarget();
        }
      }
    });
  }

  /**
   * Single-device form of bindAreaForBatch, using confirmTripleOption with the product id, device
   * id and area name.
   */
  @Override
  public void bindDeviceArea(final String productId, final String deviceId, final String areaName, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean done = ProviderRouter.getSaasProvider().confirmTripleOption(productId, deviceId, areaName, 15000);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, done).sendToTarget();
        }
      }
    });
  }

  /**
   * Encrypts the given password, and the literal account name "admin", using the server's IV and
   * deviceId, then verifies the pair through verifyTriple. what=1 carries the Boolean. A
   * BusinessException yields what=2 with its code.
   */
  @Override
  public void deleteChannel(final String deviceId, final String password, final Handler handler) {
    new BusinessTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          // The same IV and deviceId produce the same encrypted form that setChannelVisible writes
          // for TCM devices.
          String encryptedPassword = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), password, deviceId);
          String encryptedAdmin = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), "admin", deviceId);
          boolean success = ProviderRouter.getSaasProvider().verifyTriple(deviceId, encryptedAdmin, encryptedPassword, 15000);
          if (handler != null) {
            handler.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
          }
        }
        catch (BusinessException e) {
          e.printStackTrace();
          if (handler != null) {
            handler.obtainMessage(2, e.errorCode, 1).sendToTarget();
          }
        }
      }
    };
  }

  /**
   * Forwards deviceId, channelId and groupId to enableTripleFlag and reports the Boolean as
   * what=1.
   */
  @Override
  public void moveChannelToGroup(final String deviceId, final String channelId, final String groupId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean success = ProviderRouter.getSaasProvider().enableTripleFlag(deviceId, channelId, groupId, 15000);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
      }
    });
  }

  /**
   * Checks whether the device responds and marks it "online" in the cache when it does. The
   * Boolean from checkIndexEnabled is the reply.
   */
  @Override
  public void fetchCollectionPoints(final String deviceId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
          // A cached status of "offline", in any letter case, ends the task with no cloud call and
          // no message. A device missing from the cache is still queried.
          if (device != null && "offline".equalsIgnoreCase(device.getStatus())) {
            return;
          }
          boolean awake = ProviderRouter.getSaasProvider().checkIndexEnabled(deviceId, 15000);
          // Only a true result updates the cached status. A false result leaves the previous
          // status in place.
          if (awake) {
            ProviderRouter.getDeviceManagerApi().updateDeviceStatus(deviceId, "online");
          }
          if (handler != null) {
            handler.obtainMessage(1, Boolean.valueOf(awake)).sendToTarget();
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          if (handler != null) {
            handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
          }
        }
      }
    });
  }

  /**
   * Fetches SummerTimeInfo for the device and posts it as what=1, including a null result. Any
   * exception is reported in the arg1/arg2 form.
   */
  @Override
  public void fetchLinkages(final String deviceId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          SummerTimeInfo summerTime = ProviderRouter.getSaasProvider().getSummerTime(deviceId, 15000);
          if (handler != null) {
            handler.obtainMessage(1, summerTime).sendToTarget();
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          if (handler != null) {
            handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
          }
        }
      }
    });
  }

  /**
   * Runs synchronously on the caller's thread rather than as a queued task. Any BusinessException
   * from the cloud list call goes straight to the caller.
   */
  @Override // com.mm.android.unifiedapimodule.device.DeviceGroupApi
  public List<DHDevice> listAllDevices() throws BusinessException {
    return ProviderRouter.getSaasProvider().listDevices(15000);
  }

  /**
   * Passes the id list to checkStringList and reports the Boolean as what=1 when a handler exists.
   */
  @Override
  public void setGroupChannels(final String deviceId, final List<String> channelIds, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean success = ProviderRouter.getSaasProvider().checkStringList(deviceId, channelIds, 15000);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
      }
    });
  }

  /**
   * Calls setLinkage with 30000 as the last argument rather than the usual 15000. Only
   * BusinessException is caught. Its failure message carries errorCode in arg1, expandCode in arg2
   * and errorDescription as obj.
   */
  @Override
  public void updateLinkage(final String deviceId, final String channelId, final LinkageInfo linkageInfo, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          boolean success = ProviderRouter.getSaasProvider().setLinkage(deviceId, channelId, linkageInfo, 30000);
          if (handler != null) {
            handler.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
          }
        }
        catch (BusinessException e) {
          e.printStackTrace();
          if (handler != null) {
            handler.obtainMessage(2, e.errorCode, e.expandCode, e.errorDescription).sendToTarget();
          }
        }
      }
    });
  }

  /**
   * Refreshes Wi-Fi state either for one channel or for the whole device, depending on the device
   * kind. It writes the fresh state to the matching cache entry and posts it as what=1. A null
   * state, or a null handler, posts nothing.
   */
  @Override
  public void createLinkage(final String deviceId, final String channelId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        WifiStateInfo result;
        WifiStateInfo wifiStateInfo;
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        // Multi-channel devices query the named channel, so channelId must parse as an int here;
        // "abc" throws NumberFormatException before any call is made.
        if (DeviceChecks.isMultiChannelDevice(device)) {
          WifiStateInfo channelWifiState = ProviderRouter.getSaasProvider().getWifiState(deviceId, Integer.parseInt(channelId), 15000);
          if (channelWifiState != null) {
            ProviderRouter.getDeviceManagerApi().updateChannelWifiState(deviceId, channelId, channelWifiState.isLinkEnable() ? "exist" : "noExist", channelWifiState.getSSID(), String.valueOf(channelWifiState.getIntensity()));
          }
          result = channelWifiState;
        }
        else {
          // The order of checks decides the query: an Ihg device uses the key-based call even if
          // it also has the "WIFI" ability. IoT cameras and devices with "WIFI" use the
          // index-based call.
          if (DeviceChecks.isIhgDevice(device)) {
            wifiStateInfo = ProviderRouter.getSaasProvider().getWifiStateByKey(deviceId, 15000);
          }
          else if (DeviceChecks.isIotCamera(device)) {
            wifiStateInfo = ProviderRouter.getSaasProvider().getWifiStateByIndex(deviceId, 15000);
          }
          else if (device != null && device.hasAbility("WIFI")) {
            wifiStateInfo = ProviderRouter.getSaasProvider().getWifiStateByIndex(deviceId, 15000);
          }
          else {
            // A device with none of these traits, or one missing from the cache, gets no query, no
            // cache write and no reply.
            wifiStateInfo = null;
          }
          if (wifiStateInfo != null) {
            ProviderRouter.getDeviceManagerApi().updateWifiState(deviceId, wifiStateInfo.isLinkEnable() ? "exist" : "noExist", wifiStateInfo.getSSID(), String.valueOf(wifiStateInfo.getIntensity()));
          }
          result = wifiStateInfo;
        }
        if (getHandler() == null || result == null) {
          return;
        }
        getHandler().obtainMessage(1, result).sendToTarget();
      }
    });
  }

  /**
   * Asks for the signal strength of a single access point and turns it into a WifiStateInfo with
   * the link enabled and that intensity. For example, one entry with intensity 3 caches AP signal
   * "3" and replies with intensity 3.
   */
  @Override
  public void deleteLinkage(final String deviceId, final String apId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        List<String> apIds = new ArrayList<>();
        apIds.add(apId);
        List<SignalStrengthInfo> strengths = ProviderRouter.getSaasProvider().listSignalStrengths(deviceId, apIds, 15000);
        WifiStateInfo wifiStateInfo = null;
        // Exactly one entry is accepted. An empty list, a null list, or more than one entry is
        // treated as no data, so nothing is cached or posted.
        if (strengths == null || strengths.size() != 1) {
          strengths = null;
        } else {
          wifiStateInfo = new WifiStateInfo();
          wifiStateInfo.setLinkEnable(true);
          wifiStateInfo.setIntensity(strengths.get(0).getIntensity());
        }
        if (wifiStateInfo != null) {
          // strengths is non-null here, because wifiStateInfo is only set in the branch that kept
          // a one-element list.
          ProviderRouter.getDeviceManagerApi().updateApSignal(deviceId, apId, String.valueOf(strengths.get(0).getIntensity()));
        }
        if (getHandler() == null || wifiStateInfo == null) {
          return;
        }
        getHandler().obtainMessage(1, wifiStateInfo).sendToTarget();
      }
    });
  }

  /**
   * Fetches a ResponseMapInfo through getResponseMap and logs it before replying. A null result
   * makes the toString call throw, and the catch then reports it as what=2 with arg1 1.
   */
  @Override
  public void clearGroup(final String deviceId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          ResponseMapInfo lightMode = ProviderRouter.getSaasProvider().getResponseMap(deviceId, 15000);
          LogUtils.debug("32752", "getSearchLightModeAsync  response result->" + lightMode.toString());
          if (handler != null) {
            handler.obtainMessage(1, lightMode).sendToTarget();
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          if (handler != null) {
            handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
          }
        }
      }
    });
  }

  /**
   * Fetches UpgradeInfo by device id with 30000 as the last argument. A BusinessException is
   * reported with code, expandCode and description.
   */
  @Override
  public void deleteGroup(final String deviceId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          UpgradeInfo upgradeInfo = ProviderRouter.getSaasProvider().getUpgradeInfoById(deviceId, 30000);
          if (handler != null) {
            handler.obtainMessage(1, upgradeInfo).sendToTarget();
          }
        }
        catch (BusinessException e) {
          e.printStackTrace();
          if (handler != null) {
            handler.obtainMessage(2, e.errorCode, e.expandCode, e.errorDescription).sendToTarget();
          }
        }
      }
    });
  }

  /**
   * Same shape as clearGroup, using getResponseMapByKey. A null result also surfaces as what=2
   * with arg1 1, through the failing toString call.
   */
  @Override
  public void enableGroup(final String deviceId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          ResponseMapInfo lightTime = ProviderRouter.getSaasProvider().getResponseMapByKey(deviceId, 15000);
          LogUtils.debug("32752", "getSearchLightTimeAsync  response result->" + lightTime.toString());
          if (handler != null) {
            handler.obtainMessage(1, lightTime).sendToTarget();
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          if (handler != null) {
            handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
          }
        }
      }
    });
  }

  /**
   * Chooses between a per-channel and a device-level ability query. A list of exactly
   * ["headerDetect"] always goes per channel. Otherwise a device missing from the cache, or one
   * without exactly one channel, goes per channel, and a cached single-channel device is queried
   * at device level. Example: a one-channel device asked for ["headerDetect"] queries {channelId:
   * ["headerDetect"]}, while any other list queries that list at device level.
   */
  @Override
  public void addChannelsToPlan(final String deviceId, final String channelId, final List<String> abilities, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        AbilityStatusInfo abilityStatusInfo = null;
        if (abilities != null && abilities.size() == 1 && TextUtils.equals(DHDevice.AbilitysSwitch.headerDetect.name(), abilities.get(0))) {
          HashMap<String, List<String>> channelMap = new HashMap<>();
          channelMap.put(channelId, abilities);
          abilityStatusInfo = ProviderRouter.getSaasProvider().queryAbilityStatus(deviceId, null, channelMap, 15000);
        } else if (device == null || device.getChannelNum() != 1) {
          HashMap<String, List<String>> channelMap = new HashMap<>();
          channelMap.put(channelId, abilities);
          abilityStatusInfo = ProviderRouter.getSaasProvider().queryAbilityStatus(deviceId, null, channelMap, 15000);
        } else {
          abilityStatusInfo = ProviderRouter.getSaasProvider().queryAbilityStatus(deviceId, abilities, null, 15000);
        }
        Handler target = getHandler();
        if (target != null) {
          target.obtainMessage(1, abilityStatusInfo).sendToTarget();
        }
      }
    });
  }

  /**
   * Reads an int for the access point with getCountByPair. It caches that int as the AP's electric
   * value and replies with a DeviceEletricInfo of type "battery". For example, 80 is cached as
   * "80" and replied as "80". The cache write happens even when no handler was given.
   */
  @Override
  public void resetChannel(final String deviceId, final String apId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        DeviceEletricInfo deviceEletricInfo = new DeviceEletricInfo();
        deviceEletricInfo.setType("battery");
        int batteryLevel = ProviderRouter.getSaasProvider().getCountByPair(deviceId, apId, 15000);
        deviceEletricInfo.setElectric(String.valueOf(batteryLevel));
        ProviderRouter.getDeviceManagerApi().updateApElectric(deviceId, apId, String.valueOf(String.valueOf(batteryLevel)));
        if (getHandler() != null) {
          getHandler().obtainMessage(1, deviceEletricInfo).sendToTarget();
        }
      }
    });
  }

  /**
   * Passes username and password to verifyTriple exactly as received. setChannelVisible calls this
   * with an already encrypted password and a null handler, so its result goes nowhere.
   */
  @Override
  public void updateChannelInfo(final String deviceId, final String username, final String password, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          boolean success = ProviderRouter.getSaasProvider().verifyTriple(deviceId, username, password, 15000);
          if (handler != null) {
            handler.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          if (handler != null) {
            handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
          }
        }
      }
    });
  }

  /**
   * Saves a new device password through the password manager when it differs from the stored one.
   * For a device with the "TCM" ability, it first writes the encrypted form to the device cache
   * and the password manager, and starts a background verification with it. saveDevicePassword
   * then runs for every differing password, TCM or not.
   */
  @Override
  public void setChannelVisible(final String deviceId, final String password, final boolean ignoreSame) {
    // An empty or null password returns at once, before any cache lookup.
    if (TextUtils.isEmpty(password)) {
      return;
    }
    // With ignoreSame true, a password equal to the deviceId is ignored. With ignoreSame false,
    // that comparison is skipped.
    if (!ignoreSame || !TextUtils.equals(deviceId, password)) {
      DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
      if (device != null) {
        boolean hasTCM = device.hasAbility("TCM");
        EllaLiaManager manager = EllaLiaManager.INSTANCE;
        // The comparison is against what readEncrypted returns for this device. An equal value
        // skips every write below.
        if (!TextUtils.equals(password, manager.getPwdManager().readEncrypted(deviceId))) {
          if (hasTCM) {
            String encryptedPassword = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), password, deviceId);
            String deviceUsername = device.getDeviceUsername();
            ProviderRouter.getDeviceManagerApi().updateDevicePassword(deviceId, encryptedPassword);
            manager.getPwdManager().savePwd(deviceId, encryptedPassword);
            updateChannelInfo(deviceId, deviceUsername, encryptedPassword, null);
          }
          saveDevicePassword(deviceId, password);
        }
      }
    }
  }

  /**
   * Sends mode through checkIndexRange and logs the result before replying. A null handler
   * suppresses both the success and the failure message.
   */
  @Override
  public void setChannelStream(final String deviceId, final int mode, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          boolean result = ProviderRouter.getSaasProvider().checkIndexRange(deviceId, mode, 15000);
          LogUtils.debug("32752", "setSearchLightModeAsync response result->" + result);
          if (handler != null) {
            handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          if (handler != null) {
            handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
          }
        }
      }
    });
  }

  /**
   * Sends channelId, key and value through setFourStringOption. On failure the error code travels
   * as an Integer in msg.obj, not in arg1, so receivers must read obj here. handler must be
   * non-null.
   */
  @Override
  public void createCollectionPoint(final String deviceId, final String channelId, final String key, final String value, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          boolean success = ProviderRouter.getSaasProvider().setFourStringOption(deviceId, channelId, key, value, 15000);
          handler.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
        catch (BusinessException e) {
          e.printStackTrace();
          handler.obtainMessage(2, Integer.valueOf(e.errorCode)).sendToTarget();
        }
      }
    });
  }

  /**
   * Queries one device-level ability and replies true only when its status equals "on", ignoring
   * case. Any other value, including a missing key, gives false. No reply is sent when the result
   * or its device map is null.
   */
  @Override
  public void updateCollectionPoint(final String deviceId, final String ability, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        List<String> abilities = new ArrayList<>();
        abilities.add(ability);
        AbilityStatusInfo statusInfo = ProviderRouter.getSaasProvider().queryAbilityStatus(deviceId, abilities, null, 15000);
        Handler target = getHandler();
        if (target == null || statusInfo == null || statusInfo.getDeviceMap() == null) {
          return;
        }
        target.obtainMessage(1, Boolean.valueOf("on".equalsIgnoreCase(statusInfo.getDeviceMap().get(ability)))).sendToTarget();
      }
    });
  }

  /**
   * Returns true when any access point cached for the device has type AlarmBell or SoundLight. The
   * type is compared case-insensitively with the enum name, and the loop stops at the first match.
   * A null device returns false, and the AP list from the cache is iterated directly, so it must
   * be non-null.
   */
  @Override
  public boolean isAlarmMuteSupported(DHDevice device) {
    if (device == null) {
      return false;
    }
    List<DHAp> aps = ProviderRouter.getDeviceManagerApi().getApList(device.getDeviceId());
    boolean supported = false;
    for (DHAp ap : aps) {
      if (DHAp.ApType.AlarmBell.name().equalsIgnoreCase(ap.getApType()) || DHAp.ApType.SoundLight.name().equalsIgnoreCase(ap.getApType())) {
        supported = true;
        break;
      }
    }
    return supported;
  }

  /**
   * Sends the channel as its decimal string together with the CollectionPointInfo to
   * getTextByCollectionPoint, and replies with the returned text. handler is used without a null
   * check.
   */
  @Override
  public void updateCollectionPointInfo(final String deviceId, final int channel, final CollectionPointInfo collectionPointInfo, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          String result = ProviderRouter.getSaasProvider().getTextByCollectionPoint(deviceId, String.valueOf(channel), collectionPointInfo, 0, true, "", 15000);
          handler.obtainMessage(1, result).sendToTarget();
        }
        catch (Exception e) {
          e.printStackTrace();
          handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
        }
      }
    });
  }

  /**
   * A null channel list returns before any task is queued, so the caller never gets a message.
   * Otherwise the VasRight entries for all channels come back in one call. Each entry is cached
   * under its own device and channel id, and the list, possibly null, is posted.
   */
  @Override
  public void saveChannelList(final List<ChannelRequest.ChannelBean> channels, final Handler handler) {
    if (channels == null) {
      return;
    }
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        List<VasRight> vasRights = ProviderRouter.getSaasProvider().listVasRights(channels, 15000);
        if (vasRights != null) {
          for (VasRight vasRight : vasRights) {
            ProviderRouter.getDeviceManagerApi().setVasRight(vasRight.getDeviceId(), vasRight.getChannelId(), vasRight);
          }
        }
        if (handler != null) {
          handler.obtainMessage(1, vasRights).sendToTarget();
        }
      }
    });
  }

  /**
   * Passes the LinkageInfo to the provider's updateLinkage with 15000 and reports the Boolean.
   * Exceptions are not caught here, unlike in updateLinkage above.
   */
  @Override
  public void saveLinkage(final String deviceId, final String channelId, final LinkageInfo linkageInfo, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean success = ProviderRouter.getSaasProvider().updateLinkage(deviceId, channelId, linkageInfo, 15000);
        if (handler != null) {
          handler.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
      }
    });
  }

  @Override
  public void release() {
    super.release();
  }

  /**
   * Sends the channel as its decimal string with value through bindDeviceKey. Errors use the
   * arg1/arg2 form, and handler must be non-null.
   */
  @Override
  public void setChannelParam(final String deviceId, final int channel, final String value, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          boolean success = ProviderRouter.getSaasProvider().bindDeviceKey(deviceId, String.valueOf(channel), value, 15000);
          handler.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
        catch (Exception e) {
          e.printStackTrace();
          handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
        }
      }
    });
  }

  /**
   * Sends two action strings derived from the flags, "delete" when a flag is true and "retain"
   * when it is false. For example, (true, false) sends ("delete", "retain"). On success the device
   * is removed from the local cache and its cover pictures are cleared.
   */
  @Override
  public void setChannelFlags(final String deviceId, final boolean deletePrimary, final boolean deleteSecondary, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        String primaryAction = deletePrimary ? "delete" : "retain";
        String secondaryAction = !deleteSecondary ? "retain" : "delete";
        boolean success = ProviderRouter.getSaasProvider().checkTripleFlag(deviceId, primaryAction, secondaryAction, 15000);
        if (success) {
          // The channel list is read before removeDevice, so the channel ids are still at hand for
          // the picture cleanup below.
          List<DHChannel> channels = ProviderRouter.getDeviceManagerApi().getChannels(deviceId);
          ProviderRouter.getDeviceManagerApi().removeDevice(deviceId);
          ProviderRouter.getPlaybackRouter().gotoThumbnailPlay(deviceId, "");
          if (channels != null && !channels.isEmpty()) {
            for (DHChannel channel : channels) {
              int channelIndex;
              try {
                // The picture path lookup takes an int index, so a channel whose id does not parse
                // is skipped entirely, cache entries included.
                channelIndex = Integer.parseInt(channel.getChannelId());
              }
              catch (NumberFormatException e) {
                continue;
              }
              String coverPath = ProviderRouter.getAppProvider().getChannelPicUrl(deviceId, channelIndex);
              if (!TextUtils.isEmpty(coverPath)) {
                FileUtils2.deletePath(coverPath);
              }
              // The cover key uses the string channel id and is evicted from both of the image
              // loader's caches, so a later lookup cannot return the old image.
              String coverUrl = ProviderRouter.getAppProvider().getCoverKey(deviceId, channel.getChannelId());
              MemoryCacheUtils.removeFromCache(coverUrl, ImageLoader.getInstance().getMemoryCache());
              DiskCacheUtils.removeFromCache(coverUrl, ImageLoader.getInstance().getDiskCache());
            }
          }
        }
        Handler target = getHandler();
        if (target != null) {
          target.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
      }
    });
  }

  /**
   * Adds the current user's client id from the user provider as the third value for
   * getTextByTriple, and replies with the returned string.
   */
  @Override
  public void queryChannelInfo(final String deviceId, final String value, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        String clientId = ProviderRouter.getUserProvider().getClientId();
        String result = ProviderRouter.getSaasProvider().getTextByTriple(deviceId, value, clientId, 15000);
        Handler target = getHandler();
        if (target != null) {
          target.obtainMessage(1, result).sendToTarget();
        }
      }
    });
  }

  /**
   * Posts the list of long ids from listLongIds as what=1, including a null list.
   */
  @Override
  public void getStorageCapacity(final String deviceId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        List<Long> ids = ProviderRouter.getSaasProvider().listLongIds(deviceId, 15000);
        Handler target = getHandler();
        if (target != null) {
          target.obtainMessage(1, ids).sendToTarget();
        }
      }
    });
  }

  /**
   * Makes the same setStringListOption call as bindAreaForBatch, with this device id in the first
   * argument.
   */
  @Override
  public void setGroupMembersWithName(final String deviceId, final List<String> members, final String name, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean success = ProviderRouter.getSaasProvider().setStringListOption(deviceId, members, name, 15000);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
      }
    });
  }

  /**
   * Reads one ability's on/off state, using the same single-channel rule as addChannelsToPlan to
   * choose between a device-level and a per-channel query. The reply is true only for "on",
   * ignoring case. A missing map or entry sends nothing.
   */
  @Override
  public void updateChannelConfig(final String deviceId, final String channelId, final String ability, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        AbilityStatusInfo abilityStatusInfo;
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (device == null || device.getChannelNum() != 1) {
          Map<String, List<String>> channelMap = new HashMap<>();
          List<String> channelAbilities = new ArrayList<>();
          channelAbilities.add(ability);
          channelMap.put(channelId, channelAbilities);
          abilityStatusInfo = ProviderRouter.getSaasProvider().queryAbilityStatus(deviceId, null, channelMap, 15000);
        } else {
          List<String> deviceAbilities = new ArrayList<>();
          deviceAbilities.add(ability);
          abilityStatusInfo = ProviderRouter.getSaasProvider().queryAbilityStatus(deviceId, deviceAbilities, null, 15000);
        }
        Handler target = getHandler();
        if (target != null) {
          // The branch is chosen again from the same cached device, so the reply reads the device
          // map exactly when the query asked at device level.
          if (device != null && device.getChannelNum() == 1) {
            if (abilityStatusInfo != null && abilityStatusInfo.getDeviceMap() != null) {
              target.obtainMessage(1, Boolean.valueOf("on".equalsIgnoreCase(abilityStatusInfo.getDeviceMap().get(ability)))).sendToTarget();
              return;
            }
            return;
          }
          if (abilityStatusInfo == null || abilityStatusInfo.getChannelArray() == null) {
            return;
          }
          // channelId must be numeric, or Integer.valueOf throws. SparseArray.get returns null for
          // an index that is absent, which the next check turns into no reply.
          HashMap<String, String> channelStates = abilityStatusInfo.getChannelArray().get(Integer.valueOf(channelId).intValue());
          if (channelStates != null) {
            target.obtainMessage(1, Boolean.valueOf("on".equalsIgnoreCase(channelStates.get(ability)))).sendToTarget();
          }
        }
      }
    });
  }

  /**
   * Requests modes for one ability on one channel and replies with the first entry's mode only. A
   * null or empty list sends nothing, and handler must be non-null when data comes back.
   */
  @Override
  public void updateChannelSchedule(final String deviceId, final String channelId, final String ability, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        List<String> abilities = new ArrayList<>();
        abilities.add(ability);
        List<ModeQueryInfo> modes = ProviderRouter.getSaasProvider().listModeQueries(deviceId, channelId, abilities, 15000);
        if (modes != null && !modes.isEmpty()) {
          handler.obtainMessage(1, modes.get(0).getMode()).sendToTarget();
        }
      }
    });
  }

  /**
   * Sets one device-level ability to "on" or "off", with an empty channel id. When closeCamera
   * succeeds, setCameraStatus updates the local camera state, and it only acts on single-channel
   * devices. Failures are rethrown rather than posted as a message from this method.
   */
  @Override
  public void setChannelEnabled(final String deviceId, final String ability, final boolean isOn, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        AbilityStatusInfo abilityStatusInfo = new AbilityStatusInfo();
        HashMap<String, String> deviceMap = new HashMap<>();
        deviceMap.put(ability, isOn ? "on" : "off");
        abilityStatusInfo.setDeviceMap(deviceMap);
        try {
          boolean success = ProviderRouter.getSaasProvider().setAbilityStatus(deviceId, "", abilityStatusInfo, 15000);
          if (DHDevice.AbilitysSwitch.closeCamera.name().equals(ability) && success) {
            setCameraStatus(deviceId, isOn);
          }
          Handler target = getHandler();
          if (target != null) {
            target.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
          }
        }
        catch (BusinessException e) {
          // error 3072 still updates the local camera state before rethrowing
          if (e.errorCode == 3072 && DHDevice.AbilitysSwitch.closeCamera.name().equals(ability)) {
            setCameraStatus(deviceId, isOn);
          }
          throw e;
        }
      }
    });
  }

  /**
   * Sends deviceId and the three strings through checkFourFields. On failure the code is an
   * Integer in msg.obj, the same as in createCollectionPoint. Here both paths check getHandler()
   * for null.
   */
  @Override
  public void createChannelGroup(final String deviceId, final String first, final String second, final String third, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          boolean success = ProviderRouter.getSaasProvider().checkFourFields(deviceId, first, second, third, 15000);
          if (getHandler() != null) {
            getHandler().obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
          }
        }
        catch (BusinessException e) {
          e.printStackTrace();
          if (getHandler() != null) {
            getHandler().obtainMessage(2, Integer.valueOf(e.errorCode)).sendToTarget();
          }
        }
      }
    });
  }

  /**
   * Sends the channel as its decimal string with the name list through updateStringList. The
   * arg1/arg2 failure form applies, and handler must be non-null.
   */
  @Override
  public void deleteCollectionPoints(final String deviceId, final int channel, final List<String> names, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          boolean success = ProviderRouter.getSaasProvider().updateStringList(deviceId, String.valueOf(channel), names, 15000);
          handler.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
        catch (Exception e) {
          e.printStackTrace();
          handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
        }
      }
    });
  }

  /**
   * Passes the old and new names with the channel string to setFourFieldOption. Like the
   * neighbouring methods, it needs a non-null handler.
   */
  @Override
  public void renameCollectionPoint(final String deviceId, final int channel, final String oldName, final String newName, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          boolean success = ProviderRouter.getSaasProvider().setFourFieldOption(deviceId, String.valueOf(channel), oldName, newName, 15000);
          handler.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
        catch (Exception e) {
          e.printStackTrace();
          handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
        }
      }
    });
  }

  /**
   * Forwards the three coordinates unchanged to setGeoPosition and reports the Boolean.
   */
  @Override
  public void setChannelPosition(final String deviceId, final String channelId, final double x, final double y, final double z, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean success = ProviderRouter.getSaasProvider().setGeoPosition(deviceId, channelId, x, y, z, 15000);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
      }
    });
  }

  /**
   * Starts fire-and-forget refreshes of battery and Wi-Fi cache entries, choosing loaders by
   * device kind. Multi-channel devices load both per-channel lists. Ihg devices load Wi-Fi by key.
   * Other devices that isWifiQueryable accepts load Wi-Fi by index, and any other device is left
   * alone. No handler is passed, so no message is ever posted.
   */
  @Override
  public void updateDeviceCache(DHDevice device) {
    if (DeviceChecks.isMultiChannelDevice(device)) {
      List<DHChannel> channels = device.getChannels();
      // A multi-channel device without a channel list triggers neither load.
      if (channels == null) {
        return;
      }
      List<Integer> channelIds = new ArrayList<>();
      for (DHChannel channel : channels) {
        if (channel != null) {
          // Every non-null channel needs a numeric id. A non-numeric one throws
          // NumberFormatException on the caller's thread, before either task is queued.
          channelIds.add(Integer.valueOf(Integer.parseInt(channel.getChannelId())));
        }
      }
      loadElectricInfoList(device.getDeviceId(), channelIds, null);
      loadWifiStateList(device.getDeviceId(), channelIds, null);
    } else if (DeviceChecks.isIhgDevice(device)) {
      loadWifiStatusByType(device.getDeviceId(), null);
    } else if (DeviceChecks.isWifiQueryable(device)) {
      loadWifiStatus(device.getDeviceId(), null);
    }
  }

  /**
   * Sends the channel string and both values through updateFourFieldSetting. handler must be
   * non-null, and errors use the arg1/arg2 form.
   */
  @Override
  public void setChannelStreamInfo(final String deviceId, final int channel, final String first, final String second, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          boolean success = ProviderRouter.getSaasProvider().updateFourFieldSetting(deviceId, String.valueOf(channel), first, second, 15000);
          handler.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
        catch (Exception e) {
          e.printStackTrace();
          handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
        }
      }
    });
  }

  /**
   * Per-channel counterpart of setChannelEnabled. The headerDetect ability, and any ability on a
   * device missing from the cache or without exactly one channel, is sent as a channel-array entry
   * at index channelId. A cached single-channel device is sent a device map with an empty channel
   * id. Example: closeCamera, isOn false, channelId "2" on a four-channel device sends {2:
   * {closeCamera: "off"}}.
   */
  @Override
  public void setChannelOption(final String deviceId, final String channelId, final String ability, final boolean isOn, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean success;
        AbilityStatusInfo abilityStatusInfo = new AbilityStatusInfo();
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        try {
          if (TextUtils.equals(DHDevice.AbilitysSwitch.headerDetect.name(), ability)) {
            SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
            HashMap<String, String> channelStates = new HashMap<>();
            channelStates.put(ability, isOn ? "on" : "off");
            channelArray.put(Integer.parseInt(channelId), channelStates);
            abilityStatusInfo.setChannelArray(channelArray);
            success = ProviderRouter.getSaasProvider().setAbilityStatus(deviceId, channelId, abilityStatusInfo, 15000);
          } else if (device == null || device.getChannelNum() != 1) {
            SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
            HashMap<String, String> channelStates = new HashMap<>();
            channelStates.put(ability, isOn ? "on" : "off");
            channelArray.put(Integer.parseInt(channelId), channelStates);
            abilityStatusInfo.setChannelArray(channelArray);
            success = ProviderRouter.getSaasProvider().setAbilityStatus(deviceId, channelId, abilityStatusInfo, 15000);
          } else {
            HashMap<String, String> deviceMap = new HashMap<>();
            deviceMap.put(ability, isOn ? "on" : "off");
            abilityStatusInfo.setDeviceMap(deviceMap);
            success = ProviderRouter.getSaasProvider().setAbilityStatus(deviceId, "", abilityStatusInfo, 15000);
          }
          // A successful closeCamera caches this channel's camera state, posts the close-state
          // event with channelId as an int, and broadcasts deviceInfoUpdatedAction. It has no
          // single-channel limit, unlike setCameraStatus.
          if (DHDevice.AbilitysSwitch.closeCamera.name().equals(ability) && success) {
            ProviderRouter.getDeviceManagerApi().updateCameraStatus(deviceId, channelId, (isOn ? DHChannel.CameraStatus.on : DHChannel.CameraStatus.off).name());
            // channelId must parse as an int here even on the device-map path, which never parsed
            // it earlier.
            EventPoster.postCameraCloseState(deviceId, Integer.parseInt(channelId), isOn, AppContextHolder.getContext());
            ActionEvent actionEvent = new ActionEvent(ActionEvent.deviceInfoUpdatedAction);
            Bundle bundle = new Bundle();
            bundle.putString("device_id", deviceId);
            actionEvent.setExtras(bundle);
            EventBus.getDefault().post(actionEvent);
          }
          Handler target = getHandler();
          if (target != null) {
            target.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
          }
        }
        catch (BusinessException e) {
          // For this one error code on closeCamera, the local camera update from the success path
          // runs before the exception is rethrown. Every other error is rethrown with no local
          // change.
          if (e.errorCode == 3072 && DHDevice.AbilitysSwitch.closeCamera.name().equals(ability)) {
            ProviderRouter.getDeviceManagerApi().updateCameraStatus(deviceId, channelId, (isOn ? DHChannel.CameraStatus.on : DHChannel.CameraStatus.off).name());
            EventPoster.postCameraCloseState(deviceId, Integer.parseInt(channelId), isOn, AppContextHolder.getContext());
            ActionEvent actionEvent = new ActionEvent(ActionEvent.deviceInfoUpdatedAction);
            Bundle bundle = new Bundle();
            bundle.putString("device_id", deviceId);
            actionEvent.setExtras(bundle);
            EventBus.getDefault().post(actionEvent);
          }
          throw e;
        }
      }
    });
  }

  /**
   * Hands the value to the password manager unchanged. No encryption happens in this method.
   */
  public void saveDevicePassword(String deviceId, String password) {
    EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceId, password);
  }

  /**
   * Sends the index through setIndexNamed and reports the Boolean as what=1 when a handler exists.
   */
  @Override
  public void setChannelIndex(final String deviceId, final int index, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean success = ProviderRouter.getSaasProvider().setIndexNamed(deviceId, index, "", 15000);
        Handler target = getHandler();
        if (target != null) {
          target.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
      }
    });
  }

  /**
   * gson stays null until this runs. super.init is called before it, so the base provider sees the
   * context first.
   */
  @Override
  public void init(Context context) {
    super.init(context);
    this.gson = new Gson();
  }

  /**
   * Queues a task with no handler, so callers never receive a result. type 1 calls setSixFieldFlag
   * and type 2 calls setSixFieldsFlag. Both pass the two ints as decimal strings, together with
   * enable and 30000.
   */
  @Override
  public void configureChannelRecord(final String deviceId, int type, final int first, final int second, boolean useValues, String firstValue, String secondValue, final boolean enable) {
    // The chosen strings go into final locals so the anonymous tasks below can capture them. With
    // useValues false, empty strings replace firstValue and secondValue.
    final String selectedFirst;
    final String selectedSecond;
    if (useValues) {
      selectedFirst = firstValue;
      selectedSecond = secondValue;
    } else {
      selectedFirst = "";
      selectedSecond = "";
    }
    HandlerTask task = null;
    if (type == 1) {
      task = new HandlerTask(null) {
        @Override
        public void doBusiness() throws BusinessException {
          // Concatenating with "" yields decimal strings; for example, first 3 and second 5 are
          // sent as "3" and "5".
          ProviderRouter.getSaasProvider().setSixFieldFlag(deviceId, "" + first, "" + second, selectedFirst, selectedSecond, "", enable, 30000);
        }
      };
    } else if (type == 2) {
      task = new HandlerTask(null) {
        @Override
        public void doBusiness() throws BusinessException {
          ProviderRouter.getSaasProvider().setSixFieldsFlag(deviceId, "" + first, "" + second, selectedFirst, selectedSecond, "", enable, 30000);
        }
      };
    }
    getDelegate().addTask(task);
  }

  /**
   * Silences a sounding IoT alarm by stopping the siren of the device that raised it. The cloud's
   * stop call names only the device, so productId and refId select nothing further.
   */
  @Override
  public void muteIotAlarm(final String productId, final String deviceId, final String refId, final Handler handler) {
    // Only deviceId reaches checkKeyEnabled. The Boolean is posted as what=1, and exceptions are
    // not caught here.
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean success = ProviderRouter.getSaasProvider().checkKeyEnabled(deviceId, 15000);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
      }
    });
  }

  /**
   * Sends the fixed key "alarm" with "on" or "off" through setFourFieldValue. A BusinessException
   * reply carries the code, expandCode and description. handler must be non-null.
   */
  @Override
  public void setAlarmAudio(final String deviceId, final String channelId, final boolean isOn, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          boolean success = ProviderRouter.getSaasProvider().setFourFieldValue(deviceId, channelId, "alarm", isOn ? "on" : "off", 15000);
          handler.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
        catch (BusinessException e) {
          e.printStackTrace();
          handler.obtainMessage(2, e.errorCode, e.expandCode, e.errorDescription).sendToTarget();
        }
      }
    });
  }

  /**
   * Sends value through clearFlag. Both the Boolean reply and the detailed failure reply are
   * skipped for a null handler.
   */
  @Override
  public void queryGroupMembers(final String deviceId, final String value, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          boolean success = ProviderRouter.getSaasProvider().clearFlag(deviceId, value, 15000);
          if (handler != null) {
            handler.obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
          }
        }
        catch (BusinessException e) {
          e.printStackTrace();
          if (handler != null) {
            handler.obtainMessage(2, e.errorCode, e.expandCode, e.errorDescription).sendToTarget();
          }
        }
      }
    });
  }

  /**
   * Calls setConfigWithFlags with both flags. On success the channel is removed from the local
   * device cache under its decimal id, so 3 becomes "3". The Boolean is posted either way.
   */
  @Override
  public void setChannelPolicy(final String deviceId, final int channel, final boolean firstFlag, final boolean secondFlag, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean success = ProviderRouter.getSaasProvider().setConfigWithFlags(deviceId, channel, firstFlag, "", secondFlag, 15000);
        if (success) {
          ProviderRouter.getDeviceManagerApi().removeDeviceChannel(deviceId, String.valueOf(channel));
        }
        if (getHandler() != null) {
          getHandler().obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
      }
    });
  }

  /**
   * Same shape as deleteGroup, but fetches UpgradeInfo through getUpgradeInfoByKey.
   */
  @Override
  public void refreshGroup(final String deviceId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        try {
          UpgradeInfo upgradeInfo = ProviderRouter.getSaasProvider().getUpgradeInfoByKey(deviceId, 30000);
          if (handler != null) {
            handler.obtainMessage(1, upgradeInfo).sendToTarget();
          }
        }
        catch (BusinessException e) {
          e.printStackTrace();
          if (handler != null) {
            handler.obtainMessage(2, e.errorCode, e.expandCode, e.errorDescription).sendToTarget();
          }
        }
      }
    });
  }

  /**
   * Builds an ability-status query from whichever half is usable. Device abilities are sent only
   * with a non-empty deviceId and a non-empty list, which is copied into a new list. Channel
   * abilities are sent only with a non-empty channelId and a non-empty list. Example: a null
   * channelId with device abilities ["a"] queries the device level only.
   */
  @Override
  public void updateGroupMembers(final String deviceId, final String channelId, final List<String> deviceAbilities, final List<String> channelAbilities, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        List<String> abilities;
        if (!TextUtils.isEmpty(deviceId) && deviceAbilities != null && !deviceAbilities.isEmpty()) {
          abilities = new ArrayList<>();
          abilities.addAll(deviceAbilities);
        } else {
          abilities = null;
        }
        Map<String, List<String>> channelMap = null;
        if (!TextUtils.isEmpty(channelId) && channelAbilities != null && !channelAbilities.isEmpty()) {
          channelMap = new HashMap<>();
          channelMap.put(channelId, channelAbilities);
        }
        // If neither half is usable, no cloud call is made and a bare what=2 with no payload is
        // posted.
        if (abilities == null && channelMap == null) {
          Handler target = getHandler();
          if (target != null) {
            target.obtainMessage(2).sendToTarget();
            return;
          }
          return;
        }
        AbilityStatusInfo statusInfo = ProviderRouter.getSaasProvider().queryAbilityStatus(deviceId, abilities, channelMap, 15000);
        Handler target = getHandler();
        if (target != null) {
          target.obtainMessage(1, statusInfo).sendToTarget();
        }
      }
    });
  }

  /**
   * Sends the two strings and the index list through setIntegerListOption and reports the Boolean.
   */
  @Override
  public void updateGroupIndexes(final String deviceId, final String first, final List<Integer> indexes, final String second, Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean success = ProviderRouter.getSaasProvider().setIntegerListOption(deviceId, first, indexes, second, 15000);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
      }
    });
  }

  /**
   * Refreshes battery info by device kind, mirroring createLinkage for Wi-Fi. Multi-channel
   * devices are queried per channel, with channelId parsed as an int. Ihg devices use the
   * index-based device query, devices with the "Electric" ability use the plain device query, and
   * any other device gets no query. Results are cached field by field: type, electric, getAlkElec,
   * getLitElec and report time.
   */
  @Override
  public void queryLinkageInfo(final String deviceId, final String channelId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        DeviceEletricInfo electricInfo;
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (DeviceChecks.isMultiChannelDevice(device)) {
          electricInfo = ProviderRouter.getSaasProvider().getElectricByIndexPair(deviceId, Integer.parseInt(channelId), 15000);
          if (electricInfo != null) {
            ProviderRouter.getDeviceManagerApi().updateChannelElectric(deviceId, channelId, electricInfo.getType(), electricInfo.getElectric(), electricInfo.getAlkElec(), electricInfo.getLitElec(), electricInfo.getReportTime());
          }
        } else if (DeviceChecks.isIhgDevice(device)) {
          electricInfo = ProviderRouter.getSaasProvider().getDeviceElectricByIndex(deviceId, 15000);
          if (electricInfo != null) {
            ProviderRouter.getDeviceManagerApi().updateElectric(deviceId, electricInfo.getType(), electricInfo.getElectric(), electricInfo.getAlkElec(), electricInfo.getLitElec(), electricInfo.getReportTime());
          }
        } else if (device != null && device.hasAbility("Electric")) {
          electricInfo = ProviderRouter.getSaasProvider().getDeviceElectric(deviceId, 15000);
          if (electricInfo != null) {
            ProviderRouter.getDeviceManagerApi().updateElectric(deviceId, electricInfo.getType(), electricInfo.getElectric(), electricInfo.getAlkElec(), electricInfo.getLitElec(), electricInfo.getReportTime());
          }
        } else {
          electricInfo = null;
        }
        // Unlike the Wi-Fi variant, a missing result still posts a reply: what=2 with a null
        // payload.
        if (getHandler() != null && electricInfo != null) {
          getHandler().obtainMessage(1, electricInfo).sendToTarget();
        } else if (getHandler() != null) {
          getHandler().obtainMessage(2, null).sendToTarget();
        }
      }
    });
  }

  /**
   * Always queries per channel with the list as given, even when it is null or empty. There is no
   * device-level fallback.
   */
  @Override
  public void assignChannelsToGroup(final String deviceId, final String channelId, final List<String> abilities, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        HashMap<String, List<String>> channelMap = new HashMap<>();
        channelMap.put(channelId, abilities);
        AbilityStatusInfo statusInfo = ProviderRouter.getSaasProvider().queryAbilityStatus(deviceId, null, channelMap, 15000);
        Handler target = getHandler();
        if (target != null) {
          target.obtainMessage(1, statusInfo).sendToTarget();
        }
      }
    });
  }

  /**
   * Unpacks the linked device id, linked channel id and preset flag from linkageInfo for
   * setQuadFlag, so linkageInfo must be non-null.
   */
  @Override
  public void applyLinkage(final String deviceId, final String channelId, final LinkageInfo linkageInfo, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        boolean success = ProviderRouter.getSaasProvider().setQuadFlag(deviceId, channelId, linkageInfo.getLinkDeviceId(), linkageInfo.getLinkChannelId(), linkageInfo.isHasPreset(), 15000);
        if (handler != null) {
          getHandler().obtainMessage(1, Boolean.valueOf(success)).sendToTarget();
        }
      }
    });
  }

  /**
   * A null or empty channelId goes to device-level setChannelEnabled, and any other value goes to
   * setChannelOption for that channel. Both queue their own task, so this returns immediately.
   */
  @Override
  public void setChannelMode(String deviceId, String channelId, String ability, boolean isOn, Handler handler) {
    if (TextUtils.isEmpty(channelId)) {
      setChannelEnabled(deviceId, ability, isOn, handler);
    } else {
      setChannelOption(deviceId, channelId, ability, isOn, handler);
    }
  }

  /**
   * Sends both strings and the index list to getSoundCameraStatusByList and posts the
   * SoundCameraStatusInfo, including null.
   */
  @Override
  public void setChannelIndexes(final String deviceId, final String first, final List<Integer> indexes, final String second, Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        SoundCameraStatusInfo statusInfo = ProviderRouter.getSaasProvider().getSoundCameraStatusByList(deviceId, first, indexes, second, 15000);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, statusInfo).sendToTarget();
        }
      }
    });
  }

  /**
   * Devices with the "SIMCA" ability fetch a full DHNetworkSignal and cache it. Otherwise, given
   * an apId, the first signal-strength entry for that AP is wrapped into a DHNetworkSignal holding
   * only the intensity string, and it is not cached. No data means no reply.
   */
  @Override
  public void queryChannelStatus(final String deviceId, final String apId, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        DHNetworkSignal networkSignal;
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (device != null && device.hasAbility("SIMCA")) {
          networkSignal = ProviderRouter.getSaasProvider().getNetworkSignal(deviceId, 15000);
          if (networkSignal != null) {
            ProviderRouter.getDeviceManagerApi().updateNetworkSignal(deviceId, networkSignal);
          }
        } else if (!TextUtils.isEmpty(apId)) {
          List<String> apIds = new ArrayList<>();
          apIds.add(apId);
          List<SignalStrengthInfo> strengths = ProviderRouter.getSaasProvider().listSignalStrengths(deviceId, apIds, 15000);
          // Any non-empty list is accepted and only its first entry is used. deleteLinkage, by
          // contrast, requires exactly one entry.
          if (strengths != null && !strengths.isEmpty()) {
            SignalStrengthInfo signalStrengthInfo = strengths.get(0);
            networkSignal = new DHNetworkSignal();
            networkSignal.setIntensity(String.valueOf(signalStrengthInfo.getIntensity()));
          } else {
            networkSignal = null;
          }
        } else {
          networkSignal = null;
        }
        if (getHandler() != null && networkSignal != null) {
          getHandler().obtainMessage(1, networkSignal).sendToTarget();
        }
      }
    });
  }

  /**
   * Lists the CollectionPointInfo entries for the channel, sent as its decimal string, and posts
   * the list. handler must be non-null on both paths.
   */
  @Override 
  public void setChannelLimit(final String deviceId, final int channel, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) { 
      @Override 
      public void doBusiness() throws BusinessException {
        try {
          List<CollectionPointInfo> collectionPoints = ProviderRouter.getSaasProvider().listCollectionPoints(deviceId, String.valueOf(channel), 15000);
          handler.obtainMessage(1, collectionPoints).sendToTarget();
        } catch (Exception e) {
          e.printStackTrace();
          handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
        } 
      } 
    });
  } 

  /**
   * Same flow as setChannelIndexes, but calls getSoundCameraStatusList.
   */
  @Override
  public void updateChannelIndexes(final String deviceId, final String first, final List<Integer> indexes, final String second, Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        SoundCameraStatusInfo statusInfo = ProviderRouter.getSaasProvider().getSoundCameraStatusList(deviceId, first, indexes, second, 15000);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, statusInfo).sendToTarget();
        }
      }
    });
  }

  /**
   * Always passes a channel map, which is empty when channelAbilities is null or empty.
   * deviceAbilities goes through unchanged, possibly null. updateGroupMembers, by contrast, sends
   * null for an unused half and skips the call when both halves are unusable.
   */
  @Override
  public void getAbilityStatus(final String deviceId, final String channelId, final List<String> deviceAbilities,
                               final List<String> channelAbilities, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        Map<String, List<String>> channels = new HashMap<>();
        if (channelAbilities != null && !channelAbilities.isEmpty()) {
          channels.put(channelId, channelAbilities);
        }
        AbilityStatusInfo result = ProviderRouter.getSaasProvider().queryAbilityStatus(deviceId, deviceAbilities, channels, 15000);
        if (handler != null) {
          handler.obtainMessage(1, result).sendToTarget();
        }
      }
    });
  }

  /**
   * Always writes per channel, with no single-channel check and no camera-state side effects,
   * unlike setChannelOption. channelId must parse as an int.
   */
  @Override
  public void setChannelAbilityStatus(final String deviceId, final String channelId, final String ability,
                                      final boolean enable, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        HashMap<String, String> abilities = new HashMap<>();
        abilities.put(ability, enable ? "on" : "off");
        SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
        channelArray.put(Integer.parseInt(channelId), abilities);
        AbilityStatusInfo statusInfo = new AbilityStatusInfo();
        statusInfo.setChannelArray(channelArray);
        boolean result = ProviderRouter.getSaasProvider().setAbilityStatus(deviceId, channelId, statusInfo, 15000);
        if (handler != null) {
          handler.obtainMessage(1, result).sendToTarget();
        }
      }
    });
  }

  /**
   * Device-level write with an empty channel id. Unlike setChannelEnabled, it has no closeCamera
   * handling and no special error code.
   */
  @Override
  public void setDeviceAbilityStatus(final String deviceId, final String ability, final boolean enable, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        HashMap<String, String> abilities = new HashMap<>();
        abilities.put(ability, enable ? "on" : "off");
        AbilityStatusInfo statusInfo = new AbilityStatusInfo();
        statusInfo.setDeviceMap(abilities);
        boolean result = ProviderRouter.getSaasProvider().setAbilityStatus(deviceId, "", statusInfo, 15000);
        if (handler != null) {
          handler.obtainMessage(1, result).sendToTarget();
        }
      }
    });
  }

  /**
   * The lookup uses the model name, the image type and the language code of the current default
   * locale, for example "en". The reply is the returned string, including null.
   */
  @Override
  public void queryDeviceImageUrl(final String deviceModelName, final String imageType, final Handler handler) {
    getDelegate().addTask(new HandlerTask(handler) {
      @Override
      public void doBusiness() throws BusinessException {
        String url = ProviderRouter.getSaasProvider().getTextByThreeKeys(deviceModelName, imageType,
            Locale.getDefault().getLanguage(), 15000);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, url).sendToTarget();
        }
      }
    });
  }
}
