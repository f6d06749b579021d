/*
 * A horizontal bottom bar with sound, record-play, take-picture and record-video buttons, plus an
 * empty container that callers fill with their own seek bar. Each click is turned into a fixed
 * string key and sent to an optional ControlClickListener, and every click is tracked for
 * analytics whether a listener is set or not.
 */
package com.mm.android.iot_play_module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.android.iot_play_module.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HorizontalPlaybackWithSeekBarBottomToolBar extends LinearLayout implements View.OnClickListener
{
  private LinearLayout dataSeekBar;
  private ImageView recordPlayView;
  private ImageView pictureView;
  private ImageView recordVideoView;
  private ImageView soundView;
  private ControlClickListener listener;

  public HorizontalPlaybackWithSeekBarBottomToolBar(Context context)
  {
	this(context, null);
  }
  
  public HorizontalPlaybackWithSeekBarBottomToolBar(Context context, AttributeSet attrs)
  {
	this(context, attrs, 0);
  }
  
  public HorizontalPlaybackWithSeekBarBottomToolBar(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.iot_play_module_horizontal_play_back_seek_tool_bar, this);
    findViews();
    setListeners();
  }
  
  private void findViews()
  {
    this.recordPlayView = ((ImageView)findViewById(R.id.iv_record_play));
    this.dataSeekBar = ((LinearLayout)findViewById(R.id.data_seek_bar));
	this.soundView = ((ImageView)findViewById(R.id.iv_sound));
    this.pictureView = ((ImageView)findViewById(R.id.iv_take_picture));
    this.recordVideoView = ((ImageView)findViewById(R.id.iv_record_video));
    // The shorter screen side is the minimum width, so it is the same in either orientation. For
    // example, on a 1080x2340 screen it is 1080px.
    this.dataSeekBar.setMinimumWidth(Math.min(getResources().getDisplayMetrics().heightPixels, getResources().getDisplayMetrics().widthPixels));
  }

  private void setListeners()
  {
	this.soundView.setOnClickListener(this);
	this.pictureView.setOnClickListener(this);
    this.recordVideoView.setOnClickListener(this);
    this.recordPlayView.setOnClickListener(this);
  }
  
  /**
   * Callers add their own seek bar view to this container.
   */
  public ViewGroup getDataSeekBar()
  {
    return this.dataSeekBar;
  }
  
  @Override
  @SensorsDataInstrumented
  public void onClick(View v)
  {
    // With no listener set, clicks only reach the analytics tracking.
    if (this.listener != null) {
        int id = v.getId();
        if (id == R.id.iv_sound) {
            this.listener.onControlClick(v, "control_btn_sound");
        } else if (id == R.id.iv_record_play) {
            this.listener.onControlClick(v, "control_btn_record_play");
        } else if (id == R.id.iv_take_picture) {
            this.listener.onControlClick(v, "control_btn_pic");
        } else if (id == R.id.iv_record_video) {
            this.listener.onControlClick(v, "control_btn_record");
        }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
  
  public void setListener(ControlClickListener listener)
  {
    this.listener = listener;
  }
  
  /**
   * Receives the clicked view and one of four fixed keys, chosen by the view's id.
   */
  public static interface ControlClickListener
  {
    public abstract void onControlClick(View view, String key);
  }
}
