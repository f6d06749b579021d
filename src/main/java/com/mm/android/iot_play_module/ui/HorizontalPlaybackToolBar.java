/*
 * A playback toolbar that shows a record progress bar, current and end time labels, and play,
 * sound, picture and record buttons from an inflated layout. The toolbar registers itself as the
 * progress bar's listener. It forwards each seek and time event to an optional external listener,
 * naming itself as the owner, and it keeps the two time labels up to date. Button clicks become
 * integer flags that go to a ToolBarListener. The top margin of the inner layout is worked out
 * again on every layout pass, because it depends on the progress bar's measured height.
 */
package com.mm.android.iot_play_module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HorizontalPlaybackToolBar extends FrameLayout implements View.OnClickListener, RecordProgressOwner, RecordProgressBar.RecordProgressBarListener
{
    private RecordProgressBar            progressBar;
    private TextView					currentTimeView;
    private TextView					endTimeView;
    private ImageView                    soundView;
    private ImageView                    playView;
    private ImageView                    pictureView;
    private ImageView                    recordView;
    private RelativeLayout				layout;
    private ToolBarListener				toolBarListener;
    private RecordProgressBar.RecordProgressBarListener	progressListener;

    
	public HorizontalPlaybackToolBar(Context context) {
        this(context, null);
    }

    /**
     * Maps a flag to its button using the same codes that onClick sends: 9 play, 3 sound, 7
     * picture and 6 record. Any other value throws NullPointerException, and setViewVisible passes
     * that exception on to its caller.
     */
    private View viewForId(int flag) {
        switch (flag) {
        case 9:
            return playView;
        case 3:
            return soundView;
        case 7:
            return pictureView;
        case 6:
            return recordView;
        default:
            throw new NullPointerException("no id for view");
        }
    }
    
	public HorizontalPlaybackToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

	public HorizontalPlaybackToolBar(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        // The layout is attached to this view, so findViews can only run after this inflate.
        LayoutInflater.from(context).inflate(R.layout.iot_play_module_horizonta_time_tool_bar, this);
        findViews();
        setupListeners();
    }
    
    private void findViews() {
        this.progressBar = (RecordProgressBar) findViewById(R.id.time_progressbar);
        this.currentTimeView = (TextView) findViewById(R.id.tv_current_time);
        this.endTimeView = (TextView) findViewById(R.id.tv_end_time);
        this.playView = ((ImageView) findViewById(R.id.play));
        this.soundView = ((ImageView) findViewById(R.id.sound));
        this.pictureView = ((ImageView) findViewById(R.id.picture));
        this.recordView = ((ImageView) findViewById(R.id.record));
        this.layout = ((RelativeLayout) findViewById(R.id.layout));
        // Progress bar callbacks come to this toolbar first, which lets it update the time labels
        // before or after passing them on.
        this.progressBar.setRecordProgressBarListener(this);
    }
    
    private void setupListeners() {
        // onClick calls the listener without a null check, so a default is set here and
        // setToolBarListener expects a non-null value.
        toolBarListener = new DefaultToolBarListener();
        // The progress bar has no height before the first layout, so this first call only applies
        // half of one dp; onLayout corrects it later.
        adjustLayoutMargin();
        playView.setOnClickListener(this);
        soundView.setOnClickListener(this);
        pictureView.setOnClickListener(this);
        recordView.setOnClickListener(this);
    }
    
    private void adjustLayoutMargin() {
        // Half of one dp plus the bar height. For example, at density 2 with a 40px bar the sum is
        // 2 + 40 = 42, which gives a top margin of 21px.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
                .getDisplayMetrics())
                + progressBar.getHeight();
        padding /= 2;
        // The cast requires the inner layout's parent to be a FrameLayout, which is this view
        // itself.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.getLayoutParams();
        // This compares the truncated padding with the int margin, so the params are only
        // reapplied when the margin really changes.
        if (lp.topMargin != (int) padding) {
            lp.setMargins(0, (int) padding, 0, 0);
            layout.setLayoutParams(lp);
        }
    }

    private void setCurrentTimeText(String timeText) {
        currentTimeView.setText(timeText);
    }

    private void setEndTimeText(String timeText) {
        endTimeView.setText(timeText);
    }
    @Override
    public void onSeekProgress(RecordProgressOwner view, int progress) {
        // The external listener is optional, and each event is passed on with this toolbar as the
        // owner instead of the inner bar.
        if (progressListener != null) {
            progressListener.onSeekProgress(this, progress);
        }
    }

    @Override
    public void onSeekStart(RecordProgressOwner view) {
        if (progressListener != null) {
            progressListener.onSeekStart(this);
        }
    }

    @Override
    public void onEndTimeChanged(RecordProgressOwner view, String timeText) {
        // The label changes even when no external listener is set.
        if (progressListener != null) {
            progressListener.onEndTimeChanged(this, timeText);
        }
        setEndTimeText(timeText);
    }

    @Override
    public void onCurrentTimeChanged(RecordProgressOwner view, String timeText) {
        if (progressListener != null) {
            progressListener.onCurrentTimeChanged(this, timeText);
        }
        setCurrentTimeText(timeText);
    }

    @Override
    public void onTouchDown(RecordProgressOwner view) {
        if (progressListener != null) {
            progressListener.onTouchDown(this);
        }
    }

    @Override
    public void onSeekStop(RecordProgressOwner view, int progress) {
        if (progressListener != null) {
            progressListener.onSeekStop(this, progress);
        }
    }
    
    public void setPictureEnabled(boolean enable) {
        pictureView.setEnabled(enable);
    }
    
    /**
     * Returns 1 or 0, the same convention setSound takes.
     */
    public int getSoundState() {
        return soundView.isSelected()?1:0;
    }
    
    public void setPlayEnabled(boolean enable) {
        playView.setEnabled(enable);
    }
    
    public void setRecordEnabled(boolean enable) {
        recordView.setEnabled(enable);
    }
    
    public void setSoundEnabled(boolean enable) {
        soundView.setEnabled(enable);
    }
    
    @Override
    public void setBackgroundColor(int color) {
        // The inner layout draws its own background, so it needs the color as well.
        super.setBackgroundColor(color);
        layout.setBackgroundColor(color);
    }
    
    public void setCurrentTime(long time) {
        progressBar.setCurrentTime(time);
    }
    
    public void setHlsHeaderRecord(boolean headerRecord) {
        progressBar.setHlsHeaderRecord(headerRecord);
    }
    
    public void setPicture(boolean select) {
        pictureView.setSelected(select);
    }
    
    public void setPlay(boolean select) {
        playView.setSelected(select);
    }
    
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
    
    public void setRecord(int flag) {
        // Only the value 1 selects the button; any other value deselects it.
        recordView.setSelected(flag == 1);
    }
    
    public void setRecordProgressBarListener(RecordProgressBar.RecordProgressBarListener listener) {
        progressListener = listener;
    }
    
    public void setRecordProgressBarTouchable(boolean can) {
        progressBar.setCanTouchable(can);
    }
    
    public void setRelativeEndTime(long time) {
        progressBar.setRelativeEndTime(time);
    }
    
    public void setRelativeStartTime(long time) {
        progressBar.setRelativeStartTime(time);
    }
    
    public void setSound(int flag) {
        soundView.setSelected(flag == 1);
    }
    
    public void setToolBarListener(ToolBarListener listener) {
        toolBarListener = listener;
    }

    /**
     * Accepts only the four flags that viewForId knows. Hidden views become GONE, so they take up
     * no space.
     */
    public void setViewVisible(int id, boolean visible) {
        View view = viewForId(id);
        view.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        int flag;
        if (id == R.id.play) {
            flag = 9;
        } else if (id == R.id.picture) {
            flag = 7;
        } else if (id == R.id.sound) {
            flag = 3;
        } else if (id == R.id.record) {
            flag = 6;
        } else {
            flag = -1;
        }
        // Clicks from unknown ids are not passed on but are still tracked for analytics.
        if (flag != -1) {
            toolBarListener.onToolBarClick(this, flag);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // By now the bar has a real height. setLayoutParams asks for another layout, so without
        // the change check in adjustLayoutMargin this call would keep scheduling new layouts.
        adjustLayoutMargin();
    }

	public void setAbsoluteEndTime(long baseTime) {
		progressBar.setAbsoluteEndTime(baseTime);
	}

	public void setAbsoluteStartTime(long baseTime) {
		progressBar.setAbsoluteStartTime(baseTime);
	}
    
    /**
     * Only play stays enabled, and play, sound and record are deselected. The picture selection
     * and the time labels are left alone; resetTimeTexts clears the labels separately.
     */
    public void reset() {
        progressBar.resetProgress();
        this.setPlayEnabled(true);
        this.setSoundEnabled(false);
        this.setRecordEnabled(false);
        this.setPictureEnabled(false);
        this.setPlay(false);
        this.setSound(0);
        this.setRecord(0);
    }
    
    public void resetProgressBar() {
        progressBar.resetProgress();
    }
    
    public void resetTimeTexts() {
        currentTimeView.setText("00:00:00");
        endTimeView.setText("00:00:00");
    }
}
