/*
 * Keeps a list of nullable live sources split into pages of pageSize slots, plus a 1-based page
 * cursor that callers set or step. Searching and removing match sources by sourceKey. Removal
 * leaves a null hole, so later sources keep their index. Swaps work inside the current page and
 * first grow the list with null slots when needed.
 */
package com.lc.media.components.live.player

import com.lc.media.components.live.source.LCRealSource
import java.util.ArrayList
import java.util.Collections

class SourceListPlayerManager(private val pageSize: Int) : CurPageProvider {
    private val sources: MutableList<LCRealSource?> = ArrayList<LCRealSource?>()
    private var page = 1

    fun getOffset(): Int {
        return (page - 1) * pageSize
    }

    fun getSourceCount(): Int {
        return sources.size
    }

    /**
     * With isCheckBack the result is an absolute slot index, e.g. window 2 on page 3 with pageSize
     * 4 gives 10; otherwise it is the page number itself.
     */
    override fun getCurPages(isCheckBack: Boolean, win: Int): Int {
        return if (isCheckBack) {
            win + getOffset()
        } else {
            page
        }
    }

    fun addSource(source: LCRealSource?) {
        sources.add(source)
    }

    fun clearSources() {
        sources.clear()
    }

    /**
     * Scans from the front and returns the first slot whose sourceKey equals the player's, or -1.
     * A null slot yields a null key, so it matches only a player whose sourceKey is null.
     */
    fun indexOfSource(player: LCRealSource): Int {
        val size = sources.size
        if (size > 0) {
            var i = 0
            var j = size
            while (true) {
                if (j <= 0) {
                    break
                }

                if (sources[i++]?.sourceKey == player.sourceKey) {
                    return i - 1
                }

                j--
            }
        }
        return -1
    }

    fun setSource(index: Int, source: LCRealSource?) {
        // An index at or past the end is ignored rather than growing the list.
        if (index < sources.size) {
            sources.set(index, source)
        }
    }

    fun getSource(index: Int): LCRealSource? {
        return if (sources.size > index) sources.get(index) else null
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun nextPage() {
        page++
    }

    fun previousPage() {
        page--
    }

    fun removeSource(removePlayer: LCRealSource) {
        val size = sources.size
        if (size > 0) {
            var i = 0
            var j = size
            while (j > 0) {
                j--
                val source: LCRealSource? = sources.get(i++)
                if (source?.sourceKey == removePlayer.sourceKey) {
                    // Only the first match is cleared, and the slot is set to null rather than
                    // removed so other sources keep their positions.
                    sources.set(i - 1, null)
                    return
                }
            }
        }
    }

    fun swapSources(i: Int, i2: Int) {
        val pageNumber = (page - 1) * pageSize
        // Pad the current page with empty slots so both swap positions exist
        if (pageNumber <= sources.size && pageSize + pageNumber > sources.size) {
            // Example: pageSize 4, page 2 and 5 sources give pageNumber 4 and count 3, so the list
            // grows to 8 and slots 4..7 exist.
            val count = (pageNumber + pageSize) - sources.size
            if (count > 0) {
                for (ii in 0..count - 1) {
                    this@SourceListPlayerManager.addSource(null)
                }
            }
        }

        // i and i2 are relative to the page start. Padding covers only a page that starts at or
        // before the list end, so on a later page the positions reach Collections.swap unpadded.
        Collections.swap(sources, pageNumber + i, pageNumber + i2)
    }
}
