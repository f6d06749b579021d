package com.mm.android.mobilecommon.widget.swipe.implments;

import android.view.View;

import com.mm.android.mobilecommon.widget.swipe.SwipeLayout;
import com.mm.android.mobilecommon.widget.swipe.interfaces.SwipeAdapterInterface;
import com.mm.android.mobilecommon.widget.swipe.interfaces.SwipeStateListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the open state of the swipe rows of a list, one open row at a time: opening a row closes
 * the others. Row views are recycled, so each SwipeLayout carries the position it currently
 * shows, and a rebound row is put back into the state of its new position.
 */
public class SwipeItemMangerImpl {

    /** The adapter side: where a row's SwipeLayout is, and who hears of opened/closed rows. */
    public interface SwipeItemMangerListener extends SwipeAdapterInterface, SwipeStateListener {
    }

    private static final int NO_POSITION = -1;

    private final SwipeItemMangerListener listener;
    private final Set<SwipeLayout> layouts = new HashSet<>();
    private int openPosition = NO_POSITION;

    public SwipeItemMangerImpl(SwipeItemMangerListener listener) {
        this.listener = listener;
    }

    private SwipeLayout findLayout(View target, int position) {
        return (SwipeLayout) target.findViewById(listener.getSwipeLayoutResourceId(position));
    }

    /** Sets up a newly made row view showing the position. */
    public void initialize(View target, int position) {
        final SwipeLayout layout = findLayout(target, position);
        if (layout == null) {
            return;
        }
        final int[] boundPosition = {position};
        layout.setTag(layout.getId(), boundPosition);
        layout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                openPosition = boundPosition[0];
                for (SwipeLayout other : layouts) {
                    if (other != swipeLayout) {
                        other.close();
                    }
                }
                listener.onOpen(boundPosition[0], swipeLayout);
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                if (openPosition == boundPosition[0]) {
                    openPosition = NO_POSITION;
                }
                listener.onClose(boundPosition[0], swipeLayout);
            }
        });
        layouts.add(layout);
        applyState(layout, position);
    }

    /** Rebinds a recycled row view to the position. */
    public void updateConvertView(View target, int position) {
        SwipeLayout layout = findLayout(target, position);
        if (layout == null) {
            return;
        }
        Object tag = layout.getTag(layout.getId());
        if (!(tag instanceof int[])) {
            initialize(target, position);
            return;
        }
        ((int[]) tag)[0] = position;
        applyState(layout, position);
    }

    private void applyState(SwipeLayout layout, int position) {
        if (isOpen(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public boolean isOpen(int position) {
        return openPosition == position;
    }

    /** Closes the row showing the position, if it is the open one. */
    public void closeItem(int position) {
        if (openPosition != position) {
            return;
        }
        openPosition = NO_POSITION;
        for (SwipeLayout layout : layouts) {
            Object tag = layout.getTag(layout.getId());
            if (tag instanceof int[] && ((int[]) tag)[0] == position) {
                layout.close();
            }
        }
    }

    /** Records the row as closed without touching its view (the caller closed it). */
    public void markClosed(int position) {
        if (openPosition == position) {
            openPosition = NO_POSITION;
        }
    }
}
