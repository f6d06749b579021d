/*
 * Holds the parameters for one cloud recording playback; LCCloudPlugin validates and reads them,
 * then resets handle and port after stopping.
 */
package com.lc.media.components.cloud

import com.lc.media.components.source.RecordRemoteSource

class LCCloudSource : RecordRemoteSource() {
    var recordId: Long = 0

    var isCloudDiskRecord: Boolean = false

    var cloudRecordType: String = ""

    var handle: Long = 0

    var port: Long = 0

    var hlsType: Int = 0

    var offsetTime: Int = 0

    var timeout: Int = 60

    var encryptMode: Int = 1

    var recordPath: String? = null

    var region: String? = null

}
