/*
 * Keeps the orientation and two enable flags that decide which edge watcher a subclass attaches to
 * the target view. Each setter ignores a value equal to the current one and otherwise stores it
 * and rebuilds the binding through updateListener, so the stored state and the attached listener
 * change together.
 */
package com.mm.android.inteligentscene.refreshlayout.library.f.b;

import android.view.View;

public abstract class BaseEdgeHandler implements RefreshHandler {

    /**
     * Subclass callbacks read this on every scroll event, so setListener takes effect without
     * rebinding; while it is null they return early.
     */
    protected RefreshListener listener;
    private boolean horizontal = false;
    /**
     * Both flags start true and horizontal starts false, which in updateListener means no watcher
     * is attached until a flag is turned off.
     */
    private boolean topEnabled = true;
    private boolean bottomEnabled = true;

    protected abstract void bindTopAndBottomListener(View targetView);
    protected abstract void bindLeftAndRightListener(View targetView);
    protected abstract void bindTopListener(View targetView);
    protected abstract void bindBottomListener(View targetView);
    protected abstract void bindLeftListener(View targetView);
    protected abstract void bindRightListener(View targetView);
    protected abstract void unbindListener(View targetView);

    @Override
    public void setBottomEnabled(View targetView, boolean enabled) {
        if(bottomEnabled == enabled){
            return;
        }

        bottomEnabled = enabled;

        updateListener(targetView);
    }

    @Override
    public void setListener(RefreshListener listener) {
        this.listener=listener;
    }

    @Override
    public void setTopEnabled(View targetView, boolean enabled) {
        if(topEnabled == enabled){
            return;
        }

        topEnabled = enabled;

        updateListener(targetView);
    }

    @Override
    public void updateListener(View targetView) {
        // A null view or observer leaves the new flag values stored but attaches nothing; a later
        // call with a usable view applies them.
        if(targetView == null || targetView.getViewTreeObserver() == null){
            return;
        }

        if(horizontal){
            // Watchers go on the sides whose flag is false, and in horizontal mode top maps to the
            // left edge and bottom to the right. Example: horizontal, topEnabled true,
            // bottomEnabled false selects bindRightListener; both true unbinds.
            if(!topEnabled && !bottomEnabled){
                bindLeftAndRightListener(targetView);
            }else if(!topEnabled){
                bindLeftListener(targetView);
            }else if(!bottomEnabled){
                bindRightListener(targetView);
            }else {
                unbindListener(targetView);
            }
        }else {
            if(!topEnabled && !bottomEnabled){
                bindTopAndBottomListener(targetView);
            }else if(!topEnabled){
                bindTopListener(targetView);
            }else if(!bottomEnabled){
                bindBottomListener(targetView);
            }else {
                unbindListener(targetView);
            }
        }
    }

    @Override
    public void setHorizontal(View targetView, boolean horizontal) {
        if(this.horizontal == horizontal){
            return;
        }

        this.horizontal = horizontal;

        updateListener(targetView);
    }

}
