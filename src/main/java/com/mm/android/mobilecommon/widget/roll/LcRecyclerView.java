/*
 * A RecyclerView that tracks whether scrolling is idle and drives its BaseViewHolder children on
 * every scroll state change. handleScrollState records the state and posts a ResumePauseRunnable.
 * That runnable flushes deferred holder updates when idle or calls onPause while scrolling,
 * reports grid visibility ranges to the ScrollStateListener, and then refreshes each holder's
 * visibility. setAdapter and setLayoutManager keep typed copies of what they receive for this
 * work.
 */
package com.mm.android.mobilecommon.widget.roll;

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

public class LcRecyclerView<LayoutManager extends RecyclerView.LayoutManager,PERSONALIZED> extends RecyclerView {
    static final String TAG = "LC_ui_mobilecommon_" + LcRecyclerView.class.getSimpleName();

    /**
     * 是否处于停止滚动状态（SCROLL_STATE_IDLE）
     */
    private boolean isIdle = true;
    /**
     * Read only by ResumePauseRunnable and not assigned after its declaration, so the visibility
     * pass follows every state run.
     */
    private volatile boolean pendingLayout = false;
    /**
     * One runnable is reused: each state change overwrites its idle flag and replaces any post
     * still queued.
     */
    private ResumePauseRunnable stateRunnable = new ResumePauseRunnable(this);

    LayoutManager layoutManager;
    BaseCommonAdapter adapter;
    private SparseIntArray positionCache;
    ScrollStateListener scrollListener;



    public LcRecyclerView(Context context) {
        this(context, null);
    }

