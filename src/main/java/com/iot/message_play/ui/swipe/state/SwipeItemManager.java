/*
 * Tracks which rows of a swipe list are open, so that row views reused for other positions show
 * the right state. Each SwipeLayout gets a position-aware listener pair once, kept in its tag and
 * repositioned on rebind. Single mode keeps one openPosition and closes the other layouts when one
 * starts opening; Multiple mode keeps openPositions.
 */
package com.iot.message_play.ui.swipe.state;

import android.view.View;

import com.mm.android.mobilecommon.widget.swipe.SwipeLayout;
import com.iot.message_play.ui.swipe.SwipeListenerAdapter;
import com.iot.message_play.ui.swipe.api.SwipeAdapterInterface;
import com.iot.message_play.ui.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

public class SwipeItemManager {
    public final int noPosition = -1;
    private Attributes.Mode mode = Attributes.Mode.Single;

    protected SwipeAdapterInterface adapter;

    protected int openPosition = noPosition;

    protected Set<Integer> openPositions = new HashSet<Integer>();

    /**
     * Holds every bound layout, open or not, and is emptied only by setMode.
     */
    protected Set<SwipeLayout> openLayouts = new HashSet<SwipeLayout>();

    public SwipeItemManager(SwipeAdapterInterface adapter) {
        if(adapter == null)
            throw new IllegalArgumentException("SwipeAdapterInterface can not be null");
        this.adapter = adapter;
    }

    /**
     * Throws IllegalStateException when the view has no child with the adapter's resource id,
     * which also serves as the tag key.
     */
    public void bindSwipeLayout(View v, int position) {
        int resId = adapter.getSwipeLayoutResourceId(position);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(resId);
        if (swipeLayout == null)
            throw new IllegalStateException("can not find SwipeLayout in target view");

        // No tag means a first bind, so listeners are attached only once per layout and do not
        // pile up when views are recycled.
        if (swipeLayout.getTag(resId) == null) {
            SwipeStateListener sml = new SwipeStateListener(position);
            PositionSwipeListener swipeListener = new PositionSwipeListener(position);
            swipeLayout.addSwipeListener(swipeListener);
            swipeLayout.addOnShownListener(sml);
            swipeLayout.setTag(resId, new ViewHolderTag(position, swipeListener, sml));
            openLayouts.add(swipeLayout);
        } else {
            // recycled view: only the bound position changes
            ViewHolderTag tag = (ViewHolderTag) swipeLayout.getTag(resId);
            // Without repositioning, swipe callbacks would update the row this view showed before.
            tag.swipeListener.setPosition(position);
            tag.positionListener.setPosition(position);
            tag.position = position;
            openLayouts.add(swipeLayout);
        }
    }

    /**
     * Calls close on already-closed bound layouts too; position bookkeeping is left to the
     * listeners.
     */
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : openLayouts)
            if (s != layout)
                s.close();
    }

    public void closeAll() {
        if (mode == Attributes.Mode.Multiple)
            openPositions.clear();
        else
            openPosition = noPosition;
        for (SwipeLayout s : openLayouts)
            s.close();
    }

    /**
     * Closes no layout itself; it drops the position from the bookkeeping and refreshes all rows.
     */
    public void closeItem(int position) {
        if (mode == Attributes.Mode.Multiple)
            openPositions.remove(position);
        else {
            if (openPosition == position)
                openPosition = noPosition;
        }
        adapter.refreshItems();
    }

    /**
     * After a mode switch both stores are empty, so every row reads as closed.
     */
    public boolean isOpen(int position) {
        if (mode == Attributes.Mode.Multiple) {
            return openPositions.contains(position);
        } else {
            return openPosition == position;
        }
    }


    class ViewHolderTag {
        PositionSwipeListener swipeListener;
        SwipeStateListener positionListener;
        int position;

        ViewHolderTag(int position, PositionSwipeListener swipeListener, SwipeStateListener positionListener) {
            this.swipeListener = swipeListener;
            this.positionListener = positionListener;
            this.position = position;
        }
    }

    /**
     * Clearing openLayouts means layouts bound earlier are skipped by closeAll until they are
     * bound again.
     */
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        openLayouts.clear();
        openPosition = noPosition;
    }


    class PositionSwipeListener extends SwipeListenerAdapter {
        private int position;

        PositionSwipeListener(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Clears openPosition only if it still names this row, so closing a stale row cannot wipe
         * the one now open.
         */
        @Override
        public void onClose(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) {
                openPositions.remove(position);
            } else if (openPosition == position) {
                openPosition = noPosition;
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
        }

        /**
         * Example in Single mode: row 2 is open and row 5 starts opening, so row 2's layout is
         * closed and openPosition becomes 5.
         */
        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple)
                openPositions.add(position);
            else {
                closeAllExcept(layout);
                openPosition = position;
            }
        }
    }

    /**
     * Restores the remembered state whenever the layout is shown, so a recycled view drops the
     * previous row's swipe position.
     */
    class SwipeStateListener implements SwipeLayout.OnShownListener {
        private int position;

        SwipeStateListener(int position) {
            this.position = position;
        }



        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onShown(SwipeLayout layout) {

            if (isOpen(position)) {
                layout.open(false, false);
            } else {
                layout.close(false, false);
            }
        }
    }

}
