/*
 * Asynchronous device-settings model for the device manager screens. Nearly every public method
 * wraps one or a few provider calls in a HandlerTask or BusinessTask, runs it off the caller's
 * thread on a lazily created TaskExecutor, and reports back by posting a Message with what 1 and
 * the result as obj to the caller's Handler. Several setters also write the new value into the
 * local device cache through the device manager API and broadcast an ActionEvent or PayloadEvent
 * on the default EventBus so other views can refresh. Three polling methods re-query upgrade
 * status every 2000 ms until they see a terminal state or until clearCache lowers the shared
 * running flag, which each of them raises again when it starts. release shuts the executor down,
 * and the next call to getTaskRunner builds a new one; a few methods instead answer synchronously
 * from the cache or the user provider.
 */
package com.mm.android.devicemodule.devicemanager.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import com.telberen.client.api.transfer.doorbell.ThirdRingTypeQuery;
import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;
import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.entity.AlarmLargeSwitchGetInfo;
import com.mm.android.mobilecommon.entity.ApGuardPlanInfo;
import com.mm.android.mobilecommon.entity.ChannelRequest;
import com.mm.android.mobilecommon.entity.CloudStorageInfo;
import com.mm.android.mobilecommon.entity.CollectionPointInfo;
import com.mm.android.mobilecommon.entity.DeviceLabelInfo;
import com.mm.android.mobilecommon.entity.DeviceSharedJSON;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.NVMMode;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;
import com.mm.android.mobilecommon.entity.RingsInfo;
import com.mm.android.mobilecommon.entity.SIMInfo;
import com.mm.android.mobilecommon.entity.SensitivityInfo;
import com.mm.android.mobilecommon.entity.SignalStrengthInfo;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DeviceLog;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.entity.ring.UploadRingRequest;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;
import com.mm.android.mobilecommon.entity.things.DevHumanSensitivityInfo;
import com.mm.android.mobilecommon.entity.things.DevWorkModeInfo;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.HoverAlarmInfo;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.mobilecommon.takephoto.uitl.TImageFiles;
import com.mm.android.mobilecommon.utils.Base64Utils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;

