/*
 * RecyclerView subclass that listens to its own scroll-state changes and records whether the list
 * is idle. For each change it posts a single shared runnable. The runnable resumes every attached
 * BaseViewHolder when the list is idle and pauses them otherwise. When isBusy is false, it then
 * sends each holder a visibility update. The class also keeps typed references to the layout
 * manager and the BaseCommonAdapter, turns off item animations, and shows the top fading edge only
 * while scrolling.
 */
package com.mm.android.deviceaddmodule.views.roll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.utils.LogUtils;

import java.lang.ref.SoftReference;

public class LcRecyclerView<LayoutManager extends RecyclerView.LayoutManager, PERSONALIZED> extends RecyclerView {

    /**
     * Because of type erasure, the cast in setLayoutManager is not checked at runtime.
     */
    LayoutManager layoutManager;
    static final String LOG_TAG = "LC_ui_mobilecommon_" + LcRecyclerView.class.getSimpleName();
    /**
     * Assigned only by setAdapter, and only when the adapter is a BaseCommonAdapter.
     */
    BaseCommonAdapter adapter;
    ScrollStateListener scrollStateListener;
    private boolean isIdle = true;
    /**
     * Read by StateRunnable; while it is false, the runnable also calls notifyVisibleHolders.
     */
    private volatile boolean isBusy = false;
    /**
     * One reused instance lets removeCallbacks cancel a pending post, so several quick state
     * changes collapse into one run that uses the latest idle value.
     */
    private StateRunnable stateRunnable = new StateRunnable(this);
    private SparseIntArray positionStates = new SparseIntArray();

    public LcRecyclerView(Context context) {
        this(context, null);
    }

    public interface ScrollStateListener<DATA> {

    }

    public LcRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LcRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void dispatchState(BaseViewHolder viewHolder, boolean is_current_visible, int to_state, int scroll_state) {
        if (viewHolder != null) {
            viewHolder.updateScrollState(is_current_visible, to_state, scroll_state);

        }
    }

