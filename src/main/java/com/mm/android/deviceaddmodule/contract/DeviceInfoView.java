package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * 设备信息 View 接口
 *
 * <p>
 * 该接口定义了设备信息界面的 UI 操作。
 * </p>
 */
public interface DeviceInfoView extends DeviceAddUi<DeviceInfoPresenter> {
    /**
     * The account's device list is loaded: pairing can start.
     */
    void onDeviceListGetSuccess();

    /**
     * The account's device list could not be loaded.
     */
    void onDeviceLIstGetFailed();

    /**
     * The pair status query answered.
     *
     * @param code    the pair status
     * @param bindDid the device the camera paired with
     */
    void onDevicePairSuccess(int code, String bindDid);

    /**
     * The pair status query failed (it is asked again).
     */
    void onDevicePairStatusFailed();

    /**
     * The pair request failed.
     */
    void onDevicePairFailed();

    /**
     * The pair request was accepted.
     */
    void onCancelSubmit();
}
