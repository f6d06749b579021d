/*
 * Creates a new TalkPopupHelper from the fragment's activity on each invoke, and throws if the
 * fragment is detached.
 */
package com.mm.android.iot_play_module.triple.plugin

import androidx.fragment.app.Fragment
import com.mm.android.iot_play_module.fragment.TalkPopupHelper

internal class VcTalkManagerFactory(
    private val fragment: Fragment
) : () -> TalkPopupHelper {

    override fun invoke(): TalkPopupHelper {
        val activity = fragment.requireActivity()
        return TalkPopupHelper(activity)
    }
}
