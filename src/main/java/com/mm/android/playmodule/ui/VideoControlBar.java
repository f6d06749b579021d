/*
 * Inflates a control-bar layout into this RelativeLayout and reports taps on six image buttons to
 * one listener as string keys. The same keys drive getControlView and findDividerView. That lets
 * setControlEnabled, setControlSelected and setControlVisibility address a button by key, and for
 * visibility its divider too. showDefaultControls and showPlaybackControls are preset visibility
 * sets built on setControlVisibility. All views are looked up once in the constructor, so every
 * setter relies on construction having finished.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VideoControlBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives the tapped view and its key, drawn from the keys getControlView accepts;
     * control_btn_sound_alarm_fl and control_btn_down_siren are never sent.
     */
    public interface OnControlButtonClickListener {
        void onControlClick2(View view, String controlViewKey);
    }

    private ImageView ptButton;
    private ImageView picButton;
    private ImageView talkButton;
    private ImageView recordButton;
    private ImageView lightWhiteButton;
    private ImageView soundAlarmButton;
    private FrameLayout soundAlarmLayout;
    /**
     * Reached only through the key control_btn_down_siren; it has no divider and no click handler.
     */
    private TextView soundAlarmCountText;

    private View ptDivider;
    private View picDivider;
    private View talkDivider;
    private View recordDivider;
    private View lightWhiteDivider;
    private View soundAlarmDivider;


    private LinearLayout controlButtonLayout;
    /**
     * Null until setListener is called; taps are then still tracked but not reported.
     */
    private OnControlButtonClickListener listener;
    /**
     * Context kept from the constructor to resolve drawables in setBackgroundResource.
     */
    private Context context;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each button id maps to one key string; a tap on any other id, or with no listener,
        // reaches only the tracking call.
        if (null != listener) {
            int i = v.getId();
            if (i == R.id.iv_pt) {
                listener.onControlClick2(v, "control_btn_ptz");

            } else if (i == R.id.iv_pic) {
                listener.onControlClick2(v, "control_btn_pic");

            } else if (i == R.id.iv_talk) {
                listener.onControlClick2(v, "control_btn_talk");

            } else if (i == R.id.iv_record) {
                listener.onControlClick2(v, "control_btn_record");

            } else if (i == R.id.iv_light_white) {
                listener.onControlClick2(v, "control_btn_light_white");

            } else if (i == R.id.iv_sound_alarm) {
                listener.onControlClick2(v, "control_btn_sound_alarm");

            }
        }
        // Runs whether or not a listener is set or the id matched, so every tap is reported to the
        // Sensors Data tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Applies the background to the inner button row instead of this view. Zero is ignored, and if
     * getDrawable yields null the raw id is passed to setBackgroundColor as a color.
     */
    @Override
    public void setBackgroundResource(int bgRes) {
        if (bgRes == 0) {
            return;
        }
        Drawable drawable = context.getDrawable(bgRes);
        if (null != drawable) {
            controlButtonLayout.setBackground(drawable);
        } else {
            controlButtonLayout.setBackgroundColor(bgRes);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setListener (OnControlButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both shorter constructors chain to the three-argument one with null attributes and style 0.
     */
    public VideoControlBar(Context context) {
        this(context, null);
    }

    public VideoControlBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before initViews, and initViews before bindClickListeners, because
     * binding dereferences the buttons looked up from the inflated layout.
     */
    public VideoControlBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Attaches the inflated children directly under this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.play_module_video_control_bar, this);

        initViews();
        bindClickListeners();
    }

    private void initViews() {
        ptButton = findViewById(R.id.iv_pt);
        picButton = findViewById(R.id.iv_pic);
        talkButton = findViewById(R.id.iv_talk);
        recordButton = findViewById(R.id.iv_record);
        lightWhiteButton = findViewById(R.id.iv_light_white);
        soundAlarmButton = findViewById(R.id.iv_sound_alarm);
        soundAlarmLayout = findViewById(R.id.fl_sound_alarm);
        soundAlarmCountText = findViewById(R.id.iv_sound_alarm_count_text);

        ptDivider = findViewById(R.id.v_pt_divider);
        picDivider = findViewById(R.id.v_pic_divider);
        talkDivider = findViewById(R.id.v_talk_divider);
        recordDivider = findViewById(R.id.v_record_divider);
        lightWhiteDivider = findViewById(R.id.v_light_white_divider);
        soundAlarmDivider = findViewById(R.id.v_sound_alarm_divider);

        // Row whose background setBackgroundResource replaces.
        controlButtonLayout = findViewById(R.id.ll_video_control_btn);
    }

    private void bindClickListeners() {
        ptButton.setOnClickListener(this);
        picButton.setOnClickListener(this);
        talkButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        lightWhiteButton.setOnClickListener(this);
        soundAlarmButton.setOnClickListener(this);
    }

    /**
     * Maps a key to its view and returns null for an unknown or null key. For example,
     * control_btn_sound_alarm gives the image button, while control_btn_sound_alarm_fl gives its
     * enclosing frame.
     */
    public View getControlView(String viewKey) {
        return TextUtils.equals("control_btn_ptz", viewKey) ? ptButton :
                TextUtils.equals("control_btn_pic", viewKey) ? picButton :
                        TextUtils.equals("control_btn_talk", viewKey) ? talkButton :
                                TextUtils.equals("control_btn_record", viewKey) ? recordButton :
                                        TextUtils.equals("control_btn_light_white", viewKey) ? lightWhiteButton :
                                                TextUtils.equals("control_btn_sound_alarm", viewKey) ? soundAlarmButton :
                                                        TextUtils.equals("control_btn_sound_alarm_fl", viewKey) ? soundAlarmLayout :
                                                                TextUtils.equals("control_btn_down_siren", viewKey) ? soundAlarmCountText : null;
    }

    /**
     * The sound-alarm divider is keyed by control_btn_sound_alarm_fl, not control_btn_sound_alarm.
     * Hiding by the button key therefore leaves the divider shown, and control_btn_down_siren has
     * no divider.
     */
    private View findDividerView(String viewKey) {
        return TextUtils.equals("control_btn_ptz", viewKey) ? ptDivider :
                TextUtils.equals("control_btn_pic", viewKey) ? picDivider :
                        TextUtils.equals("control_btn_talk", viewKey) ? talkDivider :
                                TextUtils.equals("control_btn_record", viewKey) ? recordDivider :
                                        TextUtils.equals("control_btn_light_white", viewKey) ? lightWhiteDivider :
                                                TextUtils.equals("control_btn_sound_alarm_fl", viewKey) ? soundAlarmDivider : null;
    }

    /**
     * Sets all six groups: picture, record and PTZ are shown, while talk, the sound-alarm frame
     * and white light are hidden. The frame key is used so the alarm button and its divider go
     * together.
     */
    public void showDefaultControls() {
        setControlVisibility(View.VISIBLE, "control_btn_pic");
        setControlVisibility(View.VISIBLE, "control_btn_record");
        setControlVisibility(View.VISIBLE, "control_btn_ptz");
        setControlVisibility(View.GONE, "control_btn_talk");
        setControlVisibility(View.GONE, "control_btn_sound_alarm_fl");
        setControlVisibility(View.GONE, "control_btn_light_white");
    }

    /**
     * Same as showDefaultControls except that PTZ is hidden too, leaving only picture and record.
     */
    public void showPlaybackControls() {
        setControlVisibility(View.VISIBLE, "control_btn_pic");
        setControlVisibility(View.VISIBLE, "control_btn_record");
        setControlVisibility(View.GONE, "control_btn_ptz");
        setControlVisibility(View.GONE, "control_btn_talk");
        setControlVisibility(View.GONE, "control_btn_sound_alarm_fl");
        setControlVisibility(View.GONE, "control_btn_light_white");
    }

    /**
     * Unknown keys do nothing, and the divider is never changed.
     */
    public void setControlEnabled(boolean enabled, String viewKey) {
        View view = getControlView(viewKey);
        if (null != view) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Unknown keys do nothing; only the looked-up view changes state, not its divider.
     */
    public void setControlSelected(boolean selected, String viewKey) {
        View view = getControlView(viewKey);
        if (null != view) {
            view.setSelected(selected);
        }
    }

    /**
     * The visibility goes to the view and, where one is mapped, to its divider, so the separators
     * follow the buttons. For example, GONE with control_btn_talk hides the talk button and its
     * divider, while control_btn_down_siren changes only the count text.
     */
    public void setControlVisibility(int visibility, String viewKey) {
        View view = getControlView(viewKey);
        if (null != view) {
            view.setVisibility(visibility);
            View divider = findDividerView(viewKey);
            if (null != divider) {
                divider.setVisibility(visibility);
            }
        }
    }

}
