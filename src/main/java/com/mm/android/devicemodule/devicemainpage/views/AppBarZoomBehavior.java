/*
 * Replaces the app bar's default collapse with a resize. As content scrolls up, the bar shrinks by
 * up to 350 px below its first laid-out height, and it grows back to that height on the way down.
 * Each nested pre-scroll step either goes to the default behavior (at either limit, or once the
 * toolbar has closed up on the header image) or goes to zoomHeader, which consumes the whole dy.
 * zoomHeader ties the header views' scale, the operation row's width, the toolbar's size and the
 * info alpha to the shrink progress. A strong touch pull-down at full height arms a refresh that
 * fires when scrolling stops.
 */
package com.mm.android.devicemodule.devicemainpage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.event.DeviceFloatEvent;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AppBarZoomBehavior extends AppBarLayout.Behavior {

    private CollapsingToolbarLayout toolbarLayout;

    private float operationBottom;
    private int headerHeight;
    private ImageView headerBg;
    private LinearLayout operationContainer;
    private LinearLayout infoLayout;
    private TextView modeBtn;

    private float operationWidth;
    private float lastScrollY;
    private int appBarHeight;
    /**
     * First non-zero bar height. It is the upper limit for growing, and initialHeight - 350 is the
     * lower limit for shrinking.
     */
    private float initialHeight;
    private int maxScrollDistance = 300;
    private boolean isScrolling;

    private TextView ignoreAlarmSoundBtn;
    private TextView talkBtn;
    private RelativeLayout sirenContainer;


    /**
     * Set by a touch pull-down step larger than 20 px while the bar is at full height; cleared by
     * upward steps and at every scroll stop.
     */
    public boolean isRefreshing = false;
    /**
     * True when the latest pre-scroll step had dy > 0; a stop after an upward step never
     * refreshes.
     */
    public boolean isUpScroll = false;
    private float headerAlpha = 0.0f;



    /**
     * CoordinatorLayout uses this (Context, AttributeSet) constructor when the behavior is named
     * in a layout file.
     */
    public AppBarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews(AppBarLayout appBarLayout) {
        appBarLayout.setClipChildren(false);
        appBarHeight = appBarLayout.getHeight();
        // Taken only once, so later layouts, including those caused by zoomHeader resizing the
        // bar, cannot move the limits; if the first layout reports 0, the next one tries again.
        if (initialHeight == 0) {
            initialHeight = appBarLayout.getHeight();
            lastBottom = appBarLayout.getHeight();
        }

        // Each view is looked up only until found, so its stored sizes come from the first layout
        // in which it exists.
        if (headerBg == null) {
            headerBg = appBarLayout.findViewById(R.id.dev_header_bg);
            if (headerBg != null) {
                headerHeight = headerBg.getHeight();
            }
        }

        if (operationContainer == null) {
            operationContainer = appBarLayout.findViewById(R.id.operation_container);
            if (operationContainer != null) {
                operationBottom = operationContainer.getBottom();
                operationWidth = operationContainer.getWidth();
            }
        }


        // The four buttons are fetched together with the toolbar and are fetched again on each
        // layout while the toolbar is still missing.
        if (toolbarLayout == null) {
            toolbarLayout = appBarLayout.findViewById(R.id.coordinator_bar);
            modeBtn = appBarLayout.findViewById(R.id.mode_btn);
            sirenContainer = appBarLayout.findViewById(R.id.siren_container);
            talkBtn = appBarLayout.findViewById(R.id.talk_btn);
            ignoreAlarmSoundBtn = appBarLayout.findViewById(R.id.ignore_alarm_sound_btn);
        }
        if (infoLayout == null) {
            infoLayout = appBarLayout.findViewById(R.id.coordinator_info_ly);
        }
    }

    /**
     * Bar bottom at the end of the previous nested scroll, starting at initialHeight; the refresh
     * check compares this value, not the current bottom, with initialHeight.
     */
    private int lastBottom;

    /**
     * Bar bottom picked by the latest zoomHeader step and used as the base for the toolbar's
     * bottom.
     */
    private int targetBottom;

    private void onScrollStopped(AppBarLayout appBarLayout) {
        // 实现当滑动停止时的逻辑
        LogUtils.debug("225650","当前滑动停止 应该停止在最底部。。。。。。"+lastBottom+"......."+initialHeight+"mIsResfresh"+isRefreshing
        +"mIsUpScroll"+isUpScroll);

        // Example: the bar sits at 900 of 900 and a drag-down step of -25 arms the refresh; on
        // release the last step was not upward and lastBottom is 900, so the refresh event is
        // posted.
        if(isRefreshing && !isUpScroll && lastBottom >= initialHeight){
            EventBus.getDefault().post(new ActionEvent(ActionEvent.refreshSingleDeviceSyncAction));
        }
        isRefreshing = false;
        // Recorded after the check, so the next stop compares against where this scroll ended.
        lastBottom = appBarLayout.getBottom();
    }

    private void zoomHeader(AppBarLayout appBarLayout, int dy) {
        if (dy > 0) {
            //说明内容向上滑动

            if((toolbarLayout.getBottom() - headerBg.getBottom()) < ViewUtils2.dip2px(appBarLayout.getContext(), 30)){
                // Nothing changes once the toolbar's bottom is less than 30 dp below the header
                // image's bottom.
                return ;
            }

            // Any upward step that gets this far cancels an armed refresh.
            isRefreshing = false;

            LogUtils.debug("225650","当前滑动方向向上滑，滑动距离为"+dy);

            int localScrollY = dy;

            // Example: with initialHeight 900, bottom 900 and dy 40 the result is 860; with bottom
            // 570 and dy 40 it stops at the floor of 550.
            int newHeight = (int) Math.max(appBarLayout.getBottom() - localScrollY, (initialHeight-350.0F));

            targetBottom = newHeight;

            appBarLayout.getLayoutParams().height = newHeight;
            // The bottom is set along with the layout height, so getBottom() below already returns
            // newHeight and all progress values use the new size.
            appBarLayout.setBottom(newHeight);
            appBarLayout.requestLayout();

            LogUtils.debug("225650","当前滑动方向向上滑，Appbar的底部距离为"+newHeight);


            // With p = min((initialHeight - bottom) / 350, 1), the width is screenWidth -
            // (operationWidth - infoWidth) * p. Example: screen 1080, operationWidth 1000, info
            // 400, bottom 725 of 900 gives p 0.5 and width 780, then clamped to [450, 1000].
            int with = (int) (ViewUtils2.getScreenWidth(appBarLayout.getContext()) - (operationWidth - infoLayout.getWidth()) * Math.min(( initialHeight-appBarLayout.getBottom())/ 350.0F, 1));
            with = Math.max(infoLayout.getWidth() + 50,with); //复原时候最小宽度
            with = Math.min(with, (int) operationWidth); //放大时候最大宽度

            LogUtils.debug("225650","当前滑动方向向操作距离(int) Math.min(with,mOperationWidth)，mOperation的宽度为"+operationWidth+"with"+with);

            operationContainer.getLayoutParams().width = with;

            LogUtils.debug("225650","当前滑动方向向操作距离mOperation.getLayoutParams().width = with，mOperation的宽度为"+operationContainer.getLayoutParams().width+"........."+operationWidth);
            operationContainer.requestLayout();



            // The header image and all four buttons scale by bottom / initialHeight, capped at 1,
            // so 725 of 900 gives about 0.81.
            headerBg.setScaleX(Math.min(appBarLayout.getBottom() / initialHeight, 1));
            headerBg.setScaleY(Math.min(appBarLayout.getBottom() / initialHeight, 1));

            // The toolbar's bottom moves up by up to 40 dp as p grows, but never comes closer than
            // 30 dp below the header image; its height is that bottom minus 48 dp.
            int toobarBottom = (int) Math.max(headerBg.getBottom() + ViewUtils2.dip2px(appBarLayout.getContext(), 30), targetBottom - ViewUtils2.dip2px(appBarLayout.getContext(), 40) * Math.min((initialHeight-appBarLayout.getBottom())/ 350.0F, 1));

            toolbarLayout.getLayoutParams().height = toobarBottom-ViewUtils2.dip2px(appBarLayout.getContext(), 48);

            toolbarLayout.setBottom(toobarBottom);

            toolbarLayout.requestLayout();

            LogUtils.debug("225650","当前滑动方向向上滑，图片的放大系数为"+ targetBottom /initialHeight);
            ignoreAlarmSoundBtn.setScaleX(Math.min(appBarLayout.getBottom() / initialHeight, 1));
            ignoreAlarmSoundBtn.setScaleY(Math.min(appBarLayout.getBottom() / initialHeight, 1));

            talkBtn.setScaleX(Math.min(appBarLayout.getBottom() / initialHeight, 1));
            talkBtn.setScaleY(Math.min(appBarLayout.getBottom() / initialHeight, 1));

            sirenContainer.setScaleX(Math.min(appBarLayout.getBottom() / initialHeight, 1));
            sirenContainer.setScaleY(Math.min(appBarLayout.getBottom() / initialHeight, 1));

            modeBtn.setScaleX(Math.min(appBarLayout.getBottom() / initialHeight, 1));
            modeBtn.setScaleY(Math.min(appBarLayout.getBottom() / initialHeight, 1));

            // The info block fades linearly with alpha 1 - p: 0.5 at half shrink and 0 at full
            // shrink.
            infoLayout.setAlpha(1-Math.min((initialHeight-appBarLayout.getBottom())/350.0F, 1));

            LogUtils.debug("225650","当前滑动方向向上滑，透明度为"+Math.min(initialHeight-appBarLayout.getBottom()/350, 1));

            headerAlpha = Math.min(initialHeight - appBarLayout.getBottom() / 350, 1);


            // Listeners get the same progress p on every step.
            EventBus.getDefault().post(new DeviceFloatEvent("true",Math.min((initialHeight - appBarLayout.getBottom()) / 350.0F, 1)));

        } else {
            LogUtils.debug("225650","当前滑动方向向下滑，滑动距离为"+dy);

            int localscrolly = dy;
            // This branch also takes dy == 0. Example: bottom 600 with dy -40 grows to 640, and
            // 880 with dy -40 stops at 900.
            int newHeight = (int) Math.min(appBarLayout.getBottom() - localscrolly, initialHeight);

            targetBottom = newHeight;

            appBarLayout.getLayoutParams().height = newHeight;
            appBarLayout.setBottom(newHeight);
            appBarLayout.requestLayout();

            LogUtils.debug("225650","当前滑动方向向下滑，Appbar的底部距离为"+newHeight);

            // The width grows from the current width by (screen - info - 50) * -dy / 350 in
            // integer math, capped at operationWidth. Example: screen 1080 and info 400 give a
            // span of 630, so dy -35 adds 63 px.
            int with = Math.min((int) operationWidth, (operationContainer.getWidth() + Math.min(((ViewUtils2.getScreenWidth(appBarLayout.getContext()) - infoLayout.getWidth() - 50) * (-localscrolly) / 350), (ViewUtils2.getScreenWidth(appBarLayout.getContext()) - infoLayout.getWidth() - 50))));
            with = Math.max(infoLayout.getWidth() + 50,with); //复原时候最小宽度

            LogUtils.debug("225650","当前滑动方向向操作距离(int) Math.min(with,mOperationWidth)，mOperation的宽度为"+operationWidth+"with"+with);
            operationContainer.getLayoutParams().width = with;

            LogUtils.debug("225650","当前滑动方向向操作距离，mOperation的宽度为"+operationContainer.getLayoutParams().width+"........."+operationWidth);
            operationContainer.requestLayout();

            int toobarBottom = (int) Math.max(headerBg.getBottom() + ViewUtils2.dip2px(appBarLayout.getContext(), 30), targetBottom - ViewUtils2.dip2px(appBarLayout.getContext(), 40) * Math.min((initialHeight-appBarLayout.getBottom())/ 350.0F, 1));
            // The 48 dp offset here scales by 1 - p, and 48 dp is added back when the bottom is
            // set, so at full height (p = 0) the toolbar's bottom lands on targetBottom.
            int expandedBottom = (int) Math.max(headerBg.getBottom() + ViewUtils2.dip2px(appBarLayout.getContext(), 30), targetBottom - ViewUtils2.dip2px(appBarLayout.getContext(), 48) * (1 - Math.min((initialHeight-appBarLayout.getBottom())/ 350.0F, 1)));
            toolbarLayout.getLayoutParams().height = toobarBottom - ViewUtils2.dip2px(appBarLayout.getContext(), 48);
            toolbarLayout.setBottom(expandedBottom + ViewUtils2.dip2px(appBarLayout.getContext(), 48));
            LogUtils.debug("225650","当前滑动方向向操作距离，mOperationToorbar的高度为mOperationToorbar.getLayoutParams().height"+toolbarLayout.getLayoutParams().height+"........."+targetBottom);

            toolbarLayout.requestLayout();

            headerBg.setScaleX(Math.min(appBarLayout.getBottom() / initialHeight, 1));
            headerBg.setScaleY(Math.min(appBarLayout.getBottom() / initialHeight, 1));

            ignoreAlarmSoundBtn.setScaleX(Math.min(appBarLayout.getBottom() / initialHeight, 1));
            ignoreAlarmSoundBtn.setScaleY(Math.min(appBarLayout.getBottom() / initialHeight, 1));

            talkBtn.setScaleX(Math.min(appBarLayout.getBottom() / initialHeight, 1));
            talkBtn.setScaleY(Math.min(appBarLayout.getBottom() / initialHeight, 1));

            sirenContainer.setScaleX(Math.min(appBarLayout.getBottom() / initialHeight, 1));
            sirenContainer.setScaleY(Math.min(appBarLayout.getBottom() / initialHeight, 1));

            modeBtn.setScaleX(Math.min(appBarLayout.getBottom() / initialHeight, 1));
            modeBtn.setScaleY(Math.min(appBarLayout.getBottom() / initialHeight, 1));
            LogUtils.debug("225650","当前滑动方向向上滑，图片的放大系数为"+Math.min(appBarLayout.getBottom() / initialHeight, 1));
            infoLayout.setAlpha(1-Math.min((initialHeight-appBarLayout.getBottom())/350.0F, 1));
            LogUtils.debug("225650","当前滑动方向向上滑，透明度"+Math.min(initialHeight-appBarLayout.getBottom()/350, 1));

            EventBus.getDefault().post(new DeviceFloatEvent("true",Math.min((initialHeight - appBarLayout.getBottom()) / 350.0F, 1)));

            headerAlpha = Math.min(initialHeight - appBarLayout.getBottom() / 350, 1);

        }
    }

    /**
     * Fling velocity goes to the default behavior unchanged; above 100 it only clears isScrolling.
     */
    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY) {
        if(velocityY > 100) {
            isScrolling = false;
        }

        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, int layoutDirection) {
        // initViews runs after the default layout, so the sizes it reads belong to laid-out views.
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        initViews(child);
        return handled;
    }

    @Override
    public  void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type){
        LogUtils.debug("225650","当前滑动方向向yyyyyyyyy上滑，滑动距离为"+dy);

        // Recorded for every step, fling steps included.
        isUpScroll = dy > 0;
        // A touch pull-down at or above full height goes to the default behavior, and a step
        // larger than 20 px arms the refresh.
        if(abl.getBottom() >= initialHeight && dy < 0 && type == 0) {
            LogUtils.debug("225650","当前在最底部而且滑动距离大于30"+dy+".........."+lastScrollY);
            LogUtils.debug("225650","当前底部最大"+abl.getBottom()+".........."+initialHeight);
            if(dy < -20){
                isRefreshing = true;
            }

            super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        }else if(abl.getBottom() <= (initialHeight-350.0F) && dy > 0 && type == 0){
            LogUtils.debug("225650","当前底部最小"+abl.getBottom()+".........."+initialHeight);
            isRefreshing = false;
            super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        }else{
            // Every other step lands here, including every non-touch step, because both branches
            // above match only touch steps.
            Log.e("225650","当前底部最小"+abl.getBottom()+".........."+headerBg.getBottom()+"........"+toolbarLayout.getBottom()+"............"+ViewUtils2.dip2px(abl.getContext(), 20));

            // Same 30dp check as inside zoomHeader.
            if((toolbarLayout.getBottom() - headerBg.getBottom()) < ViewUtils2.dip2px(abl.getContext(), 30) && dy > 0){
                // The info block is hidden outright here, because zoomHeader, which would set its
                // alpha, is skipped.
                infoLayout.setAlpha(0);


                isRefreshing = false;
                super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
                return;
            }

            zoomHeader(abl, dy);
            // The whole dy is reported as consumed, so the scrolling child does not move for this
            // step; the bar's resize absorbs it.
            consumed[1] = dy;
            super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        }

    }

    // 重写方法，开始滑动检测
    @Override
    public  boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type){
        isScrolling = true;
        LogUtils.debug("225650","onStartNestedScroll"+axes);
        // Vertical or combined axes are accepted and only a purely horizontal scroll is refused;
        // super is not consulted.
        return  axes != ViewCompat.SCROLL_AXIS_HORIZONTAL;
    }


    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, @NonNull View target, int type) {

        LogUtils.debug("225650","当前滑动停止。。。。。。"+abl.getBottom()+"........"+initialHeight);
        // The refresh check runs before the default stop handling.
        onScrollStopped(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }


}
