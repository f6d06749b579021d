package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Gives a TextView an inline picture from an address: getDrawable returns an empty drawable at
 * once, and when the picture has loaded it is shown in it, scaled to the given height with its
 * proportions kept, and the text is laid out again.
 */
public class TextViewImageLoader {
    private final TextView textView;
    private final Context context;
    private final int size;

    public TextViewImageLoader(TextView textView, Context context, int size) {
        this.textView = textView;
        this.context = context;
        this.size = size;
    }

    public Drawable getDrawable(String url) {
        final LevelListDrawable holder = new LevelListDrawable();
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (bitmap == null || bitmap.getHeight() == 0) {
                    return;
                }
                int height = size > 0 ? size : bitmap.getHeight();
                int width = Math.round(bitmap.getWidth() * (height / (float) bitmap.getHeight()));
                holder.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                textView.setText(textView.getText());
            }
        });
        return holder;
    }
}
