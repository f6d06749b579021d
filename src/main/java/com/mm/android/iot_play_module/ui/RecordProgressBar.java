/*
 * A seek bar for recorded playback whose progress counts seconds from the start of the recording.
 * It works in one of two modes: absolute mode, used when both millisecond timestamps are nonzero
 * and shown as HH:mm:ss clock times, and relative mode, which uses second values and formatTime.
 * Playback calls setCurrentTime, and user drags go through the SeekBar listener; both paths end in
 * notifyProgress, which reports to the listener. After a drag of more than 2 units, playback
 * updates are ignored until one arrives within 2 of the drag target or a 3-second handler message
 * clears the pending target. Set the start time before the end time, because setMax uses both.
 */
package com.mm.android.iot_play_module.ui;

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

public class RecordProgressBar extends AppCompatSeekBar implements RecordProgressOwner {

    /**
     * Formats absolute timestamps in the default time zone and locale; relative values use
     * formatTime instead.
     */
    private SimpleDateFormat timeFormat;
    //录放起始时间戳
    private long absoluteStartTime;
    //录放结束时间戳
    private long absoluteEndTime;
    //以秒为单位的相对起始时间
    private long relativeStartTime;
    //以秒为单位的相对结束时间
    private long relativeEndTime;
    /**
     * Dragging works only while both this flag and canTouchable are true; otherwise the touch
     * listener consumes every touch.
     */
    private boolean supportTouchable = true;
    private boolean canTouchable = true;
    /**
     * Set only between onStartTrackingTouch and onStopTrackingTouch; while true, setCurrentTime
     * leaves the thumb where the user put it.
     */
    private boolean tracking = false;
    private RecordProgressBarListener listener;
    //是否是HLS录像头信息
    private boolean hlsHeaderRecord = false;
    private Handler handler;
    /**
     * Target of the last user seek, or 0 when no seek is pending; a target of 0 never suppresses
     * updates.
     */
    private int pendingSeekProgress;

    public RecordProgressBar(Context context) {
        super(context);
        init(context);
    }

