/*
 * Edit screen for one AppointmentBean that works as a passive view for a ScheduleView presenter.
 * Clicks on the mode, time and repeat rows and on the save button are forwarded to the presenter.
 * The AppointmentView methods here open the matching picker dialog, fill the rows, or switch the
 * map area. Each picker reports its choice to the presenter and then dismisses itself. The map
 * area is mapContainer plus loading, load-failure and offline layouts. hideDialog, onRefresh and
 * showMessage each set all four, leaving one panel visible.
 */
package com.mm.android.robot.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrerix.base_library.widget.map.AutoSweepMapSurfaceView;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.robot.R;
import com.mm.android.robot.base.LCActivity;
import com.mm.android.robot.contract.AppointmentView;
import com.mm.android.robot.contract.ScheduleView;
import com.mm.android.robot.model.AppointmentBean;
import com.mm.android.robot.presenter.AppointmentEditPresenter;
import com.mm.android.robot.sweeper.TimeUtils;
import com.mm.android.robot.widget.AppointModeDialog;
import com.mm.android.robot.widget.AppointRepeatDialog;
import com.mm.android.robot.widget.AppointTimeDialog;
import com.mm.android.robot.widget.FullScreenDialog;
import com.mm.android.robot.widget.RobotCommonItem;

import java.util.List;

public class AppointmentAddActivity extends LCActivity implements AppointmentView {
    private Button saveButton;
    private LinearLayout mapContainer;
    private RobotCommonItem modeItem;
    private RobotCommonItem timeItem;
    private RobotCommonItem repeatItem;
    private TextView roomText;
    private LinearLayout roomLayout;
    private ConstraintLayout loadingLayout;
    private ConstraintLayout loadFailLayout;
    private ConstraintLayout offlineLayout;
    /**
     * Set in initPresenter; every click and dialog result ends up here.
     */
    private ScheduleView presenter;

