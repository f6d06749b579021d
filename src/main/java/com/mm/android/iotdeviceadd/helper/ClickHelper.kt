package com.mm.android.iotdeviceadd.helper

import android.view.View
import com.mm.android.mobilecommon.utils.ViewUtils2

/** Runs the block on a click, ignoring a click that follows another too quickly. */
fun View.setOnClickListenerCheckFast(block: (View) -> Unit) {
    setOnClickListener { view ->
        if (!ViewUtils2.isFastClick()) {
            block(view)
        }
    }
}

/** Same guard as setOnClickListenerCheckFast, for rows and items. */
fun View.safeClick(block: (View) -> Unit) = setOnClickListenerCheckFast(block)
