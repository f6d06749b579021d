package app.base;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Result of an image load into a view: the loaded picture, or the failure for the url.
 */
public interface ImageCallback {

    void onSuccess(ImageView imageView, Bitmap bitmap);

    void onFailure(String url, ImageView imageView, Throwable e);
}
