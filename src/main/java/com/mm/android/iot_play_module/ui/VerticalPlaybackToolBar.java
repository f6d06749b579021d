/*
 * Builds the playback toolbar with play, sound, full-screen and speed buttons, a record progress
 * bar, and current and end time labels. Button clicks become integer codes sent to a
 * ToolBarListener, which is a no-op until setToolBarListener replaces it. The progress bar reports
 * seek, touch and time events to this view. The view forwards them to an optional external
 * listener with itself as owner and copies the formatted times into the labels. Most public
 * setters pass state down to the child views.
 */
package com.mm.android.iot_play_module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;
import com.mm.base.play_commponent.ui.SpeedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VerticalPlaybackToolBar extends RelativeLayout implements View.OnClickListener, RecordProgressOwner, RecordProgressBar.RecordProgressBarListener {
    private ImageView fullScreenButton;
    private ImageView playButton;
    private RecordProgressBar progressBar;
    /**
     * Optional outside listener for progress bar events; it may be null, and every forwarding
     * method checks it first.
     */
    private RecordProgressBar.RecordProgressBarListener progressBarListener;
    private ImageView soundButton;
    private TextView currentTimeView;

    private TextView endTimeView;

    private SpeedImageView playSpeedView;

    private View speedDivider;
    /**
     * Holds the last value given to setPlaySpeed, 1.0 until then; getPlaySpeed returns this field
     * rather than reading the speed view.
     */
    private float playSpeed = 1.0f;

    public VerticalPlaybackToolBar(Context context) {
        this(context, null);
    }

    public VerticalPlaybackToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before initViews, or the lookups would find nothing. initViews must come
     * before bindListeners, which sets listeners on the views it found.
     */
    public VerticalPlaybackToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.iot_play_module_time_tool_bar, this);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        // Installed so onClick has a listener to call before setToolBarListener is used.
        toolBarListener = new DefaultToolBarListener();
        playButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        playSpeedView.setOnClickListener(this);
    }

    private void initViews() {
        playButton = (ImageView) findViewById(R.id.play);
        soundButton = (ImageView) findViewById(R.id.sound);
        fullScreenButton = (ImageView) findViewById(R.id.full_screen);
        currentTimeView = (TextView) findViewById(R.id.tv_current_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);

        speedDivider = findViewById(R.id.v_play_speed_divider);
        playSpeedView = (SpeedImageView) findViewById(R.id.iv_play_speed);

        progressBar = (RecordProgressBar) findViewById(R.id.time_progressbar);
        // Registers this view as the bar's listener, which starts the event relay below.
        progressBar.setRecordProgressBarListener(this);
    }

    private void setCurrentTimeText(String time) {
        currentTimeView.setText(time);
    }

    private void setEndTimeText(String time) {
        endTimeView.setText(time);
    }

    /**
     * Each relay passes this toolbar as the owner, not the bar's owner argument, so the outside
     * listener sees the toolbar as the event source.
     */
    @Override
    public void onSeekProgress(RecordProgressOwner owner, int progress) {
        if(progressBarListener != null){
            progressBarListener.onSeekProgress(this, progress);
        }
    }

    @Override
    public void onSeekStart(RecordProgressOwner owner) {
        if(progressBarListener != null){
            progressBarListener.onSeekStart(this);
        }
    }

    @Override
    public void onEndTimeChanged(RecordProgressOwner owner, String formattedTime) {
        if(progressBarListener != null){
            progressBarListener.onEndTimeChanged(this, formattedTime);
        }
        // The label updates whether or not an outside listener is set; the listener is told first.
        setEndTimeText(formattedTime);
    }

    @Override
    public void onCurrentTimeChanged(RecordProgressOwner owner, String formattedTime) {
        if(progressBarListener != null){
            progressBarListener.onCurrentTimeChanged(this, formattedTime);
        }
        // Same order as the end time: listener first, then the current time label.
        setCurrentTimeText(formattedTime);
    }

    @Override
    public void onTouchDown(RecordProgressOwner owner) {
        if(progressBarListener != null){
            progressBarListener.onTouchDown(this);
        }
    }

    @Override
    public void onSeekStop(RecordProgressOwner owner, int progress) {
        if(progressBarListener!=null){
            progressBarListener.onSeekStop(this,progress);
        }
    }

    public void setPlayEnabled(boolean enabled) {
        playButton.setEnabled(enabled);
    }

    public float getPlaySpeed(){
        return playSpeed;
    }

    /**
     * Maps the sound button's selected state to 1 and unselected to 0, the same encoding setSound
     * accepts.
     */
    public int getSoundState() {
        return soundButton.isSelected()?1:0;
    }

    public void setSoundEnabled(boolean enabled) {
        soundButton.setEnabled(enabled);
    }

    /**
     * Puts the toolbar back to its start state: progress cleared, play enabled but not selected,
     * and sound disabled and unselected. Speed and full-screen state are not touched.
     */
    public void resetPlayback() {
        progressBar.resetProgress();
        setPlayEnabled(true);
        setSoundEnabled(false);
        setPlay(false);
        setSound(0);
    }

    public void resetProgress() {
        progressBar.resetProgress();
    }

    /**
     * Only the labels change; the progress bar's own times stay as they are.
     */
    public void resetTimeTexts() {
        currentTimeView.setText("00:00:00");
        endTimeView.setText("00:00:00");
    }

    private ToolBarListener toolBarListener;

    public void setSpeedChangeEnabled(boolean enabled) {
        playSpeedView.setEnabled(enabled);
    }

    public void setSpeedVisible(boolean visible){
        speedDivider.setVisibility(visible ? VISIBLE : GONE);
        playSpeedView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Codes follow ToolBarListener's list: play 9, sound 3, progress bar 12, full screen 2,
        // speed 13; any other id stays -1 and is not reported.
        int whichBtn = -1;
        int id = v.getId();
        if (id == R.id.play) {
            whichBtn = 9;

        } else if (id == R.id.sound) {
            whichBtn = 3;

        }else if(id == R.id.time_progressbar) {
            whichBtn = 12;

        }else if(id == R.id.full_screen) {
            whichBtn = 2;

        }else if(id == R.id.iv_play_speed){
            whichBtn = 13;

        }

        if (whichBtn != -1) {
            toolBarListener.onToolBarClick(this, whichBtn);
        }
        // Analytics tracking runs for every click, whether it was reported or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);}

    public void setAbsoluteEndTime(long absoluteEndTime) {
        progressBar.setAbsoluteEndTime(absoluteEndTime);
    }

    public void setAbsoluteStartTime(long absoluteStartTime) {
        progressBar.setAbsoluteStartTime(absoluteStartTime);
    }

    public void setCurrentTime(long currentTime) {
        progressBar.setCurrentTime(currentTime);
    }

    public void setFullScreen(boolean isChecked) {
        fullScreenButton.setSelected(isChecked);
    }

    public void setHlsHeaderRecord(boolean hlsHeaderRecord) {
        progressBar.setHlsHeaderRecord(hlsHeaderRecord);
    }

    public void setPlay(boolean isChecked) {
        playButton.setSelected(isChecked);
    }

    /**
     * The float is used as the view's image level and also kept for getPlaySpeed; for example,
     * setPlaySpeed(2.0f) makes getPlaySpeed return 2.0.
     */
    public void setPlaySpeed(float levelf) {
        playSpeedView.setImageLevel(levelf);
        this.playSpeed = levelf;
    }

    public void setProgress(int seekTime) {
        progressBar.setProgress(seekTime);
    }

    public void setRecordProgressBarEnable(boolean enable) {
        progressBar.setEnabled(enable);
    }

    public void setRecordProgressBarListener(RecordProgressBar.RecordProgressBarListener progressBarListener) {
        this.progressBarListener = progressBarListener;
    }

    public void setRecordProgressBarTouchable(boolean isTouchable) {
        progressBar.setCanTouchable(isTouchable);
    }

    public void setRelativeEndTime(long relativeEndTime) {
        progressBar.setRelativeEndTime(relativeEndTime);
    }

    public void setRelativeStartTime(long relativeStartTime) {
        progressBar.setRelativeStartTime(relativeStartTime);
    }

    /**
     * Only a state of 1 selects the button; 0 or any other value deselects it.
     */
    public void setSound(int soundState) {
        soundButton.setSelected(soundState==1);
    }

    /**
     * Only false has an effect: it removes the thumb and turns off touch support. Passing true
     * changes nothing, so an earlier false is not undone here.
     */
    public void setSupportSeek(boolean supportSeek) {
        if (!supportSeek) {
            progressBar.setThumb(null);
            progressBar.setSupportTouchable(supportSeek);
        }
    }

    public void setToolBarListener(ToolBarListener toolBarListener) {
        this.toolBarListener = toolBarListener;
    }
}
