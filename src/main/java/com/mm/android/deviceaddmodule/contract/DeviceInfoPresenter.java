package com.mm.android.deviceaddmodule.contract;

import java.util.List;

/**
 * 设备信息 Presenter 接口
 *
 * <p>
 * 该接口定义了设备信息处理的业务方法。
 * </p>
 */
public interface DeviceInfoPresenter {
    /**
     * 处理设备名称输入事件
     *
     * @param name 设备名称
     */
    void onNameInput(String name);

    /**
     * 处理开关改变事件
     *
     * @param checked 是否选中
     */
    void onSwitchChanged(boolean checked);

    /**
     * 处理确认点击事件
     */
    void onConfirmClick();

    /**
     * 提交设备信息
     *
     * @param id        设备Id
     * @param sn        设备SN
     * @param ability   能力级
     * @param codeList 代码列表
     */
    void onSubmit(String id, String sn, String ability, List<String> codeList);
}
