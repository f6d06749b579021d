/*
 * Creates the AutoSoftAp for this activity lazily, on first access.
 */
package com.mm.android.iotdeviceadd.helper.wifi

import com.mm.android.iotdeviceadd.base.BaseViewModelActivity

fun BaseViewModelActivity.autoSoftAp(isVlog: Boolean = false) = lazy { AutoSoftAp(this, isVlog) }
