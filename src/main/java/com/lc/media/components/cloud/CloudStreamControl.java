/*
 * Declares a player plugin, notified through CloudEventHandler, that plays a cloud recording from
 * an LCCloudSource, plus a static helper that fills in an omitted argument before forwarding to
 * the interface method.
 */
package com.lc.media.components.cloud;

import com.lc.media.components.base.PlayPluginApi;
import com.lc.media.components.cloud.event.CloudEventHandler;

public interface CloudStreamControl extends PlayPluginApi<CloudEventHandler> {
    /**
     * 播放视频源
     */
    void playCloudRecordStream(LCCloudSource source);

    /**
     * 默认参数：[source] 默认为 null
     */
    final class Defaults {
        public static void playCloudRecordStream(CloudStreamControl cloudStreamControl, LCCloudSource source, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playCloudRecordStream");
            }
            // Bit 1 of mask marks source as omitted, so it becomes null; with mask 0 the caller's
            // source passes through unchanged.
            if ((mask & 1) != 0) {
                source = null;
            }
            cloudStreamControl.playCloudRecordStream(source);
        }
    }
}
