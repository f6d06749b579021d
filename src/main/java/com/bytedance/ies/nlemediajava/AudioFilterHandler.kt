/*
 * Keeps a VEEditor's audio common filters in step with NLE track slots. onSlotChanged sorts each
 * old/new slot pair into add, update or delete and sends it down the matching private path. Adding
 * works out a time window and calls the editor on a new background thread. The index the editor
 * returns is stored under a key built from the slot id and filter name, and removal and update use
 * that key to delete by index. setEditor has to come first, because every editor call is a safe
 * call that does nothing while the editor is null.
 */
package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nlemediajava.utils.TimeUtils
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import java.util.concurrent.ConcurrentHashMap

/**
 * indexMapper turns a slot id into the editor's clip index, through mainIndex or audioIndex
 * depending on the track type.
 */
class AudioFilterHandler(private val indexMapper: ClipIndexMap) {
    private var editor: VEEditor? = null
    /**
     * Maps a filter key to the index the editor returned. It is filled on worker threads and read
     * on the caller's thread, so it is a concurrent map.
     */
    private val filterIndexByName = ConcurrentHashMap<String, Int>()
    /**
     * Holds filter bytes keyed by resource path; the bytes are read before each editor call and
     * written back by the preprocess callbacks.
     */
    private val filterRegistry = FilterRegistry()
    /**
     * Records whether each filter key was applied over a range or enabled from a start point; it
     * is written on the worker thread and emptied by clear.
     */
    private val filterActionByName = ConcurrentHashMap<String, String>()

    private fun addAudioFilters(track: NLETrack, slot: NLETrackSlot) {
        // Slots without an audio filter produce no work.
        val nleAudioFilter = slot.getAudioFilter() ?: return

        var segmentIn = TimeUtils.nleTime2MS(nleAudioFilter.startTime)
        // A zero filter start or end falls back to the slot's own bound, so a filter with both
        // times at 0 covers the whole slot.
        if (nleAudioFilter.startTime == 0L) {
            segmentIn = TimeUtils.nleTime2MS(slot.startTime)
        }

        var endTime = TimeUtils.nleTime2MS(nleAudioFilter.endTime)
        if (nleAudioFilter.endTime == 0L) {
            endTime = TimeUtils.nleTime2MS(slot.endTime)
        }

        val filterFilePath = nleAudioFilter.segment.resource.resourceFile
        // A track with no sorted slots stops here. On the main track the clip index comes from
        // this first slot, whichever slot carries the filter.
        val firstSlot = track.sortedSlots?.firstOrNull() ?: return

        // 1 for audio tracks, 0 for everything else
        val trackType = when (track.trackType) {
            NLETrackType.AUDIO -> 1
            else -> 0
        }
        if (track.mainTrack) {
            val resolvedIndex = resolveSlotIndex(trackType, firstSlot)
            applyAudioFilterAsync(slot, trackType, resolvedIndex, filterFilePath, segmentIn, endTime)
        } else {
            val sortedSlots = track.sortedSlots
            // Each slot is clipped to the filter window. For example, a window of 1000–5000 and a
            // slot of 3000–8000 give 3000–5000, which is applied. A slot of 6000–8000 gives start
            // 6000 and end 5000, so it is skipped.
            sortedSlots.forEach { slot ->
                val startTime = TimeUtils.nleTime2MS(slot.startTime)
                val endT = TimeUtils.nleTime2MS(slot.endTime)

                val actualStart = maxOf(segmentIn, startTime)
                val actualEnd = minOf(endTime, endT)

                if (actualEnd - actualStart > 0) {
                    val resolvedIndex = resolveSlotIndex(trackType, slot)
                    applyAudioFilterAsync(slot, trackType, resolvedIndex, filterFilePath, actualStart, actualEnd)
                }
            }
        }
    }

    /**
     * Returns before the filter exists, since a new Thread does the work for each call. A blank
     * key stops the call before any thread starts.
     */
    private fun applyAudioFilterAsync(slot: NLETrackSlot, trackType: Int, index: Int, path: String, segIn: Int, segOut: Int) {
        val filterName = buildFilterKey(slot)
        if (filterName.isBlank()) return
        Thread {
            val bs = filterRegistry.read(path)
            var ret: Int? = null
            // A valid range applies the filter over it; otherwise it is enabled from segIn on
            if (segOut > segIn) {
                ret = editor?.addAudioCommonFilter(trackType, index, path, bs, segIn, segOut, object : VEListener.AudioCommonFilterListener{
                    override fun onPreprocess(
                        path: String?,
                        type: Int,
                        result: ByteArray
                    ) {
                        // Type 0 results are written back under the same path, so the next
                        // registry read of that path returns them.
                        if (type == 0) {
                            filterRegistry.write(path, result)
                        }
                    }
                })
                if (ret != null && ret > 0) {
                    filterActionByName[filterName] = ACTION_RANGE_APPLY
                }
            } else {
                ret = editor?.enableAudioCommonFilter(trackType, index, path, bs, segIn, object : VEListener.AudioCommonFilterListener{
                    override fun onPreprocess(
                        path: String?,
                        type: Int,
                        result: ByteArray
                    ) {
                        if (type == 0) {
                            filterRegistry.write(path, result)
                        }
                    }
                })
                if (ret != null && ret > 0) {
                    filterActionByName[filterName] = ACTION_RANGE_START
                }
            }
            // Any non-null result is stored as the index, whatever its value; a null result means
            // no editor was set.
            if (ret != null) {
                val filterIndex = ret
                filterIndexByName[filterName] = filterIndex
                NLELogger.log(
                    TAG,
                    "addAudioCommonFilter::filterName=$filterName,filterIndex=$filterIndex,segIn=$segIn,segOut=$segOut"
                )
            }
        }.start()
    }

