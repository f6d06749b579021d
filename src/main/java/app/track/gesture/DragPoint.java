/*
 * PointF subtype that adds no fields or methods of its own.
 */
package app.track.gesture;

import android.graphics.PointF;

public final class DragPoint extends PointF {
}
