package com.iot.message_play.plugin.controller

import com.lc.media.components.cloud.LCCloudSource
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.SourceBuilder

/**
 * Playback starts from startTime, but the range begins at the record's own start. The config comes
 * from configChannel and the key from mediaChannel; a null config throws.
 */
internal fun createCloudRecordSource(
    configChannel: LCMediaChannel,
    mediaChannel: LCMediaChannel,
    recordInfo: RecordInfo,
    startTime: Long
): LCCloudSource {
    return SourceBuilder.createCloudSource(
        configChannel.mediaConfig!!, mediaChannel.channelKey, recordInfo,
        recordInfo.startTime, startTime
    )
}
