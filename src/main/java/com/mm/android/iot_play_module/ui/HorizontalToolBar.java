/*
 * A horizontal player toolbar that switches between a live layout and a playback layout, showing
 * or hiding its buttons and seek bar container and changing its background for each.
 * setToolBarMode clears the enabled and selected state of the controls, then applies settings for
 * the given mode. The keepTalkState flag stops the talk button's state from being reset and hides
 * talk and alarm in live mode. Clicks become integer codes sent to a ToolBarListener.
 */
package com.mm.android.iot_play_module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HorizontalToolBar extends LinearLayout implements View.OnClickListener
{
  private ImageView            alarmListView;
  private ImageView            backToLiveView;
  private TextView             definitionView;
  private ImageView            livePlayView;
  private ImageView            ptzView;
  private ImageView            recordPlayView;
  private ImageView            recordVideoView;
  private ImageView            soundView;
  private ImageView            takePictureView;
  private ImageView            talkView;
  private LinearLayout         dataSeekBar;
  
  /**
   * When true, setToolBarMode leaves the talk button's enabled and selected state alone, and live
   * mode hides the talk and alarm buttons.
   */
  private boolean              keepTalkState = false;
  /**
   * Starts as true, so the inflated layout is treated as live and a first setLive(true) does
   * nothing.
   */
  private boolean              liveMode      = true;
  private ToolBarListener      toolBarListener;
  /**
   * Only updateLiveMode reads this field. setAlarmEnabled changes the view's enabled state, not
   * this flag.
   */
  boolean                      alarmEnabled  = true;
  
  public HorizontalToolBar(Context context)
  {
    this(context, null);
  }
  
  public HorizontalToolBar(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public HorizontalToolBar(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.iot_play_module_horizontal_tool_bar, this);
    findViews();
    setListeners();
  }
  
  private void findViews()
  {
	this.livePlayView = ((ImageView)findViewById(R.id.live_play));
    this.recordPlayView = ((ImageView)findViewById(R.id.record_play));
    this.dataSeekBar = ((LinearLayout)findViewById(R.id.data_seek_bar));
    this.ptzView = ((ImageView)findViewById(R.id.ptz));
    this.definitionView = ((TextView)findViewById(R.id.definition));
    this.soundView = ((ImageView)findViewById(R.id.sound));
    this.takePictureView = ((ImageView)findViewById(R.id.take_picture));
    this.talkView = ((ImageView)findViewById(R.id.talk));
    this.recordVideoView = ((ImageView)findViewById(R.id.record_video));
    this.alarmListView = ((ImageView)findViewById(R.id.alarm_list));
    this.backToLiveView = ((ImageView)findViewById(R.id.back_to_live));
    // The minimum width is the shorter screen side, so it does not change with orientation.
    this.dataSeekBar.setMinimumWidth(Math.min(getResources().getDisplayMetrics().heightPixels, getResources().getDisplayMetrics().widthPixels));
  }
  
  private void setListeners()
  {
    // onClick calls this listener without a null check, so setToolBarControl expects a non-null
    // value.
    this.toolBarListener = new DefaultToolBarListener();
    this.ptzView.setOnClickListener(this);
    this.definitionView.setOnClickListener(this);
    this.soundView.setOnClickListener(this);
    this.takePictureView.setOnClickListener(this);
    this.talkView.setOnClickListener(this);
    this.recordVideoView.setOnClickListener(this);
    this.alarmListView.setOnClickListener(this);
    this.livePlayView.setOnClickListener(this);
    this.recordPlayView.setOnClickListener(this);
    this.backToLiveView.setOnClickListener(this);
  }
  
  public void setLive(boolean live) {
    // Always asks for the PTZ button to be shown in live mode.
    updateLiveMode(live, true);
  }

  public void updateLiveMode(boolean live, boolean showPtz) {
    // Repeated calls with the same mode return early, even when showPtz differs.
    if (this.liveMode == live) {
      return;
    }
    this.liveMode = live;
    if (live) {
      // Each mode sets its own background color. The visibility values are View.GONE (8) and
      // View.VISIBLE (0).
      setBackgroundColor(2097152000);
      this.recordPlayView.setVisibility(8);
      this.backToLiveView.setVisibility(8);
      this.dataSeekBar.setVisibility(8);
      this.livePlayView.setVisibility(0);
      // When showPtz is false, PTZ keeps its current visibility, which is GONE if the toolbar was
      // last in playback mode.
      if (showPtz) {
        this.ptzView.setVisibility(0);
      }
      this.definitionView.setVisibility(0);
      this.talkView.setVisibility(this.keepTalkState?8:0);
      // The alarm button shows only when alarmEnabled is true and keepTalkState is false.
      this.alarmListView.setVisibility(this.alarmEnabled && !this.keepTalkState?0:8);
    } else {
      setBackgroundColor(-7171164);
      this.recordPlayView.setVisibility(0);
      this.backToLiveView.setVisibility(0);
      this.dataSeekBar.setVisibility(0);
      this.livePlayView.setVisibility(8);
      this.ptzView.setVisibility(8);
      this.definitionView.setVisibility(8);
      this.talkView.setVisibility(8);
      this.alarmListView.setVisibility(8);
    }
  }
  
  public boolean getPTZ()
  {
    return this.ptzView.isSelected();
  }
  
  public boolean getRecord()
  {
    return this.recordVideoView.isSelected();
  }
  
  public boolean getSound()
  {
    return this.soundView.isSelected();
  }
  
  public boolean getTalkEnable()
  {
    return this.talkView.isSelected();
  }
  
  public void setAlarmEnabled(boolean enabled)
  {
    this.alarmListView.setEnabled(enabled);
  }
  
  public void setDefinitionEnabled(boolean enabled)
  {
    this.definitionView.setEnabled(enabled);
    // The definition label is a TextView, so it is dimmed to half alpha to look disabled.
    this.definitionView.setAlpha(enabled ? 1.0F : 0.5F);
  }
  
  public void setLivePlayEnabled(boolean enabled)
  {
    this.livePlayView.setEnabled(enabled);
  }
  
  public void setPtzEnabled(boolean enabled)
  {
    this.ptzView.setEnabled(enabled);
  }
  
  public void setRecordEnabled(boolean enabled)
  {
    this.recordVideoView.setEnabled(enabled);
  }
  
  public void setRecordPlayEnabled(boolean enabled)
  {
    this.recordPlayView.setEnabled(enabled);
  }
  
  public void setSoundEnabled(boolean enabled)
  {
    this.soundView.setEnabled(enabled);
  }
  
  public void setTakePictureEnabled(boolean enabled)
  {
    this.takePictureView.setEnabled(enabled);
  }
  
  public void setTalkEnabled(boolean enabled)
  {
    this.talkView.setEnabled(enabled);
  }
  
  public ViewGroup getDataSeekBar()
  {
    return this.dataSeekBar;
  }
  
  /**
   * First disables sound, PTZ, record and picture, along with talk unless keepTalkState is set,
   * and deselects record and talk. In mode 257 it also fixes the label to "HD", disables
   * definition, deselects sound and PTZ, and shows PTZ. Modes 258 and 259 only enable definition
   * again, and any other mode gets just the reset.
   */
  public void setToolBarMode(int mode)
  {
    setSoundEnabled(false);
    setPtzEnabled(false);
    if (!keepTalkState) {
      setTalkEnabled(false);
    }
    setRecordEnabled(false);
    setTakePictureEnabled(false);
    
    if (!keepTalkState) {
      setTalk(0);
    }
    setRecord(0);
    switch (mode)
    {
    case 257: 
      setDefinition("HD");
      setDefinitionEnabled(false);
      setSound(0);
      setPTZVisibility(0);
      setPTZ(0);
      break;
    case 258: 
    case 259: 
      setDefinitionEnabled(true);
      break;
    default: 
      break;
    }
  }
  
  public void setDefinitionVisible(boolean visible)
  {
    this.definitionView.setVisibility(visible ? 0 : 8);
  }

  public void setPtzVisible(boolean visible)
  {
    this.ptzView.setVisibility(visible ? 0 : 8);
  }
  
  public void setRecordVisible(boolean visible)
  {
    this.recordVideoView.setVisibility(visible ? 0 : 8);
  }
  
  public void setSoundVisible(boolean visible)
  {
    this.soundView.setVisibility(visible ? 0 : 8);
  }
  
  public void setTakePictureVisible(boolean visible)
  {
    this.takePictureView.setVisibility(visible ? 0 : 8);
  }
  
  public void setTalkVisible(boolean visible)
  {
    this.talkView.setVisibility(visible ? 0 : 8);
  }
  
  public void setDefinition(String definition)
  {
    this.definitionView.setText(definition);
  }
  
  public void setLivePlay(boolean selected)
  {
    this.livePlayView.setSelected(selected);
  }
  
  public void setPTZ(int state)
  {
    this.ptzView.setSelected(state == 1);
  }
  
  public void setPTZVisibility(int visibility)
  {
    // Takes a raw View visibility constant; the boolean setters map true and false to 0 and 8.
    this.ptzView.setVisibility(visibility);
  }
  
  public void setRecord(int state)
  {
    this.recordVideoView.setSelected(state == 1);
  }
  
  public void setRecordPlay(boolean selected)
  {
    this.recordPlayView.setSelected(selected);
  }
  
  public void setSound(int state)
  {
    this.soundView.setSelected(state == 1);
  }
  
  public void setTalk(int state)
  {
    this.talkView.setSelected(state == 1);
  }
  
  public void setToolBarControl(ToolBarListener toolBarListener)
  {
    this.toolBarListener = toolBarListener;
  }
  
  @Override
  @SensorsDataInstrumented
  public void onClick(View v)
  {
    // Sound (3), take picture (7), record video (6) and record play (9) use the same codes as the
    // playback toolbar's buttons.
    int id = v.getId();
    int whichBtn;
    if (id == R.id.live_play) {
      whichBtn = 8;
    } else if (id == R.id.record_play) {
      whichBtn = 9;
    } else if (id == R.id.back_to_live) {
      whichBtn = 11;
    } else if (id == R.id.ptz) {
      whichBtn = 4;
    } else if (id == R.id.definition) {
      whichBtn = 1;
    } else if (id == R.id.sound) {
      whichBtn = 3;
    } else if (id == R.id.take_picture) {
      whichBtn = 7;
    } else if (id == R.id.talk) {
      whichBtn = 5;
    } else if (id == R.id.record_video) {
      whichBtn = 6;
    } else if (id == R.id.alarm_list) {
      whichBtn = 10;
    } else {
      whichBtn = -1;
    }
    // Unknown ids are not passed on but are still tracked for analytics.
    if (whichBtn != -1) {
      this.toolBarListener.onToolBarClick(this, whichBtn);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
