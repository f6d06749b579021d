package com.lc.media.components.source

open class RemoteSource : BaseSource {
    var did: String = ""
    var psk: String = ""
    /**
     * Starts at -1 and hardware decoding starts off until the caller sets them.
     */
    override var noiseLevel: Int = -1
    var pid: String = ""
    var cid: Int = 0
    override var isSupportHardDecoding: Boolean = false
    var enablePwd: String? = null
    var isAnHeng: Boolean = false
}
