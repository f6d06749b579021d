package com.mm.android.deviceaddmodule.contract;

/**
 * 步骤 Presenter 接口
 *
 * <p>
 * 该接口定义了步骤处理的业务方法。
 * </p>
 */
public interface StepPresenter {
    /**
     * 输入步骤错误
     *
     * @param errorCode 错误码
     * @param message   错误信息
     */
    void showStepError(int errorCode, String message);


    /**
     * 返回步骤
     */
    void onStepBack();

    /**
     * 下一步步骤
     */
    void onStepNext();

    /**
     * 取消步骤
     */
    void onStepCancel();

    /**
     * 跳过步骤
     */
    void onStepSkip();

    /**
     * 完成步骤
     */
    void onStepDone();
}
