package com.mm.android.iotdeviceadd.helper.ble

import com.mm.android.iotdeviceadd.base.BaseViewModelActivity

/**
 * 蓝牙批量添加
 */
fun BaseViewModelActivity.batchBle() = lazy { BleBatch(this) }
