package com.lc.media.components.base;

public interface PlayerStopControl {
    void stopPlay(boolean isChangeWin, boolean isClosePlayer);

    void stopPlayAsync(boolean isChangeWin, boolean isClosePlayer);

    /** isClosePlayer defaults to true. */
    default void stopPlay(boolean isChangeWin) {
        stopPlay(isChangeWin, true);
    }

    /** isChangeWin defaults to false and isClosePlayer to true. */
    default void stopPlay() {
        stopPlay(false, true);
    }

    /** isClosePlayer defaults to true. */
    default void stopPlayAsync(boolean isChangeWin) {
        stopPlayAsync(isChangeWin, true);
    }

    final class StopPlayDefaults {

        // Bit 1 of the mask selects the default for isChangeWin, bit 2 the default for isClosePlayer.
        public static void stopPlay(PlayerStopControl control, boolean isChangeWin, boolean isClosePlayer, int mask, Object handler) {
            // A non-null handler is rejected, so these helpers serve only plain calls, never super
            // calls.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopPlay");
            }
            control.stopPlay((mask & 1) != 0 ? false : isChangeWin, (mask & 2) != 0 ? true : isClosePlayer);
        }

        // Bit 1 of the mask selects the default for isChangeWin, bit 2 the default for isClosePlayer.
        public static void stopPlayAsync(PlayerStopControl control, boolean isChangeWin, boolean isClosePlayer, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopPlayAsync");
            }
            control.stopPlayAsync((mask & 1) != 0 ? false : isChangeWin, (mask & 2) != 0 ? true : isClosePlayer);
        }
    }
}
