package com.mm.android.robot.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.mm.android.robot.R;
import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;

import java.util.ArrayList;

/**
 * Bottom dialog of the cleaning plan: the default suction and water levels (changed with two
 * bars), a switch between the default and the custom per-room plan, and the entry that edits the
 * custom plan. While the robot cleans, or when the custom plan cannot be used, the controls are
 * disabled. The listener gets each change; the dialog only shows what it is given.
 */
public class CleanPlanEditDialog extends AlertDialog {

    private FunctionSelectListener listener;
    private TextView descriptionText;
    private TextView editPlanText;
    private TextView planSummaryText;
    private SwitchCompat customSwitch;
    private SeekBar fanBar;
    private SeekBar waterBar;
    private View waterLayout;

    private boolean descriptionEnable;
    private boolean openCustomPlan;
    private boolean disableCustom;
    private boolean cleaning;
    private boolean mopEnabled = true;
    private int fanLevel;
    private int waterLevel;
    private ArrayList<SweepArea> autoAreas;

    public CleanPlanEditDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogTheme);
    }

    /** With a room plan set (the custom plan screen), the bars edit that room and save it. */
    private StatisticBean roomPlan;
    private SavePlanListener savePlanListener;
    private int type;

    public CleanPlanEditDialog(@NonNull Context context, int type) {
        this(context);
        this.type = type;
    }

    public void setOnSavePlanListener(SavePlanListener listener) {
        this.savePlanListener = listener;
    }

    /** The room whose levels the dialog shows; saving hands it back with the bars' levels. */
    public void setRoomCleanPlan(StatisticBean bean) {
        this.roomPlan = bean;
        if (bean != null) {
            fanLevel = bean.fanLevel;
            waterLevel = bean.waterPump;
        }
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robot_clean_plan_edit_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        descriptionText = findViewById(R.id.tv_clean_plan_description);
        editPlanText = findViewById(R.id.tv_clean_plan_edit);
        planSummaryText = findViewById(R.id.tv_clean_plan_summary);
        customSwitch = findViewById(R.id.switch_clean_plan_custom);
        fanBar = findViewById(R.id.sb_clean_plan_fan);
        waterBar = findViewById(R.id.sb_clean_plan_water);
        waterLayout = findViewById(R.id.layout_clean_plan_water);

        editPlanText.setOnClickListener(v -> {
            if (roomPlan != null && savePlanListener != null) {
                roomPlan.fanLevel = fanBar.getProgress();
                roomPlan.waterPump = waterBar.getProgress();
                savePlanListener.onSavePlan(roomPlan);
            } else if (listener != null) {
                listener.onEditPlan();
            }
        });
        // The switch reports the state before the change: "true" means the custom plan was on.
        customSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (buttonView.isPressed() && listener != null) {
                listener.onSwitchChanged(!isChecked);
            }
        });
        SeekBar.OnSeekBarChangeListener levelListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // -1 leaves the level that did not change as it is
                int fan = seekBar == fanBar ? seekBar.getProgress() : -1;
                int water = seekBar == waterBar ? seekBar.getProgress() : -1;
                if (listener != null) {
                    listener.onWaterFanChanged(fan, water);
                }
            }
        };
        fanBar.setOnSeekBarChangeListener(levelListener);
        waterBar.setOnSeekBarChangeListener(levelListener);
        refresh();
    }

    public void setBottomDialogClickEventListener(FunctionSelectListener listener) {
        this.listener = listener;
    }

    public void setDescriptionViewEnable(boolean enable) {
        descriptionEnable = enable;
        refresh();
    }

    public void setOpenCustomPlan(boolean open) {
        openCustomPlan = open;
        refresh();
    }

    public void setDefaultCleanPlan(int fanLevel, int waterLevel) {
        this.fanLevel = fanLevel;
        this.waterLevel = waterLevel;
        refresh();
    }

    public void setDefaultCleanPlan(int fanLevel, int waterLevel, boolean mopEnabled) {
        this.mopEnabled = mopEnabled;
        setDefaultCleanPlan(fanLevel, waterLevel);
    }

    /** The plan's rooms; the map itself is not drawn here, the summary counts the rooms. */
    public void setCleanPlan(boolean mapNotCollected, String mapJson, ArrayList<SweepArea> areas) {
        this.autoAreas = areas;
        refresh();
    }

    public void updateAutoAreas(ArrayList<SweepArea> areas) {
        this.autoAreas = areas;
        refresh();
    }

    public void setDisableCustom(boolean disable) {
        disableCustom = disable;
        refresh();
    }

    public void setCleaning(boolean cleaning) {
        this.cleaning = cleaning;
        refresh();
    }

    private void refresh() {
        if (customSwitch == null) {
            return;
        }
        descriptionText.setVisibility(descriptionEnable ? View.VISIBLE : View.GONE);
        customSwitch.setChecked(openCustomPlan);
        customSwitch.setEnabled(!cleaning && !disableCustom);
        editPlanText.setEnabled(roomPlan != null || (!cleaning && !disableCustom && openCustomPlan));
        fanBar.setProgress(fanLevel);
        waterBar.setProgress(waterLevel);
        fanBar.setEnabled(!cleaning && !openCustomPlan);
        waterBar.setEnabled(!cleaning && !openCustomPlan);
        waterLayout.setVisibility(mopEnabled ? View.VISIBLE : View.GONE);
        int rooms = autoAreas == null ? 0 : autoAreas.size();
        planSummaryText.setText(getContext().getString(R.string.sweeper_clean_plan_room_count, rooms));
    }

    public interface SavePlanListener {
        void onSavePlan(StatisticBean bean);
    }

    public interface FunctionSelectListener {
        void onEditPlan();

        void onWaterFanChanged(int suctionValue, int waterValue);

        void onSwitchChanged(boolean enable);
    }
}
