/*
 * Scales a color's existing alpha by a 0 to 1 factor and keeps its red, green and blue channels.
 */
package app.track.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

import kotlin.text.Regex;

public final class ColorAlphaUtil {

    public static final ColorAlphaUtil instance = new ColorAlphaUtil();

    private static final Regex partOne = new Regex("^#[0-9A-Fa-f]{6}$");  // 6位
    private static final Regex partTwo = new Regex("^#[0-9A-Fa-f]{8}$");  // 8位

    @ColorInt
    public final int withAlpha(
            // 颜色值
            @ColorInt int color,
            // 透明度：0.00~1.00
            @FloatRange(from = 0D, to = 1D) float alpha
    ) {
        // Truncates, so alpha 128 at 0.5 gives 64, and 255 at 0.999 gives 254 rather than 255.
        int textAlpha = (int) (Color.alpha(color) * alpha);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(textAlpha, red, green, blue);
    }
}
