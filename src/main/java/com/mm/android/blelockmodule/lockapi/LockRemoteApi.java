/*
 * Wraps each lock cloud call the same way: a request object is filled from the arguments, sent
 * through the shared CivilClient2 instance with the caller's timeout, and a null response becomes
 * BusinessException(9); calls that read the payload also treat a null data field that way.
 * Payloads are mapped to app entities inline or through LockDataConverter. The boolean calls never
 * return false, so failure reaches the caller as an exception. getIntroduction also caches the raw
 * JSON body per user through writeCacheFile, and bindDevice takes its family id from the shared
 * BleLockUtils.cachedText, which must hold the right value before binding.
 */
package com.mm.android.blelockmodule.lockapi;

import com.telberen.client.api.client.config.IntroductionInfosGetByLanguageModel;
import com.telberen.client.api.cloud.message.BluetoothDeviceAlarmMessageAdd;
import com.telberen.client.api.device.list.BindBluetoothDeviceBasicListGet;
import com.telberen.client.api.device.manager.BlueDeviceInfoGet;
import com.telberen.client.api.device.manager.BlueDeviceInfoSet;
import com.telberen.client.api.device.manager.BluetoothDevTokenGet;
import com.telberen.client.api.device.manager.BluetoothDevTokenUpdate;
import com.telberen.client.api.device.manager.BluetoothDeviceNameModify;
import com.telberen.client.api.device.manager.UserBluetoothDeviceBind;
import com.telberen.client.api.device.manager.UserBluetoothDeviceUnbind;
import com.telberen.client.api.share.device.BluetoothDeviceShareGetPlus;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.blelockmodule.utils.BleLockUtils;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.entity.ble.LockTokenInfo;
import com.mm.android.mobilecommon.entity.ble.LockUpdateInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceBindResult;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.file.utils.FileCacheUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import app.base.common.context.AppContextHolder;

import java.io.File;
import java.util.List;

public class LockRemoteApi {

    /**
     * Suffix of the introduction cache file name; it is public and mutable, and getIntroduction
     * reads it on every call, so changing it changes the name of later cache files.
     */
    public static String introductionFileName = "introduction.json";

    /**
     * 将获取到的 Json 字符串存到本地
     */
    private void writeCacheFile(String content, String fileName) {
        // Builds the directory as filesDir/userId/, e.g. files dir "/files" and user id "42" give
        // "/files/42/", so each user gets a separate cache folder; the id is read at write time,
        // so it follows whoever is signed in then.
        StringBuilder cachePath = new StringBuilder();
        cachePath.append(AppContextHolder.getContext().getFilesDir());
        cachePath.append(File.separator);
        cachePath.append(ProviderRouter.getUserProvider().getUserId());
        cachePath.append(File.separator);
        FileCacheUtils.writeStringToFile(content, cachePath.toString(), fileName);

    }