    public LcRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LcRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        positionCache = new SparseIntArray();
        initScrollListener();
    }

    private void dispatchHolderState(BaseViewHolder holder, boolean visible, int recyclerOriginScrollState, int positionInAdapter) {
        if (holder == null) {
            return;
        }
        holder.updateVisibility(visible, recyclerOriginScrollState, positionInAdapter);
    }

    private void initScrollListener() {
        OnScrollListener scrollListener = new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                handleScrollState(newState);
            }
        };
        addOnScrollListener(scrollListener);
        // Without an item animator, updates dispatched by the adapter's diff are applied without
        // change animations.
        setItemAnimator(null);
    }

    /**
     * Each holder gets its own current scroll state back, so updateVisibility reacts only to the
     * visibility flag, and each holder's own adapter position is passed.
     */
    private void updateVisibleHolders(boolean visible, int positionInAdapter) {
        int childCount = getChildCount();
        int start = childCount - 1;
        for (int i = start; i >= 0; i--) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder != null && holder instanceof BaseViewHolder) {
                BaseViewHolder realHolder = (BaseViewHolder) holder;
                dispatchHolderState(realHolder, visible, realHolder.getScrollState(), realHolder.getAdapterPosition());
            }
        }
    }

    /**
     * True means the list has stopped scrolling; that is when deferred bindData changes are
     * applied through flushPendingUpdates.
     */
    protected void resumeOrPauseViewHolders(boolean is_idle_state) {
        int count = getChildCount();
        LogUtils.log(TAG,"resumeOrPauseViewHolders , is_idle_state == "+ is_idle_state+" ,count == "+count);
        int firstComletelyVisiblePosition = 0 ,firstVisiblePosition = 0,position_of_holder = 0,lastVisiblePosition = 0,lastComletelyVisiblePosition = 0;
        for (int i = 0; i < count; i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder != null && holder instanceof BaseViewHolder) {
                // Range reporting needs a grid layout manager and a listener set through
                // setmScrollstateLintener; for other layouts the logged positions stay 0.
                if (layoutManager instanceof GridLayoutManager) {
                    firstComletelyVisiblePosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    firstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    lastComletelyVisiblePosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    position_of_holder = holder.getAdapterPosition();
                    scrollListener.onScrollStateUpdate(position_of_holder,firstVisiblePosition,firstComletelyVisiblePosition,lastVisiblePosition,lastComletelyVisiblePosition,((BaseViewHolder) holder).getData(),is_idle_state);
                }
                LogUtils.log(TAG,"resumeOrPauseViewHolders , Holder's Adapter_position == " + position_of_holder + " ,firstComletelyVisiblePosition == " +firstComletelyVisiblePosition+" , firstVisiblePosition == "+firstVisiblePosition);

                if (is_idle_state) {
                    LogUtils.log(TAG,"resumeOrPauseViewHolders ,resumeAfterScroll");
                    ((BaseViewHolder) holder).flushPendingUpdates();
                } else {
                    LogUtils.log(TAG,"resumeOrPauseViewHolders ,pauseStartScroll");
                    ((BaseViewHolder) holder).onPause();
                }
            }
        }
    }

    public void handleScrollState(int state) {
        LogUtils.log(TAG,"scrollStateChange == " + state);
        if (state == SCROLL_STATE_IDLE) {
            isIdle = true;
        } else {
            isIdle = false;
        }
        // With no children the pass has nothing to visit, so it runs immediately; otherwise it is
        // posted to run after the current scroll callback returns.
        if (getChildCount() == 0) {
            LogUtils.log(TAG,"getChildCount == 0");

            resumeOrPauseViewHolders(isIdle);
        } else {
            LogUtils.log(TAG,"getChildCount != 0");

            stateRunnable.setIdle(isIdle);
            // Removing first means several quick state changes collapse into one run that uses the
            // latest idle value.
            removeCallbacks(stateRunnable);
            postDelayed(stateRunnable, 0);
        }
    }

    /**
     * Only a direct child holding focus counts; when nothing is focused the result is NO_POSITION.
     */
    public int getFocusedPosition() {
        View focus = this.getFocusedChild();
        if (focus == null) {
            return NO_POSITION;
        }
        ViewHolder holder = getChildViewHolder(focus);
        if (holder != null) {
            return holder.getAdapterPosition();
        }
        return NO_POSITION;
    }


    @Override
    protected float getTopFadingEdgeStrength() {
        // Shows the top fade only while scrolling, and only if fading edges are enabled for this
        // view.
        return isIdle ? 0 : 1;
    }


    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof BaseCommonAdapter) {
            this.adapter = (BaseCommonAdapter) adapter;
        }
    }

    /**
     * Needs setAdapter to have received a BaseCommonAdapter first, since only that assigns the
     * adapter field.
     */
    public void setItemClickLintener(BaseViewHolder.OnItemClickListener clickLintener) {
        adapter.setItemClickListener(clickLintener);
    }


    public static class TopLinearSmoothScroller extends LinearSmoothScroller {
        public TopLinearSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    @Override
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        // The generic cast is unchecked, so any layout manager is stored; grid-only logic checks
        // the type before use.
        layoutManager = (LayoutManager) layout;
    }

    public interface ScrollStateListener<DATA> {
        void onScrollStateUpdate(int view_adapter_position, int first_visivle_position_of_recyclerview, int first_completely_visivle_position_of_recyclerview, int last_visivle_position_of_recyclerview, int last_completely_visivle_position_of_recyclerview,DATA object, boolean scrollIdle);
    }

    public void setmScrollstateLintener(ScrollStateListener srcollStateLintener) {
        this.scrollListener = srcollStateLintener;
    }

    private static class ResumePauseRunnable implements  Runnable {

        /**
         * A soft reference lets the view be collected while the runnable is still referenced; run
         * stops once it has been cleared.
         */
        SoftReference<LcRecyclerView> viewRef;
        boolean isIdle;

        public ResumePauseRunnable(LcRecyclerView view) {
            viewRef = new SoftReference<LcRecyclerView>(view);
        }

        public void setIdle(boolean isIdle) {
            this.isIdle = isIdle;
        }

        @Override
        public void run() {
            LogUtils.log(TAG,"StateRunnable start!!!");
            if (viewRef == null || viewRef.get() == null) {
                LogUtils.log(TAG,"StateRunnable check failed , stop running!!!");
                return;
            }

            viewRef.get().resumeOrPauseViewHolders(isIdle);
            if (!viewRef.get().pendingLayout) {
                // Every child holder is marked visible, so one that was hidden receives
                // onScrollActive.
                viewRef.get().updateVisibleHolders(!viewRef.get().pendingLayout, 10);
            }
        }
    }

}
