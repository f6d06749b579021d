package com.mm.android.deviceaddmodule.model;

import android.os.Handler;
import android.text.TextUtils;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.lc.lib.http.client.CivilClient2;
import com.mm.android.deviceaddmodule.DeviceAddManager;
import com.lc.stl.exception.BusinessException;
import com.telberen.client.api.device.info.DeviceScene;
import com.telberen.client.api.device.info.DeviceSceneList;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.entity.AddApResult;
import com.mm.android.mobilecommon.entity.api.GetProbReqCloudStatus;
import com.mm.android.mobilecommon.entity.api.GetProbReqPairStatus;
import com.mm.android.mobilecommon.entity.api.SetProbReqPairExecute;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * State and cloud calls of one add-device flow: the DeviceAddInfo the steps fill in (what was
 * scanned or typed, what the cloud says about it) and the queries and bind requests, each run in
 * the background and answered on the given handler (what=1 with the result, or what=2 with the
 * error code in arg1 and the BusinessException in obj).
 */
public class DeviceAddModel {
    private static final int TIMEOUT = 20 * 1000;
    private static final long POLL_INTERVAL = 2000;
    private static final DeviceAddModel INSTANCE = new DeviceAddModel();

    private DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
    private volatile boolean checkBindEnabled = true;
    /** The accessory's pairing result is asked for again while this is on. */
    private volatile boolean queryLoop = true;
    /** The online query keeps asking while the device is not reachable yet. */
    private volatile boolean polling;
    /** A bind request of the flow is under way. */
    private volatile boolean binding;
    /** The flow is adding a device (from the cloud-connect step until its result). */
    private volatile boolean adding;
    /** A gateway's probe-request pairing result, then the paired device's add result, are asked for while on. */
    private volatile boolean pairStatusPolling;
    private volatile boolean cloudStatusPolling;

    public static DeviceAddModel getInstance() {
        return INSTANCE;
    }

