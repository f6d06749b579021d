package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * AP 详情 View 接口
 *
 * <p>
 * 该接口定义了 AP 详情界面的 UI 操作。
 * </p>
 */
public interface ApDetailView extends DeviceAddUi<NetInfoPresenter> {
    /**
     * 显示连接AP中
     */
    void showConnecting();

    /**
     * 隐藏连接AP中
     */
    void hideConnecting();

    /**
     * 获取AP密码
     *
     * @return AP密码
     */
    String getApPassword();

    /**
     * 下一步按钮点击
     */
    void onNextStep();
}
