package com.mm.android.deviceaddmodule.model;

import android.os.Handler;
import android.text.TextUtils;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.unifiedapimodule.ProviderRouter;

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
    private static final DeviceAddModel INSTANCE = new DeviceAddModel();

    private DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
    private volatile boolean checkBindEnabled = true;

    public static DeviceAddModel getInstance() {
        return INSTANCE;
    }

    public DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }

    /** Starts a new flow: a fresh DeviceAddInfo, bind-state checks on again. */
    public void reset() {
        deviceAddInfo = new DeviceAddInfo();
        checkBindEnabled = true;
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
                DeviceIntroductionInfo introduction = ProviderRouter.getDeviceApi().getIntroduction(deviceModel, language());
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

    private String deviceCodeModelOf() {
        String model = deviceAddInfo.getDeviceCodeModel();
        return TextUtils.isEmpty(model) ? deviceAddInfo.getDeviceModel() : model;
    }

    private static String language() {
        return Locale.getDefault().getLanguage();
    }
}