    public DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }

    /** Starts a new flow: a fresh DeviceAddInfo, bind-state checks on again. */
    public void reset() {
        deviceAddInfo = new DeviceAddInfo();
        DeviceAddManager.getInstance().clearFoundDevices();
        checkBindEnabled = true;
        queryLoop = true;
    }

    /** Turns the bind-state queries of queryBindStatus on or off (off once the bind is settled). */
    public void setCheckBindEnabled(boolean enabled) {
        checkBindEnabled = enabled;
    }

    /**
     * Asks the cloud what it knows of a serial number before binding it (does it exist, who has
     * bound it, its model, type and network modes) and takes the answer into the flow's
     * DeviceAddInfo.
     */
    public void getDeviceInfo(final String deviceSn, final String deviceCodeModel, final String modelName,
                              final String imeiCode, Handler handler) {
        final DeviceAddInfo info = deviceAddInfo;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceAddInfo server = ProviderRouter.getDeviceApi().addDevice(deviceSn, deviceCodeModel, modelName,
                        imeiCode, info.getNc(), UUID.randomUUID().toString(), TIMEOUT);
                info.copyServerInfo(server);
                getHandler().obtainMessage(1, info).sendToTarget();
            }
        };
    }

    /** Binds the device to the signed-in account (salted, encoded device password). */
    public void bindDevice(final String deviceSn, final String productId, final double latitude, final double longitude,
                           final String salt, final String encodePwd, final String deviceToken, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                getHandler().obtainMessage(1, ProviderRouter.getDeviceApi().createIotBinding(deviceSn, productId,
                        latitude, longitude, salt, encodePwd, deviceToken, TIMEOUT, deviceCodeModelOf())).sendToTarget();
            }
        };
    }

    /**
     * The device introduction (guide images and texts) of a model already kept on the phone, or
     * null; a kept one becomes the device's.
     */
    public void checkDeviceIntroduction(final String deviceModel, Handler handler) {
        final DeviceAddInfo info = deviceAddInfo;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceIntroductionInfo introduction;
                try {
                    introduction = ProviderRouter.getDeviceApi().getIntroduction(deviceModel, language());
                } catch (BusinessException e) {
                    // none kept for this model (the cache reports that as an error)
                    introduction = null;
                }
                if (introduction != null) {
                    info.setDevIntroductionInfo(introduction);
                }
                getHandler().obtainMessage(1, introduction).sendToTarget();
            }
        };
    }

    /** Loads the device introduction of a model from the cloud (kept on the phone and as the device's). */
    public void getDeviceIntroduction(final String deviceModel, Handler handler) {
        final DeviceAddInfo info = deviceAddInfo;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceIntroductionInfo introduction = ProviderRouter.getDeviceApi().getIntroductionByTriple(language(),
                        deviceModel, UUID.randomUUID().toString(), TIMEOUT);
                info.setDevIntroductionInfo(introduction);
                getHandler().obtainMessage(1, introduction).sendToTarget();
            }
        };
    }

    /**
     * Registers a preview (debug) IoT device of a product for a user with the cloud; the product
     * becomes the flow's product.
     */
    public void addIotDevice(final String productId, final String userId, final String configId, Handler handler) {
        final DeviceAddInfo info = deviceAddInfo;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ProviderRouter.getDeviceApi().createIotDebugDevice(productId, userId, TIMEOUT);
                info.setProductId(productId);
                getHandler().obtainMessage(1, configId).sendToTarget();
            }
        };
    }

    /** Renames the flow's IoT device in the cloud (ModifyDeviceName); what=1 with true once renamed. */
    public void modifyDeviceName(final String deviceId, final String productId, final String name, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                getHandler().obtainMessage(1, ProviderRouter.getDeviceApi().verifyTripleFlag(deviceId, productId, name, TIMEOUT))
                        .sendToTarget();
            }
        };
    }

    /**
     * Asks the cloud for the bind state of a device in the given bind flow, while bind checks are
     * on; once they are turned off nothing more is asked.
     */
    public void queryBindStatus(final String deviceSn, final String productId, final String bindFlow,
                                boolean polling, Handler handler) {
        if (!checkBindEnabled) {
            return;
        }
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                getHandler().obtainMessage(1, ProviderRouter.getDeviceApi().getIotBindMode(deviceSn, productId,
                        bindFlow, TIMEOUT, null)).sendToTarget();
            }
        };
    }

    public void setPolling(boolean polling) {
        this.polling = polling;
    }

    /** The channels the device reported when it was logged in to. */
    public void setChannelCount(int count) {
        deviceAddInfo.setChannelNum(count);
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setAdding(boolean adding) {
        this.adding = adding;
    }

    /**
     * Asks the cloud whether the device is on line (its status in the bind query); while polling
     * is on, asks again every {@code POLL_INTERVAL} ms until it is reachable or the timeout (in
     * seconds) has passed. Answers with the flow's DeviceAddInfo, its status updated.
     */
    public void queryDeviceOnline(final String deviceSn, final String modelName, final String imeiCode,
                                  final int timeoutSeconds, Handler handler) {
        final DeviceAddInfo info = deviceAddInfo;
        final long end = System.currentTimeMillis() + timeoutSeconds * 1000L;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                while (true) {
                    DeviceAddInfo server = ProviderRouter.getDeviceApi().addDevice(deviceSn, info.getDeviceCodeModel(),
                            modelName, imeiCode, info.getNc(), UUID.randomUUID().toString(), TIMEOUT);
                    info.copyServerInfo(server);
                    if (!polling || isReachable(info.getStatus()) || System.currentTimeMillis() >= end) {
                        break;
                    }
                    try {
                        Thread.sleep(POLL_INTERVAL);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                getHandler().obtainMessage(1, info).sendToTarget();
            }
        };
    }

    private static boolean isReachable(String status) {
        return DeviceAddInfo.Status.online.name().equals(status) || DeviceAddInfo.Status.sleep.name().equals(status)
                || DeviceAddInfo.Status.upgrading.name().equals(status);
    }

    /**
     * Binds a device (not IoT) to the signed-in account: registration code, IMEI, position, the
     * encrypted device user and password, and the family it joins. The cloud's answer (bind state,
     * service strategy, rights, recording days) goes into the flow's DeviceAddInfo.
     */
    public void bindDevice(final String deviceSn, final String code, final String deviceKey, final String imeiCode,
                           final String longitude, final String latitude, final String deviceUsername,
                           final String devicePassword, final String familyId, Handler handler) {
        final DeviceAddInfo info = deviceAddInfo;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceAddInfo result = ProviderRouter.getDeviceApi().bindDevice(deviceSn, code, deviceKey, imeiCode,
                        longitude, latitude, deviceUsername, devicePassword, familyId, TIMEOUT);
                info.setBindStatus(result.getBindStatus());
                info.setStrategyType(result.getStrategyType());
                info.setLevel(result.getLevel());
                info.setServiceTimeDescr(result.getServiceTimeDescr());
                info.setRightList(result.getRightList());
                info.setRecordSaveDays(result.getRecordSaveDays());
                info.setDeviceDefaultName(result.getDeviceDefaultName());
                getHandler().obtainMessage(1, info).sendToTarget();
            }
        };
    }

    /**
     * Logs in to the device (found on the phone's network by its serial number) as "admin" with
     * this password; answers what=1 with the login code: 0 when it accepted the password, else
     * the SDK's error (NET_LOGIN_ERROR_PASSWORD for a wrong one).
     */
    public void loginDevice(final String deviceSn, final String password, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                getHandler().obtainMessage(1, loginOnNetwork(deviceSn, password)).sendToTarget();
            }
        };
    }

    /**
     * A soft-AP device: the phone is on the device's own hotspot (ssid), so the device of the flow
     * is the one reached there; checks the password by logging in to it (what=1, login code).
     */
    public void verifySoftApPassword(final String ssid, final String password, Handler handler) {
        final String deviceSn = deviceAddInfo.getDeviceSn();
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                getHandler().obtainMessage(1, loginOnNetwork(deviceSn, password)).sendToTarget();
            }
        };
    }

    private static int loginOnNetwork(String deviceSn, String password) {
        DEVICE_NET_INFO_EX netInfo = DeviceAddManager.getInstance().getDeviceNetInfo(deviceSn);
        if (netInfo == null) {
            return INetSDK.NET_NETWORK_ERROR;
        }
        String ip = new String(netInfo.szIP).trim();
        long handle = INetSDK.LoginEx2(ip, netInfo.nPort, "admin", password, 0, null, new NET_DEVICEINFO_Ex(), 0);
        if (handle == 0) {
            return INetSDK.GetLastError();
        }
        INetSDK.Logout(handle);
        return 0;
    }

    /**
     * A device whose security code is its password: the code the user gave is kept as the
     * device's password; answers with it.
     */
    public void fetchSecurityCode(final String deviceSn, Handler handler) {
        final DeviceAddInfo info = deviceAddInfo;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ProviderRouter.getDeviceManagerApi().updateDevicePassword(deviceSn, info.getSc());
                getHandler().obtainMessage(1, info.getSc()).sendToTarget();
            }
        };
    }

    /** Keeps the password a device authenticates with, for the flow and the device cache. */
    public void saveAuthPassword(String deviceSn, String password) {
        deviceAddInfo.setDevicePwd(password);
        ProviderRouter.getDeviceManagerApi().updateDevicePassword(deviceSn, password);
    }

    /** The bound device's info becomes the flow's (the success pages read it). */
    public void cacheDeviceInfo(DeviceAddInfo info) {
        deviceAddInfo = info;
    }

    /** Tells the home that a device was added, so its list is loaded again. */
    public void notifyDeviceAdded(DeviceAddInfo info) {
        EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.REFRESH_HOME, info.getDeviceSn()));
    }

    /** The account's families (cached by the home), for the family a new device joins. */
    public void getFamilyList(Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<FamilityInfo> families = ProviderRouter.getFamilyApi().getFamilyList();
                getHandler().obtainMessage(1, families == null ? new ArrayList<FamilityInfo>() : families).sendToTarget();
            }
        };
    }

    /** The usage scenes the cloud offers for a new device (DeviceSceneList); answers its ResponseData. */
    public void querySceneList(Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                getHandler().obtainMessage(1, getDeviceSceneList().data).sendToTarget();
            }
        };
    }

    /** The usage scenes the cloud offers for a new device (DeviceSceneList), asked on the caller's thread. */
    public DeviceSceneList.Response getDeviceSceneList() throws BusinessException {
        DeviceSceneList.Response response = CivilClient2.getInstance().request2(new DeviceSceneList(), TIMEOUT);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response;
    }

    /** The names of the usage scenes the cloud offers, as name suggestions for a new device. */
    public void getDeviceTimeInfo(Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceSceneList.Response response = CivilClient2.getInstance().request2(new DeviceSceneList(), TIMEOUT);
                if (response == null || response.data == null) {
                    throw new BusinessException(9);
                }
                List<String> names = new ArrayList<>();
                for (DeviceSceneList.ResponseData.SceneListElement scene : response.data.sceneList) {
                    names.add(scene.name);
                }
                getHandler().obtainMessage(1, names).sendToTarget();
            }
        };
    }

    /** Tells the cloud what a device is used for (DeviceScene): its usage scene, or a text of the user's own. */
    public void submitDeviceUsage(final String deviceId, final List<String> deviceIds, final String scene,
                                  final String customize, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceScene request = new DeviceScene();
                request.data.deviceId = deviceId;
                if (deviceIds != null) {
                    request.data.deviceIds = deviceIds;
                }
                request.data.scene = scene;
                request.data.customize = customize;
                DeviceScene.Response response = CivilClient2.getInstance().request2(request, TIMEOUT);
                getHandler().obtainMessage(1, response != null).sendToTarget();
            }
        };
    }

    /** Names the device (or one of its channels) in the cloud; answers true once it is renamed. */
    public void setDeviceTime(final String deviceId, final String channelId, final String name, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                getHandler().obtainMessage(1, ProviderRouter.getDeviceApi().applyTripleValue(deviceId, channelId, name, TIMEOUT))
                        .sendToTarget();
            }
        };
    }

    /** Sets the date format the device shows (TimeFormatSet); answers true once it is set. */
    public void setTimeFormat(final String deviceId, final String format, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                getHandler().obtainMessage(1, ProviderRouter.getDeviceApi().clearFlag(deviceId, format, TIMEOUT)).sendToTarget();
            }
        };
    }

    /** Turns the accessory's pairing query (queryApResult) on or off (off once paired or left). */
    public void setQueryLoop(boolean queryLoop) {
        this.queryLoop = queryLoop;
    }

    /**
     * Asks the cloud whether the gateway has paired the accessory: what=1 with the AddApResult
     * once the gateway has it, else what=2 after a pause (the caller asks again while the query
     * is on). Nothing is asked once the query is off.
     */
    public void queryApResult(final String gatewaySn, final String apSn, Handler handler) {
        if (!queryLoop) {
            return;
        }
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                AddApResult result = ProviderRouter.getDeviceApi().addAp(gatewaySn, apSn, UUID.randomUUID().toString(), TIMEOUT);
                if (result != null && result.isExist()) {
                    getHandler().obtainMessage(1, result).sendToTarget();
                    return;
                }
                try {
                    Thread.sleep(POLL_INTERVAL);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                getHandler().obtainMessage(2).sendToTarget();
            }
        };
    }

    /** The paired accessory's model, as its gateway reports it, becomes the flow's device model. */
    public void saveApResult(DeviceAddInfo info, AddApResult result) {
        if (result != null && !TextUtils.isEmpty(result.getApModel())) {
            info.setDeviceModel(result.getApModel());
        }
    }

    /**
     * The names the cloud recommends for the flow's device (by its model and catalog, in the
     * phone's language): what=1 with the list of names.
     */
    public void getCategories(Handler handler) {
        final DeviceAddInfo info = deviceAddInfo;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                getHandler().obtainMessage(1, ProviderRouter.getDeviceApi().listStringsByThreeKeys(info.getDeviceModel(),
                        info.getCatalog(), language(), TIMEOUT)).sendToTarget();
            }
        };
    }

    /**
     * Names an accessory in the cloud: as a sub-device of its gateway (isSub), else as a device of
     * its own. what=1 with Boolean true once the cloud took the name.
     */
    public void modifyName(final String gatewaySn, final String apSn, final String name, final boolean isSub,
                           Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean done = isSub
                        ? ProviderRouter.getDeviceApi().applyTripleValue(gatewaySn, apSn, name, TIMEOUT)
                        : ProviderRouter.getDeviceApi().applyTripleValue(apSn, "", name, TIMEOUT);
                getHandler().obtainMessage(1, done).sendToTarget();
            }
        };
    }

    /** The cloud's product entries of these product ids: what=1 with DevProductInfo. */
    public void getProductInfo(final List<String> productIds, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                getHandler().obtainMessage(1, ProviderRouter.getDeviceApi().getProductInfo(productIds, TIMEOUT)).sendToTarget();
            }
        };
    }

    /**
     * Turns the gateway's pairing on or off for devices near it ("setNet", "on"); the account's
     * devices are listed so that they are not paired again. what=1 once the gateway took it.
     */
    public void pairProbReqDevice(final String gatewayId, final String type, final String enable,
                                  final List<String> knownIds, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                SetProbReqPairExecute request = new SetProbReqPairExecute();
                request.data.deviceId = gatewayId;
                SetProbReqPairExecute.RequestData.DeviceElement element = new SetProbReqPairExecute.RequestData.DeviceElement();
                element.type = type;
                element.enable = enable;
                element.linkInfo.sn.addAll(knownIds);
                request.data.device.add(element);
                SetProbReqPairExecute.Response response = CivilClient2.getInstance().request2(request, TIMEOUT);
                getHandler().obtainMessage(1, response != null).sendToTarget();
            }
        };
    }

    public void setPairStatusPolling(boolean polling) {
        pairStatusPolling = polling;
    }

    /**
     * Asks the gateway's pairing state every {@code POLL_INTERVAL} ms until it has paired a device
     * (what=1 with the PairStatusGet answer) or the asking is turned off (no answer then).
     */
    public void getProbReqPairStatus(final String gatewayId, Handler handler) {
        pairStatusPolling = true;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                GetProbReqPairStatus request = new GetProbReqPairStatus();
                request.data.deviceId = gatewayId;
                while (pairStatusPolling && !Thread.currentThread().isInterrupted()) {
                    GetProbReqPairStatus.Response response = CivilClient2.getInstance().request2(request, TIMEOUT);
                    if (response != null && response.data != null && response.data.pairedStatus != 0) {
                        getHandler().obtainMessage(1, response.data).sendToTarget();
                        return;
                    }
                    pause();
                }
            }
        };
    }

    public void setCloudStatusPolling(boolean polling) {
        cloudStatusPolling = polling;
    }

    /**
     * Asks the cloud how adding the paired device went, every {@code POLL_INTERVAL} ms until it has
     * a result: what=1 with the AddByPairStatusGet answer and its add result code in arg1.
     */
    public void getProbReqCloudStatus(final String pairedId, Handler handler) {
        cloudStatusPolling = true;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                GetProbReqCloudStatus request = new GetProbReqCloudStatus();
                request.data.deviceId = pairedId;
                while (cloudStatusPolling && !Thread.currentThread().isInterrupted()) {
                    GetProbReqCloudStatus.Response response = CivilClient2.getInstance().request2(request, TIMEOUT);
                    if (response != null && response.data != null && response.data.addStatus != 0) {
                        getHandler().obtainMessage(1, response.data.addStatus, 0, response.data).sendToTarget();
                        return;
                    }
                    pause();
                }
            }
        };
    }

    private static void pause() {
        try {
            Thread.sleep(POLL_INTERVAL);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private String deviceCodeModelOf() {
        String model = deviceAddInfo.getDeviceCodeModel();
        return TextUtils.isEmpty(model) ? deviceAddInfo.getDeviceModel() : model;
    }

    private static String language() {
        return Locale.getDefault().getLanguage();
    }
}
