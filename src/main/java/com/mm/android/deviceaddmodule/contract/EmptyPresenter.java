package com.mm.android.deviceaddmodule.contract;

/**
 * 空 Presenter 接口
 *
 * <p>
 * 该接口不定义任何方法。
 * </p>
 */
public interface EmptyPresenter {

}
