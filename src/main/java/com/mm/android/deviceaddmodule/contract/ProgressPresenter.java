package com.mm.android.deviceaddmodule.contract;

/**
 * 进度 Presenter 接口
 *
 * <p>
 * 该接口定义了按步骤处理的业务方法。
 * </p>
 */
public interface ProgressPresenter{
    /**
     * 第一步
     */
    void onStepOne();

    /**
     * 第二步
     */
    void onStepTwo();


    /**
     * 第三步
     */
    void onStepThree();

    /**
     * 第四步
     */
    void onStepFour();

    /**
     * 第五步
     */
    void onStepFive();

    /**
     * 第六步
     */
    void onStepSix();
}
