/*
 * Drives a room-editing screen for a cleaning robot's map, where the user selects rooms and then
 * merges, splits or renames them. SweepRegionPresenter is created in initPresenter and holds this
 * activity as its view. It adds the map view and calls back into the RoomMapView methods here to
 * switch between map, loading, failure and offline states, and to report how many rooms are
 * selected. Each click on a tool or button goes through onClick to one presenter method. The
 * bottom area alternates between the edit panel (merge, split, rename) and the split panel (save,
 * cancel).
 */
package com.mm.android.robot.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.robot.R;
import com.mm.android.robot.contract.MapLoadView;
import com.mm.android.robot.contract.RoomMapView;
import com.mm.android.robot.base.LCActivity;
import com.mm.android.robot.presenter.SweepRegionPresenter;
import com.mm.android.robot.widget.GuideDialog;
import com.mm.android.robot.widget.RoomRenameDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RoomEditActivity extends LCActivity implements RoomMapView {

    private TextView tipTitle;
    private TextView tipText;
    private LinearLayout mapView;
    private ConstraintLayout mapLoading;
    private ConstraintLayout mapLoadingFail;
    private ConstraintLayout offlineView;
    private ConstraintLayout editPanel;
    private ConstraintLayout splitPanel;
    private LinearLayout mergeLayout;
    private LinearLayout splitLayout;
    private LinearLayout renameLayout;
    private TextView mergeText;
    private TextView splitText;
    private TextView renameText;
    private Button btnSplitSave;
    private Button btnSplitCancel;

    /**
     * Typed as MapLoadView but holds the SweepRegionPresenter made in initPresenter. It is null
     * before that, so click handlers and the rename dialog depend on initPresenter having run.
     */
    private MapLoadView presenter;

    /**
     * Title button index 0 closes the screen and index 2 opens the guide. The centre text is
     * hidden rather than removed, so the title row keeps its height.
     */
    private void setupTitle() {
        CommonTitle title = findViewById(R.id.title);
        title.setTitleGravity(Gravity.CENTER);
        title.initView(R.drawable.mobile_common_title_back, R.drawable.common_nav_doubt, 0);
        title.getTextViewCenter().setVisibility(View.INVISIBLE);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                if (index == 0) {
                    finish();
                }
                if (index == 2) {
                    showGuideDialog();
                }
            }
        });
    }

    /**
     * The window animation is set before create and show; the guide variant, 2, is set after
     * create.
     */
    private void showGuideDialog() {
        GuideDialog dialog = new GuideDialog(this);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.create();
        dialog.setType(2);
        dialog.show();
    }

    /**
     * Offline state: only the offline view is shown, and both bottom panels are removed along with
     * the map.
     */
    @Override
    public void showRoomMenu() {
        mapView.setVisibility(View.GONE);
        mapLoading.setVisibility(View.GONE);
        mapLoadingFail.setVisibility(View.GONE);
        offlineView.setVisibility(View.VISIBLE);
        editPanel.setVisibility(View.GONE);
        splitPanel.setVisibility(View.GONE);
    }

    /**
     * Returns the bottom area to its startup state, as in afterViewBind. The edit panel is
     * INVISIBLE, so it keeps its space, and the split panel is GONE.
     */
    @Override
    public void showRoomList() {
        editPanel.setVisibility(View.INVISIBLE);
        splitPanel.setVisibility(View.GONE);
    }

    @Override
    public void addMapView(View view) {
        mapView.addView(view);
    }

    @Override
    public void afterViewBind(View view, Bundle savedInstanceState) {
        // Every view used from here on is assigned in bindView; if bindView has not run, these
        // fields are still null.
        super.afterViewBind(view, savedInstanceState);
        setupTitle();
        tipTitle.setText(R.string.sweeper_region_division_main_tip);
        tipText.setText(R.string.sweeper_region_devision_unselected_sub_tip);
        editPanel.setVisibility(View.INVISIBLE);
        splitPanel.setVisibility(View.GONE);
        // All seven click targets share this activity's onClick, which tells them apart by view
        // id.
        findViewById(R.id.layout_loading_failure).setOnClickListener(this);
        findViewById(R.id.tv_goto_offline_help).setOnClickListener(this);
        mergeLayout.setOnClickListener(this);
        splitLayout.setOnClickListener(this);
        renameLayout.setOnClickListener(this);
        btnSplitSave.setOnClickListener(this);
        btnSplitCancel.setOnClickListener(this);

        // The guide opens on entry whenever the stored flag is true or absent; nothing in this
        // class writes the flag.
        if (SPUtils.getInstance().getBoolean("robot_first_setting_auto", true)) {
            showGuideDialog();
        }
    }

    /**
     * Colour c30 marks an editable label and c41 a non-editable one; the same c41 is used for the
     * no-selection tip in setRoomSize.
     */
    @Override
    public void setRoomLabel(String title, String text, boolean editable) {
        tipTitle.setText(title);
        tipText.setText(text);
        if (editable) {
            tipText.setTextColor(getResources().getColor(R.color.c30));
        } else {
            tipText.setTextColor(getResources().getColor(R.color.c41));
        }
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
        editPanel = findViewById(R.id.cl_room_edit);
        mergeLayout = findViewById(R.id.ll_room_merge);
        mergeText = findViewById(R.id.tv_room_merge);
        splitLayout = findViewById(R.id.ll_room_split);
        splitText = findViewById(R.id.tv_room_split);
        renameLayout = findViewById(R.id.ll_room_rename);
        renameText = findViewById(R.id.tv_room_rename);
        splitPanel = findViewById(R.id.cl_room_split);
        btnSplitSave = findViewById(R.id.btn_split_save);
        btnSplitCancel = findViewById(R.id.btn_split_cancel);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new SweepRegionPresenter(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_room_edit2;
    }

    @Override
    public void setRoomName(String hint) {

        // The dialog stays open on empty or null input and shows a toast. Non-empty text goes to
        // presenter.setMapUrl before the dialog is dismissed.
        final RoomRenameDialog renameDialog = new RoomRenameDialog(this);
        renameDialog.setOnSaveClickListener(new RoomRenameDialog.OnRoomSaveListener() {
            @Override
            public void onSave(String text) {
                if (!TextUtils.isEmpty(text)) {
                    presenter.setMapUrl(text);
                    renameDialog.dismiss();
                } else {
                    showToastResource(R.string.sweeper_region_devision_rename_placeholder);
                }
            }
        });
        renameDialog.create();
        // The hint is applied after create.
        renameDialog.setHintName(hint);
        renameDialog.show();
    }

    /**
     * Map-shown state: only the map container is visible. The bottom panels are left as they are.
     */
    @Override
    public void resetRoom() {
        mapView.setVisibility(View.VISIBLE);
        mapLoading.setVisibility(View.GONE);
        mapLoadingFail.setVisibility(View.GONE);
        offlineView.setVisibility(View.GONE);
    }

    /**
     * Loading state: the map is INVISIBLE, not GONE, so it keeps its layout space while the
     * spinner shows.
     */
    @Override
    public void refreshRoom() {
        mapView.setVisibility(View.INVISIBLE);
        mapLoading.setVisibility(View.VISIBLE);
        mapLoadingFail.setVisibility(View.GONE);
        offlineView.setVisibility(View.GONE);
    }

    /**
     * Failure state: unlike the loading state, both bottom panels are also removed, so no edit
     * action can be used.
     */
    @Override
    public void updateRoom() {
        mapView.setVisibility(View.INVISIBLE);
        mapLoading.setVisibility(View.GONE);
        mapLoadingFail.setVisibility(View.VISIBLE);
        offlineView.setVisibility(View.GONE);
        editPanel.setVisibility(View.GONE);
        splitPanel.setVisibility(View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Tapping the failure layout first switches to the loading state and then calls
        // presenter.setMapVisible with 18 and false.
        if (id == R.id.layout_loading_failure) {
            refreshRoom();
            presenter.setMapVisible(18, false);
        } else if (id == R.id.tv_goto_offline_help) {
            startActivity(new Intent(this, OfflineHelpActivity.class));
        } else if (id == R.id.ll_room_merge) {
            presenter.showMapLoading();
        } else if (id == R.id.ll_room_split) {
            presenter.showMapError();
        } else if (id == R.id.ll_room_rename) {
            presenter.showMapEmpty();
        } else if (id == R.id.btn_split_save) {
            presenter.hideMapLoading();
        } else if (id == R.id.btn_split_cancel) {
            presenter.reloadMap();
        }
        // The click is recorded after the matching presenter call has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only the split save button depends on this flag; cancel stays enabled.
     */
    @Override
    public void setRoomSelectable(boolean enabled) {
        btnSplitSave.setEnabled(enabled);
    }

    /**
     * Switches from the edit panel to the split panel; showRoomList switches back.
     */
    @Override
    public void clearRoomSelection() {
        editPanel.setVisibility(View.GONE);
        splitPanel.setVisibility(View.VISIBLE);
    }

    /**
     * count is the number of rooms and selectedCount the number selected. The tip text and panel
     * visibility depend only on whether selectedCount is positive, and the enabled tools depend on
     * its exact value.
     */
    @Override
    public void setRoomSize(int count, int selectedCount) {
        Resources resources = getResources();
        if (selectedCount > 0) {
            tipText.setTextColor(resources.getColor(R.color.c10));
            String template = getString(R.string.sweeper_region_devision_selected_sub_tip);

            // The template receives selectedCount as its single format argument, so 2 selected
            // rooms puts 2 into the text.
            String text = String.format(template, selectedCount);
            tipText.setText(text);
            editPanel.setVisibility(View.VISIBLE);
        } else {
            tipText.setTextColor(resources.getColor(R.color.c41));
            tipText.setText(R.string.sweeper_region_devision_unselected_sub_tip);
            editPanel.setVisibility(View.INVISIBLE);
        }

        // Example: 2 selected enables merge only. 1 selected with count 14 enables split and
        // rename, and with count 15 enables rename only. 3 selected still shows the edit panel,
        // but with every tool disabled.
        if (selectedCount == 2) {
            mergeText.setEnabled(true);
            splitText.setEnabled(false);
            renameText.setEnabled(false);
        } else if (selectedCount == 1) {
            mergeText.setEnabled(false);
            // splitting is no longer offered once there are 15 rooms
            if (count >= 15) {
                splitText.setEnabled(false);
            } else {
                splitText.setEnabled(true);
            }

            renameText.setEnabled(true);
        } else {
            mergeText.setEnabled(false);
            splitText.setEnabled(false);
            renameText.setEnabled(false);
        }

    }
}
