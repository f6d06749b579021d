/*
 * Clean-plan editing screen over a map, working as a view for a StatisticsView presenter. The save
 * and clear buttons, the retry panel and title clicks are forwarded to the presenter. The
 * CleanMapView methods here show the per-room edit dialog, confirmation dialogs, or one of the
 * map-area states. Every state change except resetMap also disables both buttons, and only
 * setEditable and setMapEnabled turn them back on. A guide dialog opens on start while the
 * "robot_first_setting_plan" preference reads true.
 */
package com.mm.android.robot.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.zalrerix.base_library.bean.StatisticBean;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.robot.R;
import com.mm.android.robot.base.LCActivity;
import com.mm.android.robot.contract.CleanMapView;
import com.mm.android.robot.contract.StatisticsView;
import com.mm.android.robot.presenter.SweepPlanPresenter;
import com.mm.android.robot.widget.CleanPlanEditDialog;
import com.mm.android.robot.widget.FullScreenDialog;
import com.mm.android.robot.widget.GuideDialog;

public class CleanPlanActivity extends LCActivity implements CleanMapView {
    private TextView titleText;
    private TextView subTitleText;
    private LinearLayout mapContainer;
    private ConstraintLayout loadingLayout;
    private ConstraintLayout loadFailLayout;
    private ConstraintLayout offlineLayout;
    private Button saveButton;
    private Button clearButton;
    /**
     * Created lazily on the first showCleanRecord and reused afterwards. Its save listener is
     * replaced on every call so that it carries that call's tabIndex.
     */
    private CleanPlanEditDialog editDialog;
    private StatisticsView presenter;

