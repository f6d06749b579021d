package com.mm.android.iotdeviceadd.helper

import android.content.Intent

/**
 * Default no-op intent setup.
 */
object JumplHelperJump1 : (Intent) -> Unit {
    override fun invoke(intent: Intent) {

    }
}
