package app.track.gesture;

public interface TrackScrollListener {
    /**
     * Scroll to the target offset
     *
     * @param targetOffset target offset to scroll
     */
    void scrollTo(int targetOffset);

    /**
     * Scroll by distance
     */
    void scrollBy(int dx, int dy, boolean isMatchBeatScroll, boolean isAutoScroll, boolean isRealTimeRelayout);

    /**
     * With immediately false the move may be animated.
     */
    void scrollToIndex(int index, boolean immediately);
}
