/*
 * Static facade for loading images into ImageViews from a resource id or a url. It uses one
 * GlideImageLoader, which is created on first use with the application context and the default
 * ImageOptions.
 */
package com.lc.btl.util;

import android.widget.ImageView;

import app.base.common.context.AppContextHolder;
import app.base.ImageLoader;
import app.base.ImageOptions;
import com.lc.btl.image.GlideImageLoader;

/**
 * 作用：图片加载
 */
@SuppressWarnings("unused")
public final class ImageLoaderHelper {
    private static GlideImageLoader sLoader;

    public static void loadResource(ImageView imageView, int resId) {
        getLoader().loadResource(imageView, resId);
    }

    public static void loadUrl(ImageView imageView, String url) {
        // The two trailing arguments are passed as null.
        getLoader().load2(imageView, url, null, null);
    }

    private static ImageLoader getLoader() {
        // The default options are set right after the loader is built, so every load sees them.
        if (sLoader == null) {
            sLoader = new GlideImageLoader(AppContextHolder.getContext());
            sLoader.setDefaultOptions(ImageOptions.getDefault());
        }

        return sLoader;
    }
}
