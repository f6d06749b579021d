/*
 * Inflates a landscape bottom bar with sound, picture, record and play image buttons and a
 * container for a seek bar, and reports clicks by string key. onClick maps each button's view id
 * to one of the CONTROL_ keys and passes it to the listener. viewForControl maps the same keys
 * back to buttons, so callers can enable or select a control by key.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HorizontalPlaybackWithSeekBarBottomToolBar extends LinearLayout implements View.OnClickListener {

    /**
     * These keys are shared by onClick and the setters, so viewForControl and onClick must map
     * each key to the same button.
     */
    public static final String CONTROL_SOUND = "control_btn_sound";
    public static final String CONTROL_PICTURE = "control_btn_pic";
    public static final String CONTROL_RECORD = "control_btn_record";
    public static final String CONTROL_PLAY = "control_btn_record_play";

    private ImageView mSound, mTakePic, mRecordVideo, mRecordPlay;
    private LinearLayout mdataSeekBar;

    private OnControlClickListener listener;

    /**
     * TextUtils.equals accepts null keys. An unknown or null key yields null, which both setters
     * ignore.
     */
    private View viewForControl(String key) {
        if (TextUtils.equals(CONTROL_SOUND, key)) {
            return mSound;
        } else if (TextUtils.equals(CONTROL_PLAY, key)) {
            return mRecordPlay;
        } else if (TextUtils.equals(CONTROL_PICTURE, key)) {
            return mTakePic;
        } else if (TextUtils.equals(CONTROL_RECORD, key)) {
            return mRecordVideo;
        } else {
            return null;
        }
    }

    public HorizontalPlaybackWithSeekBarBottomToolBar(Context context) {
        this(context, null);
    }

    public HorizontalPlaybackWithSeekBarBottomToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPlaybackWithSeekBarBottomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.play_module_horizontal_play_back_seek_tool_bar, this);
        initViews();
        initListeners();
    }

    private void initViews() {
        mRecordPlay = (ImageView) findViewById(R.id.iv_record_play);
        mdataSeekBar = (LinearLayout) findViewById(R.id.data_seek_bar);
        mSound = (ImageView) findViewById(R.id.iv_sound);
        mTakePic = (ImageView) findViewById(R.id.iv_take_picture);
        mRecordVideo = (ImageView) findViewById(R.id.iv_record_video);
        // The minimum width is the shorter screen side in pixels, so it is the same in either
        // orientation. Example: a 1080 x 2340 display gives 1080.
        mdataSeekBar.setMinimumWidth(Math.min(getResources().getDisplayMetrics().heightPixels, getResources().getDisplayMetrics().widthPixels));
    }

    private void initListeners() {
        mSound.setOnClickListener(this);
        mTakePic.setOnClickListener(this);
        mRecordVideo.setOnClickListener(this);
        mRecordPlay.setOnClickListener(this);
    }


    /**
     * Does nothing for a key that matches no control.
     */
    public void setControlEnabled(boolean enabled, String key) {
        View view = viewForControl(key);
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public void setControlSelected(boolean selected, String key) {
        View view = viewForControl(key);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    /**
     * Returns the seek bar container so that callers can add or change its children.
     */
    public ViewGroup getDataSeekBar() {
        return mdataSeekBar;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener set, clicks are not reported but are still passed to the tracking
        // helper below.
        if (listener != null) {
            int viewId = v.getId();
            if (viewId == R.id.iv_sound) {
                listener.onControlClick(v, CONTROL_SOUND);
            } else if (viewId == R.id.iv_record_play) {
                listener.onControlClick(v, CONTROL_PLAY);
            } else if (viewId == R.id.iv_take_picture) {
                listener.onControlClick(v, CONTROL_PICTURE);
            } else if (viewId == R.id.iv_record_video) {
                listener.onControlClick(v, CONTROL_RECORD);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Replaces any earlier listener; null stops click reports but not tracking.
     */
    public void setListener(OnControlClickListener listener) {
        this.listener = listener;
    }

    public interface OnControlClickListener {
        void onControlClick(View view, String key);
    }
}
