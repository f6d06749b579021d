package app.base;

import android.widget.ImageView;

/**
 * Loads images into views: a url with optional callback and options, or a local resource.
 */
public interface ImageLoader {

    void load2(ImageView imageView, String url, ImageCallback callback, ImageOptions options);

    void loadResource(ImageView imageView, int resourceId);
}
