/*
 * Toolbar with two layouts, full-screen and windowed, whose tools report clicks as integer
 * positions to an ItemSelectListener. applyLayoutMode swaps which tools are visible and the
 * background color. It reads the talkHidden and rightDividerVisible flags that hideTalk and
 * setRightDividerVisible record, so those calls affect later mode switches. applyStreamState first
 * disables and deselects the stream-dependent tools, then re-enables or sets some of them by
 * stream state. The remaining public methods set or read the enabled and selected state of single
 * tools.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HorizontalToolBar extends LinearLayout implements View.OnClickListener {

    private ImageView ptzView;
    private TextView definitionView;
    private ImageView soundView;
    private ImageView captureView;
    private ImageView talkView;
    private ImageView recordView;
    private ImageView livePlayView;
    private ImageView recordPlayView;
    private LinearLayout dataSeekBar;
    private ImageView backToLiveView;
    private ImageView alarmListView;
    /**
     * Read by applyLayoutMode: in full-screen mode the alarm list shows only while this is true
     * and talk is not hidden.
     */
    boolean rightDividerVisible = true;

    /**
     * Defaults to an ItemSelectListenerAdapter set in bindListeners, so onClick has a listener to
     * call before setToolBarControl is used.
     */
    private ItemSelectListener toolBarControl;

    /**
     * Set by hideTalk. Once true, applyStreamState leaves the talk tool's state alone and
     * full-screen mode keeps it hidden.
     */
    private boolean talkHidden = false;
    /**
     * Starts true, so a first setLandscapeMode(true) returns early and the inflated layout's
     * visibilities stay as they are.
     */
    private boolean landscapeMode = true;

    public HorizontalToolBar(Context context) {
        this(context, null);
    }

    public HorizontalToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.play_module_horizontal_tool_bar, this);

        findViews();
        bindListeners();

    }

    private void findViews() {
        livePlayView = (ImageView) findViewById(R.id.live_play);
        recordPlayView = (ImageView) findViewById(R.id.record_play);
        dataSeekBar = (LinearLayout) findViewById(R.id.data_seek_bar);
        ptzView = (ImageView) findViewById(R.id.ptz);
        definitionView = (TextView) findViewById(R.id.definition);
        soundView = (ImageView) findViewById(R.id.sound);
        captureView = (ImageView) findViewById(R.id.take_picture);
        talkView = (ImageView) findViewById(R.id.talk);
        recordView = (ImageView) findViewById(R.id.record_video);
        alarmListView = (ImageView)findViewById(R.id.alarm_list);
        backToLiveView=(ImageView)findViewById(R.id.back_to_live);

        // The seek bar is at least as wide as the screen's shorter side in either orientation; on
        // a 1080 by 2340 screen that is 1080 pixels.
        dataSeekBar.setMinimumWidth(Math.min(getResources().getDisplayMetrics().heightPixels, getResources().getDisplayMetrics().widthPixels));
    }

    private void bindListeners() {
        toolBarControl = new ItemSelectListenerAdapter();

        ptzView.setOnClickListener(this);
        definitionView.setOnClickListener(this);
        soundView.setOnClickListener(this);
        captureView.setOnClickListener(this);
        talkView.setOnClickListener(this);
        recordView.setOnClickListener(this);
        alarmListView.setOnClickListener(this);
        livePlayView.setOnClickListener(this);
        recordPlayView.setOnClickListener(this);
        backToLiveView.setOnClickListener(this);
    }

    public void setLandscapeMode(boolean value) {
        applyLayoutMode(value, true);
    }

    /**
     * @param value true 全屏模式，false 窗口模式
     */
    public void applyLayoutMode(boolean value, boolean davinci) {
        // Repeated calls with the current mode do nothing, so the combined visibility rules below
        // are only reapplied on a real mode switch.
        if (this.landscapeMode == value) {
            return;
        }

        this.landscapeMode = value;

        if (value) {
            // 全屏模式
            setBackgroundColor(0x7d000000);

            recordPlayView.setVisibility(View.GONE);
            backToLiveView.setVisibility(View.GONE);
            dataSeekBar.setVisibility(View.GONE);
            livePlayView.setVisibility(View.VISIBLE);

            // When davinci is false, the PTZ tool keeps its current visibility, which is GONE if
            // the window layout was applied before.
            if (davinci) {
                ptzView.setVisibility(View.VISIBLE);
            }

            definitionView.setVisibility(View.VISIBLE);
            talkView.setVisibility(talkHidden ? View.GONE : View.VISIBLE);
            // Example: with the divider visible and talk shown, the alarm list is visible; after
            // hideTalk, or with the divider hidden, it is GONE.
            alarmListView.setVisibility(!rightDividerVisible || talkHidden ? View.GONE : View.VISIBLE);
        } else {
            // 窗口模式
            setBackgroundColor(0xFF9293A4);

            recordPlayView.setVisibility(View.VISIBLE);
            backToLiveView.setVisibility(View.VISIBLE);
            dataSeekBar.setVisibility(View.VISIBLE);
            livePlayView.setVisibility(View.GONE);

            // Window mode hides all four of these tools regardless of talkHidden or
            // rightDividerVisible.
            ptzView.setVisibility(View.GONE);
            definitionView.setVisibility(View.GONE);
            talkView.setVisibility(View.GONE);
            alarmListView.setVisibility(View.GONE);
        }
    }

    /*
     * PUBLIC INTERFACE
     * */
    public void setAlarmListEnabled(boolean value){
        alarmListView.setEnabled(value);
    }

    public void setDefinitionEnabled(boolean value) {
        definitionView.setEnabled(value);
        // A disabled definition tool is also drawn at half opacity.
        definitionView.setAlpha(value ? 1.0f : 0.5f);
    }

    public void setLivePlayEnabled(boolean value) {
        livePlayView.setEnabled(value);
    }

    public void setPTZEnabled(boolean value) {
        ptzView.setEnabled(value);
    }

    public void setCaptureEnabled(boolean value) {
        captureView.setEnabled(value);
    }

    public ViewGroup getDataSeekBar() {
        return dataSeekBar;
    }

    public boolean getPTZ() {
        // These getters read the selected state of a tool, not whether it is enabled.
        return ptzView.isSelected();
    }

    public boolean getRecord() {
        return recordView.isSelected();
    }

    public boolean getSound() {
        return soundView.isSelected();
    }

    public boolean getTalkEnable() {
        return talkView.isSelected();
    }

    public void setRecordEnabled(boolean value) {
        recordView.setEnabled(value);
    }

    public void setRecordPlayEnabled(boolean value) {
        recordPlayView.setEnabled(value);
    }

    public void setSoundEnabled(boolean value) {
        soundView.setEnabled(value);
    }

    public void setTalkEnabled(boolean value) {
        talkView.setEnabled(value);
    }

    /**
     * setTalkVisibility shows or hides talk without changing talkHidden, so only this method makes
     * the hiding stick across applyStreamState and full-screen mode.
     */
    public void hideTalk() {
        talkView.setVisibility(View.GONE);
        talkHidden = true;
    }

    /**
     * First disables sound, PTZ, record and capture, and talk unless it is hidden, and deselects
     * record and talk; then applies the per-state settings. States not listed in the switch leave
     * all those tools disabled and the definition tool untouched.
     */
    public void applyStreamState(int streamState) {
        setSoundEnabled(false);
        setPTZEnabled(false);
        if (!talkHidden) {
            setTalkEnabled(false);
        }
        setRecordEnabled(false);
        setCaptureEnabled(false);
        if (!talkHidden) {
            setTalk(0);
        }
        setRecord(0);

        switch (streamState) {
            // This state fixes the definition label to "HD" and disables it, deselects sound, and
            // shows PTZ unselected but still disabled.
            case 257:
                setDefinition("HD");
                setDefinitionEnabled(false);
                setSound(0);
                setPTZVisibility(View.VISIBLE);
                setPTZ(0);

                break;
            case 258:
            case 259:
                setDefinitionEnabled(true);
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // -1 marks a view with no position, and such clicks are not forwarded.
        int position = -1;

        int id = v.getId();

        if (id == R.id.live_play) {
            position = 8;
        } else if (id == R.id.record_play) {
            position = 9;
        } else if (id == R.id.back_to_live) {
            position = 11;
        } else if (id == R.id.ptz) {
            position = 4;
        } else if (id == R.id.definition) {
            position = 1;
        } else if (id == R.id.sound) {
            position = 3;
        } else if (id == R.id.take_picture) {
            position = 7;
        } else if (id == R.id.talk) {
            position = 5;
        } else if (id == R.id.record_video) {
            position = 6;
        } else if (id == R.id.alarm_list) {
            position = 10;
        }

        // Only the listener interprets the position numbers, so they must match what it expects
        // for each tool.
        if (position != -1) {
            toolBarControl.onItemSelected(this, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * The alarm list and the divider view take opposite visibilities. This applies immediately in
     * either mode and is also stored for later full-screen switches.
     */
    public void setRightDividerVisible(boolean visible){
        rightDividerVisible = visible;
        alarmListView.setVisibility(visible ? VISIBLE : GONE);
        findViewById(R.id.right_divider).setVisibility(visible ? GONE : VISIBLE);
    }

    public void setDefinition(String definition) {
        definitionView.setText(definition);
    }

    public void setLivePlay(boolean selected) {
        livePlayView.setSelected(selected);
    }

    public void setPTZ(int id) {
        // Only 1 selects the tool, and 0 or any other value deselects it; setRecord, setSound and
        // setTalk follow the same rule.
        ptzView.setSelected(id == 1);
    }

    public void setPTZVisibility(int id) {
        ptzView.setVisibility(id);
    }

    public void setRecord(int id) {
        recordView.setSelected(id == 1);
    }

    public void setRecordPlay(boolean selected) {
        recordPlayView.setSelected(selected);
    }

    public void setSound(int id) {
        soundView.setSelected(id == 1);
    }

    public void setTalk(int id) {
        talkView.setSelected(id == 1);
    }

    public void setTalkVisibility(boolean visible) {
        talkView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the default adapter listener set in bindListeners.
     */
    public void setToolBarControl(ItemSelectListener toolBarControl) {
        this.toolBarControl = toolBarControl;
    }
}
