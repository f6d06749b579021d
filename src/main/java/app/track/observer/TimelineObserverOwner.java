package app.track.observer;

/**
 * Links the value observers (LongValueObserver) to the panel whose timeline they refresh.
 */
public final class TimelineObserverOwner {

    public final TimelinePanel outer;

    public TimelineObserverOwner(TimelinePanel outer) {
        this.outer = outer;
    }
}