    /**
     * The centre title text is hidden. Position 0 goes to presenter.finishPage and position 2
     * opens the guide. The two checks are independent, and other positions do nothing.
     */
    private void setupTitle() {
        CommonTitle title = (CommonTitle) findViewById(R.id.title);
        title.setTitleGravity(Gravity.CENTER);
        title.initView(R.drawable.mobile_common_title_back, R.drawable.common_nav_doubt, 0);
        title.getTextViewCenter().setVisibility(View.INVISIBLE);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int i) {
                if (i == 0)
                    presenter.finishPage();
                if (i == 2)
                    showGuideDialog();
            }
        });
    }

    /**
     * Builds a new GuideDialog on each call with type 4; nothing here records that it was shown.
     */
    private void showGuideDialog() {
        GuideDialog dialog = new GuideDialog(this);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.create();
        dialog.setType(4);
        dialog.show();
    }

    /**
     * Turns off both actions together. Only setEditable (save) and setMapEnabled (clear) turn them
     * back on.
     */
    private void disableButtons() {
        saveButton.setEnabled(false);
        clearButton.setEnabled(false);
    }

    @Override
    public void showCleanRecord(final int tabIndex, StatisticBean statisticBean, int windLevel, int pumpLevel, boolean edit) {
        // Create and set the animation only once. Every call then resets the listener, the default
        // levels and edit flag, and the room's StatisticBean before showing.
        if (editDialog == null) {
            editDialog = new CleanPlanEditDialog(this, 4097);
            editDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            editDialog.create();
        }
        editDialog.setOnSavePlanListener(new CleanPlanEditDialog.SavePlanListener() {
            @Override
            public void onSavePlan(StatisticBean bean) {
                // tabIndex is the one captured by this call, so the saved bean is reported with
                // the tab that opened the dialog.
                presenter.showStatistic(tabIndex, bean);
                editDialog.dismiss();
            }
        });
        editDialog.setDefaultCleanPlan(windLevel, pumpLevel, edit);
        editDialog.setRoomCleanPlan(statisticBean);
        editDialog.show();
    }

    /**
     * Unlike resetMap, updateMap and refreshMap, this leaves the loading and failure layouts
     * untouched, so one of them can remain visible next to the offline hint.
     */
    @Override
    public void showMapLoading() {
        // Hides the map in favour of the offline hint
        mapContainer.setVisibility(View.INVISIBLE);
        offlineLayout.setVisibility(View.VISIBLE);
        disableButtons();
    }

    @Override
    public void setMapEnabled(boolean enabled) {
        // Controls only the clear button; save is controlled separately by setEditable.
        clearButton.setEnabled(enabled);
    }

    @Override
    public void setEditable(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    @Override
    public void clearMap() {
        // Confirmation before clearing: the clear button calls presenter.hideLoading and then
        // dismisses, while cancel only dismisses.
        FullScreenDialog dialog = new FullScreenDialog.Builder(this)
                .setGravity(Gravity.BOTTOM)
                .setTitle(R.string.common_notice)
                .setMessage(R.string.sweeper_custom_clean_plan_empty_tip)
                .setPositiveButton(R.string.common_clear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.hideLoading();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }

    @Override
    public void addMapView(View view) {
        // Appends the view. The container's visibility is managed by the state methods, not here.
        mapContainer.addView(view);
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        setupTitle();
        titleText.setText(R.string.sweeper_custom_clean_plan_main_title);
        subTitleText.setText(R.string.sweeper_custom_clean_plan_sub_title);
        // The failure panel and the offline-help link share onClick with the two buttons.
        findViewById(R.id.layout_loading_failure).setOnClickListener(this);
        findViewById(R.id.tv_goto_offline_help).setOnClickListener(this);
        saveButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // The guide opens while this flag reads true, and true is also the default when the key
        // was never stored. The key is only read in this class.
        if (SPUtils.getInstance().getBoolean("robot_first_setting_plan", true)) {
            showGuideDialog();
        }
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        titleText = findViewById(R.id.tv_setting_title);
        subTitleText = findViewById(R.id.tv_setting_text);
        mapContainer = findViewById(R.id.layout_map_view);
        loadingLayout = findViewById(R.id.layout_map_loading);
        loadFailLayout = findViewById(R.id.layout_map_loading_fail);
        offlineLayout = findViewById(R.id.layout_offline_view);
        saveButton = findViewById(R.id.btn_clean_plan_save);
        clearButton = findViewById(R.id.btn_clean_plan_clear);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Title and button handlers call presenter without a null check, so they rely on this
        // having run first.
        presenter = new SweepPlanPresenter(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_clean_plan2;
    }

    @Override
    public void hideMapView() {
        // Exit confirmation: the exit button calls presenter.showEmpty before dismissing, and
        // cancel only dismisses.
        FullScreenDialog dialog = new FullScreenDialog.Builder(this).setGravity(Gravity.BOTTOM)
                .setTitle(R.string.common_notice)
                .setMessage(R.string.sweeper_forbid_exit_tip)
                .setPositiveButton(R.string.device_manager_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.showEmpty();
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }

    @Override
    public void resetMap() {
        // Loaded state: map shown and all three status layouts gone. The buttons are not
        // re-enabled here.
        mapContainer.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateMap() {
        // Loading state. The container is INVISIBLE rather than GONE, so it keeps its layout
        // space.
        mapContainer.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadFailLayout.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        disableButtons();
    }

    @Override
    public void refreshMap() {
        // Failure state: shows the panel whose click retries through onClick.
        mapContainer.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.VISIBLE);
        offlineLayout.setVisibility(View.GONE);
        disableButtons();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Retry switches the screen to the loading state before calling presenter.setTabIndex(18).
        if (v.getId() == R.id.layout_loading_failure) {
            updateMap();
            presenter.setTabIndex(18);
        } else if (v.getId() == R.id.tv_goto_offline_help) {
            startActivity(new Intent(this, OfflineHelpActivity.class));
        } else if (v.getId() == R.id.btn_clean_plan_save) {
            // Save goes to presenter.showLoading and clear to presenter.refreshStatistics. Neither
            // button changes the screen directly.
            presenter.showLoading();
        } else if (v.getId() == R.id.btn_clean_plan_clear) {
            presenter.refreshStatistics();
        }
    }

    @Override
    public void showMapEmpty() {
        // Only finishes the activity; no map or plan data is touched here.
        finish();
    }
}