    /**
     * Sends the given token for device id sn.
     */
    public boolean updateDeviceToken(String sn, String token, int requestTimeout) throws BusinessException {
        BluetoothDevTokenUpdate request = new BluetoothDevTokenUpdate();
        request.data.deviceId = sn;
        request.data.deviceToken = token;
        // Only null is checked; the body is not inspected, so the true returned below means a
        // response came back, not any particular server result.
        BluetoothDevTokenUpdate.Response response = (BluetoothDevTokenUpdate.Response) CivilClient2.getInstance()
                .request2(request, requestTimeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    public boolean renameDevice(String sn, String newName, int requestTimeout)
            throws BusinessException {
        BluetoothDeviceNameModify request = new BluetoothDeviceNameModify();
        request.data.deviceId = sn;
        request.data.name = newName;
        BluetoothDeviceNameModify.Response response = (BluetoothDeviceNameModify.Response) CivilClient2.getInstance()
                .request2(request, requestTimeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    public DeviceShareInfo getDeviceShare(String deviceId, int requestTimeout)
            throws BusinessException {
        BluetoothDeviceShareGetPlus request = new BluetoothDeviceShareGetPlus();
        request.data.deviceId = deviceId;
        BluetoothDeviceShareGetPlus.Response response = (BluetoothDeviceShareGetPlus.Response) CivilClient2
                .getInstance().request2(request, requestTimeout);
        // data is checked too because the converter reads it directly.
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }

        return LockDataConverter.convertToShareInfo(response.data);
    }

    /**
     * Serial, token, uuid, name, model and the coordinates are sent exactly as passed; longitude
     * and latitude stay strings.
     */
    public DeviceBindResult bindDevice(String sn, String bluetoothDeviceToken, String uuid, String name,
                                       String model, String longitude, String latitude, int requestTimeout)
            throws BusinessException {
        UserBluetoothDeviceBind request = new UserBluetoothDeviceBind();
        request.data.deviceId = sn;
        request.data.deviceToken = bluetoothDeviceToken;
        request.data.name = name;
        request.data.longitude = longitude;
        request.data.latitude = latitude;
        request.data.uuid = uuid;
        request.data.deviceModel = model;
        // The family id is not a parameter: whatever BleLockUtils.cachedText holds at call time is
        // sent, so the caller must set it first.
        request.data.familyId = BleLockUtils.cachedText;

        UserBluetoothDeviceBind.Response response = (UserBluetoothDeviceBind.Response) CivilClient2.getInstance()
                .request2(request, requestTimeout);
        if (null == response) {

            throw new BusinessException(9);
        }
        // Only bind status and user account are copied into the result; other response fields are
        // seen only in this log.
        LogUtils.log("bluetoothLockBind",  "bleTest response: " + response.getBody());
        DeviceBindResult bindResult = new DeviceBindResult();
        bindResult.setBindStatus(response.data.bindStatus);
        bindResult.setUserAccount(response.data.userAccount);
        return bindResult;
    }

    public boolean unbindDevice(String deviceSn, int requestTimeout)
            throws BusinessException {
        UserBluetoothDeviceUnbind request = new UserBluetoothDeviceUnbind();
        request.data.deviceId = deviceSn;

        UserBluetoothDeviceUnbind.Response response = (UserBluetoothDeviceUnbind.Response) CivilClient2.getInstance()
                .request2(request, requestTimeout);
        if (null == response) {

            throw new BusinessException(9);

        }

        return true;
    }

    public List<LockBean> getBoundLocks(long familyId, int requestTimeout)
            throws BusinessException {
        BindBluetoothDeviceBasicListGet request = new BindBluetoothDeviceBasicListGet();
        // The family id travels as the request's group id.
        request.data.groupId = familyId;
        BindBluetoothDeviceBasicListGet.Response response = (BindBluetoothDeviceBasicListGet.Response) CivilClient2.getInstance()
                .request2(request, requestTimeout);
        if (null == response || null == response.data) {

            throw new BusinessException(9);
        }
        return LockDataConverter.convertToLockBeans(response.data);
    }

    public LockTokenInfo getDeviceToken(String deviceSn, String iv, int requestTimeout)
            throws BusinessException {
        BluetoothDevTokenGet request = new BluetoothDevTokenGet();
        request.data.deviceId = deviceSn;
        // The caller's iv is sent as randomIv alongside the device id.
        request.data.randomIv = iv;

        BluetoothDevTokenGet.Response response = (BluetoothDevTokenGet.Response) CivilClient2.getInstance()
                .request2(request, requestTimeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        LockTokenInfo tokenInfo = new LockTokenInfo();
        tokenInfo.setToken(response.data.deviceToken);
        // The time comes from the response's date string, not from the data payload.
        tokenInfo.setTime(response.getDateStr());
        return tokenInfo;
    }

    public LockUpdateInfo getDeviceInfo(String deviceSn, int requestTimeout)
            throws BusinessException {
        BlueDeviceInfoGet request = new BlueDeviceInfoGet();
        request.data.deviceId = deviceSn;

        BlueDeviceInfoGet.Response response = (BlueDeviceInfoGet.Response) CivilClient2.getInstance().request2(request,
                requestTimeout);
        if (null == response || null == response.data) {

            throw new BusinessException(9);
        }
        return LockDataConverter.convertToLockUpdateInfo(response.data);
    }

    public DeviceIntroductionInfo getIntroduction(String language, String deviceModel, String requestId,
                                                  int requestTimeout)
            throws BusinessException {
        // Logs the inputs with the request id, which is also handed to requestWithRequestId below
        // instead of using request2.
        LogUtils.log( "introductionInfosGetByLanguageModel - language: " + language + " deviceModel: " + deviceModel
                + " requestId: " + requestId);

        IntroductionInfosGetByLanguageModel request = new IntroductionInfosGetByLanguageModel();
        request.data.deviceModelName = deviceModel;
        request.data.language = language;
        IntroductionInfosGetByLanguageModel.Response response = (IntroductionInfosGetByLanguageModel.Response) CivilClient2.getInstance()
                .requestWithRequestId(request, requestId, requestTimeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        LogUtils.log( "introductionInfosGetByLanguageModel - response.getBody(): "
                + response.getBody());
        // Caches the raw body before converting, named model_language_suffix: model "K1" and
        // language "en" give "K1_en_introduction.json" in the user's folder.
        writeCacheFile(response.getBody(), deviceModel+"_"+language+"_" + introductionFileName);
        return LockDataConverter.convertToIntroductionInfo(response.data);
    }

    public boolean setDeviceInfo(LockBean LockBean, int requestTimeout)
            throws BusinessException {
        BlueDeviceInfoSet request = new BlueDeviceInfoSet();
        // Every field except deviceId and ability comes from getLockUpdateInfo(), so the bean must
        // carry update info before this call.
        request.data.deviceId = LockBean.getDeviceSN();
        request.data.vendor = LockBean.getLockUpdateInfo().getVendor();
        request.data.serial = LockBean.getLockUpdateInfo().getSerial();
        request.data.catalog = LockBean.getLockUpdateInfo().getCatalog();
        request.data.deviceModel = LockBean.getLockUpdateInfo().getDeviceModel();
        request.data.language = LockBean.getLockUpdateInfo().getLanguage();
        request.data.standard = LockBean.getLockUpdateInfo().getStandard();
        request.data.SWVersion = LockBean.getLockUpdateInfo().getSWVersion();
        request.data.build = LockBean.getLockUpdateInfo().getBuild();
        request.data.tag1 = LockBean.getLockUpdateInfo().getTag1();
        request.data.tag2 = LockBean.getLockUpdateInfo().getTag2();
        // The capability value is sent as its String.valueOf text, e.g. 7 becomes "7".
        request.data.ability = String.valueOf(LockBean.getInquireCap());

        BlueDeviceInfoSet.Response response = (BlueDeviceInfoSet.Response) CivilClient2.getInstance().request2(request,
                requestTimeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Posts an alarm message of the given type and time; it returns nothing, so the only failure
     * signal is the exception.
     */
    public void addAlarmMessage(String deviceSn, String type, String timmer, int requestTimeout)
            throws BusinessException {
        BluetoothDeviceAlarmMessageAdd request = new BluetoothDeviceAlarmMessageAdd();
        request.data.deviceId = deviceSn;
        request.data.type = type;
        request.data.time = timmer;

        BluetoothDeviceAlarmMessageAdd.Response response = (BluetoothDeviceAlarmMessageAdd.Response) CivilClient2.getInstance()
                .request2(request, requestTimeout);
        // Unlike the other write calls, a missing data field here also counts as failure.
        if ((null == response) || (null == response.data)) {

            throw new BusinessException(9);
        }
    }

}
