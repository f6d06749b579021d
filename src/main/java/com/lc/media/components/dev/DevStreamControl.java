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
        public static void playDeviceRecordStream(DevStreamControl devStreamControl, BaseDevSource baseDevSource, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playDeviceRecordStream");
            }
            if ((i & 1) != 0) {
                // An omitted source reaches playDeviceRecordStream as null.
                baseDevSource = null;
            }
            devStreamControl.playDeviceRecordStream(baseDevSource);
        }
    }
}
