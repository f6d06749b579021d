/*
 * Runs the cleaning-order screen, where the user picks rooms on the robot's map and saves or
 * clears that order. CleanSortPresenter is created in initPresenter with this activity as its
 * ZoneMapView. It calls back here to show the map, loading, failure or offline state, and to
 * enable the save and clear buttons. The loading, failure and offline states all disable both
 * buttons, and only setZoneEditable and setZoneEnabled turn them back on. Leaving the screen and
 * clearing the order each go through a confirmation dialog. Their positive buttons call back into
 * the presenter, and clearZone finally closes the activity.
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

import com.blankj.utilcode.util.SPUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.robot.R;
import com.mm.android.robot.contract.StatisticsDetailView;
import com.mm.android.robot.contract.ZoneMapView;
import com.mm.android.robot.base.LCActivity;
import com.mm.android.robot.presenter.CleanSortPresenter;
import com.mm.android.robot.widget.GuideDialog;
import com.mm.android.robot.widget.FullScreenDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RoomSortActivity extends LCActivity implements ZoneMapView {

    private TextView tipTitle;
    private TextView tipText;
    private LinearLayout mapView;
    private ConstraintLayout mapLoading;
    private ConstraintLayout mapLoadingFail;
    private ConstraintLayout offlineView;
    private Button saveButton;
    private Button clearButton;

    /**
     * Typed as StatisticsDetailView but holds the CleanSortPresenter made in initPresenter; it is
     * null until then.
     */
    private StatisticsDetailView presenter;

    private void setupTitle() {
        CommonTitle title = findViewById(R.id.title);
        title.setTitleGravity(Gravity.CENTER);
        title.initView(R.drawable.mobile_common_title_back, R.drawable.common_nav_doubt, 0);
        title.getTextViewCenter().setVisibility(View.INVISIBLE);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                // The back button does not call finish directly. It asks presenter.finishPage, and
                // the activity closes only when clearZone is called.
                if (index == 0) {
                    presenter.finishPage();
                }
                if (index == 2) {
                    showGuideDialog();
                }
            }
        });
    }

    /**
     * Same guide dialog as the room editor, but with variant 3.
     */
    private void showGuideDialog() {
        GuideDialog dialog = new GuideDialog(this);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.create();
        dialog.setType(3);
        dialog.show();
    }

    /**
     * Offline state: the map is INVISIBLE, so it keeps its space, and both buttons are disabled.
     */
    @Override
    public void showZoneMenu() {
        mapView.setVisibility(View.INVISIBLE);
        mapLoading.setVisibility(View.GONE);
        mapLoadingFail.setVisibility(View.GONE);
        offlineView.setVisibility(View.VISIBLE);
        disableButtons();
    }

    /**
     * This flag drives the clear button, not the save button.
     */
    @Override
    public void setZoneEnabled(boolean enabled) {
        clearButton.setEnabled(enabled);
    }

    /**
     * This flag drives the save button.
     */
    @Override
    public void setZoneEditable(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    @Override
    public void addMapView(View view) {
        mapView.addView(view);
    }

    @Override
    public void afterViewBind(View view, Bundle savedInstanceState) {
        super.afterViewBind(view, savedInstanceState);
        setupTitle();
        // Both tips are fixed here; unlike the room editor, this screen has no method that changes
        // them later.
        tipTitle.setText(getString(R.string.sweeper_clean_set_sequence_choose_main_tip));
        tipText.setText(getString(R.string.sweeper_clean_order_sub_title));
        findViewById(R.id.layout_loading_failure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry first switches to the loading state, which also disables the buttons, and
                // then calls presenter.setTabIndex with 18.
                refreshZone();
                presenter.setTabIndex(18);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_goto_offline_help).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        saveButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // The guide opens on entry while the stored flag is true or absent; this class does not
        // write the flag.
        if (SPUtils.getInstance().getBoolean("robot_first_setting_sort", true)) {
            showGuideDialog();
        }
    }

    /**
     * Called by the offline, loading and failure states. resetZone does not undo it, so the
     * buttons stay disabled until the presenter calls setZoneEditable or setZoneEnabled.
     */
    private void disableButtons() {
        saveButton.setEnabled(false);
        clearButton.setEnabled(false);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        tipTitle = findViewById(R.id.tv_setting_title);
        tipText = findViewById(R.id.tv_setting_text);

        mapView = findViewById(R.id.layout_map_view);
        mapLoading = findViewById(R.id.layout_map_loading);
        mapLoadingFail = findViewById(R.id.layout_map_loading_fail);
        offlineView = findViewById(R.id.layout_offline_view);
        saveButton = findViewById(R.id.btn_sort_save);
        clearButton = findViewById(R.id.btn_sort_clear);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new CleanSortPresenter(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_room_sort2;
    }

    @Override
    public void hideZoneMap() {
        // Exit confirmation shown at the bottom of the screen. The exit button calls
        // presenter.showEmpty before dismissing, and cancel only dismisses. Both record the dialog
        // click.
        FullScreenDialog dialog = new FullScreenDialog.Builder(this)
                .setGravity(Gravity.BOTTOM)
                .setTitle(R.string.common_notice)
                .setMessage(R.string.sweeper_forbid_exit_tip)
                .setPositiveButton(R.string.device_manager_exit, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.showEmpty();
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create();
        // The animation is set on the window of the dialog that create returned, before show.
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }

    @Override
    public void resetZone() {
        // Map-shown state. The button states are left as they were.
        mapView.setVisibility(View.VISIBLE);
        mapLoading.setVisibility(View.GONE);
        mapLoadingFail.setVisibility(View.GONE);
        offlineView.setVisibility(View.GONE);
    }

    @Override
    public void refreshZone() {
        mapView.setVisibility(View.INVISIBLE);
        mapLoading.setVisibility(View.VISIBLE);
        mapLoadingFail.setVisibility(View.GONE);
        offlineView.setVisibility(View.GONE);
        disableButtons();
    }

    @Override
    public void showZoneTip() {
        // Clear confirmation: the clear button calls presenter.showSummary and then dismisses;
        // cancel only dismisses.
        FullScreenDialog dialog = new FullScreenDialog.Builder(this)
                .setGravity(Gravity.BOTTOM)
                .setTitle(R.string.common_notice)
                .setMessage(R.string.sweeper_clean_set_clean_empty_tip)
                .setPositiveButton(R.string.common_clear, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.showSummary();
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create();
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }

    @Override
    public void updateZone() {
        // Failure state, with both buttons disabled. Tapping the failure layout goes back to
        // refreshZone.
        mapView.setVisibility(View.INVISIBLE);
        mapLoading.setVisibility(View.GONE);
        mapLoadingFail.setVisibility(View.VISIBLE);
        offlineView.setVisibility(View.GONE);
        disableButtons();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Save calls presenter.hideSummary, and clear calls presenter.showDetail. Other ids reach
        // only super.onClick and the tracking call.
        if (id == R.id.btn_sort_save) {
            presenter.hideSummary();
        } else if (id == R.id.btn_sort_clear) {
            presenter.showDetail();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The only place in this class that closes the activity; back navigation reaches it through
     * the presenter.
     */
    @Override
    public void clearZone() {
        finish();
    }

}
