/*
 * Describes a playback source by its noise level and a hard-decoding flag; it extends
 * Serializable, so implementations can be serialized whole.
 */
package com.lc.media.components.source;

import java.io.Serializable;

/**
 * 视频源.
 */
public interface BaseSource extends Serializable {
    int getNoiseLevel();
    boolean isSupportHardDecoding();

    void setNoiseLevel(int noiseLevel);
    void setSupportHardDecoding(boolean isSupportHardDecoding);
}
