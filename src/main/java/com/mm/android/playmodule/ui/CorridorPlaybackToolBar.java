/*
 * Playback tool bar that inflates one of two button layouts, reports button clicks as string tags,
 * and relays progress-bar events while showing the times in two text views. The constructor reads
 * the local_file_mode attribute. Local-file mode finds and binds play, sound, capture, rename and
 * share; the default mode binds play, sound, capture, record and download. Buttons outside the
 * chosen mode stay null, so getButtonByTag returns null for them and the enable and select helpers
 * skip them. Progress-bar callbacks come back to this view and go to an optional outer listener,
 * with this tool bar as sender.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CorridorPlaybackToolBar extends RelativeLayout implements View.OnClickListener, PlayerCallbackMarker, RecordProgressBar.RecordProgressListener {
    private ImageView playButton;
    private ImageView captureButton;
    private ImageView soundButton;
    /**
     * Record and download are set only in the default time mode.
     */
    private ImageView recordButton;
    private ImageView downloadButton;

    /**
     * Rename and share are set only in local-file mode and stay null otherwise.
     */
    private ImageView renameButton;
    private ImageView shareButton;

    private RecordProgressBar progressBar;
    private TextView currentTimeView;
    private TextView endTimeView;

    /**
     * Receives button clicks as tags; while it is null, clicks are not dispatched but are still
     * tracked.
     */
    private PlaybackToolBarListener playbackToolBarListener;
    /**
     * Optional outer listener that receives every progress-bar event this view relays.
     */
    private RecordProgressBar.RecordProgressListener recordProgressBarListener;

    public interface PlaybackToolBarListener {
        void onButtonClick(View v, String tag);
    }

    /**
     * Maps a tag string to its button field. An unknown tag, or one whose button was not created
     * in the current mode, yields null. These tags match the ones onClick sends, for example
     * "capture" for the picture button.
     */
    private View getButtonByTag(String tag) {
        return TextUtils.equals("play", tag) ? playButton :
                TextUtils.equals("sound", tag) ? soundButton :
                        TextUtils.equals("capture", tag) ? captureButton :
                                TextUtils.equals("record", tag) ? recordButton :
                                        TextUtils.equals("download", tag) ? downloadButton :
                                                TextUtils.equals("share", tag) ? shareButton :
                                                        TextUtils.equals("rename", tag) ? renameButton : null;
    }

    public CorridorPlaybackToolBar(Context context) {
        // With no attributes, local_file_mode cannot be read, so this path always builds the
        // default time layout.
        this(context, null);
    }

    /**
     * Must run after the time layout is inflated into this view, because every lookup searches its
     * children; it leaves rename and share null.
     */
    private void initTimeViews() {
        progressBar = (RecordProgressBar) findViewById(R.id.time_progressbar);

        currentTimeView = (TextView) findViewById(R.id.tv_current_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);

        playButton = (ImageView) findViewById(R.id.play);
        soundButton = (ImageView) findViewById(R.id.sound);
        captureButton = (ImageView) findViewById(R.id.picture);
        recordButton = (ImageView) findViewById(R.id.record);
        downloadButton = (ImageView) findViewById(R.id.download);
    }

    /**
     * Counterpart for the local-file layout; here record and download stay null.
     */
    private void initLocalFileViews() {
        progressBar = (RecordProgressBar) findViewById(R.id.time_progressbar);

        currentTimeView = (TextView) findViewById(R.id.tv_current_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);

        playButton = (ImageView) findViewById(R.id.play);
        soundButton = (ImageView) findViewById(R.id.sound);
        captureButton = (ImageView) findViewById(R.id.picture);
        renameButton = (ImageView) findViewById(R.id.rename);
        shareButton = (ImageView) findViewById(R.id.share);
    }

    /**
     * Relies on initTimeViews having filled every field it touches, which the constructor's call
     * order guarantees.
     */
    private void bindTimeButtons() {
        progressBar.setRecordProgressBarListener(this);

        playButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    /**
     * Same as the time binding but for the local-file set; in both modes this view is the progress
     * bar's listener.
     */
    private void bindLocalFileButtons() {
        progressBar.setRecordProgressBarListener(this);

        playButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);

        renameButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    private void setCurrentTimeText(String text) {
        currentTimeView.setText(text);
    }

    private void setEndTimeText(String text) {
        endTimeView.setText(text);
    }

    /**
     * Passes the time to the outer listener with this tool bar as sender, then shows it in the
     * current-time text; the text updates even when there is no listener.
     */
    @Override
    public void onCurrentTimeChanged(PlayerCallbackMarker sender, String timeString) {
        if (recordProgressBarListener != null) {
            recordProgressBarListener.onCurrentTimeChanged(this, timeString);
        }

        setCurrentTimeText(timeString);
    }

    @Override
    public void onEndTimeChanged(PlayerCallbackMarker sender, String timeString) {
        if (recordProgressBarListener != null) {
            recordProgressBarListener.onEndTimeChanged(this, timeString);
        }

        setEndTimeText(timeString);
    }

    /**
     * The percent is only relayed; nothing shown in this view depends on it.
     */
    @Override
    public void onProgressUpdated(PlayerCallbackMarker sender, int percent) {
        if (recordProgressBarListener != null) {
            recordProgressBarListener.onProgressUpdated(this, percent);
        }
    }

    /**
     * Marks download as selected and disabled; in local-file mode there is no download button, so
     * this has no effect.
     */
    public void setDownloadState() {
        setButtonSelected(true, "download");
        setButtonEnabled(false, "download");
    }

    /**
     * Leaves only play usable, the state before playback starts; sound, record and capture come
     * back only when the caller enables them.
     */
    public void resetPlaybackButtons() {
        setButtonEnabled(true, "play");
        setButtonEnabled(false, "sound");
        setButtonEnabled(false, "record");
        setButtonEnabled(false, "capture");
    }

    /**
     * Unlike resetPlaybackButtons, this also disables play and blocks touches on the progress bar.
     */
    public void disableAllControls() {
        setButtonEnabled(false, "play");
        setButtonEnabled(false, "sound");
        setButtonEnabled(false, "record");
        setButtonEnabled(false, "capture");
        setRecordProgressBarTouchable(false);
    }

    /**
     * Resets the bar, then the buttons, then clears the selected look of play, sound and record;
     * the selection of capture is not touched.
     */
    public void stopPlaybackUi() {
        progressBar.reset();
        resetPlaybackButtons();
        setButtonSelected(false, "play");
        setButtonSelected(false, "sound");
        setButtonSelected(false, "record");
    }

    /**
     * Same button reset as stopPlaybackUi, but the progress bar keeps its state.
     */
    public void resetAfterStop() {
        resetPlaybackButtons();
        setButtonSelected(false, "play");
        setButtonSelected(false, "sound");
        setButtonSelected(false, "record");
    }

    public void stopProgressBar() {
        progressBar.reset();
    }

    public void resetTimeTexts() {
        // Both texts show a zero time in hh:mm:ss form.
        currentTimeView.setText("00:00:00");
        endTimeView.setText("00:00:00");
    }

    /**
     * Seek and touch-block events are only relayed; they change nothing in this view.
     */
    @Override
    public void onSeekStopped(PlayerCallbackMarker sender, int percent) {
        if (recordProgressBarListener != null) {
            recordProgressBarListener.onSeekStopped(this, percent);
        }
    }

    @Override
    public void onSeekStarted(PlayerCallbackMarker sender) {
        if (recordProgressBarListener != null) {
            recordProgressBarListener.onSeekStarted(this);
        }
    }

    @Override
    public void onTouchBlocked(PlayerCallbackMarker sender) {
        if (recordProgressBarListener != null) {
            recordProgressBarListener.onTouchBlocked(this);
        }
    }

    /**
     * A null button, from an unknown tag or one absent in this mode, is skipped instead of
     * failing.
     */
    public void setButtonEnabled(boolean enabled, String tag) {
        View button = getButtonByTag(tag);
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public void setButtonSelected(boolean selected, String tag) {
        View button = getButtonByTag(tag);
        if (button != null) {
            button.setSelected(selected);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Maps view ids to the same tags getButtonByTag accepts; clicks from any other id send
        // nothing.
        if (playbackToolBarListener != null) {
            int buttonId = v.getId();
            if (buttonId == R.id.play) {
                playbackToolBarListener.onButtonClick(v, "play");
            } else if (buttonId == R.id.sound) {
                playbackToolBarListener.onButtonClick(v, "sound");
            } else if (buttonId == R.id.picture) {
                playbackToolBarListener.onButtonClick(v, "capture");
            } else if (buttonId == R.id.download) {
                playbackToolBarListener.onButtonClick(v, "download");
            } else if (buttonId == R.id.record) {
                playbackToolBarListener.onButtonClick(v, "record");
            } else if (buttonId == R.id.rename) {
                playbackToolBarListener.onButtonClick(v, "rename");
            } else if (buttonId == R.id.share) {
                playbackToolBarListener.onButtonClick(v, "share");
            }
        }
        // Tracked after dispatch, and also when no listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * This and the following time setters only pass values on to the progress bar, which holds the
     * timing state.
     */
    public void setAbsoluteEndTime(long absoluteEndTime) {
        progressBar.setAbsoluteEndTime(absoluteEndTime);
    }

    public void setAbsoluteStartTime(long absoluteStartTime) {
        progressBar.setAbsoluteStartTime(absoluteStartTime);
    }

    public void setCurrentTime(long currentTime) {
        progressBar.setCurrentTime(currentTime);
    }

    public void setHlsHeaderRecord(boolean hlsHeaderRecord) {
        progressBar.setHlsHeaderRecord(hlsHeaderRecord);
    }

    public void setPlaybackToolBarListener(PlaybackToolBarListener playbackToolBarListener) {
        this.playbackToolBarListener = playbackToolBarListener;
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setRecordProgressBarListener(RecordProgressBar.RecordProgressListener recordProgressBarListener) {
        this.recordProgressBarListener = recordProgressBarListener;
    }

    /**
     * Passing false stops the user from dragging the progress bar; disableAllControls relies on
     * this.
     */
    public void setRecordProgressBarTouchable(boolean state) {
        progressBar.setCanTouchable(state);
    }

    public void setRelativeEndTime(long relativeEndTime) {
        progressBar.setRelativeEndTime(relativeEndTime);
    }

    public void setRelativeStartTime(long relativeStartTime) {
        progressBar.setRelativeStartTime(relativeStartTime);
    }

    public CorridorPlaybackToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CorridorPlaybackToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults to the time layout when there are no attributes or the attribute is absent.
        boolean isLocalFileMode = false;

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CorridorPlaybackToolBar);
            isLocalFileMode = attributes.getBoolean(R.styleable.CorridorPlaybackToolBar_local_file_mode, false);
            // The TypedArray is recycled right after reading the one flag it was obtained for.
            attributes.recycle();
        }

        // Inflation must come before the init call, because the lookups search the inflated
        // children; init must come before bind, because bind dereferences the fields it found.
        if (isLocalFileMode) {
            LayoutInflater.from(context).inflate(R.layout.play_module_corridor_localfile_tool_bar, this);
            initLocalFileViews();
            bindLocalFileButtons();
        } else {
            LayoutInflater.from(context).inflate(R.layout.play_module_corridor_time_tool_bar, this);
            initTimeViews();
            bindTimeButtons();
        }
    }
}
