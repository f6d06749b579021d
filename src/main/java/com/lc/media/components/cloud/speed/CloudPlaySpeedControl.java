/*
 * Declares speed control for cloud playback on top of the stop control it extends; the
 * one-argument overload and the static helper both end in setPlaySpeed2(speed, isUI), with isUI
 * false when omitted.
 */
package com.lc.media.components.cloud.speed;

import com.lc.media.components.base.PlayerStopControl;

public interface CloudPlaySpeedControl extends PlayerStopControl {
    /**
     * 设置播放速度
     */
    void setPlaySpeed2(float speed, boolean isUI);

    /** isUI defaults to false. */
    default void setPlaySpeed2(float speed) {
        setPlaySpeed2(speed, false);
    }

    /**
     * 设置播放速度
     * [speed] 速度
     * [isUI] 默认：false
     */
    final class Defaults {
        public static void setPlaySpeed2(CloudPlaySpeedControl cloudPlaySpeedControl, float speed, boolean isUI, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPlaySpeed");
            }
            // Mask bit 2 stands for the second parameter, isUI; speed has no default, so isUI is
            // the only argument that can be replaced.
            if ((mask & 2) != 0) {
                isUI = false;
            }
            cloudPlaySpeedControl.setPlaySpeed2(speed, isUI);
        }
    }
}
