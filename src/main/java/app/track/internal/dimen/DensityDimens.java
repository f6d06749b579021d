/*
 * Computes the pixel size of 12 dp once, at class load, from system display density, rounding half
 * up: at density 2.625, 31.5 + 0.5 = 32.
 */
package app.track.internal.dimen;

import android.content.res.Resources;

public final class DensityDimens {

    // 12dp 转 px
    public static final float cornerRadiusPx = (int) (12 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    static {
        float density = Resources.getSystem().getDisplayMetrics().density;
        float density1 = Resources.getSystem().getDisplayMetrics().density;
    }
}
