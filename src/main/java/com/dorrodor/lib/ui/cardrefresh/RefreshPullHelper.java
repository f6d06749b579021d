/*
 * Handles pulls when the header shows the refresh area, measuring the header bottom against a
 * trigger of a third of the refresh height and a card threshold. settle and expand scroll until
 * the header bottom rests at the header height minus the card height, and settle does so only
 * after a far pull. collapse scrolls the header out of view. In this mode canRefresh is always
 * false, hideCard does nothing and isCardShown is always true.
 */
package com.dorrodor.lib.ui.cardrefresh;

/**
 * 下拉刷新管理类
 */
public class RefreshPullHelper extends PullScrollHandler {

    public RefreshPullHelper(PullRecycleView recyclerView) {
        super(recyclerView);
    }

    private int getRefreshThreshold() {
        final int cardHeight = headerView.getCardHight();
        final int refreshHeight = headerView.getRefreshHeight();
        // Example: a 150 px refresh area and a 300 px card give 150 + 100 = 250.
        return refreshHeight + (cardHeight / 3);
    }

    /** 即将触发刷新的阈值：RefreshView高度的1/3 */
    private int getRefreshTrigger() {
        // Example: a 150 px refresh view gives 50. This reads the view directly, so it has none of
        // getRefreshHeight's null fallback.
        return headerView.getRefreshView().getHeight() / 3;
    }

    /**
     * 收起刷新区域，不触发刷新。
     */
    @Override
    public void collapse() {
        if (!isTopItemHidden()) {
            return;
        }
        recyclerView.setState(PullRecycleView.State.SHRINKING);
        // Scrolling by the full header bottom leaves the bottom at 0, so the refresh area is
        // hidden.
        recyclerView.smoothScrollBy(0, getHeaderBottom());
    }

    @Override
    public boolean isPulledFar() {
        // Top item隐藏时才判断
        if (!isTopItemHidden()) {
            return false;
        }
        return getHeaderBottom() > getRefreshTrigger();
    }

    @Override
    public boolean isCardHidden() {
        return isTopItemHidden() && getHeaderBottom() > getRefreshThreshold();
    }

    @Override
    public boolean canRefresh() {
        return false;
    }

    @Override
    public void hideCard() {
    }

    /**
     * 滚动至header底部位于header高度减去card高度处。
     */
    @Override
    public void expand() {
        if (!isTopItemHidden()) {
            return;
        }
        recyclerView.setState(PullRecycleView.State.SHRINKING);
        // Example: a 450 px header, a 300 px card and bottom 200 give distance -50, so the view
        // scrolls by 50 and the bottom ends at 150.
        final int distance = getHeaderHeight() - headerView.getCardHight() - getHeaderBottom();
        recyclerView.smoothScrollBy(0, -distance);
    }

    /**
     * 下拉超过阈值时，滚动至header底部位于header高度减去card高度处。
     */
    @Override
    public void settle() {
        if (!isPulledFar()) {
            return;
        }
        recyclerView.setState(PullRecycleView.State.SHRINKING);
        // This uses the same target as expand, but runs only after isPulledFar has passed.
        final int distance = getHeaderHeight() - headerView.getCardHight() - getHeaderBottom();
        recyclerView.smoothScrollBy(0, -distance);
    }

    @Override
    public boolean isCardShown() {
        return true;
    }
}
