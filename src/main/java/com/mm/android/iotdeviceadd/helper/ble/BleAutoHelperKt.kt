/*
 * Every read returns a new Lazy that builds BleAuto for this activity.
 */
package com.mm.android.iotdeviceadd.helper.ble

import com.mm.android.iotdeviceadd.base.BaseViewModelActivity

val BaseViewModelActivity.autoBle get() = lazy { BleAuto(this) }
