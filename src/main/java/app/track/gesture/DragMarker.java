/*
 * Empty marker interface that declares no members at all.
 */
package app.track.gesture;

public interface DragMarker {
}
