/*
 * Lets the user pick and tune a device channel's work mode, then send it back to the device. The
 * device id, channel id and current DevWorkModeInfo sit in static fields, filled by start() or by
 * the launch extras. initView shows a valid passed-in info at once; otherwise loadWorkMode fetches
 * one and getWorkModeHandler fills the list. WorkModeAdapter expands the row whose mode matches
 * workModeInfo. Its ExpandItemClickListener either switches mode by copying that row's values into
 * workModeInfo, or opens showPicker to edit one detail value. Any change enables the save button,
 * which sends workModeInfo through saveWorkMode; a successful save posts a ValueEvent and closes
 * the page.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerRoundDialog;
import com.mm.android.mobilecommon.entity.things.DevWorkModeInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.ValueEvent;
import com.mm.android.mobilecommon.utils.CollectionUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备工作模式设置页
 */
public class DeviceWorkModeActivity extends BaseManagerFragmentActivity implements View.OnClickListener, CommonSettingTitle.OnTitleClickListener {
    /**
     * Static so that start() can hand values over without intent extras. They outlive the activity
     * and are shared by every instance; initData overwrites each one only when the matching extra
     * is present.
     */
    static String deviceId;
    static String channelId;
    /**
     * The one shared model the page edits in place. The adapter reads its mode to decide which row
     * is selected, and mode taps and pickers write into its detail before saveWorkMode sends it.
     */
    static DevWorkModeInfo workModeInfo;

    DeviceManagerModel workModeManager;
    ProgressBar progressBar;
    TextView reloadButton;
    RecyclerView workModeList;
    WorkModeAdapter adapter;
    TextView saveButton;
    int workMode;
    /**
     * The open detail picker, kept so that dismissPicker can close it on confirm or on destroy.
     */
    SingleWheelPickerRoundDialog workModePicker;

    /**
     * Puts the arguments into the static fields before launching, so the new activity finds them
     * in initData and initView; the intent built here carries no extras.
     */
    public static void start(@NonNull Activity activity, @NonNull String deviceId, @NonNull String channelId, DevWorkModeInfo workModeInfo) {
        Intent intent = new Intent(activity, DeviceWorkModeActivity.class);
        DeviceWorkModeActivity.deviceId = deviceId;
        DeviceWorkModeActivity.channelId = channelId;
        DeviceWorkModeActivity.workModeInfo = workModeInfo;
        activity.startActivity(intent);
    }

    /**
     * Cancels both pending request handlers so a reply arriving after destruction does not touch
     * released views, then closes any open picker.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseHandler.cancelAndClear(getWorkModeHandler);
        BaseHandler.cancelAndClear(saveWorkModeHandler);
        dismissPicker();
    }

    /**
     * Looks up the title bar, which needs the layout set in initListeners to be in place already;
     * a tap on its left button goes to onTitleClick.
     */
    @Override
    protected View getContentView() {
        CommonSettingTitle tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setTitleText(R.string.device_manager_work);
        tvTitle.setOnTitleClickListener(this);
        return tvTitle;
    }

    /**
     * Leaves only the spinner visible while the request runs. The reply goes to
     * getWorkModeHandler, which hides the spinner and shows either the list or the reload button.
     */
    void loadWorkMode() {
        reloadButton.setVisibility(View.GONE);
        workModeList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        workModeManager.saveDeviceConfig(deviceId, channelId, getWorkModeHandler);
    }

    /**
     * Launch extras, when present, replace values set by start(). With no device id from either
     * source the page closes before the model is created.
     */
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            if (extras.containsKey("device_id")) {
                deviceId = extras.getString("device_id");
            }

            if (extras.containsKey("channel_id")) {
                channelId = extras.getString("channel_id");
            }

