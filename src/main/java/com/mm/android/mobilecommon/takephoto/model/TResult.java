/*
 * Holds one flow's image unchanged; failure results may carry a null image.
 */
package com.mm.android.mobilecommon.takephoto.model;

/**
 * Result of one take-photo flow.
 */
public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
