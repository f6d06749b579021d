/*
 * Drives the headers' state hook directly, with a null refresh layout, and compares the title text
 * with the header classes' own hint fields. The tests therefore follow whatever those hints hold
 * instead of fixed strings.
 */
package com.dorrodor.lib.ui.smartrefresh.header;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The pull-to-refresh header follows the refresh states with its hint and icon.
 */
@RunWith(RobolectricTestRunner.class)
public class GDHeaderTest {

    @Test
    public void hintFollowsThePullRefreshStates() {
        GDHeader header = new GDHeader(RuntimeEnvironment.getApplication());

        // Each call passes the previous new state as the old one, walking the usual pull sequence.
        // Only this first step also checks that the refresh icon is visible.
        header.onStateChanged(null, RefreshState.None, RefreshState.PullDownToRefresh);
        assertEquals(GDHeader.pullDownHint, header.getTitleText().getText().toString());
        assertEquals(View.VISIBLE, header.getRefreshImg().getVisibility());

        header.onStateChanged(null, RefreshState.PullDownToRefresh, RefreshState.ReleaseToRefresh);
        assertEquals(GDHeader.releaseHint, header.getTitleText().getText().toString());

        header.onStateChanged(null, RefreshState.ReleaseToRefresh, RefreshState.Refreshing);
        assertEquals(GDHeader.refreshingHint, header.getTitleText().getText().toString());

        // Loading, the load-more state, still sets the header's title, here to its loading hint.
        header.onStateChanged(null, RefreshState.Refreshing, RefreshState.Loading);
        assertEquals(GDHeader.loadingHint, header.getTitleText().getText().toString());
    }

    @Test
    public void fullHeaderShowsTheHintInItsInflatedRow() {
        GDFullHeader header = new GDFullHeader(RuntimeEnvironment.getApplication());

        // Jumps from None straight to ReleaseToRefresh with no pull step, so the hint depends only
        // on the new state.
        header.onStateChanged(null, RefreshState.None, RefreshState.ReleaseToRefresh);

        assertEquals(GDFullHeader.releaseHint, header.getTitleText().getText().toString());
    }
}
