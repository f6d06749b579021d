package com.mm.android.deviceaddmodule.contract;

/**
 * 名称 Presenter 接口
 *
 * <p>
 * 该接口定义了名称处理的业务方法。
 * </p>
 */
public interface NamePresenter {
    /**
     * Returns the current name text that onNameClear resets.
     */
    String getNameText();

    void setNameEnabled(boolean enabled);

    void onNameClear();
}
