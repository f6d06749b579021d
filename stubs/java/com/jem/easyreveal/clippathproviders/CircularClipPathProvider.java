// Stand-in for com.jem.easyreveal.clippathproviders.CircularClipPathProvider of the EasyReveal view
// library (not on Maven): a circle growing from a centre point until it covers the whole view.
package com.jem.easyreveal.clippathproviders;

import android.graphics.Path;
import android.view.View;

import com.jem.easyreveal.ClipPathProvider;

public class CircularClipPathProvider extends ClipPathProvider {

    private Float centerX;
    private Float centerY;
    private final Path path = new Path();

    /** Centre of the circle in view pixels; while unset the view's centre is used. */
    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }

    @Override
    public Path getPath(float percent, View view) {
        float cx = centerX != null ? centerX : view.getWidth() / 2f;
        float cy = centerY != null ? centerY : view.getHeight() / 2f;
        // The radius that reaches the farthest corner, so 100 percent uncovers the whole view.
        float dx = Math.max(cx, view.getWidth() - cx);
        float dy = Math.max(cy, view.getHeight() - cy);
        float radius = (float) Math.hypot(dx, dy) * percent / 100f;
        path.reset();
        path.addCircle(cx, cy, radius, Path.Direction.CW);
        return path;
    }
}
