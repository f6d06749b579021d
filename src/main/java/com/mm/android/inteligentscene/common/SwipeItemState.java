/*
 * Holds the open-row state for a swipe adapter: the open mode (Single by default), the sets of
 * open positions and open layouts, and a selected position. The value -1 marks no row. The
 * constructor rejects a null adapter with IllegalArgumentException.
 */
package com.mm.android.inteligentscene.common;

import com.mm.android.mobilecommon.widget.swipe.SwipeLayout;
import com.mm.android.mobilecommon.widget.swipe.interfaces.SwipeAdapterInterface;

import java.util.HashSet;
import java.util.Set;

public class SwipeItemState {
    private Attributes$Mode mode = Attributes$Mode.Single;
    public final int openPosition = -1;
    protected Set<SwipeLayout> openLayouts;
    protected Set<Integer> openPositions;
    protected int selectedPosition = -1;
    protected SwipeAdapterInterface swipeAdapter;

    public SwipeItemState(SwipeAdapterInterface swipeAdapter2) {
        this.openPositions = new HashSet();
        this.openLayouts = new HashSet();
        if (swipeAdapter2 == null) {
            throw new IllegalArgumentException("SwipeAdapterInterface can not be null");
        }
        this.swipeAdapter = swipeAdapter2;
    }
}