    public RecordProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // Message 1 is the timeout that ends seek suppression even if playback never reaches the
        // drag target.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        pendingSeekProgress = 0;
                        break;
                }
                super.handleMessage(msg);
            }
        };
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (canTouchable && supportTouchable) {
                    // Returning false lets the SeekBar handle the drag as usual; returning true
                    // below blocks seeking and only reports the press.
                    return false;
                } else {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && null != listener) {
                        listener.onTouchDown(RecordProgressBar.this);
                    }
                    return true;
                }
            }
        });
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // The latest user progress and the progress when the drag began; both fields belong to
            // this listener instance.
            int progress;
            int startProgress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled here, because setCurrentTime calls notifyProgress
                // itself after its own setProgress.
                if (fromUser) {
                    this.progress = progress;
                    notifyProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startProgress = seekBar.getProgress();
                progress = startProgress;
                tracking = true;
                if (null != listener) {
                    listener.onSeekStart(RecordProgressBar.this);
                }
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.log("seek", "onStopTrackingTouch: ");
                tracking = false;
                if (null != listener) {
                    listener.onSeekStop(RecordProgressBar.this, progress);
                    // A drag of 2 units or less sets no pending target; for example 10 to 50 sets
                    // 50 and schedules the clear 3000 ms later. Removing the old message first
                    // restarts the timeout on each new seek. None of this happens when no listener
                    // is set.
                    if (Math.abs(progress - startProgress) > 2) {
                        pendingSeekProgress = progress;
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 3000);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * 重置seek条
     */
    public void resetProgress() {
        String currentTimeStr;
        if (absoluteStartTime != 0 && absoluteEndTime != 0) {//录放
            Date date = new Date(absoluteStartTime);
            currentTimeStr = timeFormat.format(date);
            if (null != listener) {
                listener.onCurrentTimeChanged(this, currentTimeStr);
            }
        } else {
            currentTimeStr = formatTime(relativeStartTime);
            if (null != listener) {
                listener.onCurrentTimeChanged(this, currentTimeStr);
            }
        }
        // Clears any pending seek so the next playback update is not ignored against an old
        // target.
        pendingSeekProgress = 0;
        handler.removeMessages(1);
        setProgress(0);
        setEnabled(true);
    }

    private String formatTime(long time) {
        // Seconds wrap at 24 hours; for example 90061 becomes 3661 seconds of day, giving
        // "01:01:01".
        return String.format(Locale.US, "%02d:%02d:%02d", time % (24 * 60 * 60) / (60 * 60), time % (60 * 60) / 60, time % 60);
    }

    /**
     * 设置录放结束时间
     *
     * @param absoluteEndTime 以毫秒为单位的时间戳
     */
    public void setAbsoluteEndTime(long absoluteEndTime) {
        this.absoluteEndTime = absoluteEndTime;
        // Max is the span in whole seconds; for example start 1,000,000 and end 1,600,000 give
        // 600. This reads absoluteStartTime, so set the start first.
        setMax((int) ((absoluteEndTime - absoluteStartTime) / 1000));
        String endTime = timeFormat.format(new Date(absoluteEndTime));
        if (null != listener) {
            listener.onEndTimeChanged(this, endTime);
        }
    }

    /**
     * 设置录放起始时间
     *
     * @param absoluteStartTime 毫秒为单位的时间戳
     */
    public void setAbsoluteStartTime(long absoluteStartTime) {
        this.absoluteStartTime = absoluteStartTime;
        String startTime = timeFormat.format(new Date(absoluteStartTime));
        if (null != listener) {
            // The start timestamp is shown as the current time, matching progress 0.
            listener.onCurrentTimeChanged(this, startTime);
        }
    }

    /**
     * 设置时间是否可以编辑
     */
    public void setCanTouchable(boolean canTouchable) {
        this.canTouchable = canTouchable;
    }

    /**
     * 设置当前录像时间
     *
     * @param currentTime 当前播放时间
     */
    public void setCurrentTime(long currentTime) {
        if (tracking) {
            return;
        }
        int progress;
        if (absoluteStartTime != 0 && absoluteEndTime != 0) {
            // Only absoluteStartTime is divided by 1000, so currentTime here is in seconds; for
            // example start 1,000,000 ms and currentTime 1030 give progress 30.
            progress = (int) (currentTime - absoluteStartTime / 1000);
        } else {
            if (!hlsHeaderRecord) {
                // currentTime is read as a fraction out of 100000 of the span; for example 50000
                // with a 600-second span gives 300.
                progress = (int) (currentTime * 1.0 / 100000 * (relativeEndTime - relativeStartTime));
            } else {
                // For an HLS header recording, the value is used directly as the progress in
                // seconds.
                progress = (int) currentTime;
            }

        }

        if (shouldIgnoreProgress(progress)) return;
        setProgress(progress);
        notifyProgress(progress);
    }

    private boolean shouldIgnoreProgress(int progress) {
        // While a seek is pending, updates more than 2 from the target are dropped; for example,
        // with a target of 50, an update of 12 is ignored, while 49 is accepted and clears the
        // target and its timeout.
        if (pendingSeekProgress > 0) {
            if (Math.abs(progress - pendingSeekProgress) > 2) {
                return true;
            } else {
                pendingSeekProgress = 0;
                handler.removeMessages(1);
            }
        }
        return false;
    }

    /**
     * 设置是否是HLS录像头信息
     */
    public void setHlsHeaderRecord(boolean hlsHeaderRecord) {
        this.hlsHeaderRecord = hlsHeaderRecord;
    }

    /**
     * 接口监听回调器
     */
    public void setRecordProgressBarListener(RecordProgressBarListener recordProgressBarListener) {
        this.listener = recordProgressBarListener;
    }

    /**
     * 设置以秒为单位的相对结束时间
     */
    public void setRelativeEndTime(long relativeEndTime) {
        this.relativeEndTime = relativeEndTime;
        // Max is the span from relativeStartTime, the range that progress is scaled to.
        setMax((int) (relativeEndTime - relativeStartTime));
        if (null != listener) {
            listener.onEndTimeChanged(this, formatTime(relativeEndTime));
        }
    }

    /**
     * 设置以秒为单位的相对开始时间
     */
    public void setRelativeStartTime(long relativeStartTime) {
        // The max is not changed here, so call this before setRelativeEndTime.
        this.relativeStartTime = relativeStartTime;
        if (null != listener) {
            listener.onCurrentTimeChanged(this, formatTime(relativeStartTime));
        }
    }

    /**
     * 设置是否支持seekBar滑动
     */
    public void setSupportTouchable(boolean supportTouchable) {
        this.supportTouchable = supportTouchable;
    }

    /**
     * 视图变化映射器
     */
    private void notifyProgress(int progress) {
        String currentTimeStr;
        if (absoluteStartTime != 0 && absoluteEndTime != 0) {//录放
            // Rebuilds milliseconds from whole seconds; for example progress 30 with start
            // 1,000,000 gives 1,030,000 ms.
            Date date = new Date((progress + absoluteStartTime / 1000) * 1000);
            currentTimeStr = timeFormat.format(date);
            if (null != listener) {
                listener.onCurrentTimeChanged(this, currentTimeStr);
            }
        } else {
            if (null != listener) {
                // In relative mode the shown time is the progress itself, not offset by
                // relativeStartTime.
                listener.onCurrentTimeChanged(this, formatTime(progress));
            }
        }

        if (null != listener) {
            // Called for each user drag step and each playback update that was not ignored.
            listener.onSeekProgress(this, progress);
        }
    }

    public interface RecordProgressBarListener {
        /**
         * 当前时间变化通知
         *
         * @param progressBarOwner 进度控件把手
         * @param currentTime      当前时间值
         */
        void onCurrentTimeChanged(RecordProgressOwner progressBarOwner, String currentTime);

        /**
         * 结束时间变化通知
         *
         * @param progressBarOwner 进度控件把手
         * @param endTime          结束时间值
         */
        void onEndTimeChanged(RecordProgressOwner progressBarOwner, String endTime);

        /**
         * 触摸按下时候会回调此方法
         */
        void onTouchDown(RecordProgressOwner progressBarOwner);

        /**
         * Sent when a drag begins; setCurrentTime stays blocked until onSeekStop.
         */
        void onSeekStart(RecordProgressOwner progressBarOwner);

        /**
         * Carries the final drag progress in seconds; the listener is expected to seek playback to
         * it.
         */
        void onSeekStop(RecordProgressOwner progressBarOwner, int progress);

        void onSeekProgress(RecordProgressOwner progressBarOwner, int progress);
    }

}
