/*
 * Declares a player plugin, observed through DevEventObserver, that plays a device recording
 * described by a BaseDevSource, with DevPlayerHelper filling an omitted source before forwarding
 * to playDeviceRecordStream.
 */
package com.lc.media.components.dev;

import com.lc.media.components.base.PlayPluginApi;
import com.lc.media.components.dev.events.DevEventObserver;
import com.lc.media.components.dev.source.BaseDevSource;

public interface DevStreamControl extends PlayPluginApi<DevEventObserver> {
    /**
     * 播放视频源
     */
    void playDeviceRecordStream(BaseDevSource source);

    final class DevPlayerHelper {
        public static void playDeviceRecordStream(DevStreamControl devStreamControl, BaseDevSource source, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playDeviceRecordStream");
            }
            // Bit 1 of mask forces source to null; otherwise the given source is forwarded as is.
            if ((mask & 1) != 0) {
                source = null;
            }
            devStreamControl.playDeviceRecordStream(source);
        }
    }
}
