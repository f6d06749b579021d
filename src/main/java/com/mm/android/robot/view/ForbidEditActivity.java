/*
 * Drives a screen where a map view supplied by the presenter is edited through a row of tool
 * buttons and a save button. SweepMapPresenter is created in initPresenter and then called back
 * through the MapEditView methods. Those callbacks switch which of four panels shows (map,
 * loading, load failure, offline) and which buttons are enabled. Clicks on the tool buttons, the
 * failure panel and the dialogs are sent to the presenter. The views are looked up in bindView,
 * and afterViewBind then attaches listeners to them, so bindView has to run first.
 */
package com.mm.android.robot.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.robot.R;
import com.mm.android.robot.contract.DeviceControlView;
import com.mm.android.robot.contract.MapEditView;
import com.mm.android.robot.base.LCActivity;
import com.mm.android.robot.presenter.SweepMapPresenter;
import com.mm.android.robot.widget.GuideDialog;
import com.mm.android.robot.widget.FullScreenDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ForbidEditActivity extends LCActivity implements MapEditView {
    private LinearLayout mapView;
    private ConstraintLayout mapLoading;
    private ConstraintLayout mapLoadingFail;
    private ConstraintLayout offlineView;
    private TextView settingTitle;
    private TextView settingText;
    private TextView forbidWall;
    private TextView forbidArea;
    private TextView forbidMop;
    private TextView forbidReset;
    private TextView saveForbid;
    /**
     * Declared as the DeviceControlView interface and assigned only in initPresenter; the title
     * bar, every button click and both dialogs call through it.
     */
    private DeviceControlView presenter;

    /**
     * The title is built with a back icon at index 0 and a help icon at index 2, and the centre
     * text is hidden.
     */
    private void initTitle() {
        CommonTitle title = findViewById(R.id.title);
        title.setTitleGravity(Gravity.CENTER);
        title.initView(R.drawable.mobile_common_title_back, R.drawable.common_nav_doubt, 0);
        title.getTextViewCenter().setVisibility(View.INVISIBLE);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                // Index 0 does not finish the activity itself; it asks the presenter to close the
                // page.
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
     * Window animations are set before create() and setType(1) is called after it; the dialog is
     * rebuilt on every call rather than cached.
     */
    private void showGuideDialog() {
        GuideDialog guideDialog = new GuideDialog(this);
        guideDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        guideDialog.create();
        guideDialog.setType(1);
        guideDialog.show();
    }

    /**
     * Turns off all five controls, including save, so nothing can be edited while the map is
     * loading, has failed, or the offline panel is shown.
     */
    private void disableButtons() {
        forbidWall.setEnabled(false);
        forbidArea.setEnabled(false);
        forbidMop.setEnabled(false);
        forbidReset.setEnabled(false);
        saveForbid.setEnabled(false);
    }

    /**
     * Leaves saveForbid untouched, so after resetMap the save button keeps whatever state
     * setEditable or setZoomLevel last gave it.
     */
    private void enableButtons() {
        forbidWall.setEnabled(true);
        forbidArea.setEnabled(true);
        forbidMop.setEnabled(true);
        forbidReset.setEnabled(true);
    }

    /**
     * Hides the map and shows the offline panel. The map is set to INVISIBLE rather than GONE, so
     * its layout space is kept.
     */
    @Override
    public void enterEditMode() {
        mapView.setVisibility(View.INVISIBLE);
        mapLoading.setVisibility(View.GONE);
        mapLoadingFail.setVisibility(View.GONE);
        offlineView.setVisibility(View.VISIBLE);
        disableButtons();
    }

    @Override
    public void setEditable(boolean isEdit) {
        saveForbid.setEnabled(isEdit);
    }

    /**
     * Maps the flag to a button state: -1 enables the three tools only; 0 also enables save; 16
     * disables the tools and enables reset and save; any other value, for example 5, enables all
     * five.
     */
    @Override
    public void setZoomLevel(int flag) {
        if (flag == -1) {
            forbidWall.setEnabled(true);
            forbidArea.setEnabled(true);
            forbidMop.setEnabled(true);
            forbidReset.setEnabled(false);
            saveForbid.setEnabled(false);
        } else if (flag == 0) {
            forbidWall.setEnabled(true);
            forbidArea.setEnabled(true);
            forbidMop.setEnabled(true);
            forbidReset.setEnabled(false);
            saveForbid.setEnabled(true);
        } else if (flag == 16) {
            forbidWall.setEnabled(false);
            forbidArea.setEnabled(false);
            forbidMop.setEnabled(false);
            forbidReset.setEnabled(true);
            saveForbid.setEnabled(true);
        } else {
            forbidWall.setEnabled(true);
            forbidArea.setEnabled(true);
            forbidMop.setEnabled(true);
            forbidReset.setEnabled(true);
            saveForbid.setEnabled(true);
        }
    }

    /**
     * The presenter creates the map view and this adds it to the LinearLayout container.
     */
    @Override
    public void addMapView(View view) {
        mapView.addView(view);
    }

    /**
     * Fills the tip texts with defaults that setRoomInfo later overwrites, and registers this
     * activity as the click listener for the failure panel, help link and five buttons.
     */
    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        initTitle();
        settingTitle.setText(R.string.sweeper_forbid_area_add_tip);
        settingText.setText(R.string.sweeper_forbid_area_add_recharge_tip);
        findViewById(R.id.layout_loading_failure).setOnClickListener(this);
        findViewById(R.id.tv_goto_offline_help).setOnClickListener(this);
        forbidWall.setOnClickListener(this);
        forbidArea.setOnClickListener(this);
        forbidMop.setOnClickListener(this);
        forbidReset.setOnClickListener(this);
        saveForbid.setOnClickListener(this);
        // The flag defaults to true, so the guide shows when no value has been stored under that
        // key.
        if (SPUtils.getInstance().getBoolean("robot_first_setting_forbid", true)) {
            showGuideDialog();
        }
    }

    /**
     * The zone text colour is c30 in edit mode and c41 otherwise, so the same label shows two
     * states.
     */
    @Override
    public void setRoomInfo(String roomName, String roomZone, boolean isEdit) {
        settingTitle.setText(roomName);
        settingText.setText(roomZone);
        if (isEdit) {
            settingText.setTextColor(getResources().getColor(R.color.c30));
        } else {
            settingText.setTextColor(getResources().getColor(R.color.c41));
        }
    }

    /**
     * Must run before afterViewBind and every state method, because each of them dereferences
     * these fields without a null check.
     */
    @Override
    public void bindView(View rootView) {
        super.bindView(rootView);
        settingTitle = (TextView) findViewById(R.id.tv_setting_title);
        settingText = (TextView) findViewById(R.id.tv_setting_text);
        mapView = (LinearLayout) findViewById(R.id.layout_map_view);
        mapLoading = (ConstraintLayout) findViewById(R.id.layout_map_loading);
        mapLoadingFail = (ConstraintLayout) findViewById(R.id.layout_map_loading_fail);
        offlineView = (ConstraintLayout) findViewById(R.id.layout_offline_view);
        forbidWall = (TextView) findViewById(R.id.tv_forbid_wall);
        forbidArea = (TextView) findViewById(R.id.tv_forbid_area);
        forbidMop = (TextView) findViewById(R.id.tv_forbid_mop);
        forbidReset = (TextView) findViewById(R.id.tv_forbid_reset);
        saveForbid = (TextView) findViewById(R.id.btn_save_forbid);
    }

    /**
     * Gives the same button state as setZoomLevel(-1): tools on, reset and save off.
     */
    @Override
    public void clearSelection() {
        forbidWall.setEnabled(true);
        forbidArea.setEnabled(true);
        forbidMop.setEnabled(true);
        forbidReset.setEnabled(false);
        saveForbid.setEnabled(false);
    }

    /**
     * Sets the presenter field with this activity as its view, so the presenter's callbacks reach
     * the MapEditView methods here.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new SweepMapPresenter(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_forbid_edit2;
    }

    /**
     * Despite its name this does not hide the map; it asks for confirmation from a bottom dialog,
     * and only the exit button calls the presenter.
     */
    @Override
    public void hideMapView() {
        new FullScreenDialog.Builder(this)
                .setGravity(Gravity.BOTTOM)
                .setTitle(R.string.common_notice)
                .setMessage(R.string.sweeper_forbid_exit_tip)
                .setPositiveButton(R.string.device_manager_exit, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The dialog is dismissed before presenter.showLoading runs.
                        presenter.showLoading();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                })
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                })
                .create()
                .show();
    }

    /**
     * Each of the four panel methods leaves exactly one of map, loading, failure and offline
     * visible; this one shows the map and re-enables the tools.
     */
    @Override
    public void resetMap() {
        mapView.setVisibility(View.VISIBLE);
        mapLoading.setVisibility(View.GONE);
        mapLoadingFail.setVisibility(View.GONE);
        offlineView.setVisibility(View.GONE);
        enableButtons();
    }

    /**
     * Shows the loading panel; it is also called before a retry, so buttons stay disabled until a
     * later callback re-enables them.
     */
    @Override
    public void updateMap() {
        mapView.setVisibility(View.INVISIBLE);
        mapLoading.setVisibility(View.VISIBLE);
        mapLoadingFail.setVisibility(View.GONE);
        offlineView.setVisibility(View.GONE);
        disableButtons();
    }

    /**
     * Shows the failure panel, whose click handler retries the load.
     */
    @Override
    public void refreshMap() {
        mapView.setVisibility(View.INVISIBLE);
        mapLoading.setVisibility(View.GONE);
        mapLoadingFail.setVisibility(View.VISIBLE);
        offlineView.setVisibility(View.GONE);
        disableButtons();
    }

    /**
     * Dispatches on view id to the presenter. Ids that match no branch still reach the tracking
     * call at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.layout_loading_failure) {
            // The loading panel is shown before resetDevice is called, so the failure panel is
            // replaced at once when the retry starts.
            updateMap();
            presenter.resetDevice();
        } else if (viewId == R.id.tv_goto_offline_help) {
            startActivity(new Intent(this, OfflineHelpActivity.class));
        } else if (viewId == R.id.tv_forbid_wall) {
            presenter.stopCleaning();
        } else if (viewId == R.id.tv_forbid_area) {
            presenter.startCleaning();
        } else if (viewId == R.id.tv_forbid_mop) {
            presenter.showBattery();
        } else if (viewId == R.id.tv_forbid_reset) {
            presenter.returnToCharge();
        } else if (viewId == R.id.btn_save_forbid) {
            presenter.showError();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The reset confirmation; only its positive button calls the presenter, and cancel just
     * dismisses.
     */
    @Override
    public void showTip() {
        new FullScreenDialog.Builder(this)
                .setGravity(Gravity.BOTTOM)
                .setTitle(R.string.common_notice)
                .setMessage(R.string.sweeper_reset_forbid_zone_tip)
                .setPositiveButton(R.string.sweeper_forbid_area_reset, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        presenter.pauseCleaning();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                })
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                })
                .create()
                .show();
    }

    /**
     * With no map to edit, the page closes at once.
     */
    @Override
    public void showMapEmpty() {
        finish();
    }
}
