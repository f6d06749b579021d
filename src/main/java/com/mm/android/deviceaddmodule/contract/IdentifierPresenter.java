package com.mm.android.deviceaddmodule.contract;

/**
 * 设备标识符 Presenter 接口
 *
 * <p>
 * 该接口定义了设备标识符获取的业务方法。
 * </p>
 */
public interface IdentifierPresenter {
    /**
     * 获取设备名称
     *
     * @return 设备名称
     */
    String getDeviceName();

    /**
     * 清空设备名称
     */
    void clearName();
}
