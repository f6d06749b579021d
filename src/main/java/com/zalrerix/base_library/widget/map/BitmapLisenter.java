package com.zalrerix.base_library.widget.map;

import android.graphics.Bitmap;

/**
 * @Description bitmap回调
 */
public interface BitmapLisenter {
    /**
     * 返回bitmap
     * @param bitmap bitmap
     */
    void onResultBitmap(final Bitmap bitmap);
}
