package com.mm.android.mobilecommon.takephoto.model;

import java.io.Serializable;

/**
 * One photo taken or picked: the path of the original file and, when it was compressed, of the
 * compressed copy.
 */
public class TImage implements Serializable {

    private final String originalPath;
    private final String compressPath;

    /** compressPath is null when the photo was not compressed. */
    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }
}
