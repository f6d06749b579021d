// Stand-in for the video-editing SDK's FastBlur (com.ss.ugc.android.editor.base.utils): a
// separable box blur over the colour channels, alpha kept; only the call the app makes.
package com.ss.ugc.android.editor.base.utils;

import android.graphics.Bitmap;

public class FastBlur {

    /**
     * Blurs with a box of radius pixels each side, first along rows, then along columns; edge
     * pixels repeat past the border. With canReuseInBitmap the input itself is blurred and
     * returned, else a mutable copy. A radius below 1 leaves the pixels as they are.
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int y = 0; y < h; y++) {
            boxPass(pix, tmp, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            boxPass(tmp, pix, x, w, h, radius);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One line of n pixels from start, step apart: each output is the mean of its window. */
    private static void boxPass(int[] in, int[] out, int start, int step, int n, int radius) {
        int div = radius + radius + 1;
        int r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            int p = in[start + clamp(i, n) * step];
            r += (p >> 16) & 0xff;
            g += (p >> 8) & 0xff;
            b += p & 0xff;
        }
        for (int i = 0; i < n; i++) {
            int at = start + i * step;
            out[at] = (in[at] & 0xff000000) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
            int leaving = in[start + clamp(i - radius, n) * step];
            int entering = in[start + clamp(i + radius + 1, n) * step];
            r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
            g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
            b += (entering & 0xff) - (leaving & 0xff);
        }
    }

    private static int clamp(int i, int n) {
        return i < 0 ? 0 : (i >= n ? n - 1 : i);
    }
}
