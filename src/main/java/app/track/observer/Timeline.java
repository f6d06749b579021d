package app.track.observer;

/**
 * The timeline of the track panel: redraws itself from the current model.
 */
public interface Timeline {

    void refresh();
}
