/*
 * Handles pulls for a PullRecycleView where the header shows a card. It compares the header's
 * bottom edge with the card height and with the card height plus a third of the refresh area.
 * isCardShown, isPulledFar and canRefresh classify the current pull from that comparison.
 * collapse, expand and hideCard set the view to SHRINKING and then smooth-scroll by the computed
 * gap. headerView and refreshView are set by bindHeader, which must run before any of these
 * methods.
 */
package com.dorrodor.lib.ui.cardrefresh;

import android.view.View;

public class CardPullHelper extends PullScrollHandler {

    public CardPullHelper(PullRecycleView recyclerView) {
        super(recyclerView);
    }

    private int getCardOnlyHeight() {
        return headerView.getCardHight();
    }

    /**
     * 获取Card显示的阈值：card高度加上刷新区域高度的1/3。
     */
    private int getCardThreshold() {
        // Example: with a 300 px card and a 150 px refresh area, the threshold is 300 + 50 = 350.
        return headerView.getCardHight() + refreshView.getHeight() / 3;
    }

    /**
     * 收起card
     */
    @Override
    public void collapse() {
        if (!isTopItemHidden()) {
            return;
        }
        recyclerView.setState(PullRecycleView.State.SHRINKING);
        // A positive dy moves the content up, so the header bottom ends at the card height; for
        // example, bottom 500 with a 300 px card scrolls by 200 and leaves the bottom at 300.
        final int distance = getHeaderBottom() - headerView.getCardHight();
        recyclerView.smoothScrollBy(0, distance);
    }

    /**
     * 完全隐藏card并降低其透明度
     */
    @Override
    public void hideCard() {
        if (headerView.getCardView() == null) {
            return;
        }
        recyclerView.setState(PullRecycleView.State.SHRINKING);
        // Scrolling by the whole header bottom moves the header bottom up to 0, so the card is
        // fully out of view.
        final int distance = getHeaderBottom();
        recyclerView.smoothScrollBy(0, distance);
        headerView.setCardAlpha(0.4F);
    }

    @Override
    public boolean isCardShown() {
        View cardView = headerView.getCardView();
        if (cardView == null) {
            return false;
        }
        // This is true only in the open band strictly between the card height and the threshold;
        // with the numbers above, that is a bottom from 301 to 349.
        return isTopItemHidden() && //
                getHeaderBottom() > cardView.getHeight() && //
                getHeaderBottom() < getCardThreshold();
    }

    @Override
    public boolean isPulledFar() {
        // Past the threshold the pull counts as far; a bottom exactly at the threshold matches
        // neither this nor isCardShown.
        return isTopItemHidden() && getHeaderBottom() > getCardThreshold();
    }

    @Override
    public void settle() {
    }

    /**
     * card是否被部分收起
     */
    @Override
    public boolean canRefresh() {
        if (!isTopItemHidden()) {
            return false;
        }
        if (headerView.getCardView() == null) {
            return false;
        }

        // The 20 px margin means a 300 px card needs the header bottom at 280 or less before
        // refresh is allowed.
        if (getHeaderBottom() > getCardOnlyHeight() - 20) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isCardHidden() {
        return false;
    }

    /**
     * 滚动至header底部与刷新区域高度对齐。
     */
    @Override
    public void expand() {
        if (!isTopItemHidden()) {
            return;
        }
        recyclerView.setState(PullRecycleView.State.SHRINKING);
        final int offset = refreshView.getHeight() - getHeaderBottom();
        recyclerView.smoothScrollBy(0, offset);
    }

    /**
     * 根据header位置更新Card区域透明度
     */
    public void updateCardAlpha() {
        if (headerView.getCardView() == null) {
            return;
        }
        if (canRefresh()) {
            // Example: a 300 px card with bottom 150 gives 0.5, which is kept; bottom 60 gives
            // 0.2, which is clamped to 0.4. Because canRefresh caps the bottom at card height
            // minus 20, the ratio stays below 1 and the 0.8 cap sets the top.
            final float current = (float) getHeaderBottom() / headerView.getCardHight();
            final float alpha = Math.min(Math.max(0.4f, current), 0.8f);
            headerView.setCardAlpha(alpha);
        } else {
            // Outside the canRefresh range the card is shown fully opaque.
            headerView.setCardAlpha(1);
        }
    }
}
