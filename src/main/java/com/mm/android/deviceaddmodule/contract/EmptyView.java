package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * 空 View 接口
 *
 * <p>
 * 该接口不定义任何方法。
 * </p>
 */
public interface EmptyView extends DeviceAddUi<EmptyPresenter> {

}
