/*
 * Shows recording playback position on a seek bar and reports it as text to one
 * RecordProgressListener. When both absolute start and end times are nonzero, the text is
 * wall-clock HH:mm:ss; otherwise it is elapsed hh:mm:ss computed from relative seconds. Callers
 * set the start time before the end time, because the end setter derives the bar maximum from the
 * stored start. Playback pushes positions through setCurrentTime, which is ignored while the user
 * drags. After a drag that moved more than 2 units, it is also ignored until playback comes within
 * 2 units of the drop point or a 3-second Handler message clears the wait. A touch listener
 * swallows input and reports a block when touching is disabled.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.mm.android.mobilecommon.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 录像进度条对于不同情况有不同的表现。已知开录和结束录时间时按时刻显示，
 * 相对时间则换算为时、分、秒。<br/>
 * 进度条支持触摸，在滑动结束时会通知设置进度。<br/>
 */
public class RecordProgressBar extends AppCompatSeekBar implements PlayerCallbackMarker {

    /**
     * Epoch milliseconds; together with absoluteStartTime, a nonzero pair switches every time
     * format and progress conversion to absolute mode.
     */
    private long absoluteEndTime;

    private long absoluteStartTime;

    private RecordProgressListener listener;

    /**
     * Progress the user last dropped the thumb at, kept so that shouldSkipProgress can ignore
     * stale playback updates; 0 means no seek is awaiting confirmation.
     */
    private int pendingSeekProgress;

    /**
     * Relative times are whole seconds, and the bar maximum is relativeEndTime minus
     * relativeStartTime.
     */
    private long relativeEndTime;

    private long relativeStartTime;

    private SimpleDateFormat timeFormat;

    /**
     * tracking is true between onStartTrackingTouch and onStopTrackingTouch and turns
     * setCurrentTime into a no-op; touch input is accepted only while both other flags are true.
     */
    private boolean canTouchable = true, supportTouchable = true, tracking=false;

    private Handler handler;

    private boolean hlsHeaderRecord = false;

    public RecordProgressBar(Context context) {
        super(context);
        init(context);
    }

    public RecordProgressBar(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RecordProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Reports the start time as the current time, drops any pending seek along with its timeout
     * message, and moves the thumb to 0; the wall-clock form is used only when both absolute times
     * are nonzero.
     */
    public void reset() {
        if (0 != absoluteStartTime && 0 != absoluteEndTime) {
            String time = timeFormat.format(new Date(absoluteStartTime));
            if (null != listener) {
                listener.onCurrentTimeChanged(this, time);
            }
        } else {
            if (null != listener) {
                listener.onCurrentTimeChanged(this,
                        formatTime(relativeStartTime));
            }
        }
        pendingSeekProgress = 0;
        handler.removeMessages(1);
        setProgress(0);
        setEnabled(true);
    }

    public void setAbsoluteEndTime(long absoluteEndTime) {
        this.absoluteEndTime = absoluteEndTime;
        // Milliseconds become whole seconds, so one progress unit is one second; e.g. start
        // 1,000,000 and end 1,600,000 give a maximum of 600. The start must already be set, or the
        // span includes the whole epoch offset.
        int max = (int) ((absoluteEndTime - absoluteStartTime) / 1000);
        setMax(max);

        String time = timeFormat.format(new Date(absoluteEndTime));
        if (null != listener) {
            listener.onEndTimeChanged(RecordProgressBar.this, time);
        }
    }

    public void setAbsoluteStartTime(long absoluteStartTime) {
        this.absoluteStartTime = absoluteStartTime;
        String time = timeFormat.format(new Date(absoluteStartTime));
        if (null != listener) {
            listener.onCurrentTimeChanged(this, time);
        }
    }

    /**
     * 设置录像的当前时间点
     *
     */
    public void setCurrentTime(long seconds) {
        // Drops playback updates during a drag so they cannot pull the thumb from under the
        // finger.
        if (tracking) {
            return;
        }
        long progress2Set;
        if (0 != absoluteStartTime && 0 != absoluteEndTime) {
            // Here seconds is an epoch second count, so progress is seconds elapsed since the
            // start; e.g. start 1,000,000 ms and seconds 1,300 give 300.
            progress2Set = seconds - absoluteStartTime / 1000;
            progress2Set = (int) progress2Set;
        } else {
            if ( !hlsHeaderRecord){
                // The input is scaled so that 100000 covers the full relative span: 50000 with a
                // 600-second span gives 300.
                progress2Set = (int) (seconds / 100000.0 * (this.relativeEndTime - this.relativeStartTime));
            }
            else{
                progress2Set = seconds;
            }


        }

        // Skipped updates neither move the thumb nor notify the listener.
        if (shouldSkipProgress((int) progress2Set)) {
            return;
        }

        setProgress((int) progress2Set);
        notifyProgress((int) progress2Set);
    }

    /**
     * 设置是否为HLS头录像，为真时当前时间直接作为进度。
     */
    public void setHlsHeaderRecord(boolean hlsHeaderRecord) {
        this.hlsHeaderRecord = hlsHeaderRecord;
    }

    public void setRecordProgressBarListener(RecordProgressListener listener) {
        this.listener = listener;
    }

    /**
     * 设置录像的结束时间
     *
     */
    public void setRelativeEndTime(long seconds) {
        this.relativeEndTime = seconds;
        // Uses the stored relative start, so setRelativeStartTime should be called first.
        int max = (int) (seconds - relativeStartTime);
        setMax(max);
        if (null != listener) {
            String time = formatTime(relativeEndTime);
            listener.onEndTimeChanged(this, time);
        }
    }

    public void setRelativeStartTime(long seconds) {
        this.relativeStartTime = seconds;
        if (null != listener) {
            String time = formatTime(relativeStartTime);
            listener.onCurrentTimeChanged(this, time);
        }
    }


    public  void setSupportTouchable(boolean supportTouchable){
        this.supportTouchable = supportTouchable;
    }

    public void setCanTouchable(boolean canTouchable){
        this.canTouchable = canTouchable;
    }

    private String formatTime(long seconds) {
        // Hours wrap at 24, so 90061 seconds formats as 01:01:01; Locale.US keeps the digits ASCII
        // whatever the device locale.
        long hour = seconds % (24 * 60 * 60) / (60 * 60);
        long minute = seconds % (60 * 60) / 60;
        long second = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute,
                second);
    }

