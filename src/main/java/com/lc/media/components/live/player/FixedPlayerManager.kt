/*
 * Turns a window index into an absolute slot index by adding the first slot of the current page,
 * (page - 1) * pageSize; isCheckBack is not consulted.
 */
package com.lc.media.components.live.player

import com.lc.media.components.live.source.LCRealSource
import java.util.ArrayList

class FixedPlayerManager(private val pageSize: Int) : CurPageProvider {
    private val sources: MutableList<LCRealSource?> = ArrayList<LCRealSource?>()
    private var page = 1

    val offset: Int get() = (page - 1) * pageSize

    override fun getCurPages(isCheckBack: Boolean, win: Int): Int {
        return win + offset
    }
}
