package com.mm.android.iotdeviceadd.helper

import android.content.Intent

/**
 * Default no-op intent setup.
 */
object JumplHelperJump2 : (Intent) -> Unit {
    override fun invoke(intent: Intent) {

    }
}
