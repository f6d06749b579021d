/*
 * When run, reads the outer HorizontalScrollContainer through its owner and hands that container's
 * current scrollX to the container's scroll-change callback.
 */
package app.track.gesture;

import com.ss.ugc.android.editor.track.widget.HorizontalScrollContainer;

import kotlin.jvm.functions.Function1;

// 滚动回调
public final class ScrollCallbackRunnable implements Runnable {
    public final ScrollContainerCallback owner;

    public ScrollCallbackRunnable(ScrollContainerCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HorizontalScrollContainer receiver;
        receiver = owner.outer;
        Function1 callback = receiver.getScrollChangeListener();
        // With no callback set, a run does nothing.
        if (callback != null) {
            callback.invoke(receiver.getScrollX());
        }
    }
}