    /**
     * Only keys with a recorded index lead to a delete; any other key is ignored.
     */
    private fun removeAudioFilter(slot: NLETrackSlot) {
        val filterName = buildFilterKey(slot)
        if (filterName.isBlank()) return
        val filterIndex = filterIndexByName[filterName]
        filterIndex?.let {
            deleteAudioFilter(filterName, it)
            NLELogger.log(
                TAG,
                "deleteAudioFilter::filterName=$filterName,filterIndex=$it"
            )
        }
    }

    /**
     * The frame is refreshed whether or not the delete worked. A result of 0 drops the key and
     * returns true. Any other result, or a null editor, keeps the key and returns false.
     */
    private fun deleteAudioFilter(tag: String, filterIndex: Int): Boolean {
        val ret = editor?.deleteAudioFilters(intArrayOf(filterIndex))
        editor?.refreshCurrentFrame()
        if (ret != null && ret == 0) {
            filterIndexByName.remove(tag)
            return true
        }
        return false
    }

    /**
     * When neither slot has an audio filter, this returns null and onSlotChanged does nothing.
     */
    private fun buildChangeInfo(oldSlot: NLETrackSlot, newSlot: NLETrackSlot): NodeChangeInfo? {
        return when {
            oldSlot.audioFilter == null && newSlot.audioFilter != null -> {
                NodeChangeInfo(NodeChangeType.CHANGE_TYPE_ADD, oldSlot, newSlot)
            }
            oldSlot.audioFilter != null && newSlot.audioFilter != null -> {
                NodeChangeInfo(NodeChangeType.CHANGE_TYPE_UPDATE, oldSlot, newSlot)
            }
            oldSlot.audioFilter != null && newSlot.audioFilter == null -> {
                NodeChangeInfo(NodeChangeType.CHANGE_TYPE_DELETE, oldSlot, newSlot)
            }
            else -> null
        }
    }

    /**
     * An id with no mapping falls back to index 0.
     */
    private fun resolveSlotIndex(trackType: Int, slot: NLETrackSlot): Int {
        return when (trackType) {
            0 -> indexMapper.mainIndex(slot.slotId()) ?: 0
            1 -> indexMapper.audioIndex(slot.slotId()) ?: 0
            else -> 0
        }
    }

    /**
     * For slot id 42 with filter name "echo" the key is "42-echo". The key is empty when the slot
     * has no audio filter, and callers treat that as nothing to do.
     */
    private fun buildFilterKey(slot: NLETrackSlot): String {
        val segment = slot.audioFilter?.segment ?: return ""
        return "${slot.slotId()}-${segment.filterName}"
    }

    /**
     * The old filter is deleted by the old slot's key, then the new slot is added. If no index was
     * recorded for the old filter, only the add runs.
     */
    private fun updateAudioFilter(track: NLETrack, oldSlot: NLETrackSlot?, newSlot: NLETrackSlot) {
        if (oldSlot == null || oldSlot.audioFilter == null) return
        val filterName = buildFilterKey(oldSlot)
        val filterIndex = filterIndexByName[filterName]
        if (filterName.isNotBlank() && filterIndex != null) {
            val ret = deleteAudioFilter(filterName, filterIndex)
            NLELogger.log(
                TAG,
                "updateAudioCommonFilter::delete old filterName=$filterName,filterIndex=$filterIndex，res=$ret"
            )
        }
        addAudioFilters(track, newSlot)
    }

    fun getEditor(): VEEditor? {
        return editor
    }

    fun onSlotChanged(oldSlot: NLETrackSlot?, newSlot: NLETrackSlot, newTrack: NLETrack) {
        // A null old slot is treated as a newly added slot.
        if (oldSlot == null) {
            if (newSlot.audioFilter != null) {
                addAudioFilters(newTrack, newSlot)
            }
            return
        }
        val change = buildChangeInfo(oldSlot, newSlot) ?: return
        when (change.changeType) {
            NodeChangeType.CHANGE_TYPE_ADD -> addAudioFilters(newTrack, newSlot)
            NodeChangeType.CHANGE_TYPE_UPDATE -> updateAudioFilter(newTrack, oldSlot, newSlot)
            NodeChangeType.CHANGE_TYPE_DELETE -> removeAudioFilter(oldSlot)
            else -> {}
        }
    }

    /**
     * Empties only the local maps; filters already in the editor and the editor reference stay.
     */
    fun clear() {
        filterRegistry.clear()
        filterIndexByName.clear()
        filterActionByName.clear()
    }

    fun setEditor(editor: VEEditor?) {
        this.editor = editor
    }
    companion object {
        private const val TAG = "NLEAudioFilterHandler"
        private const val ACTION_RANGE_START = "action_range_start"
        private const val ACTION_RANGE_APPLY = "action_range_apply"
    }
}
