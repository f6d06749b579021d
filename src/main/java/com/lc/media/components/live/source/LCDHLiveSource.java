package com.lc.media.components.live.source;

/**
 * 视频源.
 */
public final class LCDHLiveSource extends LCRealSource {
}
