/*
 * Inflates a landscape playback bar holding play, sound, record and picture buttons, a
 * RecordProgressBar, and labels for the current and end times. Button clicks are turned into
 * numeric tool item ids and handed to the ItemSelectListener. The toolbar registers itself as the
 * progress bar's listener and forwards each bar event to the optional outer progress listener,
 * naming itself as the sender; time events also update the labels. The control strip's top margin
 * is recomputed on every layout from the progress bar height. The other public methods set
 * enabled, selected or visible states, or pass time and progress values to the bar.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HorizontalPlaybackToolBar extends FrameLayout implements View.OnClickListener, PlayerCallbackMarker, RecordProgressBar.RecordProgressListener{
    private ImageView recordButton;
    private ImageView soundButton;
    private ImageView playButton;
    private ImageView pictureButton;
    private RecordProgressBar progressBar;
    private TextView currentTimeText;
    private TextView endTimeText;

    /**
     * Set in init to a default adapter, so onClick has a target before setToolBarListener replaces
     * it.
     */
    private ItemSelectListener toolBarListener;

    /**
     * Optional outer receiver of progress bar events; it stays null until
     * setRecordProgressBarListener is called, and every forwarding callback checks it.
     */
    private RecordProgressBar.RecordProgressListener progressListener;
    private RelativeLayout controlLayout;

    public HorizontalPlaybackToolBar(Context context) {
        this(context, null);
    }

    public HorizontalPlaybackToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPlaybackToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view, so findViews must run after it, and init relies
        // on the fields that findViews fills.
        LayoutInflater.from(context).inflate(R.layout.play_module_horizonta_time_tool_bar, this);
        findViews();
        init();
    }

    // tool item ids: 3 sound, 6 record, 7 picture, 9 play
    private View viewForId(int toolId) {
        switch (toolId) {
            case 7:
                return pictureButton;
            case 9:
                return playButton;
            case 6:
                return recordButton;
            case 3:
                return soundButton;
            default:
                // Any other id throws, so setViewVisible with an unknown id fails at once instead
                // of silently hiding nothing.
                throw new NullPointerException("no id for view");
        }
    }

    private void findViews() {
        progressBar = (RecordProgressBar) findViewById(R.id.time_progressbar);
        currentTimeText = (TextView) findViewById(R.id.tv_current_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        playButton = (ImageView) findViewById(R.id.play);
        soundButton = (ImageView) findViewById(R.id.sound);
        pictureButton = (ImageView) findViewById(R.id.picture);
        recordButton = (ImageView) findViewById(R.id.record);
        controlLayout = (RelativeLayout) findViewById(R.id.layout);
        // The toolbar listens to the bar itself; outside code receives the events through
        // progressListener, which the callbacks below forward to.
        progressBar.setRecordProgressBarListener(this);
    }

    private void init(){
        toolBarListener = new ItemSelectListenerAdapter();

        // This first call runs before layout, while getHeight() is still 0, so the margin is only
        // half of 1dp here; onLayout later applies the real value.
        updateProgressMargin();
        playButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
    }

    private void updateProgressMargin() {
        // Half of the bar height plus 1dp, in pixels. Example: a 20px bar at density 2 gives (20 +
        // 2) / 2 = 11, so the top margin becomes 11px.
        float margin = (progressBar.getHeight() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())) / 2;
        // The cast requires controlLayout to be a direct child of a FrameLayout in the inflated
        // layout.
        LayoutParams layout = (LayoutParams) controlLayout.getLayoutParams();
        // This compares the truncated margin with the int margin, so the layout params are only
        // set again when the margin really changes.
        if (layout.topMargin != (int) margin) {
            // setLayoutParams requests another layout, and onLayout calls this method, so without
            // the check above each layout pass would schedule the next one.
            layout.setMargins(0, (int) margin, 0, 0);
            controlLayout.setLayoutParams(layout);
        }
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
            // Forwards before updating the label, and passes this toolbar rather than the bar as
            // the sender.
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

    /**
     * Seek, progress and touch-blocked events are only forwarded; the toolbar shows nothing for
     * them itself.
     */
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

    public void setPictureEnabled(boolean pictureEnabled){
        pictureButton.setEnabled(pictureEnabled);
    }

    public void setPlayEnabled(boolean enabled){
        playButton.setEnabled(enabled);
    }

    public void setRecordEnabled(boolean recordEnabled){
        recordButton.setEnabled(recordEnabled);
    }

    public void setSoundEnabled(boolean soundEnabled){
        soundButton.setEnabled(soundEnabled);
    }

    /**
     * Combines resetProgress and resetControls in that order. The bar is cleared, play is enabled,
     * sound, record and picture are disabled, and play, sound and record are unselected.
     */
    public void reset() {
        progressBar.reset();
        setPlayEnabled(true);
        setSoundEnabled(false);
        setRecordEnabled(false);
        setPictureEnabled(false);
        setPlay(false);
        setSound(0);
        setRecord(0);
    }

    /**
     * Does the same control reset as reset, but leaves the progress bar where it is.
     */
    public void resetControls() {
        setPlayEnabled(true);
        setSoundEnabled(false);
        setRecordEnabled(false);
        setPictureEnabled(false);
        setPlay(false);
        setSound(0);
        setRecord(0);
    }

    public void resetProgress() {
        progressBar.reset();
    }

    public void resetTimeTexts() {
        // Only the labels change; the progress bar keeps its position until resetProgress is
        // called.
        currentTimeText.setText("00:00:00");
        endTimeText.setText("00:00:00");
    }

    @Override
    public void onSeekStarted(PlayerCallbackMarker who) {
        if (null != progressListener) {
            progressListener.onSeekStarted(this);
        }
    }

    public void setViewVisible(int toolId, boolean visible) {
        View view = viewForId(toolId);
        // Hidden tools use GONE, so they give up their space in the layout.
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // -1 marks a view with no tool id; clicks on such a view reach no listener.
        int itemId = -1;
        int viewId = v.getId();
        if (viewId == R.id.play) {
            itemId = 9;
        } else if (viewId == R.id.picture) {
            itemId = 7;
        } else if (viewId == R.id.sound) {
            itemId = 3;
        } else if (viewId == R.id.record) {
            itemId = 6;
        }
        if (itemId == -1) {
            // do nothing
        } else {
            toolBarListener.onItemSelected(this, itemId);
        }
        // Every click is tracked, including clicks with no item id, after the listener has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputes the control strip margin now that the progress bar has a laid-out height.
        updateProgressMargin();
    }

    public void setAbsoluteEndTime(long endTime) {
        // Like the other time and progress setters here, this only passes the value on to the bar.
        progressBar.setAbsoluteEndTime(endTime);
    }

    public void setAbsoluteStartTime(long startTime) {
        progressBar.setAbsoluteStartTime(startTime);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Applies the same color to the control strip so that both areas match.
        controlLayout.setBackgroundColor(color);
    }

    public void setCurrentTime(long currentTime) {
        progressBar.setCurrentTime(currentTime);
    }

    public void setHlsHeaderRecord(boolean headerRecord) {
        progressBar.setHlsHeaderRecord(headerRecord);
    }

    public void setPicture(boolean isCapture) {
        pictureButton.setSelected(isCapture);
    }

    public void setPlay(boolean isPlay) {
        playButton.setSelected(isPlay);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * @param state 1 for recording, any other value for not recording
     */
    public void setRecord(int state) {
        recordButton.setSelected(state == 1);
    }

    public void setRecordProgressBarListener(RecordProgressBar.RecordProgressListener listener) {
        // Replaces any earlier listener; null stops forwarding.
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

    /**
     * @param state 0 for default, 1 for selected
     */
    public void setSound(int state) {
        // Any value other than 1 clears the selection, not only 0.
        soundButton.setSelected(state == 1);
    }

    public void setToolBarListener(ItemSelectListener listener) {
        // Replaces the default adapter installed in init.
        toolBarListener = listener;
    }

    @Override
    public void onTouchBlocked(PlayerCallbackMarker who) {
        if (null != progressListener) {
            progressListener.onTouchBlocked(this);
        }
    }
}
