/*
 * Static colour ints built with Color.rgb, so all are opaque; secondary and tertiary entries
 * repeat their base colours' values.
 */
package com.lorreno.videoview;

import android.graphics.Color;

public class ThemeColors {
    static int colorCharcoal = Color.rgb(55, 56, 58);
    static int colorOrange = Color.rgb(255, 117, 56);
    static int colorWhite = Color.rgb(255, 255, 255);
    static int colorWhiteSecondary = Color.rgb(255, 255, 255);
    static int colorOrangeSecondary = Color.rgb(255, 117, 56);
    static int colorWhiteTertiary = Color.rgb(255, 255, 255);
}
