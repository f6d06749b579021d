package app.base;

/**
 * Settings of one image load. A null cache flag or size leaves the loader's own default; a
 * resource id or radius of 0 means none.
 */
public class ImageOptions {

    public Boolean memoryCache;
    public Boolean diskCache;
    public Integer width;
    public Integer height;
    public int errorRes;
    public int loadingRes;
    public int placeholderRes;
    public int radius;

    /** Options that change nothing: every load keeps the loader's defaults. */
    public static ImageOptions getDefault() {
        return new ImageOptions();
    }
}
