/*
 * Detects when an AbsListView has come to rest at one of its edges and reports that edge to the
 * inherited RefreshListener. Each bind method installs an AbsListView.OnScrollListener that waits
 * for the scroll state to become idle. It then runs the inherited ViewCompat-based canScroll tests
 * and sends the code of the edge reached. BaseEdgeHandler.updateListener decides which bind method
 * runs. A list holds a single scroll listener, so each bind replaces the previous one and
 * unbindListener clears it.
 */
package com.mm.android.inteligentscene.refreshlayout.library.f.b;

import android.view.View;
import android.widget.AbsListView;

/**
 * Every override here casts the target to AbsListView and none calls super, so the target must be
 * an AbsListView or a ClassCastException is thrown. The per-view listeners and the observer field
 * of DefaultRefreshHandler are never used by this class.
 */
public class AbsListViewHandler extends DefaultRefreshHandler {

    @Override
    protected void bindBottomListener(View targetView) {
        ((AbsListView)targetView).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(listener == null){
                    return;
                }
                // Testing only in the idle state means an edge touched during a fling and then
                // left again is never reported.
                if(scrollState == SCROLL_STATE_IDLE) {
                    if(!canScrollDown(view)){
                        listener.onEdgeStateChanged(1);
                    }
                }
            }

            // Position updates are ignored on purpose; only the idle transition above drives
            // reporting.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void bindLeftAndRightListener(View targetView) {
        ((AbsListView)targetView).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(listener == null){
                    return;
                }
                if(scrollState == SCROLL_STATE_IDLE) {
                    // Left is tested first, so a list that can scroll in neither direction reports
                    // only code 2 and never 3.
                    if(!canScrollLeft(view)){
                        listener.onEdgeStateChanged(2);
                    }else if(!canScrollRight(view)){
                        listener.onEdgeStateChanged(3);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void bindLeftListener(View targetView) {
        ((AbsListView)targetView).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(listener == null){
                    return;
                }
                if(scrollState == SCROLL_STATE_IDLE) {
                    // Code 2 goes out only when the list has stopped with no content left toward
                    // its start; stopping anywhere else sends nothing.
                    if(!canScrollLeft(view)){
                        listener.onEdgeStateChanged(2);
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void unbindListener(View targetView) {
        ((AbsListView)targetView).setOnScrollListener(null);
    }

    @Override
    protected void bindRightListener(View targetView) {
        ((AbsListView)targetView).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(listener == null){
                    return;
                }
                if(scrollState == SCROLL_STATE_IDLE) {
                    if(!canScrollRight(view)){
                        listener.onEdgeStateChanged(3);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void bindTopListener(View targetView) {
        ((AbsListView)targetView).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(listener == null){
                    return;
                }
                if(scrollState == SCROLL_STATE_IDLE){
                    // canScrollUp is false only when the list rests with its first row fully in
                    // view, or when it cannot scroll at all.
                    if(!canScrollUp(view)){
                        listener.onEdgeStateChanged(0);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void bindTopAndBottomListener(View targetView) {
        ((AbsListView)targetView).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(listener == null){
                    return;
                }
                if(scrollState == SCROLL_STATE_IDLE){
                    // When the content is shorter than the list, both directions are blocked and
                    // the else-if means only code 0 is sent, never 1.
                    if(!canScrollUp(view)){
                        listener.onEdgeStateChanged(0);
                    }else if(!canScrollDown(view)){
                        listener.onEdgeStateChanged(1);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }
}
