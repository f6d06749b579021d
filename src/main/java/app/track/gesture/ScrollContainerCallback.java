package app.track.gesture;

import com.ss.ugc.android.editor.track.widget.HorizontalScrollContainer;

/**
 * Ties the scroll callbacks posted by ScrollCallbackRunnable to their scroll container.
 */
public final class ScrollContainerCallback {

    /** The container whose scroll is reported. */
    public final HorizontalScrollContainer outer;

    public ScrollContainerCallback(HorizontalScrollContainer outer) {
        this.outer = outer;
    }
}
