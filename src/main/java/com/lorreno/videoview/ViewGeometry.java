/*
 * Tests whether a child's centre falls inside a parent's bounds, both taken from layout positions.
 */
package com.lorreno.videoview;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ViewGroup;

public class ViewGeometry {
    public static boolean isViewCentredIn(ViewGroup parent, ViewGroup child) {
        Point childCentre = new Point(child.getLeft() + child.getWidth() / 2,
                child.getTop() + child.getHeight() / 2);
        Rect bounds = new Rect(parent.getLeft(), parent.getTop(),
                parent.getLeft() + parent.getWidth(), parent.getTop() + parent.getHeight());
        // Rect.contains excludes right and bottom edges: parent 0 to 100, child left 90 width 20
        // gives centre 100, so false.
        return bounds.contains(childCentre.x, childCentre.y);
    }
}
