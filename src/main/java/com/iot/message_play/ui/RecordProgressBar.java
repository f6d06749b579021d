/*
 * Shows the playback position of a recording as a seek bar whose progress is counted in seconds,
 * reporting formatted start and end labels and position changes to one ProgressListener. When both
 * absolute bounds are set, times are epoch milliseconds shown as clock times; otherwise relative
 * bounds and an hour-minute-second count are used. Player updates arrive through setCurrentTime
 * and user drags through the seek bar callbacks. A pending-seek guard shared by both paths hides
 * stale player positions for up to three seconds after a drag. Touch can be locked, in which case
 * a press only reports onLockedTouch.
 */
package com.iot.message_play.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.mm.android.iot_play_module.ui.RecordProgressOwner;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordProgressBar extends AppCompatSeekBar implements RecordProgressOwner{

	private long relativeStartTime;
	private long relativeEndTime;
	private long absoluteStartTime;
	private long absoluteEndTime;
	private SimpleDateFormat timeFormat;
	private ProgressListener listener;
	private boolean supportTouchable = true;
    private boolean canTouchable = true;
	private int pendingSeekProgress;
	private Handler handler;
	private boolean tracking = false;
	private boolean hlsHeaderRecord = false;

	public RecordProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

    private String formatTime(long seconds) {
        // Hours wrap every day: 3725 seconds gives 01:02:05, and 90000 seconds gives 01:00:00.
        long hour = (seconds % (60 * 60 * 24)) / 3600;
        long minute = (seconds % 3600) / 60;
        long second = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

	/**
	 * Returns true while a drag target is pending and the player still reports a position more
	 * than 2 seconds away; e.g. with pending 100, incoming 12 is skipped, while incoming 99 is
	 * accepted and ends the wait.
	 */
	private boolean shouldSkipProgress(int incomingTime) {
		if (pendingSeekProgress > 0) {
			if (Math.abs(incomingTime - pendingSeekProgress) > 2) {
				// 还在定位

				return true;
			}
			// 定位结束。清空定时器
			pendingSeekProgress = 0;
			handler.removeMessages(1);
		}
		return false;
	}

	private void initView(Context context) {
		timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		// Message 1 is the three-second timeout that stops waiting for the player to reach the
		// dragged position.
		handler =  new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == 1) {
					pendingSeekProgress = 0;
				}
                super.handleMessage(msg);
			}
		};
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.debug("===RecordProgressBar===", v.toString());
                if (!canTouchable) {
                    if(event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
                        listener.onLockedTouch(RecordProgressBar.this);
                    }
                    // Consuming the event keeps the seek bar from moving while it is locked.
                    return true;
                }else {
                    return false;
                }
            }
        });
		setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			int lastProgress = 0;
			int startProgress = 0;
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if(fromUser) {
					lastProgress = progress;
					notifyProgress(progress);
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				startProgress = seekBar.getProgress();
				lastProgress = startProgress;
				tracking = true;
				if (listener != null) {
					listener.onSeekStarted(RecordProgressBar.this);
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				LogUtils.debug("seek", "onStopTrackingTouch: ");
				tracking = false;
				if (listener != null) {
					listener.onSeekFinished(RecordProgressBar.this, lastProgress);
					// Only drags of more than 2 seconds arm the guard, and only when a listener is
					// present; a drag to 0 never arms it, because 0 means no seek is pending.
					if (Math.abs(lastProgress - startProgress) > 2) {
						pendingSeekProgress = lastProgress;
						handler.removeMessages(1);
						// 启动3秒检测
						handler.sendEmptyMessageDelayed(1, 3000);
					}
				}
			}
		});
	}

	private void notifyProgress(int progress) {
		if (absoluteStartTime != 0 && absoluteEndTime != 0) {
			// Progress is seconds after the start; e.g. a start of 1,000,000 ms and progress 30
			// give the clock time of 1,030,000 ms.
			long time = absoluteStartTime / 1000 + progress;
			Date d = new Date(time * 1000);
			String text = timeFormat.format(d);
			if (listener != null) {
				listener.onStartTimeChanged(this, text);
			}
		} else {
			if (listener != null) {
				listener.onStartTimeChanged(this, formatTime(progress));
			}
		}
		if (listener != null) {
			listener.onProgressChanged2(this, progress);
		}
	}

	public void reset() {
		if (absoluteStartTime != 0 && absoluteEndTime != 0) {
			Date d = new Date(absoluteStartTime);
			String text = timeFormat.format(d);
			if (listener != null) {
				listener.onStartTimeChanged(this, text);
			}
		} else {
			if (listener != null) {
				listener.onStartTimeChanged(this, formatTime(relativeStartTime));
			}
		}
		pendingSeekProgress = 0;
		handler.removeMessages(1);
		// Clearing the guard keeps an old drag target from hiding positions reported after the
		// reset.
		setProgress(0);
		setEnabled(true);
	}

	public void setAbsoluteEndTime(long time) {
		absoluteEndTime = time;
		// Max is the span in whole seconds, so the absolute start must be set first; e.g. a start
		// of 1,000,000 and an end of 1,120,000 give a max of 120.
		setMax((int) ((absoluteEndTime - absoluteStartTime) / 1000));
		Date d = new Date(time);
		String text = timeFormat.format(d);
		if (listener != null) {
			listener.onEndTimeChanged(this, text);
		}
	}

	public void setAbsoluteStartTime(long time) {
		absoluteStartTime = time;
		Date d = new Date(time);
		String text = timeFormat.format(d);
		if (listener != null) {
			listener.onStartTimeChanged(this, text);
		}
	}

    public void setCanTouchable(boolean isTouchable) {
        this.canTouchable = isTouchable;
    }

	public void setCurrentTime(long time) {
		// Player updates are ignored during a drag, so they do not pull the thumb from under the
		// finger.
		if(tracking) {
			return;
		}
		int newProgress;
		if (absoluteStartTime != 0 && absoluteEndTime != 0) {
			// Here time is in epoch seconds; e.g. a start of 1,000,000 ms and a time of 1,030 give
			// progress 30.
			time = time - (absoluteStartTime / 1000);
			newProgress = (int) time;
		} else {
			if(!hlsHeaderRecord) {
				// The time is read as a share out of 100000 of the relative span; e.g. 50000 with
				// a span of 120 gives 60.
				newProgress = (int) (time / 100000d * (relativeEndTime - relativeStartTime));
			}else {
				newProgress = (int) time;
			}
		}
		if (shouldSkipProgress(newProgress)) {
			return;
		}

		setProgress(newProgress);
		notifyProgress(newProgress);
	}

	public void setHlsHeaderRecord(boolean b) {
		this.hlsHeaderRecord = b;
	}

	public void setRecordProgressBarListener(ProgressListener listener) {
		this.listener = listener;
	}

	public void setRelativeEndTime(long time) {
		relativeEndTime = time;
		// The relative end alone sets the max; the relative start does not shift it.
		setMax((int) (relativeEndTime));
		if (listener != null) {
			listener.onEndTimeChanged(this, formatTime(relativeEndTime));
		}
	}

	public void setRelativeStartTime(long time) {
		relativeStartTime = time;
		if (listener != null) {
			listener.onStartTimeChanged(this, formatTime(relativeStartTime));
		}
	}

	public void setSupportTouchable(boolean touchable) {
		supportTouchable = touchable;
	}

	public RecordProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RecordProgressBar(Context context) {
		super(context);
		initView(context);
	}

	public interface ProgressListener {
		void onStartTimeChanged(RecordProgressOwner progressBar, String startTime);

		void onEndTimeChanged(RecordProgressOwner progressBar, String endTime);

		void onProgressChanged2(RecordProgressOwner progressBar, int progress);

		void onSeekFinished(RecordProgressOwner progressBar, int progress);

		void onSeekStarted(RecordProgressOwner progressBar);

        void onLockedTouch(RecordProgressOwner progressBar);
	}

}
