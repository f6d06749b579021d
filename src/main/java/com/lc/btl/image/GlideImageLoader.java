/*
 * Implements ImageLoader with Glide. load2 builds a request for a URL, applies per-call or default
 * ImageOptions, optionally reports the outcome to a callback, then loads into the ImageView.
 * loadResource loads a drawable resource with disk caching turned off. Requests are bound to the
 * Context passed at construction, not to the ImageView's own.
 */
package com.lc.btl.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.base.DrawableProcessor;
import app.base.ImageCallback;
import app.base.ImageLoader;
import app.base.ImageOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lc.btl.base.LogTags;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GlideImageLoader implements ImageLoader {

    private Executor executor = Executors.newSingleThreadExecutor();

    private Context context;

    private ImageOptions defaultOptions;


    public GlideImageLoader(Context context) {
        this.context = context;
    }


    @SuppressLint("CheckResult")
    @Override
    public void load2(ImageView imageView,
                      String url,
                      final ImageCallback callback,
                      ImageOptions options) {
        // Returns silently for a null view or an empty URL, so no callback fires in that case.
        if (imageView == null || TextUtils.isEmpty(url)) return;
        RequestBuilder<Drawable> rb = Glide.with(context).load(url);
        // Per-call options replace the defaults entirely rather than merging field by field.
        if (options == null) options = defaultOptions;
        if (options != null) {
            // A null flag leaves Glide's own default in place. When memoryCache is true, the
            // memory cache is not skipped.
            if (options.memoryCache != null) {
                rb.skipMemoryCache(!options.memoryCache);
            }
            if (options.diskCache != null) {
                if (options.diskCache) {
                    rb.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                } else {
                    rb.diskCacheStrategy(DiskCacheStrategy.NONE);
                }
            }
            // The size override applies only when both dimensions are set.
            if (options.height != null && options.width != null) {
                rb.override(options.width, options.height);
            }
            if (options.errorRes > 0) {
                rb.error(options.errorRes);
            }
            if (options.loadingRes > 0) {
                rb.placeholder(options.loadingRes);
            }
            // When both loadingRes and placeholderRes are positive, this later call wins, so
            // placeholderRes is used.
            if (options.placeholderRes > 0) {
                rb.placeholder(options.placeholderRes);
            }
            if (options.radius > 0) {   // 圆角
                LogTags.imgTag.debug("opts.radius  " + options.radius);
                // The rounded corners become this request's transformation, with the radius given
                // in pixels.
                rb.transforms(new RoundedCorners(options.radius));
            }
        }
        if (callback != null) {
            rb.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e,
                                            Object model,
                                            Target<Drawable> target,
                                            boolean isFirstResource) {
                    callback.onFailure(url, imageView, e);
                    // Returning false lets Glide continue its normal failure handling, so the
                    // error drawable is still applied.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource,
                                               Object model,
                                               Target<Drawable> target,
                                               DataSource dataSource,
                                               boolean isFirstResource) {
                    if (resource != null) {

                        // Only non-null drawables pass through DrawableProcessor. Returning false
                        // below lets Glide still set the loaded image on the view.
                        callback.onSuccess(imageView, DrawableProcessor.process(resource));
                    } else {
                        callback.onSuccess(imageView, null);
                    }
                    return false;
                }
            });
        }
        rb.into(imageView);
    }

    @Override
    public void loadResource(ImageView imageView, int resourceId) {
        RequestBuilder rb = Glide.with(context)
                .load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // The memory cache still applies here; only the disk cache is turned off.
        rb.into(imageView);
    }

    public void setDefaultOptions(ImageOptions defaultOptions) {
        this.defaultOptions = defaultOptions;
    }
}
