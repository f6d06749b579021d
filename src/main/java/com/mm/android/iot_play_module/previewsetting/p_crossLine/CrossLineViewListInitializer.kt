/*
 * Each invoke returns a new, empty mutable list of cross-line views, so no list is shared between
 * calls.
 */
package com.mm.android.iot_play_module.previewsetting.p_crossLine

import com.mm.android.mobilecommon.widget.CrossLine.CrossLineView

/**
 *
 * Intro cross Line view list initializer
 *
 */
internal object CrossLineViewListInitializer: () -> ArrayList<CrossLineView> {
    override fun invoke(): ArrayList<CrossLineView> {
        return arrayListOf()
    }

}
