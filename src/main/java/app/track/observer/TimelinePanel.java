package app.track.observer;

/**
 * The panel that holds the timeline its observers refresh.
 */
public class TimelinePanel {

    public final Timeline timeline;

    public TimelinePanel(Timeline timeline) {
        this.timeline = timeline;
    }
}
