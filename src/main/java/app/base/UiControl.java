package app.base;

/**
 * Marker for the UI parts a task callback drives (loading, info and success display).
 */
public interface UiControl {
}
