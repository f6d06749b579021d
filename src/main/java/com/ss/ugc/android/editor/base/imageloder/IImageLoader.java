/*
 * Image loading contract: three methods put a URL, as a bitmap or GIF, or a ready Bitmap into an
 * ImageView using an ImageOption, and two return a Bitmap instead.
 */
package com.ss.ugc.android.editor.base.imageloder;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.Metadata;

@Metadata
public interface IImageLoader {

    void loadBitmap(Context context, String url, ImageView imageView, ImageOption imageOption);

    void loadGif(Context context, String url, ImageView imageView, ImageOption imageOption);

    void loadImageBitmap(Context context, Bitmap bitmap, ImageView imageView, ImageOption imageOption);


    /**
     * The Sync methods hand the Bitmap back to the caller rather than filling a view, so the
     * caller decides where it goes.
     */
    Bitmap loadBitmapSync(Context context, String url, ImageOption imageOption);

    Bitmap resizeBitmapSync(Context context, Bitmap bitmap, int xPixels, int yPixels);
}
