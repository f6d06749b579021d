/*
 * Observer that refreshes the owner's outer timeline on every change and ignores the delivered
 * value.
 */
package app.track.observer;

import androidx.lifecycle.Observer;

// 长整型监视器
public final class LongValueObserver<T> implements Observer {

    public final TimelineObserverOwner owner;

    public LongValueObserver(TimelineObserverOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        // A non-Long value throws ClassCastException here, before the refresh runs.
        Long valueLong = (Long) o;

        // 刷新时间轴
        owner.outer.timeline.refresh();
    }
}
