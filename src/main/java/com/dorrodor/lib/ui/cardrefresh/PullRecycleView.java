package com.dorrodor.lib.ui.cardrefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose first item is a pull header (a card above a refresh area); the scroll
 * handlers drive it and mark it SHRINKING while they scroll the header into place.
 */
public class PullRecycleView extends RecyclerView {

    public enum State {
        SHRINKING
    }

    /**
     * Told to move the card above or below the refresh area (cardState 2: card on top).
     */
    public interface PullOffsetListener {
        void settleCard(int cardState);
    }

    /**
     * Told when the view's pull state changes.
     */
    public interface PullEventListener {
        void onStateChange(State state);
    }

    private State state;

    public PullRecycleView(Context context) {
        super(context);
    }

    public PullRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(State state) {
        this.state = state;
    }
}
