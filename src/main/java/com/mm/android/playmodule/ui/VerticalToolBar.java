/*
 * Provides a vertical bar of play controls, inflated into this LinearLayout, that turns taps into
 * numeric item indices for an ItemSelectListener. The constructor reads whether splitting is
 * supported, binds the child views and routes every button to onClick, which maps the clicked id
 * to an index. Callers drive its look through setPlayMode, which swaps between two sets of visible
 * buttons, through onPlayStateChanged, and through setters for selected or enabled states.
 * splitSupported is fixed at construction and keeps the split button and its divider hidden in
 * both modes.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VerticalToolBar extends LinearLayout implements View.OnClickListener
{
    private ImageView livePlayView;
    private ImageView recordPlayView;
    private ImageView fourSplitView;
    private TextView definitionView;
    private ImageView fullScreenView;
    private View fourSplitDivider;
    private View definitionDivider;
    private View playSpeedDivider;
    private ImageView soundView;
    private ImageView playSpeedView;
    private ItemSelectListener toolBarListener;
    /**
     * Set from support_spilt in the constructor and never changed afterwards.
     */
    private boolean splitSupported = true;
    /**
     * Starts true, so a first setPlayMode(true) returns early and the visible buttons are whatever
     * the layout defines.
     */
    private boolean expanded = true;

    public VerticalToolBar(Context context)
    {
        this(context, null);
    }

    public VerticalToolBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public VerticalToolBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Inflation comes first because initViews needs the children to exist. The attribute is
        // read before initViews because initViews hides the split views based on it.
        LayoutInflater.from(context).inflate(R.layout.play_module_vertical_tool_bar, this);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalToolBar);
            splitSupported = ta.getBoolean(R.styleable.VerticalToolBar_support_spilt,
                    splitSupported);
            ta.recycle();
        }
        initViews();
        initListeners();
    }

    private void initViews()
    {
        livePlayView = (ImageView) findViewById(R.id.live_play);
        recordPlayView = (ImageView) findViewById(R.id.record_play);
        fourSplitView = (ImageView) findViewById(R.id.four_split);
        definitionView = (TextView) findViewById(R.id.definition);
        soundView = (ImageView) findViewById(R.id.sound);
        fullScreenView = (ImageView) findViewById(R.id.full_screen);
        playSpeedView = (ImageView) findViewById(R.id.iv_play_speed);

        fourSplitDivider = findViewById(R.id.v_four_split_divider);
        definitionDivider = findViewById(R.id.v_definition_divider);
        playSpeedDivider = findViewById(R.id.v_play_speed_divider);
        if (!splitSupported) {
            fourSplitView.setVisibility(GONE);
            fourSplitDivider.setVisibility(GONE);
        }
    }

    private void initListeners()
    {
        // A default adapter is installed so onClick has a target before setToolBarListener is
        // called.
        toolBarListener = new ItemSelectListenerAdapter();
        livePlayView.setOnClickListener(this);
        recordPlayView.setOnClickListener(this);
        fourSplitView.setOnClickListener(this);
        definitionView.setOnClickListener(this);
        soundView.setOnClickListener(this);
        fullScreenView.setOnClickListener(this);
        playSpeedView.setOnClickListener(this);
    }

    public void setPlayMode(boolean expanded)
    {
        // Only a real change is applied; repeated calls with the same mode do nothing.
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        // The split button and its divider come back only when supported. Neither mode touches the
        // sound, full screen or play speed views.
        if (expanded) {
            // 显示直播模式
            livePlayView.setVisibility(VISIBLE);
            recordPlayView.setVisibility(GONE);
            if (splitSupported) {
                fourSplitView.setVisibility(VISIBLE);
            }
            definitionView.setVisibility(VISIBLE);

            if (splitSupported) {
                fourSplitDivider.setVisibility(VISIBLE);
            }
            definitionDivider.setVisibility(VISIBLE);
        }
        else {
            // 显示回放模式
            livePlayView.setVisibility(GONE);
            recordPlayView.setVisibility(VISIBLE);
            // Collapsed mode hides the split and definition views whatever splitSupported is.
            fourSplitView.setVisibility(GONE);
            definitionView.setVisibility(GONE);

            fourSplitDivider.setVisibility(GONE);
            definitionDivider.setVisibility(GONE);

        }
    }

    public void setDefinitionEnabled(boolean enable)
    {
        definitionView.setEnabled(enable);
        // A disabled definition label is dimmed to half opacity; the other enable setters change
        // only the enabled flag.
        float drawableAlpha = enable ? 1f : 0.5f;
        definitionView.setAlpha(drawableAlpha);
    }

    public void setLivePlayEnabled(boolean enable)
    {
        livePlayView.setEnabled(enable);
    }

    public void setRecordPlayEnabled(boolean enable)
    {
        recordPlayView.setEnabled(enable);
    }

    public void setSoundEnabled(boolean enable)
    {
        soundView.setEnabled(enable);
    }

    /**
     * Talk and PTZ sit on the landscape bar (HorizontalToolBar); this bar holds neither, so a
     * record page turning them off leaves it as it is.
     */
    public void setTalkEnabled(boolean enable)
    {
    }

    /** See setTalkEnabled: this bar has no PTZ control. */
    public void setPtzEnabled(boolean enable)
    {
    }

    public void onPlayStateChanged(int state)
    {

        // Sound is disabled for every state before the switch, and no case here turns it back on.
        setSoundEnabled(false);
        switch (state) {
            // 257 resets the label to HD, disables it and deselects sound. 258 and 259 re-enable
            // definition. Any other value leaves definition as it was.
            case 257:
                setDefinition("HD");
                setDefinitionEnabled(false);
                setSound(0);
                break;
            case 258:
            case 259:
                setDefinitionEnabled(true);
                break;
            default:
                break;
        }
    }

    public void setPlaySpeedVisible(boolean visible)
    {
        playSpeedView.setVisibility(visible ? VISIBLE : GONE);
        playSpeedDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        // Each known id maps to a fixed index, for example full_screen to 2 and iv_play_speed to
        // 13. An unmatched id keeps -1 and sends nothing, but the tap is still tracked.
        int id = v.getId();
        int index = -1;
        if (id == R.id.live_play) { //切换到直播
            index = 8;
        } else if (id == R.id.record_play) { //切换到回放
            index = 9;
        } else if (id == R.id.four_split) { // 4分屏显示
            index = 0;
        } else if (id == R.id.definition) { //清晰度选择
            index = 1;
        } else if (id == R.id.sound) { //音量调节按钮
            index = 3;
        } else if (id == R.id.full_screen) { //全屏控制按钮
            index = 2;
        } else if (id == R.id.iv_play_speed) {
            index = 13;
        }
        if (index != -1) {
            toolBarListener.onItemSelected(this, index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setDefinition(String definition)
    {
        definitionView.setText(definition);
    }

    public void setFourSplite(boolean isFourSplite)
    {
        fourSplitView.setSelected(isFourSplite);
    }

    public void setFullScreen(boolean isFullScreen)
    {
        fullScreenView.setSelected(isFullScreen);
    }

    public void setLivePlay(boolean isLivePlaying)
    {
        livePlayView.setSelected(isLivePlaying);
    }

    public void setPlaySpeed(int level)
    {
        // Passes the level to the ImageView's drawable, so the image shown depends on how that
        // drawable handles levels.
        playSpeedView.setImageLevel(level);
    }

    public void setRecordPlay(boolean isRecordPlay)
    {
        recordPlayView.setSelected(isRecordPlay);
    }

    public void setSound(int state)
    {
        // Only state 1 selects the sound button; any other value, including 0, deselects it.
        soundView.setSelected(state == 1 ? true : false);
    }

    public void setToolBarListener(ItemSelectListener toolBarListener)
    {
        // Replaces the default adapter; the bar holds only one listener at a time.
        this.toolBarListener = toolBarListener;
    }
}
