/*
 * Base holder that decides when a bound item's view is refreshed and reports scroll and visibility
 * transitions to subclasses. The constructor runs the setup hooks in a fixed order and makes the
 * whole item clickable. bindData applies the first bind at once; for later binds with different
 * data it stores the data and defers onDataUpdated until flushPendingUpdates, which LcRecyclerView
 * calls when scrolling stops. updateVisibility keeps the last visibility and scroll state and
 * turns their changes into onScrollActive or onScrollIdle calls.
 */
package com.mm.android.mobilecommon.widget.roll;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseViewHolder<DATA, PERSONALIZED> extends RecyclerView.ViewHolder implements View.OnClickListener {
    static final String TAG = "LC_ui_mobilecommon_" + BaseViewHolder.class.getSimpleName();


    /**
     * Picked by position modulo the array length in bindBackground, and only when
     * shouldShowBackground is overridden to return true.
     */
    private static final int[] BACKGROUND_COLORS = {
            Color.parseColor("#60567c23"),
            Color.parseColor("#60c1aa23"),
            Color.parseColor("#60a4cc1a"),
            Color.parseColor("#60896788"),
            Color.parseColor("#60cb679a"),
            Color.parseColor("#600aa1bb"),
            Color.parseColor("#604490bc")
    };

    /**
     * 标记是否需要初始化绑定
     */
    protected boolean needsInit = true;

    protected int layoutType = 0;

    /**
     * 标记ScrollState中最后一个为State,上一个为上一个state,配合mState和getScrollState，判断是否需要执行onScrollIdle(),onScrollActive()
     */
    private int scrollState = -1;

    /**
     * 判断是否在可见范围内
     */
    protected boolean visible = false;

    /**
     * 是否有新数据
     */
    protected boolean needsRefresh = false;

    /**
     * 是否需要pause
     */
    protected boolean pendingPause = false;

    protected DATA data;

    protected OnItemClickListener itemListener;
    protected Context context;


    /**
     * These hooks run inside the superclass constructor, so a subclass's own field initializers
     * have not run yet when onPreInit, initViews and onViewCreated execute.
     */
    public BaseViewHolder(View view, int layoutType,Context context) {
        super(view);
        this.context = context;
        this.layoutType = layoutType;
        onPreInit();
        initViews(view);
        onViewCreated(view);
        setupClickListener();
    }

    protected void setupClickListener() {
        this.itemView.setOnClickListener(this);
    }


    public void bindBackground(int position) {
        if (shouldShowBackground()) {
            // For example, position 9 with seven colors uses index 9 % 7 = 2, so the colors repeat
            // every seven rows.
            itemView.setBackgroundColor(BACKGROUND_COLORS[position % BACKGROUND_COLORS.length]);
        }
    }


    protected void onPreInit() {
        //do nothing more
    }

    public void onViewCreated(View view) {
        //do nothing more
    }

    protected abstract void initViews(View view);


    protected abstract void onDataUpdated();

    public int getScrollState() {
        return scrollState;
    }


    public DATA getData() {
        return data;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // When isClickHandled returns true, onItemClick is skipped; the click is tracked by the
        // analytics helper either way.
        if (isClickHandled()) {
            isClickHandled();
        } else {
            onItemClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    protected boolean isClickHandled() {
        return false;
    }

    public void clearPause() {
        pendingPause = false;
    }

    public void markNeedsRefresh() {
        needsRefresh = true;
    }

    public void flushPendingUpdates() {
        // The flag is cleared before onDataUpdated, so a second flush without a new bind does
        // nothing.
        if (needsRefresh) {
            // we have pending updates to apply
            needsRefresh = false;
            onDataUpdated();
        }

        if (pendingPause) {
            clearPause();
        }
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    protected abstract void onBindData(DATA data);


    protected boolean isForceUpdate() {
        return false;
    }

    protected abstract boolean isSameData(DATA original, DATA data);


    protected boolean shouldShowBackground() {
        return false;
    }

    protected void onItemClick() {
    }

    public final void bindData(final int position, DATA data) {
        LogUtils.log(TAG, "update start : position=" + position + " (mData != null)::" + (this.data != null) + " !isSameData(mData, data)::"
                + (!isSameData(this.data, data)) + " ,needinit == " +
                needsInit);

        // The first bind after construction, or every bind when isForceUpdate returns true,
        // updates the view at once and drops any pending refresh.
        if (isForceUpdate() || needsInit) {
            needsRefresh = false;
            this.data = data;
            onBindData(this.data);
            onDataUpdated();
            needsInit = false;
        } else {
            // Rebinding data that isSameData judges equal leaves the data, the flags and the views
            // untouched.
            if (!isSameData(this.data, data)) { // do not refresh the same data
                // data changed: bind it now and apply the view update after scrolling stops
                LogUtils.log(TAG, "isSameData ?");
                markNeedsRefresh();
                this.data = data;
                onBindData(this.data);
                needsRefresh = true;
            }
        }
        LogUtils.log(TAG, "update end-- position:" + position + ",hasNewData:" + needsRefresh + " data:" + data);
    }

    /**
     * Visibility changes take precedence: becoming visible gives onScrollActive and becoming
     * hidden gives onScrollIdle. Otherwise, for a visible holder, a move from dragging or idle to
     * settling gives onScrollActive, and a move from settling to idle or dragging gives
     * onScrollIdle; other transitions only reach onScrollStateChanged. Because scrollState starts
     * at -1, the first call always records the state and calls onScrollStateChanged.
     */
    public void updateVisibility(boolean visible, int recyclerScrollState, int positionInAdapter) {
        boolean changed = false;  //scroll state change
        boolean scrollActive = false; //scroll state to active

        if (this.visible != visible) {
            changed = true;
            this.visible = visible;
            // if visibility changed, the scroll callback always needs an update
            scrollActive = visible;
        }

        // check scroll state
        if (scrollState != recyclerScrollState) {
            if (changed == false) {
                // if visibility not change, check scroll state
                if (visible) {
                    // if visible, check scroll state change to active or idle
                    if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING ||
                            scrollState == RecyclerView.SCROLL_STATE_IDLE) &&
                            recyclerScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                        // from dragging or idle to settling, scroll state change to active
                        scrollActive = true;
                        changed = true;
                    }

                    // Settling is 2, idle 0 and dragging 1, so this is the 2 to 0 or 2 to 1 case;
                    // scrollActive stays false, which routes the call to onScrollIdle.
                    if (scrollState == RecyclerView.SCROLL_STATE_SETTLING &&
                            (recyclerScrollState == RecyclerView.SCROLL_STATE_IDLE ||
                                    recyclerScrollState == RecyclerView.SCROLL_STATE_DRAGGING)) {
                        // from settling to idle or dragging, scroll state change to idle
                        changed = true;
                    }
                }
            }

            // update scroll state and notify the change
            scrollState = recyclerScrollState;
            onScrollStateChanged(recyclerScrollState);
        }
        // dispatch active or idle callback
        if (changed) {
            if (scrollActive) {
                onScrollActive(recyclerScrollState, positionInAdapter);
            } else {
                onScrollIdle(recyclerScrollState, positionInAdapter);
            }
        }
    }

    public void onScrollIdle(int scrollState, int positionInAdapter) {
    }

    public void onScrollStateChanged(int scrollState) {
    }

    public void onScrollActive(int scrollState, int positionInAdapter) {
    }

    public void onViewAttached() {
    }

    public void onViewDetached() {

    }

    public void onViewRecycled() {

    }

    public void onPause() {

    }

    /**
     * The base class stores this listener but calls neither method itself; subclasses decide when
     * to invoke them.
     */
    public interface OnItemClickListener {

        void onItemClick(BaseViewHolder holder);

        void onItemChecked(BaseViewHolder holder, boolean isChecked);
    }
}
