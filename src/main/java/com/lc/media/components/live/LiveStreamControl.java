/*
 * Declares the player plugin that plays a device's real-time stream from an LCRealSource, observed
 * through ObserverAdapter, with PlaybackControl forwarding calls whose source argument may be
 * marked as omitted.
 */
package com.lc.media.components.live;

import com.lc.media.components.base.PlayPluginApi;
import com.lc.media.components.live.observer.ObserverAdapter;
import com.lc.media.components.live.source.LCRealSource;

public interface LiveStreamControl extends PlayPluginApi<ObserverAdapter> {
    /**
     * 播放视频源
     */
    void playDeviceRTStream(LCRealSource source);

    final class PlaybackControl {
        public static void playDeviceRTStream(LiveStreamControl liveStreamControl, LCRealSource source, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playDeviceRTStream");
            }
            // Bit 1 of mask swaps source for null before playDeviceRTStream is called.
            if ((mask & 1) != 0) {
                source = null;
            }
            liveStreamControl.playDeviceRTStream(source);
        }
    }
}
