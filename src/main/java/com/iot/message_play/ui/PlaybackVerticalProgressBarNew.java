package com.iot.message_play.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iot.message_play.R;
import com.mm.android.iot_play_module.ui.RecordProgressOwner;

/**
 * The players' progress bar: it holds a {@link RecordProgressBar} (R.id.record_time_progressbar,
 * given in the layout) and hands its reports to mProgressBarListener, knowing whether the user is
 * dragging it; where the layout gives them, it shows the current and end times
 * (R.id.full_screen_current_tv_play_time, R.id.full_screen_total_tv_play_time). Only the members
 * that the player holders call.
 */
public class PlaybackVerticalProgressBarNew extends FrameLayout {

    private RecordProgressBar bar;
    private RecordProgressBar.ProgressListener mProgressBarListener;
    private boolean touch;
    private boolean touchable = true;
    private TextView currentTime;
    private TextView endTime;

    public PlaybackVerticalProgressBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bar = findViewById(R.id.record_time_progressbar);
        currentTime = findViewById(R.id.full_screen_current_tv_play_time);
        endTime = findViewById(R.id.full_screen_total_tv_play_time);
        bar.setRecordProgressBarListener(new RecordProgressBar.ProgressListener() {
            @Override
            public void onStartTimeChanged(RecordProgressOwner progressBar, String startTime) {
                if (mProgressBarListener != null) mProgressBarListener.onStartTimeChanged(progressBar, startTime);
            }

            @Override
            public void onEndTimeChanged(RecordProgressOwner progressBar, String endTime) {
                if (mProgressBarListener != null) mProgressBarListener.onEndTimeChanged(progressBar, endTime);
            }

            @Override
            public void onProgressChanged2(RecordProgressOwner progressBar, int progress) {
                if (mProgressBarListener != null) mProgressBarListener.onProgressChanged2(progressBar, progress);
            }

            @Override
            public void onSeekFinished(RecordProgressOwner progressBar, int progress) {
                touch = false;
                if (mProgressBarListener != null) mProgressBarListener.onSeekFinished(progressBar, progress);
            }

            @Override
            public void onSeekStarted(RecordProgressOwner progressBar) {
                touch = true;
                if (mProgressBarListener != null) mProgressBarListener.onSeekStarted(progressBar);
            }

            @Override
            public void onLockedTouch(RecordProgressOwner progressBar) {
                if (mProgressBarListener != null) mProgressBarListener.onLockedTouch(progressBar);
            }
        });
    }

    public RecordProgressBar.ProgressListener getMProgressBarListener() {
        return mProgressBarListener;
    }

    public void setMProgressBarListener(RecordProgressBar.ProgressListener listener) {
        mProgressBarListener = listener;
    }

    /** Whether the user is dragging the bar. */
    public boolean isTouch() {
        return touch;
    }

    public boolean getTouchable() {
        return touchable;
    }

    /** A bar that is not touchable swallows drags (and reports a locked touch). */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
        bar.setCanTouchable(touchable);
    }

    /** While a clip is recorded the bar shows itself selected. */
    public void setRecording(boolean recording) {
        bar.setSelected(recording);
    }

    /** An active bar shows its thumb; an inactive one only its track. */
    public void setProgressBarStatus(boolean active) {
        if (bar.getThumb() != null) bar.getThumb().mutate().setAlpha(active ? 255 : 0);
    }

    public void setProgress(int progress) {
        bar.setProgress(progress);
    }

    public void setAbsoluteStartTime(long time) {
        bar.setAbsoluteStartTime(time);
    }

    public void setAbsoluteEndTime(long time) {
        bar.setAbsoluteEndTime(time);
    }

    public void reset() {
        bar.reset();
    }

    public void setCurrentTimeText(String text) {
        if (currentTime != null) currentTime.setText(text);
    }

    public void setEndTimeText(String text) {
        if (endTime != null) endTime.setText(text);
    }

    /** The bar back at its start, its times cleared. */
    public void resetTimeTexts() {
        reset();
        setCurrentTimeText("");
        setEndTimeText("");
    }
}
