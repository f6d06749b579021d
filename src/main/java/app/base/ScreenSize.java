package app.base;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size of the screen in pixels, from the context's display metrics.
 */
public final class ScreenSize {

    private ScreenSize() {
    }

    public static int getWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
