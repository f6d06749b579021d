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
        /**
         * Bit 2 of the mask means isUI was omitted; speed is always taken as given.
         */
        public static void setPlaySpeed3(DevPlaySpeedControl devPlaySpeedControl, float f, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPlaySpeed");
            }
            if ((i & 2) != 0) {
                // An omitted isUI becomes false.
                z = false;
            }
            devPlaySpeedControl.setPlaySpeed3(f, z);
        }
    }
}
