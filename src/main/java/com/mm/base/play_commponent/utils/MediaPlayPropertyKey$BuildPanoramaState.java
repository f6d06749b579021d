package com.mm.base.play_commponent.utils;

/**
 * Enum to represent the different states of building a panorama.
 */
public enum MediaPlayPropertyKey$BuildPanoramaState {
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
