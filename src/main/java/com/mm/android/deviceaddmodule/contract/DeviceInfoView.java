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
     * 显示设备信息提交弹窗
     */
    void showSubmitDialog();

    /**
     * 隐藏设备信息提交弹窗
     */
    void hideSubmitDialog();

    /**
     * 显示设备错误码提示
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void showErrorCode(int errorCode, String errorMsg);

    /**
     * 设备信息提交成功
     */
    void onSubmitSuccess();

    /**
     * 设备信息提交失败
     */
    void onSubmitFailed();

    /**
     * 取消设备信息提交
     */
    void onCancelSubmit();
}