    private void init(Context context) {
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // The no-argument Handler binds to the Looper of the thread creating the view; its only
        // job is clearing pendingSeekProgress 3000 ms after a seek.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        pendingSeekProgress = 0;
                        break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event so the SeekBar never moves; the block is
                // reported once per gesture, on ACTION_DOWN only.
                if (!canTouchable || !supportTouchable) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (null != listener) {
                            listener.onTouchBlocked(RecordProgressBar.this);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // add a track touch listener to handle user input
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int lastProgress;
            int startProgress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only user drags update lastProgress and the time text here; progress set through
                // setCurrentTime is notified by that method itself.
                if (fromUser) {
                    lastProgress = progress;
                    notifyProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startProgress = seekBar.getProgress();
                lastProgress = startProgress;
                tracking = true;

                if (null != listener) {
                    listener.onSeekStarted(RecordProgressBar.this);
                }
            }

            @SensorsDataInstrumented
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                LogUtils.log("seek","onStopTrackingTouch: ");
                tracking = false;
                if (null != listener) {
                	listener.onSeekStopped(RecordProgressBar.this, lastProgress);
            		// A move of 2 units or less counts as a tap and arms no wait; the wait is also
            		// armed only when a listener is set.
            		if (Math.abs(lastProgress - startProgress) > 2) {
            			pendingSeekProgress = lastProgress;
            			handler.removeMessages(1);
            			handler.sendEmptyMessageDelayed(1, 3000);
            		}
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

    }

    private void notifyProgress(int progress) {
        String time;
        if (0 != absoluteStartTime && 0 != absoluteEndTime) {
            // The start is truncated to a whole second before progress seconds are added and the
            // sum is converted back to milliseconds.
            time = timeFormat
                    .format(new Date((absoluteStartTime / 1000 + progress) * 1000));
            if (null != listener) {
                listener.onCurrentTimeChanged(this, time);
            }
        } else {
            if (null != listener) {
                listener.onCurrentTimeChanged(this, formatTime(progress));
            }
        }

        if (null != listener) {
            listener.onProgressUpdated(this, progress);
        }
    }

    // 拖动后在播放进度接近目标进度之前忽略外部设置的进度
    private boolean shouldSkipProgress(int progress) {
        // Example: with 120 pending, an update of 50 is skipped, while 119 is accepted and ends
        // both the wait and its timeout.
        int startProgress = pendingSeekProgress;
        if (startProgress > 0) {
            if (Math.abs(progress - startProgress) > 2) {
                return true;
            } else {
                pendingSeekProgress = 0;
                handler.removeMessages(1);
            }
        }

        return false;
    }

    public interface RecordProgressListener {

        void onCurrentTimeChanged(PlayerCallbackMarker prograssBar,
                                  String currentTime);

        void onEndTimeChanged(PlayerCallbackMarker progressBar, String endTime);

        void onProgressUpdated(PlayerCallbackMarker progressBar, int progress);

        void onSeekStarted(PlayerCallbackMarker progressBar);

        void onSeekStopped(PlayerCallbackMarker progressBar, int progress);

        void onTouchBlocked(PlayerCallbackMarker progressBar);

    }

}
