/*
 * Bottom toolbar that inflates its layout, looks up its tool views and routes their clicks to one
 * OnToolClickListener. Tools are named by string keys. onClick turns a view id into its key, and
 * the public setters turn a key back into a view through viewForKey, so both directions must use
 * the same eight strings. toggleRightLayout shows or hides a secondary tool area and keeps the
 * more-action tool's selected state in step with it. onStreamChanged adjusts the sound and
 * definition tools for a new stream.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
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

public class BottomToolBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives the clicked view and its string key, for example "capture" for the take-picture
     * view.
     */
    public interface OnToolClickListener {
        void onToolClick(View view, String type);
    }

    private ImageView livePlayView;
    private TextView definitionView;
    private ImageView soundView;
    private ImageView captureView;
    private ImageView talkView;
    private ImageView recordView;
    private ImageView moreActionView;
    private ImageView alarmListView;

    private RelativeLayout rightToolLayout;

    private OnToolClickListener toolClickListener;

    public BottomToolBar(Context context) {
        this(context, null);
    }

    public BottomToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views are looked up and listeners bound only after inflation, since both steps need the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.play_module_corridor_bottom_tool_bar, this);

        findViews();
        bindListeners();
    }

    /**
     * Maps a key to its view. An unknown or null key yields null, which the setters treat as a
     * no-op. Example: "record" returns recordView, and "zoom" returns null.
     */
    private View viewForKey(String toolKey){
        View view = null;

        if (TextUtils.equals("live_play", toolKey)){
            view = livePlayView;
        }else if (TextUtils.equals("definition", toolKey)){
            view = definitionView;
        }else if (TextUtils.equals("sound", toolKey)){
            view = soundView;
        }else if (TextUtils.equals("capture", toolKey)){
            view = captureView;
        }else if (TextUtils.equals("talk", toolKey)){
            view = talkView;
        }else if (TextUtils.equals("record", toolKey)){
            view = recordView;
        }else if (TextUtils.equals("more_action", toolKey)){
            view = moreActionView;
        }else if (TextUtils.equals("alarm_list", toolKey)){
            view = alarmListView;
        }

        return view;
    }

    private void findViews(){
        livePlayView = (ImageView) findViewById(R.id.live_play);
        captureView = (ImageView) findViewById(R.id.take_picture);
        talkView = (ImageView) findViewById(R.id.talk);
        recordView = (ImageView) findViewById(R.id.record_video);
        moreActionView = (ImageView) findViewById(R.id.more_action);
        // The more-action tool starts unselected; toggleRightLayout later keeps its selection in
        // step with the right layout's visibility.
        moreActionView.setSelected(false);

        rightToolLayout = (RelativeLayout) findViewById(R.id.rl_right_layout);
        // Definition is a TextView, unlike the other tools, so setDefinitionTv can put text on it.
        definitionView = (TextView) findViewById(R.id.definition);
        soundView = (ImageView) findViewById(R.id.sound);
        alarmListView = (ImageView)findViewById(R.id.alarm_list);
    }

    private void bindListeners(){
        definitionView.setOnClickListener(this);
        soundView.setOnClickListener(this);
        alarmListView.setOnClickListener(this);
        captureView.setOnClickListener(this);
        talkView.setOnClickListener(this);
        recordView.setOnClickListener(this);
        moreActionView.setOnClickListener(this);
        livePlayView.setOnClickListener(this);
    }

    public void toggleRightLayout(){
        // isShown is also false when an ancestor is hidden, so in that case this branch makes the
        // layout visible and selects the more-action tool.
        if (rightToolLayout.isShown()){
            moreActionView.setSelected(false);
            rightToolLayout.setVisibility(GONE);
        }else{
            rightToolLayout.setVisibility(VISIBLE);
            moreActionView.setSelected(true);
        }
    }

    public void onStreamChanged(int streamName) {
        // Sound is disabled for every stream value. Only the value checked below also disables
        // definition and deselects sound, and other values leave those two states as they were.
        setToolEnabled(false, "sound");

        if (streamName == 257) {
            setToolEnabled(false, "definition");
            setToolSelected(false, "sound");
        }
    }

    /*
     * PUBLIC INTERFACE
     */

    public void setToolEnabled(boolean enabled, String toolKey){
        // Like the other two setters, this looks the view up by key and does nothing when the key
        // has no view.
        View view = viewForKey(toolKey);
        if (null != view){
            view.setEnabled(enabled);
        }
    }

    public void setToolSelected(boolean selected, String toolKey){
        View view = viewForKey(toolKey);
        if (null != view){
            view.setSelected(selected);
        }
    }

    public void setToolVisibility(int visibility, String toolKey){
        View view = viewForKey(toolKey);
        if (null != view){
            view.setVisibility(visibility);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a listener the click is only reported to the analytics helper.
        if (null != toolClickListener){
            int viewID = v.getId();
            if (viewID == R.id.live_play){
                toolClickListener.onToolClick(v, "live_play");
            }else if (viewID == R.id.definition){
                toolClickListener.onToolClick(v, "definition");
            }else if (viewID == R.id.sound){
                toolClickListener.onToolClick(v, "sound");
            }else if (viewID == R.id.take_picture){
                // The take-picture view reports the key "capture" and record_video reports
                // "record", matching the keys in viewForKey.
                toolClickListener.onToolClick(v, "capture");
            }else if (viewID == R.id.talk){
                toolClickListener.onToolClick(v, "talk");
            }else if (viewID == R.id.record_video){
                toolClickListener.onToolClick(v, "record");
            }else if (viewID == R.id.more_action){
                toolClickListener.onToolClick(v, "more_action");
            }else if(viewID == R.id.alarm_list){
                toolClickListener.onToolClick(v,"alarm_list");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Sets the text of the definition tool directly, independent of its enabled or selected state.
     */
    public void setDefinitionTv(String content){
        definitionView.setText(content);
    }

    /**
     * Replaces any earlier listener; with null, clicks are no longer forwarded.
     */
    public void setListener(OnToolClickListener toolClickListener) {
        this.toolClickListener = toolClickListener;
    }
}
