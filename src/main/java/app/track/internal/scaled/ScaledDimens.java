/*
 * Converts 12 dp to pixels once, at class load, from system display density; adding 0.5 before
 * truncating rounds, so density 3.5 gives 42.
 */
package app.track.internal.scaled;

import android.content.res.Resources;

public final class ScaledDimens {

    // 12dp 转 px
    public static final float cornerRadiusPx = (int) (12 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    static {
        float density = Resources.getSystem().getDisplayMetrics().density;
        float density1 = Resources.getSystem().getDisplayMetrics().density;
    }
}