import app.ellalia.EllaLiaManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeviceManagerModel implements DeviceManagerModel2 {
    /**
     * Created on first use by getTaskRunner and cleared by release. It is volatile so that a
     * thread passing getTaskRunner's unlocked null check sees a fully assigned executor written by
     * another thread.
     */
    private volatile TaskExecutor taskRunner;

    /**
     * Timeout passed as the last argument to many provider calls. Other calls pass literal 15000,
     * 30000 or 60000 instead, so changing this value only affects the calls that name this field.
     */
    private final int timeoutMillis = 45000;
    /**
     * Shared stop flag for the three polling loops in getTalkConfig, getStorageInfo and
     * getChannelList. Each of those sets it to true before starting, and clearCache sets it to
     * false. The loops test it only at the top of each pass, so a stop takes effect after the
     * current request and sleep. Because there is one flag for all of them, starting any poll
     * re-enables a poll that clearCache had asked to stop.
     */
    private boolean running = true;

    /**
     * Shuts down the current executor and drops the reference. Tasks submitted later go to a fresh
     * executor that getTaskRunner creates on demand, so calling release does not leave the model
     * unusable.
     */
    @Override
    public void release() {
        if (taskRunner != null) {
            taskRunner.shutdown();
            taskRunner = null;
        }
    }

    /**
     * Writes true under a per-user key built from the current user id; for example, user 42 gives
     * "NOT_SHOW_NOTIFICATION_DIALOG_42". isDeviceSupported reads the same key with a default of
     * false, so once initModel has run for a user, that read returns true for that user only.
     */
    @Override
    public void initModel(Context context) {
        long userId = ProviderRouter.getUserProvider().getUserId();
        DataStore.getInstance(context).putBoolean("NOT_SHOW_NOTIFICATION_DIALOG_" + userId, true);
    }

    /**
     * Lowers the running flag and does nothing else; no stored data is cleared. A status poll in
     * progress leaves its loop at the next check instead of requesting again.
     */
    @Override
    public void clearCache() {
        running = false;
    }

    /**
     * This is the pattern most methods below follow. The provider call runs inside doBusiness on
     * the task executor, and its return value is posted as obj of a what 1 message. When the task
     * has no handler, the call still runs but nothing is posted.
     */
    @Override
    public void getSystemInfo(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                CurWifiInfo result = ProviderRouter.getSaasProvider().getCurrentWifi(deviceId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    @Override
    public void getAlarmStatus(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                WifiConfig result = ProviderRouter.getSaasProvider().getWifiConfig(deviceId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * The state is sent as the on or off name of DHAp.ApEnable. The cached accessory enable state
     * is updated only when type equals "accessories" in any case and the device returned true. A
     * false result, or any other type, leaves the cache untouched.
     */
    @Override
    public void setDeviceLock(final String deviceId, final String channelId, final String type, final boolean state, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setFourFieldValue(deviceId, channelId, type,
                        state ? DHAp.ApEnable.on.name() : DHAp.ApEnable.off.name(), 15000);
                if("accessories".equalsIgnoreCase(type) && result) {
                    ProviderRouter.getDeviceManagerApi().updateApEnable(deviceId, channelId, state ? DHAp.ApEnable.on.name() : DHAp.ApEnable.off.name());
                }
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the SSID, password and the third value in one request with a 15000 timeout, and posts
     * the boolean outcome as obj.
     */
    @Override
    public void setWifiSettings(final String deviceId, final String wifiSSID, final String wifiPwd, final String ifPwd, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean flag = ProviderRouter.getSaasProvider().checkFourFields(deviceId, wifiSSID, wifiPwd, ifPwd, 15000);
                Handler handler = this.getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, flag).sendToTarget();
                }

            }
        };
        this.getTaskRunner().execute(task);
    }

    /**
     * Reads the share data for the device and the apId and posts the returned DeviceShareInfo
     * unchanged.
     */
    @Override
    public void getOnlineStatus(final String deviceId,final String apId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceShareInfo deviceShareInfo = ProviderRouter.getSaasProvider().getDeviceShareJSON(deviceId, apId, 15000);
                Handler handler = this.getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, deviceShareInfo).sendToTarget();
                }
            }
        };
        this.getTaskRunner().execute(task);
    }

    /**
     * Passes the fixed second argument "0" and posts the returned text unchanged, so receivers get
     * a String and not a boolean.
     */
    @Override
    public void getDeviceUpgrade(final String deviceId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String needUpgrade = ProviderRouter.getSaasProvider().getTextForPair(deviceId, "0", 15000);
                Handler handler = this.getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, needUpgrade).sendToTarget();
                }
            }
        };
        this.getTaskRunner().execute(task);
    }

    /**
     * Polls and reports only once activity has started. Each pass fetches the status for the
     * device and channel. The upgrading flag becomes true once the status reads upgrading or
     * downloading in any case, and readings are posted only after that. The loop stops on idle
     * after activity was seen, or on upgrading with percent "100". Trace for readings idle,
     * downloading, upgrading 40, idle: the first is not posted, the next three are posted, and the
     * loop ends after the last.
     */
    @Override
    public void getTalkConfig(final String deviceId,final String channelId, final Handler handler) {
        // Must be set before the task is submitted. If clearCache ran earlier and left the flag
        // false, the loop would exit before its first request.
        running = true;
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                int sleepTime = 2000;
                boolean upgrading = false;
                while (running) {
                    UpgradeStatusInfo deviceStorageInfo = ProviderRouter.getSaasProvider().getUpgradeStatusByPair(deviceId, channelId, 15000);
                    if (UpgradeStatusInfo.UpgradeStatus.upgrading.name().equalsIgnoreCase(deviceStorageInfo.getStatus())
                            || UpgradeStatusInfo.UpgradeStatus.downloading.name().equalsIgnoreCase(deviceStorageInfo.getStatus())) {
                        upgrading = true;
                    }

                    if (UpgradeStatusInfo.UpgradeStatus.upgrading.name().equalsIgnoreCase(deviceStorageInfo.getStatus())
                            || UpgradeStatusInfo.UpgradeStatus.downloading.name().equalsIgnoreCase(deviceStorageInfo.getStatus())) {
                        upgrading = true;
                    }

                    Handler handler = getHandler();
                    // Readings taken before any upgrading or downloading status are not posted. A
                    // device that stays idle therefore produces no message until clearCache stops
                    // the loop.
                    if (handler != null && upgrading) {
                        handler.obtainMessage(1, deviceStorageInfo).sendToTarget();
                    }

                    // Idle alone does not end the loop; it must follow a seen upgrading or
                    // downloading status. This lets the poll wait through idle readings for an
                    // upgrade that has not started yet.
                    if ((UpgradeStatusInfo.UpgradeStatus.idle.name().equalsIgnoreCase(deviceStorageInfo.getStatus()) && upgrading)
                            || (UpgradeStatusInfo.UpgradeStatus.upgrading.name().equalsIgnoreCase(deviceStorageInfo.getStatus()) && "100".equalsIgnoreCase(deviceStorageInfo.getPercent()))) {
                        break;
                    }

                    // An interrupt is printed and the loop goes on, so interrupting the worker
                    // thread does not end the poll. Only the running flag, a terminal status, or
                    // an exception from the request ends it.
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Polls and posts every reading, including the first. Because && binds tighter than ||, the
     * exit test means idle, or upgrading with percent "100". Unlike getTalkConfig, an idle first
     * reading ends the loop at once. A BusinessException from the status request leaves doBusiness
     * and ends the poll.
     */
    @Override
    public void getStorageInfo(final String deviceId,final String channelId, final Handler handler) {
        running = true;
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                while (running) {
                    UpgradeStatusInfo info = ProviderRouter.getSaasProvider().getUpgradeStatusByName(deviceId,channelId, timeoutMillis);
                    Handler handler = getHandler();
                    if (handler != null) {
                        handler.obtainMessage(1, info).sendToTarget();
                    }
                    // Trace for readings downloading, upgrading "60", upgrading "100": all three
                    // are posted, and the loop stops after the third. Upgrading at "99" or
                    // downloading at any percent keeps polling.
                    if (UpgradeStatusInfo.UpgradeStatus.idle.name().equalsIgnoreCase(info.getStatus()) ||
                            UpgradeStatusInfo.UpgradeStatus.upgrading.name().equalsIgnoreCase(info.getStatus()) && "100".equalsIgnoreCase(info.getPercent())) {
                        break;
                    }

                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Polls with the sleep before each request, so the first query comes about 2000 ms after the
     * call. Posting and stopping follow getTalkConfig: readings are posted only after upgrading or
     * downloading was seen, and the loop ends on idle after that or on upgrading at "100".
     */
    @Override
    public void getChannelList(final String deviceId, final Handler handler) {
        running = true;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                int sleepTime = 2000;
                boolean upgrading = false;

                while (running) {
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    UpgradeStatusInfo deviceStorageInfo;
                    // A BusinessException from the status request is logged with its error code
                    // and the pass is retried after the next sleep. Temporary request failures
                    // therefore do not end this poll, unlike getStorageInfo.
                    try {
                        deviceStorageInfo = ProviderRouter.getSaasProvider().getUpgradeStatus(deviceId, timeoutMillis);

                    } catch (BusinessException error) {
                        LogUtils.debug("29217","doBusiness(DeviceManagerModel.java:616)------->>" + error.errorCode);
                        continue;
                    }
                    if (UpgradeStatusInfo.UpgradeStatus.upgrading.name().equalsIgnoreCase(deviceStorageInfo.getStatus())
                            || UpgradeStatusInfo.UpgradeStatus.downloading.name().equalsIgnoreCase(deviceStorageInfo.getStatus())) {
                        upgrading = true;
                    }

                    Handler handler = getHandler();
                    if (handler != null && upgrading) {
                        handler.obtainMessage(1, deviceStorageInfo).sendToTarget();
                    }

                    if ((UpgradeStatusInfo.UpgradeStatus.idle.name().equalsIgnoreCase(deviceStorageInfo.getStatus()) && upgrading)
                            || (UpgradeStatusInfo.UpgradeStatus.upgrading.name().equalsIgnoreCase(deviceStorageInfo.getStatus()) && "100".equalsIgnoreCase(deviceStorageInfo.getPercent()))) {
                        break;
                    }
                }
            }
        };
    }

    /**
     * Passes the int channel number as is and posts the boolean result.
     */
    @Override
    public void getChannelState(final String deviceId,final int channelNo, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().enableIndexRange(deviceId,channelNo,timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Reads upgrade information by device id with a 15000 timeout and posts the UpgradeInfo.
     * clearAlarms makes the same call.
     */
    @Override
    public void getSummerTimeInfo(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UpgradeInfo result = ProviderRouter.getSaasProvider().getUpgradeInfoById(deviceId, 15000);
                Handler handler = this.getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        this.getTaskRunner().execute(handlerTask);
    }

    /**
     * Reads the NVMMode of the device and posts it as obj.
     */
    @Override
    public void syncDeviceTime(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                NVMMode nvmMode = ProviderRouter.getSaasProvider().getNvmMode(deviceId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, nvmMode).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the whole list in a single request. The posted boolean covers the list as a whole, not
     * each entry.
     */
    @Override
    public void queryChannelStatus(final String deviceId,final List<String> list, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().checkStringList(deviceId, list, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Not an interface override. It null-checks the captured handler parameter rather than
     * getHandler(), and posts the List<String> as the provider returned it.
     */
    public void getItemList(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<String> result = ProviderRouter.getSaasProvider().listStringsByKey(deviceId, timeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends every entry of allChecks in one request and posts the boolean through the captured
     * handler parameter.
     */
    public void checkItems(final String deviceId,final List<String> allChecks, final Handler handler) {
            HandlerTask handlerTask = new HandlerTask(handler) {
                @Override
                public void doBusiness() throws BusinessException {
                    boolean flag = ProviderRouter.getSaasProvider().setStringListByKey(deviceId,allChecks, timeoutMillis);
                    if (handler != null) {
                        handler.obtainMessage(1, flag).sendToTarget();
                    }
                }
            };
            getTaskRunner().execute(handlerTask);
    }

    /**
     * Reads the DevWorkModeInfo for the device and channel and posts it; nothing is written to the
     * device here.
     */
    @Override
    public void saveDeviceConfig(final String deviceId, final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DevWorkModeInfo result = ProviderRouter.getSaasProvider().getWorkMode(deviceId, channelId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * The remote change runs first; if it throws, none of the local steps run. Once it returns,
     * whatever the flag, the method does three things. It derives an encrypted key from the server
     * config IV, the username and the device id. It saves and then removes that key in the
     * password manager. It marks the cached device encrypt mode as custom. Only a true flag also
     * re-saves the cached device's channel list with group id 0.
     */
    @Override
    public void modifyDeviceUser(final String deviceId, final String username, final String password, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean flag = ProviderRouter.getSaasProvider().modifyDeviceUser(deviceId, username, password, 15000);
                String encryptKey = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), username, deviceId);
                EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceId, encryptKey);
                EllaLiaManager.INSTANCE.getPwdManager().removePwd(deviceId, encryptKey);
                ProviderRouter.getDeviceManagerApi().updateEncryptMode(deviceId, DHDevice.EncryptMode.custom.name());
                if(flag) {
                    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                    if (device != null) {
                        List<DHChannel> deviceChannels = device.getChannels();
                        if (deviceChannels != null) {
                            ProviderRouter.getDeviceManagerApi().saveGroupChannels(deviceChannels, 0L);
                        }
                    }
                }
                Handler handler = this.getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, flag).sendToTarget();
                }

            }
        };
        this.getTaskRunner().execute(task);
    }

    /**
     * Sends the ChannelRequest unchanged and posts the list of CloudStorageInfo entries returned
     * for it.
     */
    @Override
    public void addChannel(final ChannelRequest channelRequest, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<CloudStorageInfo> result = ProviderRouter.getSaasProvider().listCloudStorage(channelRequest, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the fixed value "0" before channelId in the request and posts the boolean outcome.
     */
    @Override
    public void getTimeZone(final String deviceId, final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setTimeZone(deviceId,"0",channelId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the boolean returned for the device and channel pair.
     */
    @Override
    public void setVideoOsd(final String deviceId, final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().checkPairFlag(deviceId,channelId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Besides posting the share info, this refreshes the cached sharing mark and announces it. Any
     * share count other than exactly "0" counts as shared. TextUtils.equals is null-safe, so a
     * null count also counts as shared. The cache is marked first, then an
     * updateDeviceShareToOthersAction event is posted, and the DeviceShareInfo reaches the handler
     * last.
     */
    @Override
    public void getAlarmConfig(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceShareInfo result = ProviderRouter.getSaasProvider().getDeviceShareInfo(deviceId, channelId, 15000);
                // Example: count "3" gives shared true and state shareToOthers, while count "0"
                // gives false and state none.
                boolean shared = !TextUtils.equals(result.getShareCount(), "0");

                ProviderRouter.getDeviceManagerApi().setDeviceMark(deviceId, channelId, shared);
                String shareToOthersState = shared ? DHAp.ShareToOthersState.shareToOthers.name() : DHAp.ShareToOthersState.none.name();
                Bundle bundle = new Bundle();
                bundle.putString("device_id", deviceId);
                bundle.putString("ap_id", channelId);
                bundle.putString(CommonConstants.shareToOthers, shareToOthersState);
                EventBus.getDefault().post(new ActionEvent(ActionEvent.updateDeviceShareToOthersAction, bundle));
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the int volume as is and posts the boolean result.
     */
    @Override
    public void queryChannelHistory(final String deviceId, final int volume, final Handler handler) {
            new BusinessTask(handler) {
                @Override
                public void doBusiness() throws BusinessException {
                    boolean isRegistered = ProviderRouter.getSaasProvider().setIndexFlag(deviceId, volume, timeoutMillis);
                    Handler handler = getHandler();
                    if (handler != null) {
                        handler.obtainMessage(1, isRegistered).sendToTarget();
                    }
                }
            };
    }

    /**
     * Posts the list of TimeSlice entries read for the device and channel.
     */
    @Override
    public void getAlarmOutput(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<TimeSlice> rings = ProviderRouter.getSaasProvider().listTimeSlicesByPair(deviceId, channelId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, rings).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Success is posted as what 1 with no obj. The handler parameter is used directly, without
     * getHandler() or a null check, so callers must pass a non-null handler. The request itself
     * runs before that post.
     */
    @Override
    public void setAlarmUsers(final String deviceId, final List<String> alarmUserIds, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ProviderRouter.getSaasProvider().setStringList(deviceId, alarmUserIds, 15000);
                handler.obtainMessage(1).sendToTarget();
            }
        };
    }

    /**
     * true is sent as "on" and false as "off". The boolean result goes to the captured handler
     * parameter.
     */
    @Override
    public void setAutoUpgrade(final String deviceId,final boolean openAutoUpgrade, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().checkStatusFlag(deviceId, openAutoUpgrade ? "on" : "off", timeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * The int result is autoboxed into an Integer obj, so receivers must unbox it rather than cast
     * it to Boolean.
     */
    @Override
    public void getRecordStatus(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                int recordState = ProviderRouter.getSaasProvider().getIntByKey(deviceId, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, recordState).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * true is sent as "reverse" and false as "normal". getChannelInfo reads the value back and
     * maps "reverse" to true, so both methods depend on these two strings.
     */
    @Override
    public void setRecordEnable(final String deviceId,final String channelId,final boolean openRecord, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String status = openRecord ? "reverse" : "normal";
                boolean result = ProviderRouter.getSaasProvider().checkTripleValue(deviceId, channelId, status, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Passes streamType as an int with a 15000 timeout and posts the boolean.
     */
    @Override
    public void setStreamType(final String deviceId, final String channelId, final int streamType, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean flag = ProviderRouter.getSaasProvider().enablePairRange(deviceId,channelId, streamType, 15000);
                Handler handler = this.getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, flag).sendToTarget();
                }

            }
        };
        this.getTaskRunner().execute(task);
    }

    /**
     * Posts the PIRAreaInfo read for the device.
     */
    @Override
    public void reconnectDevice(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                PIRAreaInfo result = ProviderRouter.getSaasProvider().getPirArea(deviceId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Synchronous read of the per-user flag that initModel writes; no task is scheduled. It
     * returns false until initModel has run for the current user id. For example, user 42 reads
     * "NOT_SHOW_NOTIFICATION_DIALOG_42".
     */
    @Override
    public boolean isDeviceSupported(Context context) {
        long userId = ProviderRouter.getUserProvider().getUserId();
        return DataStore.getInstance(context).getBooleanWithDefault("NOT_SHOW_NOTIFICATION_DIALOG_" + userId, false);
    }

    /**
     * Posts the int result as an Integer obj.
     */
    @Override
    public void restartDevice(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                int ret = ProviderRouter.getSaasProvider().getIntByIndex(deviceId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, ret).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the DeviceSharedJSON read for the device, channel and type.
     */
    @Override
    public void setAlarmInput(final String deviceId,final String channelId,final String type, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceSharedJSON result = ProviderRouter.getSaasProvider().getDeviceSharedJson(deviceId, channelId, type, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * The int volume is sent as its decimal text, so 80 becomes "80". The boolean result is posted
     * as obj.
     */
    @Override
    public void setSoundVolume(final String deviceId, final DHDevice.SoundVolumeType type, final int volume, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setSoundVolume(deviceId, type, String.valueOf(volume), timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the boolean from applyTripleSetting through the captured handler. No cache entry or
     * event is updated here, unlike setVideoEncode.
     */
    @Override
    public void setDeviceAlias(final String deviceId,final String channelId,final String alias, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean rlt = ProviderRouter.getSaasProvider().applyTripleSetting(deviceId, channelId, alias, timeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, rlt).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * The channel argument is fixed to "", and the relate type is sent by its enum name. The
     * RingstoneConfig is posted.
     */
    @Override
    public void getRelatedDevices(final String deviceId, final DHDevice.RelateType relateType, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                RingstoneConfig result = ProviderRouter.getSaasProvider().getRingtoneConfig(deviceId, "", relateType.name(), timeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends "" as the channel, then the index and the relate type name, and posts the flag.
     */
    @Override
    public void setRelateType(final String deviceId,final int index, final DHDevice.RelateType relateType, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean flag = ProviderRouter.getSaasProvider().setNamedRange(deviceId, "", index, relateType.name(), timeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, flag).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Here the relate type is the first argument, with "" as the channel and channelNo after it.
     * The boolean is posted through the captured handler.
     */
    @Override
    public void setRelateChannel(final DHDevice.RelateType relateType, final String deviceId, final int channelNo, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean ret = ProviderRouter.getSaasProvider().setRelateType(relateType ,deviceId, "", channelNo,
                        timeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, ret).sendToTarget();
                }

            }
        };
        this.getTaskRunner().execute(task);
    }

    /**
     * Uses a 60000 timeout, the longest used in this class. The channel argument is "", and the
     * boolean result is posted.
     */
    @Override
    public void uploadRingRecord(final String deviceId, final UploadRingRequest request, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().uploadRing(deviceId,"", request, 60000);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * After the request returns, and whatever its result, the cached encrypt mode is reset to
     * "default" (the lowercased name of DHDevice.EncryptMode.DEFAULT). The saved password for the
     * device is also set to "". The request's boolean is posted after that. If the request throws,
     * neither local step runs.
     */
    @Override
    public void removeChannel(final String deviceId, final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().clearFlagPair(deviceId, channelId, 15000);
                ProviderRouter.getDeviceManagerApi().updateEncryptMode(deviceId, DHDevice.EncryptMode.DEFAULT.name().toLowerCase());
                EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceId, "");
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * channelId must be decimal text, because Integer.valueOf converts it before the request and
     * throws NumberFormatException otherwise. When info comes back, its type, electric readings
     * and report time are written into the channel cache before the object is posted. A null
     * result is posted as null and the cache is left alone.
     */
    @Override
    public void getRingInfo(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceEletricInfo chargeInfo = ProviderRouter.getSaasProvider().getElectricByIndexPair(deviceId, Integer.valueOf(channelId), timeoutMillis);
                if (chargeInfo != null) {
                    Integer.valueOf(chargeInfo.getElectric()).intValue();
                    ProviderRouter.getDeviceManagerApi().updateChannelElectric(deviceId,channelId, chargeInfo.getType(), chargeInfo.getElectric(), chargeInfo.getAlkElec(),
                            chargeInfo.getLitElec(), chargeInfo.getReportTime());
                }
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, chargeInfo).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);

    }

    /**
     * Posts the SparseArray of TimeSlice lists exactly as the provider built it.
     */
    @Override
    public void getEncodeConfig(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                SparseArray<List<TimeSlice>> deviceEncodeConfig = ProviderRouter.getSaasProvider().getTimeSliceArray(deviceId,channelId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, deviceEncodeConfig).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Synchronous read from the device manager cache; no task is scheduled. getPtzConfig also uses
     * it to find the channel.
     */
    @Override
    public DHChannel getChannel(String deviceId, String channelId) {
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
        return channel;
    }

    /**
     * Synchronous cache lookup that is passed through unchanged.
     */
    @Override
    public DHDevice getDevice(String deviceId) {
        return ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
    }

    /**
     * Note the argument order: apName comes before deviceId, both here and in the delegated call.
     */
    @Override
    public DHAp getAp(String apName, String deviceId) {
        DHAp ap = ProviderRouter.getDeviceManagerApi().getAp(apName, deviceId);
        return ap;
    }

    /**
     * channelId is not sent; index 0 is always used with the given slice list. The boolean outcome
     * is posted.
     */
    @Override
    public void setPreviewSchedule(final String deviceId,final String channelId, final List<TimeSlice> previewSchedule, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setTimeSlices(deviceId,0, previewSchedule, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * channelId is parsed to an int. Text that is not a decimal integer, or null, is printed and
     * falls back to 0. For example, "3" targets index 3, while "abc" targets index 0 instead of
     * failing the task.
     */
    @Override
    public void setMotionSchedule(final String deviceId, final String channelId, final String handleMethod, final List<TimeSlice> motionSchedule, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                int channelIndex = 0;
                try {
                    channelIndex = Integer.parseInt(channelId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean result = ProviderRouter.getSaasProvider().setTimeSlicesWithKey(deviceId, channelIndex, handleMethod, motionSchedule, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the boolean from setTimeSliceListNamed. setBatchEnable writes its default slices
     * through the same provider call.
     */
    @Override
    public void setAlarmSchedule(final String deviceId,final String channelId, final List<TimeSlice> alarmSchedule, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setTimeSliceListNamed(deviceId, channelId ,alarmSchedule, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Passes the int value unchanged and posts the flag through getHandler().
     */
    @Override
    public void setChannelEnable(final String deviceId,final String channelId,final int eable, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean flag = ProviderRouter.getSaasProvider().checkPairRange(deviceId, channelId, eable, timeoutMillis);
                Handler handler = this.getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, flag).sendToTarget();
                }
            }
        };
        this.getTaskRunner().execute(handlerTask);
    }

    /**
     * The cache update and the updateDeviceNameAction event happen whenever the request returns,
     * true or false. Only an exception from the request skips them. The event carries device_id,
     * ap_id, and name set to the ftpServer value.
     */
    @Override
    public void setFtpConfig(final String deviceId,final String channelId,final String ftpServer, final boolean isUploadFileVideo, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean rlt = ProviderRouter.getSaasProvider().setTripleWithFlag(deviceId,channelId, ftpServer, isUploadFileVideo, 15000);

                //更新缓存名称数据
                ProviderRouter.getDeviceManagerApi().updateApName(deviceId,channelId, ftpServer);

                //名称修改，发出广播
                Bundle bundle = new Bundle();
                bundle.putString("device_id", deviceId);
                bundle.putString("ap_id", channelId);
                bundle.putString("name", ftpServer);
                EventBus.getDefault().post(new ActionEvent(ActionEvent.updateDeviceNameAction, bundle));

                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, rlt).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Builds a device-level ability map with the single entry no → cloudAccountConfig and sends it
     * with channel "". Success posts what 1 with no obj, using the handler parameter directly.
     */
    @Override
    public void setCloudAccount(final String deviceId, final String no, final String cloudAccountConfig, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                AbilityStatusInfo info = new AbilityStatusInfo();
                HashMap<String, String> kvMap = new HashMap<String, String>();
                kvMap.put(no, cloudAccountConfig);
                info.setDeviceMap(kvMap);
                ProviderRouter.getSaasProvider().setAbilityStatus(deviceId,"", info, 15000);
                handler.obtainMessage(1).sendToTarget();
            }
        };
    }

    /**
     * Posts the DeviceSharedJSON returned for the device, channel and the upnpPorts text.
     */
    @Override
    public void setUpnpPorts(final String deviceId,final String channelId,final String upnpPorts, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceSharedJSON result = ProviderRouter.getSaasProvider().getDeviceSharedJsonByTriple(deviceId,channelId, upnpPorts, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the holiday slices for the device and channel and posts the boolean.
     */
    @Override
    public void setHolidaySchedule(final String deviceId,final String channelId, final List<TimeSlice> holidaySchedules, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setTimeSliceList(deviceId,channelId, holidaySchedules, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the Distance value and posts the boolean through the captured handler parameter.
     */
    @Override
    public void setDetectDistance(final String deviceId, final DHDevice.Distance distance, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setDeviceDistance(deviceId, distance, timeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Not an interface override. The flag is logged before it is posted.
     */
    public void setHumanDetectionSensitivity(final String deviceId,final String channelId,final int detectionSensitivity, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean flag = ProviderRouter.getSaasProvider().setPairRange(deviceId,channelId,detectionSensitivity, timeoutMillis);
                LogUtils.info("setHumanDetectionSensitivityAsync-flag: " + flag);
                Handler handler1 = this.getHandler();
                if (handler1 != null) {
                    handler1.obtainMessage(1, flag).sendToTarget();
                }
            }
        };
        this.getTaskRunner().execute(handlerTask);
    }

    /**
     * Runs with a null handler, so no message is posted whether the request succeeds or throws.
     */
    @Override
    public void setSubscribeIds(final int msgType, final List<String> subList) {
        HandlerTask task = new HandlerTask(null) {
            @Override
            public void doBusiness() throws BusinessException {
                ProviderRouter.getSaasProvider().setCodeStringList(msgType, subList, 15000);
            }
        };
        getTaskRunner().execute(task);
    }

    /**
     * Sends areaId as the third value for the device and channel and posts the boolean.
     */
    @Override
    public void bindDeviceRoom(final String deviceId,final String channelId,final String areaId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setTripleValue(deviceId,channelId, areaId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Has an empty body: no request is made and no message is posted to the handler.
     */
    @Override
    public void getPushConfig(String deviceId,String channelId, Handler handler) {
    }

    /**
     * Note the argument order: state is sent before channelId. The boolean is posted.
     */
    @Override
    public void setPrivacyMode(final String deviceId, final boolean state, final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setFlagOption(deviceId, state, channelId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends name as the third argument and posts the SensitivityInfo that comes back.
     */
    @Override
    public void setDeviceNickname(final String deviceId,final String channelId,final String name, final Handler handler) {
            HandlerTask handlerTask = new HandlerTask(handler) {
                @Override
                public void doBusiness() throws BusinessException {
                    SensitivityInfo result = ProviderRouter.getSaasProvider().getSensitivity(deviceId,channelId, name, 15000);
                    Handler handler = getHandler();
                    if (handler != null) {
                        handler.obtainMessage(1, result).sendToTarget();
                    }
                }
            };
            getTaskRunner().execute(handlerTask);
    }

    /**
     * Passes the int index and posts the boolean result.
     */
    @Override
    public void setChannelNo(final String deviceId,final String channelId,final int index, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setPairRangeValue(deviceId, channelId, index, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Passes the int type with a 15000 timeout and posts the flag.
     */
    @Override
    public void setAccessLevel(final String deviceId,final String channelId, final int type, final Handler handler ) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean flag = ProviderRouter.getSaasProvider().applyRangeSetting(deviceId, channelId, type, 15000);
                Handler handler = this.getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, flag).sendToTarget();
                }
            }
        };
        this.getTaskRunner().execute(task);
    }

    /**
     * Uses the same provider call as setVideoEncode, but with timeoutMillis and no cache update or
     * event.
     */
    @Override
    public void setChannelRemark(final String deviceId,final String channelId, final String remark, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean flag = ProviderRouter.getSaasProvider().applyTripleValue(deviceId, channelId, remark, timeoutMillis);
                Handler handler = this.getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, flag).sendToTarget();
                }
            }
        };
        this.getTaskRunner().execute(task);
    }

    /**
     * Only the getLogCloud() part of the returned DeviceLog is posted, not the whole log object.
     */
    @Override
    public void getSecurityConfig(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceLog result = ProviderRouter.getSaasProvider().getDeviceLog(deviceId, timeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, result.getLogCloud()).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Passes the name of DHDevice.SceneMode.Disarm as the second argument and posts the returned
     * text.
     */
    @Override
    public void getSdCardStatus(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String result = ProviderRouter.getSaasProvider().getTextByPair(deviceId, DHDevice.SceneMode.Disarm.name(), timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the text read for the device.
     */
    @Override
    public void formatStorage(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String result = ProviderRouter.getSaasProvider().getTextByName(deviceId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Makes no request; every parameter is ignored and false is posted as what 1.
     */
    @Override
    public void setCloudConfig(String deviceId, String zone, String url, String cloudName, String cloudPassword, Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, false).sendToTarget();
                }

            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Only a true result sets the cached device password to proxyPassword and removes the password
     * manager entry for that device and value. A false result is posted with the cache unchanged.
     */
    @Override
    public void setProxyConfig(final String deviceId,final String proxyIp,final String proxyPort, final String proxyPassword, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().updateFourFieldValue(deviceId, proxyIp, proxyPort, proxyPassword, timeoutMillis);
                if (result) {
                    ProviderRouter.getDeviceManagerApi().updateDevicePassword(deviceId, proxyPassword);
                    EllaLiaManager.INSTANCE.getPwdManager().removePwd(deviceId, proxyPassword);
                }

                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the int code as an Integer obj.
     */
    @Override
    public void getNetworkConfig(final String deviceId, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                int mode = ProviderRouter.getSaasProvider().getCodeByKey(deviceId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, mode).sendToTarget();
                }
            }
        };
    }

    /**
     * Same provider call as setDeviceLock, with channel "" and type "alarm"; true is sent as "on"
     * and false as "off". No accessory cache update follows here.
     */
    @Override
    public void setAutoReboot(final String deviceId, final boolean autoReboot, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setFourFieldValue(deviceId, "", "alarm", autoReboot ? "on" : "off", 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the DeviceEletricInfo read with a 15000 timeout. getDeviceVersion reads the same type
     * through a different call.
     */
    @Override
    public void getDeviceCapability(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceEletricInfo result = ProviderRouter.getSaasProvider().getDeviceElectric(deviceId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    @Override
    public void getDeviceConfig(final String channelId, final String deviceId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Queries with a fixed 0 first argument. The first parameter channelId is not used.
                List<TimeSlice> timeSlices = ProviderRouter.getSaasProvider().listTimeSlicesByCode(0, deviceId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, timeSlices).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);
    }

    /**
     * Sends the int channel number and the time text, and posts the boolean.
     */
    @Override
    public void setVolume(final String deviceId,final int channelNo, final String time, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setIndexNamed(deviceId, channelNo, time, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);
    }

    /**
     * Posts the ApGuardPlanInfo for the device and apId; setApGuardPlan writes this value.
     */
    @Override
    public void getDeviceInfo(final String deviceId,final String apId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ApGuardPlanInfo guardPlanInfo = ProviderRouter.getSaasProvider().getGuardPlan(deviceId,apId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, guardPlanInfo).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);
    }

    /**
     * Works in two phases. First, every name in functionList is set to "on" or "off" in one map
     * stored under Integer.valueOf(channelId), which throws NumberFormatException for non-numeric
     * text. Then, if that write returned true, open is true and the schedule check below passes,
     * an empty schedule is filled with defaults. The reply is a what 1 message whose Bundle holds
     * SET_ALARM_ENABLE_RESULT and IS_SHOW_DEFAULT_SETTING_DIALOG; there is no obj.
     */
    @Override
    public void setBatchEnable(final String deviceId,final String channelId, final List<String> functionList, final boolean open, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                AbilityStatusInfo info = new AbilityStatusInfo();
                SparseArray<HashMap<String, String>> abilityArray = new SparseArray<HashMap<String, String>>();
                HashMap<String, String> abilityHashMap = new HashMap<String, String>();
                // Duplicate names collapse into one map key. An empty list sends an empty map for
                // the channel.
                for (String function : functionList) {
                    abilityHashMap.put(function, open ? "on" : "off");
                }

                abilityArray.put(Integer.valueOf(channelId), abilityHashMap);
                info.setChannelArray(abilityArray);
                boolean operationResult = ProviderRouter.getSaasProvider().setAbilityStatus(deviceId,channelId, info, 15000);

                boolean isShowDefaultSettingDialog = false;
                //查询设备是否有“不支持设置布防时间段”能力集
                boolean isSupportSetPeriodTime = false;
                DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                // The flag is true when the device is not cached or has the NoSchedule ability. In
                // every other case, default slices are never written.
                if (device == null || device.hasAbility("NoSchedule")) {
                    isSupportSetPeriodTime = true;
                }

                if (operationResult && open && isSupportSetPeriodTime) {
                    try {
                        List<TimeSlice> timeSlices = ProviderRouter.getSaasProvider().listTimeSlices(deviceId,channelId, timeoutMillis);
                        // Only a null or empty schedule is filled. An existing schedule is left as
                        // is, and the dialog flag stays false.
                        if (timeSlices == null || timeSlices.size() == 0) {
                            if (timeSlices == null) {
                                timeSlices = new ArrayList<>();
                            }

                            // Adds one whole-day slice from T000000 to T235959 for each
                            // InterfaceConstant$Period value, named by that value.
                            for (InterfaceConstant$Period period: InterfaceConstant$Period.values()) {
                                timeSlices.add(new TimeSlice(period.name(), "T000000", "T235959"));
                            }

                            isShowDefaultSettingDialog = ProviderRouter.getSaasProvider().setTimeSliceListNamed(deviceId,channelId, timeSlices, timeoutMillis);
                        }
                    } catch (BusinessException e) {
                        // A BusinessException from reading or writing the schedule is printed and
                        // swallowed, so the enable result is still posted. In that case the dialog
                        // flag stays false.
                        e.printStackTrace();
                    }
                }

                Handler handler = this.getHandler();
                if (handler != null) {
                   Message message = handler.obtainMessage(1);
                   Bundle bundle = new Bundle();
                   bundle.putBoolean("SET_ALARM_ENABLE_RESULT", operationResult);
                   bundle.putBoolean("IS_SHOW_DEFAULT_SETTING_DIALOG", isShowDefaultSettingDialog);
                   message.setData(bundle);
                   message.sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);

    }

    /**
     * Delegates at once to the device register API with the handler. No task is scheduled here,
     * and any reply comes from that API.
     */
    @Override
    public void setMailConfig(String deviceId, String mailConfig, Handler handler) {
        ProviderRouter.getDeviceRegisterApi().checkDeviceRegistration(deviceId, mailConfig, handler);
    }

    /**
     * Sends the list for the device, channel and user. Success posts what 1 with no obj, using the
     * handler parameter directly.
     */
    @Override
    public void setUserPermissions(final String deviceId,final String channelId,final String userId, final List<String> authList, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ProviderRouter.getSaasProvider().sendStringList(deviceId,channelId,userId, authList, 15000);
                handler.obtainMessage(1).sendToTarget();
            }
        };
    }

    /**
     * Only a true result sets the cached channel remind status to on or off to match openEmail.
     */
    @Override
    public void setMailEnable(final String deviceId,final String channelId, final boolean openEmail, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean rlt = ProviderRouter.getSaasProvider().setBooleanOption(deviceId,channelId, openEmail, 15000);

                //更新缓存数据
                if (rlt) {
                    ProviderRouter.getDeviceManagerApi().setChannelRemindStatus(deviceId,channelId, openEmail? DHChannel.RemindStatus.on.name() : DHChannel.RemindStatus.off.name());
                }

                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, rlt).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);
    }

    /**
     * Reads the volume for inputVolumeType and posts it as an Integer; nothing is written to the
     * device.
     */
    @Override
    public void setMicVolume(final String deviceId, final DHDevice.SoundVolumeType inputVolumeType, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                int volume = ProviderRouter.getSaasProvider().getSoundVolume(deviceId, inputVolumeType, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, volume).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the list of RelateChimeInfo entries read for the device.
     */
    @Override
    public void getAudioConfig(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<RelateChimeInfo> result = ProviderRouter.getSaasProvider().listRelatedChimes(deviceId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }


    /**
     * Combines three sources into the cruise config list. The channel and its owning device must
     * both be cached, or BusinessException(9) is thrown before any request. Next, the
     * regularCruise switch state is queried, at device level for single-channel devices and per
     * channel otherwise. Collection point names are fetched when the device has that ability. Both
     * values are attached to the first cruise config, or to a placeholder when the device returns
     * none.
     */
    @Override
    public void getPtzConfig(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DHChannel channel = getChannel(deviceId,channelId);
                if (channel == null) {
                    throw new BusinessException(9);
                }
                int allChannelCount = 1;
                // The device is looked up by the id stored on the channel, while the provider
                // queries below use the deviceId argument.
                String targetDeviceId = channel.getDeviceId();
                DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(targetDeviceId);
                if(device == null) {
                    throw new BusinessException(9);
                }
                else {
                    allChannelCount = device.getChannelNum();
                }

                List<String> switchKeyList = null;
                Map<String, List<String>> channelsKeys = null;
                // With exactly one channel, the switch key goes in a device-level list and
                // channelsKeys stays null. Otherwise a map from channelId to the key is sent and
                // switchKeyList stays null. For example, a 4-channel device and channel "2" send
                // {"2": [regularCruise]}.
                if(allChannelCount == 1) {
                    switchKeyList = new ArrayList<String>();
                    switchKeyList.add(DHDevice.AbilitysSwitch.regularCruise.name());
                }
                else {
                    channelsKeys = new HashMap<>();
                    List<String> abilityKeyList = new ArrayList<String>();
                    abilityKeyList.add(DHDevice.AbilitysSwitch.regularCruise.name());
                    channelsKeys.put(channelId, abilityKeyList);
                }
                AbilityStatusInfo info = ProviderRouter.getSaasProvider().queryAbilityStatus(deviceId, switchKeyList, channelsKeys, 15000);
                // The state stays false when info or the matching entry is missing. Only "on" in
                // any case counts as enabled.
                boolean regularCruiseState = false;
                if (device.getChannelNum() == 1) {
                    if(info != null && info.getDeviceMap() != null) {
                        String cmdState = info.getDeviceMap().get(DHDevice.AbilitysSwitch.regularCruise.name());
                        regularCruiseState = "on".equalsIgnoreCase(cmdState);
                    }
                }
                else {
                    if(info != null && info.getChannelArray() != null) {
                        // The channel array is keyed by the int value of channelId, so "2" reads
                        // key 2; non-numeric text throws NumberFormatException.
                        HashMap<String, String> channelState = info.getChannelArray().get(Integer.valueOf(channelId));
                        if(channelState != null) {
                            String cmdState = channelState.get(DHDevice.AbilitysSwitch.regularCruise.name());
                            regularCruiseState = "on".equalsIgnoreCase(cmdState);
                        }
                    }
                }

                List<String> collectionPointNames = new ArrayList<>();
                // Names keep the provider's order. The list stays empty when the ability is absent
                // or no points come back.
                if (channel.hasAbilityInDevice("CollectionPoint")) {
                    List<CollectionPointInfo> collectionPointInfos = ProviderRouter.getSaasProvider().listCollectionPoints(channel.getDeviceId(), channel.getChannelId(), 15000);
                    if(collectionPointInfos != null && !collectionPointInfos.isEmpty()) {
                        for (CollectionPointInfo collectionPointInfo : collectionPointInfos) {
                            collectionPointNames.add(collectionPointInfo.getName());
                        }
                    }
                }

                List<CruiseConfig> cruiseConfigs = ProviderRouter.getSaasProvider().listCruiseConfigs(deviceId, channelId, 15000);
                // With no configs, a placeholder is added with mode -1, cruise path "default" and
                // an empty cruise list. The handler therefore always gets at least one entry
                // carrying the switch state and point names.
                if (cruiseConfigs.size() == 0) {
                    CruiseConfig cruiseConfig = new CruiseConfig();
                    cruiseConfig.setMode(-1);
                    cruiseConfig.setCruiseEnable(regularCruiseState);
                    cruiseConfig.setCurrentCollectionName(collectionPointNames);
                    cruiseConfigs.add(cruiseConfig);

                    cruiseConfig.setCruises(new ArrayList<>());
                    cruiseConfig.setCruisePath("default");
                } else {
                    // Only the first returned config gets the switch state and point names; the
                    // others are posted as returned.
                    cruiseConfigs.get(0).setCruiseEnable(regularCruiseState);
                    cruiseConfigs.get(0).setCurrentCollectionName(collectionPointNames);
                }

                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, cruiseConfigs).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);

    }

    /**
     * Not an interface override. It delegates directly to the device group API with the tlsEnable
     * switch name, so no task is scheduled here.
     */
    public void setTlsEnable(String deviceId, boolean enabled, Handler handler) {
        ProviderRouter.getDeviceGroupApi().setChannelEnabled(deviceId, DHDevice.AbilitysSwitch.tlsEnable.name(), enabled, handler);

    }

    /**
     * Posts the boolean returned for the device.
     */
    @Override
    public void getDeviceDisk(final String deviceId, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean formatResult = ProviderRouter.getSaasProvider().checkIndexFlag(deviceId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, formatResult).sendToTarget();
                }
            }
        };
    }

    /**
     * On success it posts the same list it was given. On false it posts a null obj, so receivers
     * must check for null rather than read a flag.
     */
    @Override
    public void saveCruiseConfigs(final String deviceId,final String channelId, final List<CruiseConfig> cruiseConfigs, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean operationResult = ProviderRouter.getSaasProvider().setCruiseConfigs(deviceId,channelId,cruiseConfigs , 15000);
                Handler handler = this.getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, operationResult ? cruiseConfigs : null).sendToTarget();
                }
            }
        };
        this.getTaskRunner().execute(task);
    }

    /**
     * Uploads a cover picture and announces the resulting URL. The file at picPath is read and
     * Base64-encoded; an empty picPath sends "" as the picture data instead of failing. Every path
     * ends in a what 1 post with the URL or a what 2 post, both sent through the handler parameter
     * directly, which must not be null.
     */
    public void modifyChannelCover(final String deviceId,final String channelId, final String coverType, final String picPath,final String deviceType, final Handler handler) {
        LogUtils.info("modifyChannelCover-picUrl: " + picPath + " type: " + deviceType);
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String picUrl = null;
                try {
                    String base64PicData = "";
                    if (!TextUtils.isEmpty(picPath)) {
                        byte[] base64 = TImageFiles.readFileBytes(picPath);
                        base64PicData = new String(Base64Utils.encode(base64));
                        LogUtils.info("modifyChannelCover-base64PicData: " + base64PicData.length());

                        // If the file encodes to nothing, what 2 is posted with "" and the request
                        // is skipped.
                        if (TextUtils.isEmpty(base64PicData)) {
                            handler.obtainMessage(2, "").sendToTarget();
                            return;
                        }
                    }

                    picUrl = ProviderRouter.getSaasProvider().getTextBySixFields(deviceId,channelId, coverType, base64PicData, deviceType, 15000);
                    LogUtils.info("modifyChannelCover-saas-picUrl: " + (picUrl != null ? "not null" : "null"));

                    // When deviceType equals the auto cover mode name in any case, the URL from
                    // the request is replaced by the record file name from the media provider.
                    if (DHChannel.CoverMode.auto.name().equalsIgnoreCase(deviceType)) {
                        picUrl = ProviderRouter.getLcIoTMediaProvider().getRecordFileName(deviceId, channelId, "");
                    }

                    // With a non-null URL, three posts follow in order. First a MODIFY_DEVICE_INFO
                    // PayloadEvent, then an updateDeviceCoverAction event with coverType under
                    // product_id, then what 1 carrying the URL.
                    if(picUrl != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DEVICE_COVER_TYPE", deviceType);
                        bundle.putString("DEVICE_COVER_PICURL", picUrl);

                        EventBus.getDefault().post(new PayloadEvent("MODIFY_DEVICE_INFO", bundle));

                        Bundle bundleToBus = new Bundle();
                        bundleToBus.putString("device_id", deviceId);
                        bundleToBus.putString("channel_id", channelId);
                        bundleToBus.putString("product_id", coverType);
                        bundleToBus.putString(CommonConstants.deviceCoverType, deviceType);
                        bundleToBus.putString(CommonConstants.deviceCoverPicUrl, picUrl);
                        EventBus.getDefault().post(new ActionEvent(ActionEvent.updateDeviceCoverAction, bundleToBus));
                        handler.obtainMessage(1, picUrl).sendToTarget();
                        return;
                    }
                } catch (Exception ex) {
                    // Any exception, including BusinessException, is caught here and falls through
                    // to the what 2 post instead of leaving doBusiness. That post carries whatever
                    // picUrl held at the time, which can be the request's URL if a later step
                    // threw.
                    ex.printStackTrace();
                    LogUtils.info("modifyChannelCover-Exception: " + ex.toString());
                }
                // Reached when the URL is null or an exception was caught.
                handler.obtainMessage(2, picUrl).sendToTarget();
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Not an interface override. It posts the SIMInfo through the captured handler parameter.
     */
    public void getSimInfo(final String deviceId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                SIMInfo simInfo = ProviderRouter.getSaasProvider().getSimInfo(deviceId, timeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, simInfo).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);

    }

    /**
     * Synchronous read from the user provider; no task is scheduled.
     */
    @Override
    public UniUserInfo getUserInfo() {
        return ProviderRouter.getUserProvider().getUserInfo();
    }

    /**
     * Not an interface override. It writes the SIMInfo and posts the boolean.
     */
    public void setSimInfo(final String deviceId, final SIMInfo simInfo, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean ret = ProviderRouter.getSaasProvider().setSimInfo(deviceId, simInfo, timeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, ret).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);
    }

    /**
     * Returns null for null or "" ids (TextUtils.isEmpty covers both) and for devices missing from
     * the cache. Otherwise it returns the cached device's channel list.
     */
    @Override
    public List<DHChannel> getChannels(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }

        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (device != null) {
            return device.getChannels();
        }
        return null;
    }

    /**
     * With v2 true, no request is made and false is posted from the executor. With v2 false, the
     * work is handed to the user provider, which replies on the same handler.
     */
    @Override
    public void unbindAccount(boolean v2, UniAccountUniversalInfo uniAccountUniversalInfo, Handler handler) {
        if (v2) {
            HandlerTask handlerTask = new HandlerTask(handler) {
                @Override
                public void doBusiness() throws BusinessException {
                    Handler handler = getHandler();
                    if (handler != null) {
                        handler.obtainMessage(1, false).sendToTarget();
                    }
                }
            };
            getTaskRunner().execute(handlerTask);
        } else {
            ProviderRouter.getUserProvider().unbindAccount(uniAccountUniversalInfo, handler);
        }
    }

    /**
     * With v2 true, "" is posted without a request; otherwise the work is delegated to the user
     * provider with the handler.
     */
    @Override
    public void syncAccount(boolean v2, UniAccountUniversalInfo uniAccountUniversalInfo, Handler handler) {
        if (v2) {
            HandlerTask handlerTask = new HandlerTask(handler) {
                @Override
                public void doBusiness() throws BusinessException {
                    Handler handler = getHandler();
                    if (handler != null) {
                        handler.obtainMessage(1, "").sendToTarget();
                    }
                }
            };
            getTaskRunner().execute(handlerTask);
        } else {
            ProviderRouter.getUserProvider().syncAccount(uniAccountUniversalInfo, handler);
        }
    }

    /**
     * Sends the device list in one request and posts the boolean.
     */
    @Override
    public void setDeviceGroups(final String deviceId, final List<String> devices, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setStringListFlag(deviceId, devices, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the DeviceLabelInfo through the captured handler parameter.
     */
    @Override
    public void getHealthInfo(final String deviceId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceLabelInfo labelInfo = ProviderRouter.getSaasProvider().getDeviceLabel(deviceId, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, labelInfo).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);
    }

    /**
     * Calls removeRecordById for the device and channel and posts its boolean.
     */
    @Override
    public void getRecordConfig(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().removeRecordById(deviceId,channelId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Reads the same slice list that setBatchEnable checks before writing defaults, and posts it.
     */
    @Override
    public void getRtspConfig(final String deviceId, final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<TimeSlice> rings = ProviderRouter.getSaasProvider().listTimeSlices(deviceId,channelId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, rings).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);

    }

    /**
     * Note the argument order: openRtsp is sent before type. The result goes to the captured
     * handler.
     */
    @Override
    public void setRtspEnable(final String deviceId, final String channelId, final boolean openRtsp, final String type, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean operationRt = ProviderRouter.getSaasProvider().setNamedFlagValue(deviceId,channelId, openRtsp,type, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, operationRt).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the interface names in one request and posts the GearInfo list.
     */
    @Override
    public void setPlatformList(final String deviceId,final List<String> networkInterfaces, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<GearInfo> gearList = ProviderRouter.getSaasProvider().listGears(deviceId, networkInterfaces, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, gearList).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Wraps the single apId in a one-element list, so "5" becomes ["5"], and posts the list of
     * SignalStrengthInfo entries returned.
     */
    @Override
    public void getPlatformConfig(String deviceId, final String apId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<String> platFormList = new ArrayList<>();
                platFormList.add(apId);
                List<SignalStrengthInfo> platFormGearList = ProviderRouter.getSaasProvider().listSignalStrengths(deviceId, platFormList, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, platFormGearList).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);

    }

    /**
     * Posts the text read for the device and channel.
     */
    @Override
    public void getFtpStatus(final String deviceId, final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String ftpStatus = ProviderRouter.getSaasProvider().getTextByPairKey(deviceId,channelId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, ftpStatus).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the UpgradeInfo read for the device and channel with a 15000 timeout.
     */
    @Override
    public void getOsdConfig(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UpgradeInfo osdConfig = ProviderRouter.getSaasProvider().getUpgradeInfo(deviceId,channelId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, osdConfig).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);
    }

    /**
     * Posts the DevHumanSensitivityInfo for the device and channel.
     */
    @Override
    public void getP2pConfig(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DevHumanSensitivityInfo p2pConfig = ProviderRouter.getSaasProvider().getHumanSensitivity(deviceId, channelId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, p2pConfig).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);
    }

    /**
     * Makes no request; the port and ids are ignored and false is posted as what 1.
     */
    @Override
    public void setP2pPort(final String deviceId,final String channelId,final int port, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, false).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);
    }

    @Override
    public void getDdnsConfig(final String deviceId, final String channelId, final Handler handler) {
        // Like setP2pPort it does not contact the device: no request for the voice interaction
        // state exists here, so it always posts the failure (what 2), which the callers show as
        // "load failed".
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                throw new BusinessException(9);
            }
        };
        getTaskRunner().execute(task);
    }

    /**
     * Posts the text returned for the device and channel.
     */
    @Override
    public void getDeviceAbility(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String ability = ProviderRouter.getSaasProvider().getTextByKeyPair(deviceId,channelId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, ability).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);
    }

    /**
     * Posts only the enable boolean. A null result posts nothing, so a caller waiting on the
     * handler gets no reply.
     */
    @Override
    public void setNtpConfig(final String deviceId,final String channelId, final String ntpConfig, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                AlarmLargeSwitchGetInfo ret = ProviderRouter.getSaasProvider().getAlarmLargeSwitch(deviceId,channelId,ntpConfig, 15000);
                if (handler != null && ret != null) {
                    handler.obtainMessage(1, ret.isEnable()).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);
    }

    /**
     * Posts the DeviceEletricInfo read through getDeviceElectricByIndex with a 15000 timeout.
     */
    @Override
    public void getDeviceVersion(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceEletricInfo deviceSystemVersion = ProviderRouter.getSaasProvider().getDeviceElectricByIndex(deviceId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, deviceSystemVersion).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the list of RingsInfo for the device and channel.
     */
    @Override
    public void queryLogs(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<RingsInfo> logs = ProviderRouter.getSaasProvider().listRings(deviceId, channelId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, logs).sendToTarget();
                }
            }
        };
        this.getTaskRunner().execute(task);
    }

    /**
     * Has an empty body: no request is made and no message is posted.
     */
    @Override
    public void getChannelConfig(String deviceId,String channelId, Handler handler) {
    }

    /**
     * Posts the ResponseData for the device and channel.
     */
    @Override
    public void getPowerConfig(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ThirdRingTypeQuery.ResponseData result = ProviderRouter.getSaasProvider().getThirdRingType(deviceId,channelId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the list of names read for the device.
     */
    @Override
    public void getLogsPage(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<String> result = ProviderRouter.getSaasProvider().listNamesByKey(deviceId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * After the request returns, and whatever its result, the cached names are updated. An empty
     * channelId renames only the device. Otherwise the channel is renamed, and the device is
     * renamed too when three conditions hold: skipDeviceNameSync() is false, the device is cached,
     * and DeviceChecks says it is not multi-channel. The event uses the key channel_id, whereas
     * setFtpConfig uses ap_id.
     */
    @Override
    public void setVideoEncode(final String deviceId,final String channelId, final String transmission, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().applyTripleValue(deviceId,channelId,transmission ,15000);

                if(TextUtils.isEmpty(channelId)) {
                    ProviderRouter.getDeviceManagerApi().updateDeviceName(deviceId, transmission);
                }
                else {
                    ProviderRouter.getDeviceManagerApi().updateChannelName(deviceId,channelId,transmission);

                    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                    if(!DeviceCapabilityHelper.skipDeviceNameSync() && device != null && !DeviceChecks.isMultiChannelDevice(device)) {
                        ProviderRouter.getDeviceManagerApi().updateDeviceName(deviceId, transmission);
                    }
                }

                //名称修改，发出广播
                Bundle bundle = new Bundle();
                bundle.putString("device_id", deviceId);
                bundle.putString("channel_id", channelId);
                bundle.putString("name", transmission);
                EventBus.getDefault().post(new ActionEvent(ActionEvent.updateDeviceNameAction, bundle));

                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Reads the slices under the fixed key "whiteLight"; setRecordSchedule writes under the same
     * key.
     */
    @Override
    public void getBasicInfo(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<TimeSlice> deviceConfig = ProviderRouter.getSaasProvider().listTimeSlicesByName(deviceId, "whiteLight", timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, deviceConfig).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * A null result posts nothing, so the caller gets no reply in that case.
     */
    @Override
    public void getDeviceMac(final String deviceId,final String mode, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                MotionRegionInfo result = ProviderRouter.getSaasProvider().getMotionRegion(deviceId,mode, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null && result != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the boolean returned for the device and channel.
     */
    @Override
    public void getUpnpConfig(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().verifyNamedPair(deviceId,channelId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the text through the captured handler parameter.
     */
    @Override
    public void getVideoConfig(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String result = ProviderRouter.getSaasProvider().getTextValue(deviceId,channelId, timeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Not an interface override. It is a synchronous cache read with no task.
     */
    public List<DHAp> getApList(String deviceId) {
        List<DHAp> aplist = ProviderRouter.getDeviceManagerApi().getApList(deviceId);
        return aplist;
    }

    /**
     * channelId is not sent; the slices go under the fixed key "whiteLight", the same key
     * getBasicInfo reads.
     */
    @Override
    public void setRecordSchedule(final String deviceId,final String channelId, final List<TimeSlice> list, final Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean whiteLight = ProviderRouter.getSaasProvider().setTimeSlicesForPair(deviceId, "whiteLight", list, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, whiteLight).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(task);
    }

    /**
     * Posts the int count as an Integer.
     */
    @Override
    public void getSnapConfig(final String deviceId,final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                int result = ProviderRouter.getSaasProvider().getCountByPair(deviceId,channelId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    @Override
    public void setSummerTime(String productId, final String deviceId, final SummerTimeInfo summerTimeInfo, final Handler handler) {

        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // An empty productId selects the direct call on deviceId. If productId is set and deviceId is empty,
                // no request is made and no message is posted.
                if(TextUtils.isEmpty(productId)) {
                    // The time zone index becomes text by concatenation, so 8 becomes "8". This
                    // six-field call also sends isAutoSummerTime, which the eight-field call below
                    // does not.
                    boolean result = ProviderRouter.getSaasProvider().setSixFieldFlag(deviceId, summerTimeInfo.getAreaIndex(),
                            "" + summerTimeInfo.getTimeZoneIndex(),summerTimeInfo.getBeginSumTime(),summerTimeInfo.getEndSumTime(),
                            summerTimeInfo.getOffset(),summerTimeInfo.isAutoSummerTime(),15000);
                    Handler handler = getHandler();
                    if (handler != null) {
                        handler.obtainMessage(1, result).sendToTarget();
                    }
                }
                else if(!TextUtils.isEmpty(deviceId)) {
                    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                    // A device that is not cached, or whose gray flag is anything other than
                    // "true" in any case, goes through the eight-field call with productId and the
                    // app's csUrl. Only a gray device uses the direct six-field call.
                    if(device == null || !"true".equalsIgnoreCase(device.getGrayFlag())) {
                        String csUrl = ProviderRouter.getAppProvider().getCsUrl();
                        boolean result = ProviderRouter.getSaasProvider().setEightFieldOption(productId, deviceId, csUrl, summerTimeInfo.getAreaIndex(),
                                "" + summerTimeInfo.getTimeZoneIndex(), summerTimeInfo.getBeginSumTime(), summerTimeInfo.getEndSumTime(),
                                summerTimeInfo.getOffset(),15000);
                        Handler handler = getHandler();
                        if (handler != null) {
                            handler.obtainMessage(1, result).sendToTarget();
                        }
                    }
                    else {
                        boolean result = ProviderRouter.getSaasProvider().setSixFieldFlag(deviceId, summerTimeInfo.getAreaIndex(),
                                "" + summerTimeInfo.getTimeZoneIndex(),summerTimeInfo.getBeginSumTime(),summerTimeInfo.getEndSumTime(),
                                summerTimeInfo.getOffset(),summerTimeInfo.isAutoSummerTime(),15000);
                        Handler handler = getHandler();
                        if (handler != null) {
                            handler.obtainMessage(1, result).sendToTarget();
                        }
                    }
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    @Override
    public void setDstConfig(String productId, final String deviceId, final SummerTimeInfo summerTimeInfo, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Same routing as setSummerTime, except a non-empty productId with an empty deviceId still
                // looks up the cache and makes a request.
                if(TextUtils.isEmpty(productId)) {
                    boolean result = ProviderRouter.getSaasProvider().setSixFieldsFlag(deviceId, summerTimeInfo.getAreaIndex(),
                            "" + summerTimeInfo.getTimeZoneIndex(),summerTimeInfo.getBeginSumTime(),summerTimeInfo.getEndSumTime(),
                            summerTimeInfo.getOffset(),summerTimeInfo.isAutoSummerTime(),15000);
                    Handler handler = getHandler();
                    if (handler != null) {
                        handler.obtainMessage(1, result).sendToTarget();
                    }
                }
                else {
                    // Splits on the gray flag the same way as setSummerTime, but calls
                    // setEightFields and setSixFieldsFlag, which are different provider methods
                    // from the ones used there.
                    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                    if(device == null || !"true".equalsIgnoreCase(device.getGrayFlag())) {
                        String csUrl = ProviderRouter.getAppProvider().getCsUrl();
                        boolean result = ProviderRouter.getSaasProvider().setEightFields(productId, deviceId, csUrl, summerTimeInfo.getAreaIndex(),
                                "" + summerTimeInfo.getTimeZoneIndex(), summerTimeInfo.getBeginSumTime(), summerTimeInfo.getEndSumTime(),
                                summerTimeInfo.getOffset(),15000);
                        Handler handler = getHandler();
                        if (handler != null) {
                            handler.obtainMessage(1, result).sendToTarget();
                        }
                    }
                    else {
                        boolean result = ProviderRouter.getSaasProvider().setSixFieldsFlag(deviceId, summerTimeInfo.getAreaIndex(),
                                "" + summerTimeInfo.getTimeZoneIndex(),summerTimeInfo.getBeginSumTime(),summerTimeInfo.getEndSumTime(),
                                summerTimeInfo.getOffset(),summerTimeInfo.isAutoSummerTime(),15000);
                        Handler handler = getHandler();
                        if (handler != null) {
                            handler.obtainMessage(1, result).sendToTarget();
                        }
                    }

                }

            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Reads summer time by the same routing. An empty productId, or a cached gray device, uses the
     * direct read. Any other device uses the triple read with csUrl and a 30000 timeout. A
     * non-empty productId with an empty deviceId makes no request and posts nothing.
     */
    @Override
    public void getDeviceStatus(final String productId, final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                if(TextUtils.isEmpty(productId)) {
                    SummerTimeInfo result = ProviderRouter.getSaasProvider().getSummerTime(deviceId, 15000);
                    Handler handler = getHandler();
                    if (handler != null) {
                        handler.obtainMessage(1, result).sendToTarget();
                    }
                }
                else if(!TextUtils.isEmpty(deviceId)) {
                    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                    // This condition is the inverse of the one in setSummerTime but gives the same
                    // split: gray devices are read directly.
                    if(device != null && "true".equalsIgnoreCase(device.getGrayFlag())) {
                        SummerTimeInfo result = ProviderRouter.getSaasProvider().getSummerTime(deviceId, 15000);
                        Handler handler = getHandler();
                        if (handler != null) {
                            handler.obtainMessage(1, result).sendToTarget();
                        }
                    }
                    else {
                        String csUrl = ProviderRouter.getAppProvider().getCsUrl();
                        SummerTimeInfo result = ProviderRouter.getSaasProvider().getSummerTimeByTriple(productId, deviceId, csUrl, 30000);
                        Handler handler = getHandler();
                        if (handler != null) {
                            handler.obtainMessage(1, result).sendToTarget();
                        }
                    }
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the int result as an Integer obj.
     */
    @Override
    public void deleteDeviceConfig(final String deviceId, final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                int result = ProviderRouter.getSaasProvider().getIntByPair(deviceId, channelId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the index and value, and posts the boolean.
     */
    @Override
    public void updateChannelName(final String deviceId, final int index, final String value, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().checkIndexNamed(deviceId, index, value, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * "reverse" in any case maps to true; any other value, including null, maps to false because
     * equalsIgnoreCase is called on the literal.
     */
    @Override
    public void getChannelInfo(final String deviceId, final String channelId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String status = ProviderRouter.getSaasProvider().getNameValue(deviceId, channelId, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, "reverse".equalsIgnoreCase(status)).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the index list in one request and posts the SparseBooleanArray as returned.
     */
    @Override
    public void setAlarmChannels(final String deviceId, final List<Integer> indexes, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                SparseBooleanArray result = ProviderRouter.getSaasProvider().getBooleanArray(deviceId, indexes, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the given states under the index and posts the boolean.
     */
    @Override
    public void setChannelMask(final String deviceId, final int index, final SparseBooleanArray states, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setBooleanArray(deviceId, index, states, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the boolean for the index and posts the result.
     */
    @Override
    public void setChannelVisible(final String deviceId, final int index, final boolean enable, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setSubBooleanOption(deviceId, index, enable, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Same provider call as setDeviceAlias, but with a 15000 timeout instead of timeoutMillis.
     */
    @Override
    public void setDeviceNetwork(final String deviceId, final String channelId, final String value, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().applyTripleSetting(deviceId, channelId, value, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the boolean returned for the device and value.
     */
    @Override
    public void getDeviceTime(final String deviceId, final String value, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().checkNamedPair(deviceId, value, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Writes the guard plan that getDeviceInfo reads, and posts the boolean.
     */
    @Override
    public void setApGuardPlan(final String deviceId, final String apId, final ApGuardPlanInfo guardPlanInfo, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setGuardPlan(deviceId, apId, guardPlanInfo, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the three strings for the device and channel and posts the boolean.
     */
    @Override
    public void saveWifiConfig(final String deviceId, final String channelId, final String first, final String second, final String third, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setFiveStringOption(deviceId, channelId, first, second, third, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Not an interface override. For a non-null result, it caches the link state as "exist" or
     * "noExist", the SSID, and the intensity as decimal text (75 becomes "75") before posting. A
     * null result is posted without a cache update.
     */
    public void getWifiState(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                WifiStateInfo result = ProviderRouter.getSaasProvider().getWifiStateByIndex(deviceId, 15000);
                if (result != null) {
                    ProviderRouter.getDeviceManagerApi().updateWifiState(deviceId, result.isLinkEnable() ? "exist" : "noExist",
                            result.getSSID(), String.valueOf(result.getIntensity()));
                }
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the ShareFriendInfo for the device.
     */
    public void getShareFriends(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ShareFriendInfo result = ProviderRouter.getSaasProvider().getShareFriendInfo(deviceId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    public void setDevWorkMode(@NonNull final String deviceId, @NonNull final String channelId, @NonNull final String mode,
            final DevWorkModeInfo.Detail detail, @NonNull final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setWorkModeDetail(deviceId, channelId, mode, detail, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Posts the List<Long> read for the device.
     */
    @Override
    public void getMotionConfig(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<Long> result = ProviderRouter.getSaasProvider().listLongIds(deviceId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Passes mode to deleteEntry and posts the boolean.
     */
    @Override
    public void setNightVisionMode(final String deviceId, final String mode, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().deleteEntry(deviceId, mode, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Makes two requests in sequence when withDistance is true. The hover alarm info is read
     * first, then the distance, which overwrites the distance field before posting. If the second
     * request throws, nothing is posted even though the first succeeded.
     */
    @Override
    public void setDdnsEnable(final String deviceId, final boolean withDistance, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                HoverAlarmInfo result = ProviderRouter.getSaasProvider().getHoverAlarm(deviceId, 15000);
                if (withDistance) {
                    result.setDistance(ProviderRouter.getSaasProvider().getDeviceDistance(deviceId, 15000));
                }
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Same call and result type as getSummerTimeInfo.
     */
    @Override
    public void clearAlarms(final String deviceId, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UpgradeInfo result = ProviderRouter.getSaasProvider().getUpgradeInfoById(deviceId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the int level and posts the boolean.
     */
    @Override
    public void getRecordFile(final String deviceId, final int level, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setIndexValue(deviceId, level, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Double-checked lazy creation. The unlocked null check keeps the usual path free of locking,
     * and the second check inside the lock stops two threads from each building an executor. The
     * monitor is BaseProvider.class, so it is shared with any other code that synchronizes on that
     * class.
     */
    protected TaskExecutor getTaskRunner() {
        if (taskRunner == null) {
            synchronized (BaseProvider.class){
                if (taskRunner == null) {
                    taskRunner = new TaskExecutor();
                }
            }
        }
        return taskRunner;
    }

    /**
     * Sends the url for the device and posts the boolean.
     */
    @Override
    public void upgradeDevice(final String deviceId, final String url, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().checkNamedFlag(deviceId, url, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the apId and url for the device and posts the boolean.
     */
    @Override
    public void upgradeAp(final String deviceId, final String apId, final String url, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().checkTripleWithFlags(deviceId, apId, url, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Sends the channelCode and url for the device and posts the boolean.
     */
    @Override
    public void upgradeRemoteDevice(final String deviceId, final String channelCode, final String url, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().setTripleOptionFlag(deviceId, channelCode, url, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }

    /**
     * Looks up upgrade information by channelCode alone; no device id is involved.
     */
    @Override
    public void getRemoteDeviceVersion(final String channelCode, final Handler handler) {
        HandlerTask handlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UpgradeInfo result = ProviderRouter.getSaasProvider().getUpgradeInfoByKey(channelCode, timeoutMillis);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        getTaskRunner().execute(handlerTask);
    }
}
