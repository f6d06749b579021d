/*
 * Keeps a shared list of markers that need repeated refreshes and polls it every 40 ms on a
 * Handler while the list is non-empty. addMarker starts the polling. Each tick calls
 * updateForTracking on every marker and drops those that return false, and the loop stops once no
 * markers remain.
 */
package com.mm.android.react.map;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

public class MarkerUpdateQueue {
    private static MarkerUpdateQueue instance;

    private final long delayMs = 40;
    private final LinkedList<AirMapMarker> markers = new LinkedList<>();
    private final LinkedList<AirMapMarker> pendingRemoval = new LinkedList<>();
    /**
     * Bound to the looper of the thread that first calls getInstance, so every tick runs on that
     * thread.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    /**
     * Prevents posting the runnable twice; it is cleared at the start of each tick and set again
     * only when rescheduling.
     */
    private boolean scheduled = false;
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            processPending();
            if (markers.size() > 0) {
                scheduled = true;
                handler.postDelayed(pollRunnable, delayMs);
            }
        }
    };

    private MarkerUpdateQueue() {}

    static MarkerUpdateQueue getInstance() {
        if (instance == null) {
            synchronized(MarkerUpdateQueue.class) {
                instance = new MarkerUpdateQueue();
            }
        }

        return instance;
    }

    public void addMarker(AirMapMarker marker) {
        // Duplicates are not checked, so a marker added twice is updated twice per tick.
        markers.add(marker);
        if (!scheduled) {
            scheduled = true;
            handler.postDelayed(pollRunnable, delayMs);
        }
    }

    public void removeMarker(AirMapMarker marker) {
        markers.remove(marker);
    }

    // Updates every queued marker and drops those that no longer need updates
    public void processPending() {
        for (AirMapMarker marker : markers) {
            if (!marker.updateForTracking()) {
                // Removal is deferred to a second list because removing from markers while
                // iterating over it would throw ConcurrentModificationException.
                pendingRemoval.add(marker);
            }
        }

        if (pendingRemoval.size() > 0) {
            // removeAll drops every occurrence, so a marker added twice leaves the queue in one
            // step.
            markers.removeAll(pendingRemoval);
            pendingRemoval.clear();
        }
    }
}
