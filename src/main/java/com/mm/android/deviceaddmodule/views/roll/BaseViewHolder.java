/*
 * Base holder that stores its data and position and draws through subclass hooks. After the first
 * bind, new data is rendered at once but refreshView is held back until resume() is called. It
 * also keeps its own visibility flag and last scroll state. From these, updateScrollState decides
 * whether to call onStateChange, onScrollSettled or onScrollIdle. The constructor runs init,
 * findViews, initViews and initClickListener in that order.
 */
package com.mm.android.deviceaddmodule.views.roll;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseViewHolder<DATA, PERSONALIZED> extends RecyclerView.ViewHolder implements View.OnClickListener {


    /**
     * Stays true until the first bind has rendered and refreshed the view.
     */
    protected boolean needInit = true;
    protected int position = 0;
    protected DATA data;
    protected ItemClickListener listener;
    /**
     * -1 matches none of the RecyclerView scroll-state constants (0, 1, 2), so the first
     * updateScrollState with a real state always counts as a state change.
     */
    private int lastState = -1;
    /**
     * Starts false, so the first updateScrollState that passes true counts as a visibility change
     * and leads to onScrollSettled.
     */
    protected boolean visible = false;
    /**
     * Set when bind renders changed data without refreshing, and cleared by resume() once
     * refreshView has run.
     */
    protected boolean hasNewData = false;
    protected boolean pending = false;
    protected Context context;

    static final String LOG_TAG = "LC_ui_mobilecommon_" + BaseViewHolder.class.getSimpleName();
    // Background colours used to tell items apart when enabled
    private static final int COLORS[] = {
            Color.parseColor("#60567c23"), Color.parseColor("#60c1aa23"), Color.parseColor("#60a4cc1a"),
            Color.parseColor("#60896788"), Color.parseColor("#60cb679a"), Color.parseColor("#600aa1bb"),
            Color.parseColor("#604490bc"),};

    /**
     * The hooks run inside this super constructor, before any field initializers in a subclass
     * have run, so findViews and initViews must not rely on those fields.
     */
    public BaseViewHolder(View itemView, int position, Context context) {
        super(itemView);
        this.context = context;
        this.position = position;
        init();
        findViews(itemView);
        initViews(itemView);
        initClickListener();
    }

    protected void init() {
    }

    protected void initClickListener() {
        itemView.setOnClickListener(this);
    }

    public void updateBackgroundColor(int position) {
        if (shouldColorBackground()) {
            // The position picks a colour by wrapping around the 7 entries; for example, position
            // 9 uses index 9 % 7 = 2.
            itemView.setBackgroundColor(COLORS[position % COLORS.length]);
        }
    }

    protected boolean shouldColorBackground() {
        return false;
    }

    public void initViews(View itemView) {

    }

    protected abstract void findViews(View itemView);

    protected abstract void renderData(DATA data);

    /**
     * Returning true makes every bind render and refresh at once, the same as the first bind.
     */
    protected boolean shouldReinit() {
        return false;
    }

    public int getLastState() {
        return lastState;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (isClickEnabled()) {
            isClickEnabled();
        } else {
            onItemClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected void onItemClick() {

    }

    protected boolean isClickEnabled() {
        return false;
    }

    public void resetPending() {
        pending = false;
    }

    public void markNewData() {
        hasNewData = true;
    }


    /**
     * 需要主动调用,来恢复刷新,大部分用于Holder自己意外的方法
     */
    public void resume() {
        // refreshView runs only when a bind after the first one left new data waiting.
        if (hasNewData) {
            hasNewData = false;
            refreshView();
        }

        //　如果有任何滑动状态未执行的话，直接执行
        if (pending) {
            resetPending();
        }
    }

    protected abstract boolean isSameData2(DATA oldData, DATA newData);

    public interface ItemClickListener {

        void onClick(BaseViewHolder holder);

    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the data. On the first bind (or when reinit is forced) the view is rendered and refreshed
     * immediately; otherwise changed data is rendered and marked for the next resume().
     */
    public final void bind(int position, DATA data) {
        // isSameData2 is already called here, before the first bind has set any data, so
        // implementations must accept a null oldData.
        LogUtils.log(LOG_TAG, "update start : position=" + position + " (mData != null)::" + (this.data != null) + " !isSameData(mData, data)::" + !isSameData2(this.data, data) + " ,needinit == " + needInit);

        // Forced reinit and the first bind both take the same path: render, refresh, then clear
        // needInit.
        if (shouldReinit()) {
            hasNewData = false;
            this.data = data;
            renderData(data);
            refreshView();
            needInit = false;
        } else {
            if (needInit) {
                hasNewData = false;
                this.data = data;
                renderData(data);
                refreshView();
                needInit = false;
            } else {
                // Data equal by isSameData2 does nothing; different data is stored and rendered
                // now, while refreshView waits for resume().
                if (!isSameData2(this.data, data)) {
                    LogUtils.log(LOG_TAG, "isSameData ?");
                    markNewData();
                    this.data = data;
                    renderData(data);
                    hasNewData = true;
                }
            }
        }

        LogUtils.log(LOG_TAG, "update end-- position:" + position + ",hasNewData:" + hasNewData + " data:" + data);
    }

    protected abstract void refreshView();

    /**
     * Example for a visible holder with unchanged visibility: going from DRAGGING to SETTLING
     * calls onStateChange(SETTLING) and then onScrollSettled. Going from SETTLING to IDLE calls
     * onScrollIdle. Going from IDLE to DRAGGING calls only onStateChange.
     */
    public void updateScrollState(boolean current_visible, int toState, int scrollState) {

        boolean is_view_visible_changing = false;
        boolean is_scroll_settled = false;
        boolean state_changed = false;

        if (this.visible != current_visible) {
            this.visible = current_visible;
            is_view_visible_changing = true;
            // Becoming visible is treated as settled, and becoming hidden as idle.
            is_scroll_settled = current_visible;
            state_changed = true;
        }


        // A visibility change with the same toState still reaches the settled or idle callback
        // below, but it skips onStateChange.
        if (lastState != toState) {

            if (!is_view_visible_changing) {
                if (visible) {//如果Item的可见不发生生改变，且状态改变时：尝试去刷新
                    //1、上一状态为：拖动 或者 空闲 && 本次状态变为 惯性滑动
                    if (((lastState == RecyclerView.SCROLL_STATE_DRAGGING) || (lastState == RecyclerView.SCROLL_STATE_IDLE)) && toState == RecyclerView.SCROLL_STATE_SETTLING) {
                        state_changed = true;
                        is_scroll_settled = true;
                    } // 2、上个状态惯性滑动、，本次状态变为空闲 || 拖动
                    else if (lastState == RecyclerView.SCROLL_STATE_SETTLING
                            && (toState == RecyclerView.SCROLL_STATE_IDLE || toState == RecyclerView.SCROLL_STATE_DRAGGING)) {
                        state_changed = true;
                    }
                }
            } else {
                // Item可见状态改变时　：
                state_changed = true;
            }

            // The new state is stored before onStateChange, so getLastState() already returns
            // toState inside that callback.
            lastState = toState;

            onStateChange(toState);
        }


        if (state_changed) {
            if (is_scroll_settled) {
                onScrollSettled(toState, scrollState);
            } else {
                onScrollIdle(toState, scrollState);
            }
        }

    }

    public void onScrollIdle(int toState, int scrollState) {
    }

    public void onStateChange(int toState) {

    }

    public void onScrollSettled(int toState, int scrollState) {

    }

    public void onAttached() {

    }

    public void onDetached() {
    }

    public void onRecycled() {
    }

    public void onPause() {
    }
}
