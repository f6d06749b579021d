/*
 * Abstract base for a shape that clips a View: each subclass builds a Path from a float and the
 * View. Subclasses share one Path, and the clip operation starts as INTERSECT.
 */
package com.lc.lib.views.animation;

import android.graphics.Path;
import android.graphics.Region;
import android.view.View;

import kotlin.Metadata;

@Metadata
public abstract class ClipShape {
    private Path path = new Path();
    /**
     * Nothing in this class assigns the field again, so getClipOp returns INTERSECT unless other
     * code changes it.
     */
    private Region.Op clipOp = Region.Op.INTERSECT;

    public final Region.Op getClipOp() {
        return clipOp;
    }

    protected final Path getPath() {
        return path;
    }

    public abstract Path createPath(float f, View view);
}
