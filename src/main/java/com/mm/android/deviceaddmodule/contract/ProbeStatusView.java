package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;
import com.mm.android.deviceaddmodule.entity.ProbreqConnectStatus;

/**
 * 探测状态 View 接口
 *
 * <p>
 * 该接口定义了探测状态界面的 UI 操作。
 * </p>
 */
public interface ProbeStatusView extends DeviceAddUi<ConnectStatusPresenter> {
    /**
     * 显示探测状态进度
     *
     * @param progress 进度值
     */
    void showProbeProgress(int progress);

    /**
     * 显示探测状态
     *
     * @param statusCode 状态码
     * @param probreqConnectStatus 探测状态
     */
    void showProbeStatus(int statusCode, ProbreqConnectStatus probreqConnectStatus);
}
