/*
 * Creates a new TalkPopupHelper from the fragment's activity on each invoke. requireActivity
 * throws if the fragment is detached.
 */
package com.mm.android.iot_play_module.plugin.live

import androidx.fragment.app.Fragment
import com.mm.android.iot_play_module.fragment.TalkPopupHelper

/**
 * 工厂：VC对讲工具
 */
internal class VcTalkManagerFactory(
    private val fragment: Fragment
) : () -> TalkPopupHelper {
    override fun invoke(): TalkPopupHelper {
        return TalkPopupHelper(fragment.requireActivity())
    }
}
