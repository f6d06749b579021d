/*
 * Holds the settings of a local media file for playback: a path and a file type, plus the noise
 * level and hard-decoding flag that BaseSource requires. Each setter stores its value as given,
 * with no checks, so a null path or any integer type is kept as it is.
 */
package com.lc.media.components.local_play;

import com.lc.media.components.source.BaseSource;

public final class LCLocalSource implements BaseSource {
    private String filePath;
    /**
     * Until a setter runs, the file type is 1, the noise level is -1 and hard decoding is false.
     */
    private int fileType = 1;
    private int noiseLevel = -1;
    private boolean isSupportHardDecoding;

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public final int getFileType() {
        return fileType;
    }

    @Override
    public int getNoiseLevel() {
        return noiseLevel;
    }

    @Override
    public boolean isSupportHardDecoding() {
        return isSupportHardDecoding;
    }

    @Override
    public void setNoiseLevel(int noiseLevel) {
        this.noiseLevel = noiseLevel;
    }

    @Override
    public void setSupportHardDecoding(boolean isSupportHardDecoding) {
        this.isSupportHardDecoding = isSupportHardDecoding;
    }
}
