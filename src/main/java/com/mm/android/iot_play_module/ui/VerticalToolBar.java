/*
 * Builds the live view toolbar with live play, record play, four-split, definition, sound,
 * full-screen and speed controls. An optional XML attribute turns four-split off. setPlayMode
 * switches between a live layout and a record layout by showing and hiding controls. Clicks become
 * integer codes passed to a ToolBarListener, a no-op until one is set. Setters push selection,
 * enabled and text state into the child views.
 */
package com.mm.android.iot_play_module.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;
import com.mm.base.play_commponent.ui.SpeedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VerticalToolBar extends LinearLayout implements View.OnClickListener {
    private ImageView fourSplitButton;
    private ImageView livePlayButton;
    private ImageView soundButton;
    private ImageView fullScreenButton;
    private TextView definitionView;
    private ImageView recordPlayButton;
    private SpeedImageView playSpeedView;

    /**
     * Separators that are shown and hidden together with their controls.
     */
    private View fourSplitDivider;
    private View definitionDivider;
    private View speedDivider;

    public VerticalToolBar(Context context) {
        this(context, null);
    }

    public VerticalToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.iot_play_module_vertical_tool_bar, this);
        // Field initializers have already run at this point, so supportSplit is still true and
        // serves as the default when the attribute is absent.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerticalToolBar);
            supportSplit = array.getBoolean(R.styleable.VerticalToolBar_support_spilt, supportSplit);
            array.recycle();
        }

        initViews();
        bindListeners();
    }

    private void initViews() {
        livePlayButton = findViewById(R.id.live_play);
        recordPlayButton = findViewById(R.id.record_play);
        fourSplitButton = findViewById(R.id.four_split);
        definitionView = findViewById(R.id.definition);
        soundButton = findViewById(R.id.sound);
        fullScreenButton = findViewById(R.id.full_screen);
        playSpeedView = findViewById(R.id.iv_play_speed);

        fourSplitDivider = findViewById(R.id.v_four_split_divider);
        definitionDivider = findViewById(R.id.v_definition_divider);
        speedDivider = findViewById(R.id.v_play_speed_divider);

        // When split is unsupported, the four-split button and its divider start hidden.
        if (!supportSplit) {
            fourSplitButton.setVisibility(GONE);
            fourSplitDivider.setVisibility(GONE);
        }
    }

    private void bindListeners() {
        toolBarListener = new DefaultToolBarListener();
        livePlayButton.setOnClickListener(this);
        recordPlayButton.setOnClickListener(this);
        fourSplitButton.setOnClickListener(this);
        definitionView.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        playSpeedView.setOnClickListener(this);
    }

    /**
     * Set only from the XML attribute; once it is false, setPlayMode never shows four-split again.
     */
    private boolean supportSplit = true;

    /**
     * Starts true, so setPlayMode(true) on a new toolbar returns at once without touching any
     * view.
     */
    private boolean liveMode = true;

    public void setPlayMode(boolean liveMode) {
        // Repeated calls with the same mode do nothing, so visibility set elsewhere since the last
        // switch is kept.
        if (this.liveMode == liveMode) {
            return;
        }
        this.liveMode = liveMode;
        if (liveMode) {
            livePlayButton.setVisibility(VISIBLE);
            recordPlayButton.setVisibility(GONE);

            if (supportSplit) {
                fourSplitButton.setVisibility(VISIBLE);
            }

            // Live mode shows the definition view and its divider again, even if
            // setDefinitionVisible(false) hid them earlier.
            definitionView.setVisibility(VISIBLE);

            if (supportSplit) {
                fourSplitDivider.setVisibility(VISIBLE);
            }
            definitionDivider.setVisibility(VISIBLE);
        } else {
            // Record mode hides four-split and definition with their dividers, whatever
            // supportSplit says; sound, full screen and speed are left alone.
            livePlayButton.setVisibility(GONE);
            recordPlayButton.setVisibility(VISIBLE);

            fourSplitButton.setVisibility(GONE);
            definitionView.setVisibility(GONE);
            fourSplitDivider.setVisibility(GONE);
            definitionDivider.setVisibility(GONE);
        }
    }

    public void setDefinitionEnabled(boolean enabled) {
        definitionView.setEnabled(enabled);
        // A disabled definition view is also drawn at half opacity.
        definitionView.setAlpha(enabled ? 1 : 0.5f);
    }

    public void setLivePlayEnabled(boolean enabled) {
        livePlayButton.setEnabled(enabled);
    }

    public void setRecordPlayEnabled(boolean enabled) {
        recordPlayButton.setEnabled(enabled);
    }

    public void setSoundEnabled(boolean enabled) {
        soundButton.setEnabled(enabled);
    }

    /**
     * Sound is disabled for every state, known or not. State 257 also sets the definition text to
     * HD, disables it and deselects sound. States 258 and 259 re-enable definition. Other values
     * change nothing else.
     */
    public void onStreamStateChanged(int state) {
        setSoundEnabled(false);
        switch (state) {
            case 257:
                setDefinition("HD");
                setDefinitionEnabled(false);
                setSound(0);
                break;
            case 258:
            case 259:
                setDefinitionEnabled(true);
                break;
        }
    }

    public void setDefinitionVisible(boolean visible) {
        definitionView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFourSplitVisible(boolean visible) {
        fourSplitButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPlaySpeedVisible(boolean visible){
        playSpeedView.setVisibility(visible ? VISIBLE : GONE);
        speedDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSoundVisible(boolean visible) {
        soundButton.setVisibility(visible ? VISIBLE : GONE);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Codes follow ToolBarListener's list: live 8, record 9, four-split 0, definition 1, sound
        // 3, full screen 2, speed 13; other ids stay -1 and are not reported.
        int whichBtn = -1;
        int id = v.getId();
        if (id == R.id.live_play) {
            whichBtn = 8;

        } else if (id == R.id.record_play) {
            whichBtn = 9;

        } else if (id == R.id.four_split) {
            whichBtn = 0;

        } else if (id == R.id.definition) {
            whichBtn = 1;

        } else if(id == R.id.sound) {
            whichBtn = 3;

        }else if(id == R.id.full_screen) {
            whichBtn = 2;

        }else if(id == R.id.iv_play_speed){
            whichBtn = 13;

        }
        if (whichBtn != -1) {
            toolBarListener.onToolBarClick(this, whichBtn);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);}

    public void setDefinition(String definition) {
        definitionView.setText(definition);
    }

    public void setFourSplite(boolean isChecked) {
        fourSplitButton.setSelected(isChecked);
    }

    public void setFullScreen(boolean isChecked) {
        fullScreenButton.setSelected(isChecked);
    }

    public void setLivePlay(boolean isChecked) {
        livePlayButton.setSelected(isChecked);
    }

    /**
     * Only updates the image level; unlike the playback toolbar, no speed value is kept.
     */
    public void setPlaySpeed(float level) {
        playSpeedView.setImageLevel(level);
    }

    public void setRecordPlay(boolean isChecked) {
        recordPlayButton.setSelected(isChecked);
    }

    /**
     * A state of 1 selects the button; any other value deselects it.
     */
    public void setSound(int soundState) {
        soundButton.setSelected(soundState==1);
    }

    public void setToolBarListener(ToolBarListener toolBarListener) {
        this.toolBarListener = toolBarListener;
    }

    private ToolBarListener toolBarListener;
}
