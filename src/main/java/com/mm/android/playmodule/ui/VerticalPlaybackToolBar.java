/*
 * Inflates a portrait playback bar with play, sound, full-screen and play-speed buttons, a
 * RecordProgressBar, and labels for the current and end times. Clicks become numeric tool item ids
 * sent to the ItemSelectListener. The toolbar registers itself as the progress bar's listener and
 * forwards each bar event to the optional outer progress listener, naming itself as the sender;
 * time events also update the labels. The remaining methods set button states, the speed icon
 * level and bar options, or pass time and progress values to the bar.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VerticalPlaybackToolBar extends RelativeLayout implements View.OnClickListener, PlayerCallbackMarker, RecordProgressBar.RecordProgressListener{

    private ImageView playButton;
    private ImageView soundButton;
    private ImageView fullScreenButton;
    private ImageView playSpeedView;
    private TextView currentTimeText;
    private TextView endTimeText;
    private RecordProgressBar progressBar;
    private View speedDivider;

    /**
     * Optional outer receiver of bar events; it is null until setRecordProgressBarListener is
     * called, and each forwarding callback checks it.
     */
    private RecordProgressBar.RecordProgressListener progressListener;
    /**
     * Set in initListeners to a default adapter, so onClick has a target before setToolBarListener
     * is called.
     */
    private ItemSelectListener toolBarListener;

    public VerticalPlaybackToolBar(Context context) {
        this(context, null);
    }

    public VerticalPlaybackToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalPlaybackToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // findViews must follow inflation, and initListeners needs the buttons that findViews
        // assigns.
        LayoutInflater.from(context).inflate(R.layout.play_module_time_tool_bar, this);
        findViews();
        initListeners();
    }

    private void initListeners() {
        toolBarListener = new ItemSelectListenerAdapter();
        playButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        playSpeedView.setOnClickListener(this);
    }

    private void findViews(){

        playButton = (ImageView) findViewById(R.id.play);
        soundButton = (ImageView) findViewById(R.id.sound);
        fullScreenButton = (ImageView) findViewById(R.id.full_screen);

        currentTimeText = (TextView) findViewById(R.id.tv_current_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        speedDivider = findViewById(R.id.v_play_speed_divider);
        playSpeedView = (ImageView) findViewById(R.id.iv_play_speed);
        progressBar = (RecordProgressBar) findViewById(R.id.time_progressbar);

        // Bar events arrive here first and are forwarded through progressListener by the callbacks
        // below.
        progressBar.setRecordProgressBarListener(this);


    }

    private void setCurrentTimeText(String currentTime){
        currentTimeText.setText(currentTime);
    }

    private void setEndTimeText(String endTime){
        endTimeText.setText(endTime);
    }

    @Override
    public void onCurrentTimeChanged(PlayerCallbackMarker who, String currentTimeStr) {
        if (null != progressListener) {
            // Forwards with this toolbar as the sender, then updates the label.
            progressListener.onCurrentTimeChanged(this, currentTimeStr);
        }
        setCurrentTimeText(currentTimeStr);
    }

    @Override
    public void onEndTimeChanged(PlayerCallbackMarker who, String endTimeStr) {
        if (null != progressListener) {
            progressListener.onEndTimeChanged(this, endTimeStr);
        }
        setEndTimeText(endTimeStr);
    }

    @Override
    public void onSeekStopped(PlayerCallbackMarker who, int progress) {
        if (null != progressListener) {
            progressListener.onSeekStopped(this, progress);
        }
    }

    @Override
    public void onProgressUpdated(PlayerCallbackMarker who, int progress) {
        if (null != progressListener) {
            progressListener.onProgressUpdated(this, progress);
        }
    }

    public void setPlayEnabled(boolean enabled){
        playButton.setEnabled(enabled);
    }

    public void setSoundEnabled(boolean soundEnabled){
        soundButton.setEnabled(soundEnabled);
    }

    /**
     * Clears the bar, then enables play, disables sound and unselects both; the full-screen and
     * speed states are left as they are.
     */
    public void reset() {
        progressBar.reset();
        setPlayEnabled(true);
        setSoundEnabled(false);
        setPlay(false);
        setSound(0);
    }

    /**
     * Does the same control reset as reset without touching the progress bar.
     */
    public void resetControls() {
        setPlayEnabled(true);
        setSoundEnabled(false);
        setPlay(false);
        setSound(0);
    }

    /**
     * 重置进度条状态
     */
    public void stopProgress() {
        // Does the same bar reset as the first step of reset, leaving the buttons alone.
        progressBar.reset();
    }

    /**
     * Reads the state back from the sound button's selection: 1 if selected, otherwise 0, matching
     * the values that setSound accepts.
     */
    public int getSoundState() {
        return soundButton.isSelected() ? 1 : 0;
    }

    public void resetTimeTexts() {
        currentTimeText.setText("00:00:00");
        endTimeText.setText("00:00:00");
    }

    public void setPlaySpeedVisible(boolean visible) {
        // The divider and the speed button are shown and hidden together here.
        speedDivider.setVisibility(visible ? VISIBLE : GONE);
        playSpeedView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onSeekStarted(PlayerCallbackMarker who) {
        if (null != progressListener) {
            progressListener.onSeekStarted(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // -1 marks a view with no tool id; clicks on such a view reach no listener.
        int itemId = -1;
        int viewId = view.getId();
        // tool item ids: 2 full screen, 3 sound, 9 play, 12 progress bar, 13 play speed
        if (viewId == R.id.play) {
            itemId = 9;
        } else if (viewId == R.id.sound) {
            itemId = 3;
        } else if (viewId == R.id.time_progressbar) {
            itemId = 12;
        } else if (viewId == R.id.full_screen) {
            itemId = 2;
        } else if (viewId == R.id.iv_play_speed) {
            itemId = 13;
        }
        if (itemId == -1) {

        } else {
            toolBarListener.onItemSelected(this, itemId);
        }
        // Every click is tracked after the listener has run, including clicks with no item id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setAbsoluteEndTime(long endTime) {
        progressBar.setAbsoluteEndTime(endTime);
    }

    public void setAbsoluteStartTime(long startTime) {
        progressBar.setAbsoluteStartTime(startTime);
    }

    public void setCurrentTime(long currentTime) {
        progressBar.setCurrentTime(currentTime);
    }

    public void setFullScreen(boolean isFullScreen) {
        fullScreenButton.setSelected(isFullScreen);
    }

    public void setHlsHeaderRecord(boolean headerRecord) {
        progressBar.setHlsHeaderRecord(headerRecord);
    }

    public void setPlay(boolean isPlay) {
        playButton.setSelected(isPlay);
    }

    public void setPlaySpeed(int speedLevel) {
        // Sets the drawable level, so a level-list image can show a different icon for each speed
        // level.
        playSpeedView.setImageLevel(speedLevel);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setRecordProgressBarEnable(boolean enable) {
        // Enables or disables the bar view itself; setRecordProgressBarTouchable passes a separate
        // touch flag.
        progressBar.setEnabled(enable);
    }

    public void setRecordProgressBarListener(RecordProgressBar.RecordProgressListener listener) {
        progressListener = listener;
    }

    public void setRecordProgressBarTouchable(boolean canTouchable) {
        progressBar.setCanTouchable(canTouchable);
    }

    public void setRelativeEndTime(long relativeEndTime) {
        progressBar.setRelativeEndTime(relativeEndTime);
    }

    public void setRelativeStartTime(long relativeStartTime) {
        progressBar.setRelativeStartTime(relativeStartTime);
    }

    public void setSound(int soundState) {
        // Any value other than 1 clears the selection.
        soundButton.setSelected(soundState == 1);
    }

    public void setSupportSeek(boolean supportSeek) {
        // Only false has an effect: it removes the thumb and turns off touch support. Passing true
        // later does not restore them.
        if (!supportSeek) {
            progressBar.setThumb(null);
            progressBar.setSupportTouchable(supportSeek);
        }
    }

    public void setToolBarListener(ItemSelectListener listener) {
        // Replaces the default adapter installed in initListeners.
        toolBarListener = listener;
    }

    @Override
    public void onTouchBlocked(PlayerCallbackMarker who) {
        if (null != progressListener) {
            progressListener.onTouchBlocked(this);
        }
    }
}