            if (extras.containsKey("WORK_MODE")) {
                workModeInfo = (DevWorkModeInfo) extras.getSerializable("WORK_MODE");
            }
        }

        // Only the device id is required here; channel id and workModeInfo may stay null at this
        // point.
        if (null == deviceId) {
            finish();
            return;
        }
        workModeManager = new DeviceManagerModel();
    }

    /**
     * Sends the mode and details currently held in workModeInfo; the loading view stays up until
     * saveWorkModeHandler hides it. It is reached only through the save button, which is enabled
     * only by an edit to a loaded workModeInfo.
     */
    void saveWorkMode() {
        showLoading4();
        workModeManager.setDevWorkMode(deviceId, channelId, workModeInfo.mode, workModeInfo.detail, saveWorkModeHandler);
    }

    /**
     * Sets the layout that the view lookups in getContentView and initView depend on.
     */
    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_device_work_mode);
    }

    /**
     * A reply with what == 1 and a non-null DevWorkModeInfo counts as success: it replaces the
     * shared workModeInfo and hands its mode list to the adapter. Any other reply leaves the list
     * hidden and offers reload.
     */
    @SuppressLint("HandlerLeak")
    MessageHandler getWorkModeHandler = new MessageHandler() {
        @Override
        public void onMessage(Message message) {
            // Hidden before branching so the spinner goes away on both success and failure.
            progressBar.setVisibility(View.GONE);
            LogUtils.log("getWorkModeHandler-msg.what: " + message.what);
            if (message.what == 1) {
                // Must be assigned before setNewData, because convert reads the static
                // workModeInfo to find the selected row.
                workModeInfo = (DevWorkModeInfo) message.obj;
                if (null != workModeInfo) {
                    LogUtils.log("getWorkModeHandler-workModeInfo: " + workModeInfo.toString());
                    workMode = workModeInfo.getModeInt();
                    workModeList.setVisibility(View.VISIBLE);
                    adapter.setNewData(workModeInfo.defModesDetailsList);
                    return;
                }
            }
            reloadButton.setVisibility(View.VISIBLE);
        }
    };

    /**
     * what == 1 and arg1 == 3072 both count as saved. For 3072, the message that ErrorMessages
     * maps to that code is also shown, then the page closes with a result. Any other reply shows a
     * failure toast and keeps the page open for a retry.
     */
    @SuppressLint("HandlerLeak")
    MessageHandler saveWorkModeHandler = new MessageHandler() {
        @Override
        public void onMessage(Message message) {
            hideLoading();
            LogUtils.log("getWorkModeHandler-msg.what: " + message.what);
            if (message.what == 1 || message.arg1 == 3072) {
                showToast(R.string.device_manager_save_success);
                if (message.arg1 == 3072) {
                    showMessage(ErrorMessages.getErrorResId(3072));
                }
                finishWithResult();
                return;
            }
            showToast(R.string.device_manager_save_failed);
        }
    };

    /**
     * Builds the list with an empty adapter and a disabled save button. A passed-in workModeInfo
     * that passes checkModeLegitimate is shown directly with no request; otherwise it is cleared
     * and loadWorkMode fetches a fresh one.
     */
    @Override
    protected void initView() {
        super.initView();
        progressBar = findViewById(R.id.pbLoading);
        reloadButton = findViewById(R.id.btnReload);
        reloadButton.setOnClickListener(this);
        reloadButton.setVisibility(View.GONE);

        saveButton = findViewById(R.id.bntSave);
        saveButton.setOnClickListener(this);
        // Starts disabled. Its enabled state doubles as the unsaved-changes flag that
        // onBackPressed and onTitleClick check.
        saveButton.setEnabled(false);

        workModeList = findViewById(R.id.rvWorkMode);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        workModeList.setLayoutManager(linearLayoutManager);
        adapter = new WorkModeAdapter();
        workModeList.setAdapter(adapter);

        LogUtils.log("workModeInfo - " + (null != workModeInfo ? "not null" : "null"));
        if (null != workModeInfo) {
            LogUtils.log("workModeInfo.defModesDetailsList - " + workModeInfo.defModesDetailsList.size());
            if (workModeInfo.checkModeLegitimate()) {
                workMode = workModeInfo.getModeInt();
                adapter.setNewData(workModeInfo.defModesDetailsList);
                return;
            }
        }

        // Cleared before fetching; getWorkModeHandler sets it again only on a successful reply.
        workModeInfo = null;
        loadWorkMode();
    }

    /**
     * Posts a ValueEvent carrying 5700 and the saved mode number on the default EventBus, then
     * closes. It needs workModeInfo to be set, which holds after a save.
     */
    void finishWithResult() {
        EventBus.getDefault().post(new ValueEvent<>(5700, workModeInfo.getModeInt()));
        finish();
    }

    /**
     * An enabled save button means unsaved edits, so back opens showNotSavedDialog instead of
     * leaving.
     */
    @Override
    public void onBackPressed() {
        if (saveButton.isEnabled()) {
            showNotSavedDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Save sends the edited info; reload repeats the fetch after a failed load.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bntSave) {
            saveWorkMode();
        } else if (id == R.id.btnReload) {
            loadWorkMode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only the left title button is handled, with the same unsaved-edits check as onBackPressed.
     */
    @Override
    public void onTitleClick(int position) {
        if (CommonSettingTitle.POSITION_LEFT == position) {
            if (saveButton.isEnabled()) {
                showNotSavedDialog();
            } else {
                finish();
            }
        }
    }

    /**
     * Draws one row per DefModeDetails. The row whose mode equals workModeInfo's mode is drawn
     * checked and expanded with its details; the others are drawn collapsed.
     */
    @SuppressLint({"ResourceAsColor", "ClickableViewAccessibility"})
    class WorkModeAdapter extends BaseQuickAdapter<DevWorkModeInfo.DefModeDetails, BaseViewHolder> {

        public WorkModeAdapter() {
            super(R.layout.item_dev_work_mode);
        }

        // position is captured here for the click listeners, which use it to index
        // defModesDetailsList. A mode switch re-binds every row through notifyDataSetChanged,
        // which refreshes the captured positions.
        @Override
        protected void convert(@NonNull BaseViewHolder helper, DevWorkModeInfo.DefModeDetails item) {
            int position = helper.getAdapterPosition();
            FrameLayout fLayoutItem = helper.getView(R.id.fLayoutItem);
            ImageView ivCheck = helper.getView(R.id.ivCheck);
            TextView tvMainTitle = helper.getView(R.id.tvMainTitle);
            TextView tvSubTitle = helper.getView(R.id.tvSubTitle);
            boolean flag;
            // The selected row is the one whose mode number equals the shared info's. For example,
            // if workModeInfo.getModeInt() returns 2, only the item whose getModeInt2() is 2
            // expands.
            if (DeviceWorkModeActivity.workModeInfo.getModeInt() == item.getModeInt2()) {
                ivCheck.setImageResource(R.drawable.common_btn_checkbox2_h);
                tvMainTitle.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c10));
                tvMainTitle.setText(item.getModeName(getHostContext()));
                tvSubTitle.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c10));
                String modeDesc = item.getModeDesc(getHostContext());
                if (null == modeDesc) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(modeDesc);
                }
                helper.setGone(R.id.vDividerLine, false);
                helper.setGone(R.id.lLayoutExpand, true);
                // Each of the five detail lines is toggled by whether its field is non-null.
                // Arrows and edit listeners are added only for the custom mode, so preset modes
                // show their values read-only.
                if (null != item.detail.resolution) {
                    helper.setGone(R.id.fLayoutExpandItem1, true);
                    helper.setText(R.id.tvItemTitle1, getHostContext().getString(R.string.device_wm_resolution));
                    helper.setText(R.id.tvItemParam1, item.detail.resolution);
                    helper.setGone(R.id.ivArrow1, item.isCustomMode());
                    if (item.isCustomMode()) {
                        helper.getView(R.id.fLayoutExpandItem1).setOnClickListener(new ExpandItemClickListener(position, 1, item, helper.getView(R.id.tvItemParam1)));
                    }
                } else {
                    helper.setGone(R.id.fLayoutExpandItem1, false);
                }
                if (null != item.detail.pirRecord) {
                    helper.setGone(R.id.fLayoutExpandItem2, true);
                    helper.setText(R.id.tvItemTitle2, getHostContext().getString(R.string.device_wm_pirRecord));
                    // The string "0" is shown as the unlimited label, and any other value gets "
                    // s" appended, e.g. "30" shows as "30 s".
                    if (TextUtils.equals(item.detail.pirRecord, "0")) {
                        helper.setText(R.id.tvItemParam2, getString(R.string.device_unlimited));
                    } else {
                        helper.setText(R.id.tvItemParam2, item.detail.pirRecord + " s");
                    }
                    helper.setGone(R.id.ivArrow2, item.isCustomMode());
                    if (item.isCustomMode()) {
                        helper.getView(R.id.fLayoutExpandItem2).setOnClickListener(new ExpandItemClickListener(position, 2, item, helper.getView(R.id.tvItemParam2)));
                    }
                } else {
                    helper.setGone(R.id.fLayoutExpandItem2, false);
                }
                if (null != item.detail.stayTime) {
                    helper.setGone(R.id.fLayoutExpandItem3, true);
                    helper.setText(R.id.tvItemTitle3, getHostContext().getString(R.string.device_wm_stayTime));
                    if (TextUtils.equals(item.detail.stayTime, "0")) {
                        helper.setText(R.id.tvItemParam3, getString(R.string.device_unlimited));
                    } else {
                        helper.setText(R.id.tvItemParam3, item.detail.stayTime + " s");
                    }
                    helper.setGone(R.id.ivArrow3, item.isCustomMode());
                    if (item.isCustomMode()) {
                        // The stay-time line uses click type 4, which ExpandItemClickListener maps
                        // to picker type 3. The interval line below uses 3, which maps to picker
                        // type 2.
                        helper.getView(R.id.fLayoutExpandItem3).setOnClickListener(new ExpandItemClickListener(position, 4, item, helper.getView(R.id.tvItemParam3)));
                    }
                } else {
                    helper.setGone(R.id.fLayoutExpandItem3, false);
                }
                if (null != item.detail.pirInterval) {
                    helper.setGone(R.id.fLayoutExpandItem4, true);
                    helper.setText(R.id.tvItemTitle4, getHostContext().getString(R.string.device_wm_pirInterval));
                    if (TextUtils.equals(item.detail.pirInterval, "0")) {
                        helper.setText(R.id.tvItemParam4, getString(R.string.device_unlimited));
                    } else {
                        helper.setText(R.id.tvItemParam4, item.detail.pirInterval + " s");
                    }
                    helper.setGone(R.id.ivArrow4, item.isCustomMode());
                    if (item.isCustomMode()) {
                        helper.getView(R.id.fLayoutExpandItem4).setOnClickListener(new ExpandItemClickListener(position, 3, item, helper.getView(R.id.tvItemParam4)));
                    }
                } else {
                    helper.setGone(R.id.fLayoutExpandItem4, false);
                }
                if (null != item.detail.wakeUpSens) {
                    helper.setGone(R.id.fLayoutExpandItem5, true);
                    helper.setText(R.id.tvItemTitle5, getHostContext().getString(R.string.device_wm_wakeupsen));
                    // "high" and "low" get localized labels; any other value is shown as received.
                    if (TextUtils.equals("high", item.detail.wakeUpSens)) {
                        helper.setText(R.id.tvItemParam5, getString(R.string.device_manager_high));
                    } else if (TextUtils.equals("low", item.detail.wakeUpSens)) {
                        helper.setText(R.id.tvItemParam5, getString(R.string.device_manager_low));
                    } else {
                        helper.setText(R.id.tvItemParam5, item.detail.wakeUpSens);
                    }
                    helper.setGone(R.id.ivArrow5, item.isCustomMode());
                    if (item.isCustomMode()) {
                        helper.getView(R.id.fLayoutExpandItem5).setOnClickListener(new ExpandItemClickListener(position, 5, item, helper.getView(R.id.tvItemParam5)));
                    }
                } else {
                    helper.setGone(R.id.fLayoutExpandItem5, false);
                }

                // Marks the row as selected so that its touch listener gives no pressed feedback.
                flag = true;
            } else {
                ivCheck.setImageResource(R.drawable.common_btn_checkbox2_n);
                tvMainTitle.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c70));
                tvMainTitle.setText(item.getModeName(getHostContext()));
                tvSubTitle.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c70));
                String modeDesc = item.getModeDesc(getHostContext());
                if (null == modeDesc) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(modeDesc);
                }
                helper.setGone(R.id.vDividerLine, true);
                helper.setGone(R.id.lLayoutExpand, false);

                flag = false;
            }

            // The last row hides its divider whether or not it is selected.
            if (position == getData().size() - 1) {
                helper.setGone(R.id.vDividerLine, false);
            }
            // The touch listener only changes colors and returns false, so the click listener set
            // next still receives the tap.
            fLayoutItem.setOnTouchListener(new CheckboxTouchListener(ivCheck, tvMainTitle, tvSubTitle, flag));
            helper.getView(R.id.fLayoutItem).setOnClickListener(new ExpandItemClickListener(position, 0, item, null));
        }
    }

    /**
     * @param type 0. resolution，1. pirRecord，2. pirInterval，3. stayTime，4. wakeUpSens
     */
    void showPicker(final int type, final int position, @NonNull String curSelectValue, @NonNull final TextView valueView, final String unit) {
        // Options come from workModeInfo for this picker type; with no options the picker does not
        // open. selectedIndex is the position of the current value and serves both as the wheel's
        // start and as the base for detecting a change.
        final ArrayList<String> details = workModeInfo.getDetailSetList(type);
        if (CollectionUtils.isEmpty(details)) {
            return;
        }

        ArrayList<String> showDetails;

        final int selectedIndex = workModeInfo.getDetailSetListValuePos(type, curSelectValue);

        // Any non-empty unit turns the raw values into display labels at the same indices: "0"
        // becomes unlimited, "high" and "low" are localized, and others get the unit. For example,
        // ["0","10","20"] with "s" gives unlimited, "10 s", "20 s". Resolution passes a null unit
        // and shows the raw list.
        if (!TextUtils.isEmpty(unit)) {
            showDetails = new ArrayList<>();
            for (int m = 0; m < details.size(); m++) {
                if (TextUtils.equals(details.get(m), "0")) {
                    showDetails.add(m, getString(R.string.device_unlimited));
                } else if (TextUtils.equals(details.get(m), "high")) {
                    showDetails.add(m, getString(R.string.device_manager_high));
                } else if (TextUtils.equals(details.get(m), "low")) {
                    showDetails.add(m, getString(R.string.device_manager_low));
                } else {
                    showDetails.add(m, details.get(m) + " " + unit);
                }

            }
        } else {
            showDetails = details;
        }

        // The wheel lists the display labels while details keeps the raw values at matching
        // indices, so selectedPosition indexes both lists.
        workModePicker = SingleWheelPickerRoundDialog.newInstance("", "", showDetails, selectedIndex);
        workModePicker.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Save is enabled only when the wheel moved off its starting index; confirming the
                // same value leaves the unsaved state as it was.
                int selectedPosition = workModePicker.getSelectedPosition();
                if (selectedIndex != selectedPosition) {
                    if (!saveButton.isEnabled()) {
                        saveButton.setEnabled(true);
                    }
                }

                // The raw value is written into the shared workModeInfo, which saveWorkMode sends,
                // and into this row's item, so a later re-bind shows the same value. The row text
                // gets the display label: picking index 2 above stores "20" and shows "20 s".
                DevWorkModeInfo.DefModeDetails defModeDetails = workModeInfo.defModesDetailsList.get(position);
                switch (type) {
                    case 0:
                        workModeInfo.detail.resolution = details.get(selectedPosition);
                        defModeDetails.detail.resolution = workModeInfo.detail.resolution;
                        valueView.setText(workModeInfo.detail.resolution);
                        break;
                    case 1:
                        workModeInfo.detail.pirRecord = details.get(selectedPosition);
                        defModeDetails.detail.pirRecord = workModeInfo.detail.pirRecord;
                        valueView.setText(showDetails.get(selectedPosition));
                        break;
                    case 2:
                        workModeInfo.detail.pirInterval = details.get(selectedPosition);
                        defModeDetails.detail.pirInterval = workModeInfo.detail.pirInterval;
                        valueView.setText(showDetails.get(selectedPosition));
                        break;
                    case 3:
                        workModeInfo.detail.stayTime = details.get(selectedPosition);
                        defModeDetails.detail.stayTime = workModeInfo.detail.stayTime;
                        valueView.setText(showDetails.get(selectedPosition));
                        break;
                    case 4:
                        workModeInfo.detail.wakeUpSens = details.get(selectedPosition);
                        defModeDetails.detail.wakeUpSens = workModeInfo.detail.wakeUpSens;
                        valueView.setText(showDetails.get(selectedPosition));
                        break;
                    default:
                        break;
                }
                // Clears workModePicker so that onDestroy does not dismiss it a second time.
                dismissPicker();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        workModePicker.show(getSupportFragmentManager(), "workModeActivity");
    }

    /**
     * Bound per row and per detail line. clickType 0 is the whole row; 1 to 5 each open the picker
     * for one detail, with the item's current value as the starting selection.
     */
    class ExpandItemClickListener implements View.OnClickListener {
        int position;
        int clickType;
        DevWorkModeInfo.DefModeDetails item;
        TextView paramTextView;

        /**
         * @param clickType 0. 选择模式，1. resolution，2. pirRecord，3. pirInterval，4. stayTime，5. wakeUpSens
         */
        public ExpandItemClickListener(int position, int clickType, DevWorkModeInfo.DefModeDetails item, TextView paramTextView) {
            this.position = position;
            this.clickType = clickType;
            this.item = item;
            this.paramTextView = paramTextView;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            LogUtils.log("clickType: " + clickType);
            switch (clickType) {
                case 0:
                    // Tapping the already selected mode does nothing. Switching copies the item's
                    // mode and all five details into the shared info, so that mode's values become
                    // what saveWorkMode sends. The full re-bind then moves the checked, expanded
                    // state to the tapped row.
                    if (workModeInfo.getModeInt() != item.getModeInt2()) {
                        if (!saveButton.isEnabled()) {
                            saveButton.setEnabled(true);
                        }
                        workModeInfo.mode = item.mode;
                        workModeInfo.detail.resolution = item.detail.resolution;
                        workModeInfo.detail.pirRecord = item.detail.pirRecord;
                        workModeInfo.detail.pirInterval = item.detail.pirInterval;
                        workModeInfo.detail.stayTime = item.detail.stayTime;
                        workModeInfo.detail.wakeUpSens = item.detail.wakeUpSens;
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:   // Resolution
                    showPicker(0, position, item.detail.resolution, paramTextView, null);
                    break;
                case 2:   // Record Length
                    showPicker(1, position, item.detail.pirRecord, paramTextView, "s");
                    break;
                case 3:   // Motion Inteval
                    showPicker(2, position, item.detail.pirInterval, paramTextView, "s");
                    break;
                case 4:   // stay time
                    showPicker(3, position, item.detail.stayTime, paramTextView, "s");
                    break;
                case 5:
                    // Any non-empty unit turns on label mapping in showPicker, so "high" and "low"
                    // get localized labels here, and other values get " wakeup" appended.
                    showPicker(4, position, item.detail.wakeUpSens, paramTextView, "wakeup");
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Gives pressed feedback on unselected rows: the checked look on press, the unchecked look on
     * release or cancel. Returning false leaves the event for the click listener. Rows built with
     * locked set to true, which is the selected row, are left unchanged.
     */
    class CheckboxTouchListener implements View.OnTouchListener {
        ImageView checkImage;
        TextView titleView;
        TextView subtitleView;
        boolean locked;

        public CheckboxTouchListener(ImageView checkImage, TextView titleView, TextView subtitleView, boolean locked) {
            this.checkImage = checkImage;
            this.titleView = titleView;
            this.subtitleView = subtitleView;
            this.locked = locked;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (locked) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                checkImage.setImageResource(R.drawable.common_btn_checkbox2_h);
                titleView.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c10));
                subtitleView.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c10));
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                checkImage.setImageResource(R.drawable.common_btn_checkbox2_n);
                titleView.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c70));
                subtitleView.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c70));
            }
            return false;
        }
    }

    /**
     * The field is cleared after dismiss, so the confirm handler and onDestroy can both call this
     * without a second dismiss.
     */
    void dismissPicker() {
        if (null != workModePicker) {
            workModePicker.dismiss();
            workModePicker = null;
        }
    }
}
