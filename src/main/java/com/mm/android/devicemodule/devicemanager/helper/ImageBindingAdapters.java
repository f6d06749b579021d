/*
 * Data binding adapters that load remote images through Universal Image Loader and apply resource
 * ids to views. Two option sets are built once in the static block: a rounded one with a default
 * cover for empty, loading and failed loads, and a plain one without placeholders, so the plain
 * adapters first show the caller's default resource and then let the loader replace it. The
 * resource adapters ignore ids of 0 or below and leave the view's current drawable, and the
 * texturl and textvalue adapters feed a DrawImgRightToText.
 */
package com.mm.android.devicemodule.devicemanager.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.widget.textview.DrawImgRightToText;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class ImageBindingAdapters {
    private static DisplayImageOptions roundedOptions;
    private static DisplayImageOptions plainOptions;

    static {
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha; corners are rounded with an
        // 18 px radius, results are cached in memory and on disk, and EXIF orientation is applied.
        roundedOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.default_cover_small)
                .showImageOnLoading(R.drawable.default_cover_small)
                .showImageOnFail(R.drawable.default_cover_small)
                .displayer(new RoundedBitmapDisplayer(18))
                .considerExifParams(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();
        plainOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();
    }

    @BindingAdapter({"cloudServiceloadUrl", "imouProtectdefaultRes"})
    public static void loadCloudImage(ImageView img, String url, int res) {
        // The default image is set before loading, so it shows while the URL loads and stays when
        // the URL is empty, because plainOptions has no placeholder of its own.
        img.setImageResource(res);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, new ImageViewAware(img), plainOptions);
        }
    }

    @BindingAdapter({"android:drawableStart"})
    public static void setDrawableStart(TextView textView, int resId) {
        // setCompoundDrawables needs bounds set first, and the minimum size gives the drawable's
        // natural size; the null arguments clear any top, end and bottom drawables, and a resId of
        // 0 leaves the current ones.
        if (textView.getContext() != null && resId > 0) {
            Drawable drawable = textView.getContext().getDrawable(resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    @BindingAdapter({"loadDeviceImage", "deviceDefaultImage"})
    public static void loadDeviceImage(ImageView img, String url, int res) {
        img.setImageResource(res);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, new ImageViewAware(img), plainOptions);
        }
    }

    @BindingAdapter({"loadDevicePreview"})
    public static void loadDevicePreview(ImageView img, String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, new ImageViewAware(img), roundedOptions);
        } else {
            // An empty URL shows the cover as the background and clears any earlier image and
            // pending load.
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
            img.setBackgroundResource(R.drawable.default_cover_small);
        }
    }

    @BindingAdapter({"android:background"})
    public static void setBackgroundRes(TextView textView, int resId) {
        if (textView != null && resId > 0) {
            textView.setBackgroundResource(resId);
        }
    }

    @BindingAdapter({"android:src"})
    public static void setSrcRes(ImageView view, int resId) {
        // Ids of 0 or below, such as the 0 SnapKeyItem returns for an unknown status, leave the
        // current image in place.
        if (resId <= 0) {
            return;
        }
        view.setImageResource(resId);
    }

    @BindingAdapter({"texturl"})
    public static void bindTextUrl(DrawImgRightToText drawImgRightToText, String url) {
        // The URL is stored first; a non-empty URL makes the current text be re-applied as the
        // value and the image span rebuilt, while an empty URL is only stored.
        drawImgRightToText.setTextUrl(url);
        Log.e("225650", "drawImgRightToText url" + url + drawImgRightToText.getText().toString());
        if (!TextUtils.isEmpty(url)) {
            drawImgRightToText.setTextValue(drawImgRightToText.getText().toString());
            drawImgRightToText.applyImageSpan();
        }
    }

    @BindingAdapter({"textvalue"})
    public static void bindTextValue(DrawImgRightToText drawImgRightToText, String value) {
        // Only the value is stored here; no applyImageSpan call is made.
        drawImgRightToText.setTextValue(value);
        Log.e("225650", "drawImgRightToText" + value);
    }
}
