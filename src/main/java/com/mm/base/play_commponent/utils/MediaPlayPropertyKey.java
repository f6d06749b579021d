package com.mm.base.play_commponent.utils;

/**
 * Keys and values of the per-window properties the player screens keep on the video view.
 */
public class MediaPlayPropertyKey {
    /**
     * Enum to represent the different states of building a panorama.
     */
    public enum BuildPanoramaState {
        /**
         * The panorama building failed.
         */
        Failed,

        /**
         * The panorama is currently being built.
         */
        Building,

        /**
         * The panorama building succeeded.
         */
        Success,
        /**
         * The panorama building is stopped.
         */
        Stopped,
        /**
         * The panorama key error.
         */
        KeyError,
        /**
         * The panorama device key error.
         */
        deviceKeyError
    }
}
