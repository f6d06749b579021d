/*
 * Declares speed control for device playback over the stop control it extends, with a static
 * helper that supplies isUI when the caller leaves it out.
 */
package com.lc.media.components.dev.player;

import com.lc.media.components.base.PlayerStopControl;

public interface DevPlaySpeedControl extends PlayerStopControl {
    /**
     * 设置播放速度
     */
    void setPlaySpeed3(float speed, boolean isUI);

    /**
     * 设置播放速度
     * [speed] 速度
     * [isUI] 默认：false
     */
    final class Defaults {
        public static void setPlaySpeed3(DevPlaySpeedControl devPlaySpeedControl, float speed, boolean isUI, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPlaySpeed");
            }
            // Mask bit 2 matches isUI, the second parameter; when it is set, isUI becomes false
            // before setPlaySpeed3 runs.
            if ((mask & 2) != 0) {
                isUI = false;
            }
            devPlaySpeedControl.setPlaySpeed3(speed, isUI);
        }
    }
}