    @Override
    public void setWeekDays(List<Integer> days) {
        // Opens the repeat picker preset with days. The selection goes to presenter.setWeekDays
        // before the dialog closes, and nothing is changed on screen here.
        final AppointRepeatDialog dialog = new AppointRepeatDialog(this);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.create();
        dialog.setRepeat(days);
        dialog.setOnCheckedChangeListener(new AppointRepeatDialog.RepeatSelectedListener() {
            @Override
            public void onRepeatSelected(List<Integer> repeat) {
                presenter.setWeekDays(repeat);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void setSwitchChecked(final boolean checked) {
        // Opens the mode picker showing checked; the chosen state goes to
        // presenter.setRepeatEnabled before the dialog closes.
        final AppointModeDialog dialog = new AppointModeDialog(this);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.create();
        dialog.setMode(checked);
        dialog.setOnCheckedChangeListener(new AppointModeDialog.OnModeChangeListener() {
            @Override
            public void onModeChanged(boolean state) {
                presenter.setRepeatEnabled(state);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void setStatusResource(int resource) {
        // A non-zero resource is substituted into the localized format string; 0 blanks the text
        // rather than formatting a zero.
        String format = getString(R.string.sweeper_region_devision_selected_sub_tip);
        if (resource == 0) roomText.setText("");
        else roomText.setText(String.format(format, resource));
    }

    @Override
    public void setLoading(boolean isEdit) {
        // Only configures the title bar. isEdit picks the edit or add heading. Back (position 0)
        // goes to presenter.finishPage instead of calling finish here, so leaving is up to the
        // presenter.
        CommonTitle title = findViewById(R.id.title);
        title.setTitleGravity(Gravity.CENTER);
        if (isEdit)
            title.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_setting, R.string.sweeper_clean_appoint_edit);
        else
            title.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_setting, R.string.sweeper_clean_appointment_add);
        title.getTextViewRight().setVisibility(View.INVISIBLE);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                if (position == 0) presenter.finishPage();
            }
        });
    }

    @Override
    public void showEmpty() {
        // Exit confirmation: only the exit button calls presenter.showError, and cancel just
        // closes the dialog.
        new FullScreenDialog.Builder(AppointmentAddActivity.this)
                .setGravity(Gravity.BOTTOM)
                .setTitle(R.string.common_notice)
                .setMessage(R.string.sweeper_forbid_exit_tip)
                .setPositiveButton(R.string.device_manager_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.showError();
                    }
                }).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void addMapView(View view) {
        // The given view is appended to the container. An AutoSweepMapSurfaceView additionally
        // gets setDispatchTag(true).
        mapContainer.addView(view);
        if (view instanceof AutoSweepMapSurfaceView) {
            ((AutoSweepMapSurfaceView) view).setDispatchTag(true);
        }
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        // All four controls share this activity's onClick, which dispatches by view id.
        modeItem.setOnClickListener(this);
        timeItem.setOnClickListener(this);
        repeatItem.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        modeItem = findViewById(R.id.rci_appoint_mode);
        timeItem = findViewById(R.id.rci_appoint_time);
        repeatItem = findViewById(R.id.rci_appoint_repeat);
        roomLayout = findViewById(R.id.layout_appoint_room);
        mapContainer = findViewById(R.id.layout_map_view);
        loadingLayout = findViewById(R.id.layout_map_loading);
        loadFailLayout = findViewById(R.id.layout_map_loading_fail);
        offlineLayout = findViewById(R.id.layout_offline_view);
        roomText = findViewById(R.id.appoint_rci_text);
        saveButton = findViewById(R.id.btn_appoint_save);
    }

    @Override
    public void setTitle2(String rawTime) {
        // Opens the time picker preset with rawTime; the picked time string goes to
        // presenter.setPlanName.
        final AppointTimeDialog dialog = new AppointTimeDialog(this);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.create();
        dialog.setTime(rawTime);
        dialog.setOnCheckedChangeListener(new AppointTimeDialog.TimeSelectedListener() {
            @Override
            public void onTimeSelected(String time) {
                presenter.setPlanName(time);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Click handlers and dialog listeners call presenter without a null check, so they rely on
        // this having run first.
        presenter = new AppointmentEditPresenter(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_appointment_add;
    }

    @Override
    public void showAppointment(AppointmentBean bean) {
        // Area mode shows the room row and leaves the save button's state to setEnabled.
        // Whole-room mode hides the room row and enables save right away.
        if (bean.isAreaMode()) {
            modeItem.setText(getString(R.string.sweeper_clean_appoint_select_area));
            roomLayout.setVisibility(View.VISIBLE);
        } else {
            modeItem.setText(getString(R.string.sweeper_clean_appoint_whole_room));
            roomLayout.setVisibility(View.GONE);
            saveButton.setEnabled(true);
        }
        timeItem.setText(bean.getTime());
        // The period is turned into display text by TimeUtils.formatRepeatDays using this activity
        // as context.
        repeatItem.setText(TimeUtils.formatRepeatDays(this, bean.getPeriod()));
    }

    @Override
    public void hideDialog() {
        // Loaded state: map shown, all three status layouts gone.
        mapContainer.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    @Override
    public void clearAppointments() {
        // Only closes the screen; no appointment data is touched here.
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick always runs first. Only clicks that ViewUtils2.isFastClick does not flag
        // reach the presenter, and ids not matched below do nothing more.
        if (ViewUtils2.isFastClick()) return;
        if (v.getId() == R.id.rci_appoint_mode) {
            presenter.refreshPlan();
        } else if (v.getId() == R.id.rci_appoint_time) {
            presenter.showDeleteDialog();
        } else if (v.getId() == R.id.rci_appoint_repeat) {
            presenter.showTimePicker();
        } else if (v.getId() == R.id.btn_appoint_save) {
            presenter.showPlanDialog();
        }
    }

    @Override
    public void onRefresh() {
        // Loading state. The map is made INVISIBLE, not GONE, so the container keeps its layout
        // space while the loading layout shows.
        mapContainer.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadFailLayout.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMessage() {
        // Load-failure state; the save button's enabled state is not changed here.
        mapContainer.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.VISIBLE);
        offlineLayout.setVisibility(View.GONE);
    }
}
