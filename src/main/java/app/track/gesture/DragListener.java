/*
 * Drag gesture callbacks: start point, each move with direction flags, then end.
 */
package app.track.gesture;

public interface DragListener {

    void onDragStart(float x, float y);

    void onDragMove(float x, float y, boolean isMoving, boolean isLeft);

    void onDragEnd();
}
