/*
 * Builds AutoLanWeak for this activity lazily, only on first access.
 */
package com.mm.android.iotdeviceadd.helper.lan_weak

import com.mm.android.iotdeviceadd.base.BaseViewModelActivity

/**
 * 弱局域网添加辅助对象的延迟创建
 */
fun BaseViewModelActivity.autoLanWeak() = lazy {
    AutoLanWeak(this)
}