    private void initialize() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                dispatchScrollState(newState);
            }
        });
        // With no item animator, the notifications sent by the adapter's DiffUtil take effect
        // without change animations.
        setItemAnimator(null);
    }

    private void notifyVisibleHolders(boolean busy, int state) {

        int start = 0;
        // Only attached children are visited, from the last index down to the first.
        int end = getChildCount() - 1;

        for (int index = end; index >= start; index--) {

            ViewHolder viewHolder = getChildViewHolder(getChildAt(index));

            if (viewHolder != null && (viewHolder instanceof BaseViewHolder)) {

                BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;

                // Each holder's own lastState is passed, so its state stays unchanged and only the
                // visibility comparison can fire.
                dispatchState(baseViewHolder, busy, baseViewHolder.getLastState(), state);
            }
        }

    }

    /**
     * Adapter or data 发生改变时，请使用
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof BaseCommonAdapter) {
            this.adapter = (BaseCommonAdapter) adapter;
        }
    }

    public void setItemClickLintener(BaseViewHolder.ItemClickListener listener) {
        // A BaseCommonAdapter must already be set through setAdapter, because this calls the
        // stored adapter directly.
        adapter.setClickListener(listener);
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        this.layoutManager = (LayoutManager) layout;
    }

    public void setmScrollstateLintener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    /**
     * Resumes all attached holders when the list is idle, pauses them otherwise.
     *
     * @param is_idle_state whether the scroll state is idle
     */
    protected void resumeOrPauseViewHolders(boolean is_idle_state) {

        int holderCount = getChildCount();
        int firstVisiblePosition = 0;
        int firstComletelyVisiblePosition = 0;
        int lastVisiblePosition = 0;
        int lastComplelyVisiblePosition = 0;
        int holderPosition = 0;
        LogUtils.log(LOG_TAG, "resumeOrPauseViewHolders , is_idle_state == " + is_idle_state + " ,count == " + holderCount);

        for (int index = 0; index < holderCount; index++) {
            ViewHolder childViewHolder = getChildViewHolder(getChildAt(index));

            if (childViewHolder != null && (childViewHolder instanceof BaseViewHolder)) {

                // The visible-position values are filled in only for a GridLayoutManager and are
                // used only in the log line.
                if (layoutManager instanceof GridLayoutManager) {
                    firstComletelyVisiblePosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    firstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    lastComplelyVisiblePosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    holderPosition = childViewHolder.getAdapterPosition();
                }
                LogUtils.log(LOG_TAG, "resumeOrPauseViewHolders , Holder's Adapter_position == " + holderPosition + " ,firstComletelyVisiblePosition == " + firstComletelyVisiblePosition + " , firstVisiblePosition == " + firstVisiblePosition);

                // Idle resumes each holder, which runs any refresh a bind held back; any other
                // state calls onPause.
                if (is_idle_state) {
                    LogUtils.log(LOG_TAG, "resumeOrPauseViewHolders ,resumeAfterScroll");
                    ((BaseViewHolder) childViewHolder).resume();
                } else {
                    LogUtils.log(LOG_TAG, "resumeOrPauseViewHolders ,pauseStartScroll");
                    ((BaseViewHolder) childViewHolder).onPause();
                }

            }
        }


    }

    /**
     * Updates the idle flag from the new scroll state and dispatches it to the holders.
     *
     * @param scrollState the new RecyclerView scroll state
     */
    public void dispatchScrollState(int scrollState) {

        LogUtils.log(LOG_TAG, "scrollStateChange == " + scrollState);


        // Dragging and settling both count as not idle.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            isIdle = true;
        } else {
            isIdle = false;
        }

        //　容错处理
        if (getChildCount() == 0) {
            LogUtils.log(LOG_TAG, "getChildCount == 0");
            resumeOrPauseViewHolders(isIdle);
        } else {
            LogUtils.log(LOG_TAG, "getChildCount != 0");
            stateRunnable.setIdle(isIdle);
            removeCallbacks(stateRunnable);
            // A zero delay still waits for the next message-loop turn, after the current scroll or
            // layout pass, so the children are up to date when the runnable runs.
            postDelayed(stateRunnable, 0);
        }
    }

    private static class StateRunnable implements Runnable {
        /**
         * The view is reached only through a soft reference, and the run stops, with a log line,
         * once that reference has been cleared.
         */
        SoftReference<LcRecyclerView> viewRef;
        boolean idle;

        public StateRunnable(LcRecyclerView holder) {
            viewRef = new SoftReference<>(holder);
        }

        public void setIdle(boolean idle) {
            this.idle = idle;
        }

        @Override
        public void run() {
            LogUtils.log(LOG_TAG, "StateRunnable start!!!");

            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().resumeOrPauseViewHolders(idle);
                if (!viewRef.get().isBusy) {
                    // The visibility argument here is always true, because it is only reached when
                    // isBusy is false. A holder first seen with visible false therefore gets
                    // onScrollSettled, with its lastState unchanged.
                    viewRef.get().notifyVisibleHolders(!viewRef.get().isBusy, viewRef.get().getScrollState());
                }
            } else {
                LogUtils.log(LOG_TAG, "StateRunnable check failed , stop running!!!");
            }
        }
    }


    public static class TopLinearSmoothScroller extends LinearSmoothScroller {

        /**
         * Aligns the target item's top edge with the top of the list.
         */
        protected TopLinearSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    /**
     * Returns -1 when no child has focus; otherwise returns the focused child's adapter position.
     */
    public int getFocusedPosition() {

        View view = getFocusedChild();
        if (view == null) {
            return -1;
        }

        ViewHolder viewHolder = getChildViewHolder(view);
        if (viewHolder != null) {
            return viewHolder.getAdapterPosition();
        }
        return -1;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // Gives 0 (no top fade) when idle and full strength while dragging or settling; the edge
        // is drawn only if vertical fading edges are enabled.
        return isIdle ? 0 : 1.0f;
    }
}
