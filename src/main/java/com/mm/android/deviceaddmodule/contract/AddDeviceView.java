package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * 添加设备 View 接口
 *
 * <p>
 * 该接口定义了添加设备界面的 UI 操作。
 * </p>
 */
public interface AddDeviceView extends DeviceAddUi<StepPresenter> {
    /**
     * 显示添加设备弹窗
     */
    void showAddDevice();

    /**
     * 设置添加设备弹窗可点击状态
     *
     * @param addDeviceEnabled 是否可点击
     */
    void setAddEnabled(boolean addDeviceEnabled);

    /**
     * 添加设备点击
     */
    void onAddClick();

    /**
     * 添加设备失败
     */
    void showAddFailed();

    /**
     * 添加设备成功
     */
    void showAddSuccess();

    /**
     * 隐藏添加设备弹窗
     */
    void hideAddDialog();

    /**
     * 取消添加设备
     */
    void onAddCancel();

    /**
     * 显示添加设备进度
     */
    void showAddProgress();

    /**
     * 设置添加设备可见性
     *
     * @param addDeviceVisible 是否可见
     */
    void setAddVisible(boolean addDeviceVisible);

    /**
     * 添加设备重试
     */
    void onAddRetry();

    /**
     * 显示添加设备提示
     */
    void showAddTip();

    /**
     * 添加设备下一步
     */
    void onAddNext();

    /**
     * 设置添加设备已选
     *
     * @param addDeviceChecked 是否已选
     */
    void setAddChecked(boolean addDeviceChecked);

    /**
     * 设置添加设备选项
     * <p>
     * 该方法用于设置添加设备的选项。
     * </p>
     *
     * @param firstOption 添加设备的选项1
     * @param secondOption 添加设备的选项2
     */
    void setAddOptions(boolean firstOption, boolean secondOption);

    /**
     * 添加设备结束
     */
    void onAddFinish();

    /**
     * 显示添加设备加载状态
     */
    void showAddLoading();

    /**
     * 隐藏添加设备加载状态
     */
    void hideAddLoading();

    /**
     * 添加设备开始
     */
    void onAddStart();

    /**
     * 显示添加设备摘要
     */
    void showAddSummary();

    /**
     * 添加设备返回
     */
    void onAddBack();

    /**
     * 添加设备跳过
     */
    void onAddSkip();

    /**
     * 刷新添加设备状态
     */
    void refreshAddState();

    /**
     * 添加设备错误
     */
    void onAddError();

    /**
     * 添加设备恢复
     */
    void onAddResume();

    /**
     * 添加设备暂停
     */
    void onAddPause();

    /**
     * 显示添加设备提示
     */
    void showAddHint();

    /**
     * 隐藏添加设备提示
     */
    void hideAddHint();

    /**
     * 添加设备重置
     */
    void onAddReset();

    /**
     * 添加设备完成
     */
    void onAddDone();

    /**
     * 显示添加设备警告
     */
    void showAddWarning();
}
