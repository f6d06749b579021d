package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * Zoomable picture view of the preview pages; animated pictures (GIF drawables) are shown through
 * the same view.
 */
public class GifPhotoView extends PhotoView {

    public GifPhotoView(Context context) {
        super(context);
    }

    public GifPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
