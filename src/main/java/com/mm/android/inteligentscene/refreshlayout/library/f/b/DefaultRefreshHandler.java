/*
 * Provides the edge tests and a way of reporting edges that works for any scrollable view. The
 * four canScroll methods ask ViewCompat whether the target can still scroll in one direction and
 * treat a null target as unable to scroll. Each bind method attaches a callback that runs one or
 * two of those tests on scroll changes and sends the code of the edge reached to the inherited
 * listener. From API 23 the callback is the view's own OnScrollChangeListener. Below that it is a
 * ViewTreeObserver listener kept in a field so the next bind or unbind can remove it.
 */
package com.mm.android.inteligentscene.refreshlayout.library.f.b;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

/**
 * 默认的Handler
 */
public class DefaultRefreshHandler extends BaseEdgeHandler {

    /**
     * Holds the pre-API-23 listener this handler last registered. Each bind removes it from the
     * target's observer before registering a replacement, so repeated binds on the same observer
     * do not stack listeners.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;


    @Override
    public boolean canScrollUp(View target) {
        // Direction -1 asks whether content lies above the current position. A false result means
        // the view sits at its top edge or cannot scroll at all, and the callbacks treat it as
        // reaching edge 0.
        return target != null && ViewCompat.canScrollVertically(target, -1);
    }

    @Override
    public boolean canScrollLeft(View target) {
        // A negative direction tests toward the start; false here becomes edge code 2 in the
        // callbacks.
        return target != null && ViewCompat.canScrollHorizontally(target,-1);
    }

    @Override
    public boolean canScrollRight(View target) {
        // A positive direction tests toward the right end; false here becomes edge code 3 in the
        // callbacks.
        return target != null && ViewCompat.canScrollHorizontally(target,1);
    }

    @Override
    public boolean canScrollDown(View target) {
        // A positive direction tests for content below; false here becomes edge code 1 in the
        // callbacks.
        return target != null && ViewCompat.canScrollVertically(target, 1);
    }

    @Override
    protected void bindBottomListener(final View targetView) {
        // View.setOnScrollChangeListener exists only from API 23. The view holds one such
        // listener, so this call replaces whatever it had, including a watcher from an earlier
        // bind.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            targetView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(listener == null) {
                        return;
                    }
                    // Runs on every scroll change, not only when scrolling stops, so the bottom is
                    // reported as soon as the offset no longer allows downward scrolling.
                    if(!canScrollDown(v)){
                        listener.onEdgeStateChanged(1);
                    }
                }
            });
        }else {
            // The old listener must be removed before the field is reassigned. After that it could
            // no longer be reached, and both listeners would keep firing.
            if(scrollChangedListener != null){
                targetView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            }
            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (listener == null) {
                        return;
                    }
                    if (!canScrollDown(targetView)) {
                        listener.onEdgeStateChanged(1);
                    }
                }
            };
            targetView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    @Override
    protected void bindLeftAndRightListener(final View targetView) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            targetView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(listener == null) {
                        return;
                    }
                    // Left wins: when both horizontal directions are blocked, for example with
                    // content narrower than the view, only code 2 is sent.
                    if(!canScrollLeft(v)){
                        listener.onEdgeStateChanged(2);
                    }else if(!canScrollRight(v)){
                        listener.onEdgeStateChanged(3);
                    }
                }
            });
        }else {
            if(scrollChangedListener != null){
                targetView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            }
            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (listener == null) {
                        return;
                    }
                    if (!canScrollLeft(targetView)) {
                        listener.onEdgeStateChanged(2);
                    }else if (!canScrollRight(targetView)) {
                        listener.onEdgeStateChanged(3);
                    }
                }
            };
            targetView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    @Override
    protected void bindLeftListener(final View targetView) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            targetView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(listener == null) {
                        return;
                    }
                    // Only the left edge is watched here, matching the case where top is disabled
                    // in horizontal mode.
                    if(!canScrollLeft(v)){
                        listener.onEdgeStateChanged(2);
                    }
                }
            });
        }else {
            if(scrollChangedListener != null){
                targetView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            }
            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (listener == null) {
                        return;
                    }
                    if (!canScrollLeft(targetView)) {
                        listener.onEdgeStateChanged(2);
                    }
                }
            };
            targetView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    @Override
    protected void unbindListener(View targetView) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // This clears the API-23 listener slot. On older versions the field is not reset after
            // removal, so the next bind removes that same listener again before adding its own.
            targetView.setOnScrollChangeListener(null);
        }else {
            if(scrollChangedListener != null){
                targetView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            }
        }
    }

    @Override
    protected void bindRightListener(final View targetView) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            targetView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(listener == null) {
                        return;
                    }
                    // Only the right edge is watched, matching the case where bottom is disabled
                    // in horizontal mode.
                    if(!canScrollRight(v)){
                        listener.onEdgeStateChanged(3);
                    }
                }
            });
        }else {
            if(scrollChangedListener != null){
                targetView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            }
            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (listener == null) {
                        return;
                    }
                    if (!canScrollRight(targetView)) {
                        listener.onEdgeStateChanged(3);
                    }
                }
            };
            targetView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    @Override
    protected void bindTopListener(final View targetView) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            targetView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(listener == null) {
                        return;
                    }
                    // Code 0 is sent on any scroll change that leaves the view unable to scroll
                    // further up.
                    if(!canScrollUp(v)){
                        listener.onEdgeStateChanged(0);
                    }
                }
            });
        }else {
            if(scrollChangedListener != null){
                targetView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            }
            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (listener == null) {
                        return;
                    }
                    if (!canScrollUp(targetView)) {
                        listener.onEdgeStateChanged(0);
                    }
                }
            };
            targetView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    @Override
    protected void bindTopAndBottomListener(final View targetView) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            targetView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(listener == null) {
                        return;
                    }
                    // Top takes precedence: a view that cannot scroll either way sends only code
                    // 0, and code 1 is sent only when upward scrolling is possible but downward is
                    // not.
                    if(!canScrollUp(v)){
                        listener.onEdgeStateChanged(0);
                    }else if(!canScrollDown(v)){
                        listener.onEdgeStateChanged(1);
                    }
                }
            });
        }else {
            if(scrollChangedListener != null){
                targetView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            }
            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (listener == null) {
                        return;
                    }
                    // Same precedence as the API-23 branch, but tested on the captured targetView
                    // because this callback is not given the scrolled view.
                    if (!canScrollUp(targetView)) {
                        listener.onEdgeStateChanged(0);
                    }else if(!canScrollDown(targetView)){
                        listener.onEdgeStateChanged(1);
                    }
                }
            };
            targetView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }
}
