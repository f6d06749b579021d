package com.dorrodor.lib.ui.cardrefresh;

/**
 * What a {@link PullScrollHandler} does with the pull header: where the header stands (card shown,
 * card hidden, pulled far enough, refresh allowed) and the scrolls that move it (collapse, expand,
 * settle, hide the card).
 */
public interface PullScrollHandler2 {
    void collapse();

    void expand();

    void settle();

    void hideCard();

    boolean isPulledFar();

    boolean isCardHidden();

    boolean isCardShown();

    boolean canRefresh();
}
