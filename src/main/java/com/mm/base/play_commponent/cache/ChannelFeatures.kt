/*
 * Answers capability questions for a channel from a list of capability names. Every check is an
 * exact, case-sensitive match of one name in that list.
 */
package com.mm.base.play_commponent.cache

class ChannelFeatures(private val channelRefs: List<String>) {

    /**
     * 休眠设备，且不支持P2P
     */
    fun isDormantNoP2P(): Boolean {
        // Both conditions must hold, so a dormant channel that also lists P_DHP2P reports false.
        return isDormant() && hasProperty("P_DHP2P").not()
    }

    /*
    * 是否支持音频编码
    * */
    fun isAudioEncodeEnabled(): Boolean {
        // The check is inverted: audio encoding counts as enabled unless AudioEncodeOff is listed,
        // so an empty list reports true.
        return hasProperty("AudioEncodeOff").not()
    }

    /**
     * 是否支持云录像，true支持，false不支持
     */
    fun supportsCloudStorage(): Boolean {
        return hasProperty("CloudStorageSupport")
    }


    /**
     * 是否支持切换双光
     */
    fun hasDevSha(): Boolean {
        return hasProperty("DEVSHA")
    }

    /**
     * 是否休眠设备
     */
    fun isDormant(): Boolean {
        return hasProperty("Dormant")
    }

    /**
     * 是否支持远程回放：true为支持，false为不支持
     */
    fun supportsLocalRecordLanDownload(): Boolean {
        return hasProperty("std_loaclRecordLanDownload")
    }

    fun hasProperty(property: String): Boolean {
        // This does a linear scan with exact string equality, and each capability method here
        // relies on it.
        return channelRefs.contains(property)
    }

    /**
     * True when no capability name is listed; the blank entry that splitting an empty refs string
     * leaves counts as none.
     */
    fun isEmpty(): Boolean {
        // An entirely empty list also yields true, because all over no elements is true.
        return channelRefs.all { it.isEmpty() }
    }

    fun supportsVcTalk(): Boolean {
        return hasProperty("P_VCTalk")
    }

    fun supportsPanoScan(): Boolean {
        return hasProperty("StartPanoScan")
    }

    fun supportsZoomFocus(): Boolean {
        return hasProperty("GetZoomFocus")
    }
}
