/*
 * Holds the settings of a remote device source and keeps the noise level (default -1) and the
 * hardware decoding flag private behind BaseSource's overridden accessors.
 */
package com.lc.media.components.source

open class RemoteSource : BaseSource {
    var did: String = ""
    var psk: String = ""
    private var noise: Int = -1
    var pid: String = ""
    var cid: Int = 0
    private var hardDecoding: Boolean = false
    var enablePwd: String? = null
    var isAnHeng: Boolean = false

    override fun getNoiseLevel(): Int = noise
    override fun setNoiseLevel(noiseLevel: Int) { noise = noiseLevel }
    override fun isSupportHardDecoding(): Boolean = hardDecoding
    override fun setSupportHardDecoding(isSupportHardDecoding: Boolean) { hardDecoding = isSupportHardDecoding }
}
