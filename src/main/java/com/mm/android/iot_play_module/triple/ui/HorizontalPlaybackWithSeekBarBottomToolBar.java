/*
 * Inflates a horizontal playback toolbar with play, sound, snapshot and record buttons and a
 * seek-bar container. Each button click becomes a fixed string key passed to a single
 * ToolBarListener. Construction inflates the layout, looks up the views and then attaches this
 * view as the click listener of the four buttons. The layout must therefore contain every
 * looked-up ID, or construction fails with a NullPointerException. Callers reach the seek-bar
 * container through getDataSeekBar.
 */
package com.mm.android.iot_play_module.triple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.android.iot_play_module.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @描述: 水平控制条
 */
public class HorizontalPlaybackWithSeekBarBottomToolBar extends LinearLayout implements View.OnClickListener {

    /**
     * Holds one listener at a time. setListener replaces any earlier one, and null turns dispatch
     * off while clicks are still tracked.
     */
    private ToolBarListener mListener;

    /**
     * ---------------------------------------------------------------------------------------------
     *
     *                                                                                控
     *
     *                                                                                      件
     *
     * ---------------------------------------------------------------------------------------------
     */
    private ImageView mIvRecordPlay, mIvSound, mIvTakePicture, mIvRecordVideo;

    private LinearLayout lyDataSeekBar;

    /**
     * ---------------------------------------------------------------------------------------------
     *
     *                                                                                   生
     *
     *                                                                                            命
     *
     *                                                                                                周
     *
     *                                                                                                        期
     *
     * ---------------------------------------------------------------------------------------------
     */
    public HorizontalPlaybackWithSeekBarBottomToolBar(Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation, view lookup and
        // listener binding all happen there exactly once.
        this(context, null);
    }

    public HorizontalPlaybackWithSeekBarBottomToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPlaybackWithSeekBarBottomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view, so the findViewById calls in initViews search
        // this toolbar's own children.
        LayoutInflater.from(context).inflate(R.layout.iot_play_module_horizontal_play_back_seek_tool_bar, this);
        initViews();
        bindListeners();
    }

    /**
     * ---------------------------------------------------------------------------------------------
     *
     *                                                                                 初
     *
     *                                                                                       始
     *
     *                                                                                             化
     *
     * ---------------------------------------------------------------------------------------------
     */
    private void initViews() {

        // 控制条上的播放按钮
        mIvRecordPlay = findViewById(R.id.iv_record_play);

        // 遮罩控制条时间条
        lyDataSeekBar = findViewById(R.id.data_seek_bar);

        // 控制条上的声音按钮
        mIvSound = findViewById(R.id.iv_sound);

        // 拍照
        mIvTakePicture = findViewById(R.id.iv_take_picture);

        // 录像
        mIvRecordVideo = findViewById(R.id.iv_record_video);

        // The minimum width is the shorter screen side, so it does not depend on how the device is
        // held. For example, on a 1080x2340 display it is 1080 in both orientations.
        lyDataSeekBar.setMinimumWidth(Math.min(getResources().getDisplayMetrics().heightPixels, getResources().getDisplayMetrics().widthPixels));
    }

    /**
     * Must run after initViews, because it dereferences the four button fields that initViews
     * fills in.
     */
    private void bindListeners() {
        mIvSound.setOnClickListener(this);
        mIvTakePicture.setOnClickListener(this);
        mIvRecordVideo.setOnClickListener(this);
        mIvRecordPlay.setOnClickListener(this);
    }

    /**
     * ---------------------------------------------------------------------------------------------
     *
     *                                                                                 幕
     *
     *                                                                                       布
     *
     *                                                                                             事
     *
     *                                                                                                   件
     *
     * ---------------------------------------------------------------------------------------------
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reports a click only when a listener is set. The view's ID selects the key, and an ID
        // other than the four buttons sends nothing.
        if(mListener != null){
            int id = v.getId();
            if(id== R.id.iv_sound){
                mListener.onControlClicked(v, "control_btn_sound");
            }else if(id == R.id.iv_record_play){
                mListener.onControlClicked(v, "control_btn_record_play");
            }else if(id == R.id.iv_take_picture){
                mListener.onControlClicked(v, "control_btn_pic");
            }else if(id == R.id.iv_record_video){
                mListener.onControlClicked(v, "control_btn_record");
            }
        }
        // The click is tracked on every call, with or without a listener.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Never null once construction has completed, because initViews would already have thrown on a
     * missing container.
     */
    public ViewGroup getDataSeekBar() {
        return this.lyDataSeekBar;
    }

    public void setListener(ToolBarListener listener) {
        this.mListener = listener;
    }

    /**
     * In calls from this toolbar, type is one of the four control_btn_ keys chosen in onClick, and
     * view is the button that was pressed.
     */
    public interface ToolBarListener {
        void onControlClicked(View view, String type);
    }

}
