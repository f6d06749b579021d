/*
 * Shows a device's work modes as a list and lets the user choose a mode, adjust custom-mode
 * parameters through a wheel picker, and save the result. The device id, channel id and the
 * DevWorkModeInfo being edited are static, so one copy is shared across instances of this screen.
 * Startup checks for a device id in initData, then initView reuses the cached info if it is
 * legitimate or fetches it through workModeModel. Each edit writes into the shared workModeInfo
 * and enables the save button, which also serves as the "unsaved changes" flag for back and title
 * navigation. A successful save posts a ValueEvent with the new mode and closes the screen.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.annotation.SuppressLint;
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
import com.mm.android.mobilecommon.eventbus.event.ValueEvent;
import com.mm.android.mobilecommon.utils.CollectionUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DeviceWorkModeActivity2 extends BaseManagerFragmentActivity implements View.OnClickListener, CommonSettingTitle.OnTitleClickListener {

    /**
     * Static, so this value outlives any one activity instance; initData closes the screen when it
     * is still null.
     */
    static String deviceId;
    static String channelId;
    TextView reloadButton;
    TextView saveButton;
    ProgressBar loadingBar;
    DeviceManagerModel workModeModel;
    /**
     * Shared copy of the device's work mode that the list renders and every edit changes in place;
     * it is also the payload of the save request.
     */
    static DevWorkModeInfo workModeInfo;
    /**
     * Mode number read from workModeInfo when it is loaded. The rows are compared against
     * workModeInfo.getModeInt() directly, not against this field.
     */
    int currentModeInt;
    RecyclerView workModeList;
    WorkModeAdapter workModeAdapter;
    /**
     * Only the most recently opened picker is kept here, so dismissPicker can close it on confirm
     * or on destroy.
     */
    SingleWheelPickerRoundDialog pickerDialog;

    @Override
    public void onBackPressed() {
        // An enabled save button means an edit has not been saved yet, so the user gets the
        // not-saved dialog instead of leaving straight away.
        if (saveButton.isEnabled()){
            showNotSavedDialog();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onTitleClick(int position) {
        if (saveButton.isEnabled()){
            showNotSavedDialog();
        }else{
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both request handlers and any open picker once the activity is being destroyed.
        BaseHandler.cancelAndClear(getWorkModeHandler);
        BaseHandler.cancelAndClear(saveWorkModeHandler);
        dismissPicker();
    }

    @Override
    protected View getContentView() {
        // Looks up the title bar inside the layout set by initListeners, so that layout must
        // already be in place or findViewById returns null.
        CommonSettingTitle titleView = findViewById(R.id.tvTitle);
        titleView.setTitleText(R.string.device_manager_work);
        titleView.setOnTitleClickListener(this);
        return titleView;
    }

    void dismissPicker(){
        if (pickerDialog!=null){
            pickerDialog.dismiss();
            pickerDialog = null;
        }
    }

    @Override
    protected void initData() {
        // Without a device id there is nothing to query, so the screen closes before the model is
        // created.
        if (deviceId == null){
            finish();
            return;
        }
        workModeModel = new DeviceManagerModel();
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_device_work_mode2);
    }

    @Override
    protected void initView() {
        super.initView();
        loadingBar = findViewById(R.id.pbLoading);
        reloadButton = findViewById(R.id.btnReload);
        reloadButton.setOnClickListener(this);
        // The reload button starts hidden and the save button disabled; they change only after a
        // failed load or a user edit.
        reloadButton.setVisibility(View.GONE);
        saveButton = findViewById(R.id.bntSave);
        saveButton.setOnClickListener(this);
        saveButton.setEnabled(false);
        workModeList = findViewById(R.id.rvWorkMode);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        workModeList.setLayoutManager(linearLayoutManager);
        workModeAdapter = new WorkModeAdapter();
        workModeList.setAdapter(workModeAdapter);
        LogUtils.log("workModeInfo - " + (workModeInfo != null ? "not null" : "null"));
        // Reuses the cached info only when checkModeLegitimate passes, and then skips the network.
        // Otherwise the cache is cleared and the mode list is fetched again.
        if (workModeInfo != null) {
            LogUtils.log("workModeInfo.defModesDetailsList - " + workModeInfo.defModesDetailsList.size());
            if (workModeInfo.checkModeLegitimate()){
                currentModeInt = workModeInfo.getModeInt();
                workModeAdapter.setNewData(workModeInfo.defModesDetailsList);
                return;
            }
        }
        workModeInfo = null;
        loadWorkMode();
    }

    void loadWorkMode() {
        // Hides the list and the reload button and shows the spinner while the request runs; the
        // reply arrives at getWorkModeHandler.
        reloadButton.setVisibility(View.GONE);
        workModeList.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        workModeModel.saveDeviceConfig(deviceId,channelId, getWorkModeHandler);
    }

    @SuppressLint("HandlerLeak")
    MessageHandler getWorkModeHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            loadingBar.setVisibility(View.GONE);
            LogUtils.log("getWorkModeHandler-msg.what: " + msg.what);
            if (msg.what == 1) {
                workModeInfo = (DevWorkModeInfo) msg.obj;
                if (workModeInfo!=null){
                    LogUtils.log("getWorkModeHandler-workModeInfo: " + workModeInfo.toString());
                    currentModeInt = workModeInfo.getModeInt();
                    workModeList.setVisibility(View.VISIBLE);
                    workModeAdapter.setNewData(workModeInfo.defModesDetailsList);
                    return;
                }
            }
            reloadButton.setVisibility(View.VISIBLE);
        }
    };

    void notifySaveAndFinish(){
        // broadcast the newly saved mode before closing
        EventBus.getDefault().post(new ValueEvent<>(5700, workModeInfo.getModeInt()));
        finish();
    }

    void saveWorkMode() {
        showLoading4();
        // Sends the edited mode and detail from the shared workModeInfo; the reply arrives at
        // saveWorkModeHandler.
        workModeModel.setDevWorkMode(deviceId, channelId, workModeInfo.mode, workModeInfo.detail, saveWorkModeHandler);
    }

    @SuppressLint("HandlerLeak")
    MessageHandler saveWorkModeHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            hideLoading();
            LogUtils.log("getWorkModeHandler-msg.what: " + msg.what);
            if (msg.what == 1) {
                boolean res = (boolean) msg.obj;
                LogUtils.log("getWorkModeHandler-res: " + res);
                if (res){
                    showToast(R.string.device_manager_save_success);
                    notifySaveAndFinish();
                    return;
                }
            }
            showToast(R.string.device_manager_save_failed);
        }
    };

    /**
     * Click handler for one list row or one of its parameter rows. clickType 0 selects the row's
     * mode; types 1 to 5 open the picker for parameter index clickType - 1. For example, type 3
     * opens index 2 (pirInterval) with unit "s".
     */
    class WorkModeClickListener implements View.OnClickListener{
        int position;
        int clickType;
        DevWorkModeInfo.DefModeDetails modeItem;
        TextView valueView;

        public WorkModeClickListener(int position, int clickType, DevWorkModeInfo.DefModeDetails modeItem, TextView valueView) {
            this.position = position;
            this.clickType = clickType;
            this.modeItem = modeItem;
            this.valueView = valueView;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            LogUtils.log("clickType: " + clickType);
            switch (clickType){
                case 0:
                    // Tapping the mode that is already selected changes nothing and leaves the
                    // save button as it was.
                    if (workModeInfo.getModeInt() == modeItem.getModeInt2()){
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (!saveButton.isEnabled()){
                        saveButton.setEnabled(true);
                    }
                    // Copies the preset's mode and each detail value into the shared info, then
                    // rebinds every row so the newly selected one expands and the old one
                    // collapses.
                    workModeInfo.mode = modeItem.mode;
                    workModeInfo.detail.resolution = modeItem.detail.resolution;
                    workModeInfo.detail.pirRecord = modeItem.detail.pirRecord;
                    workModeInfo.detail.pirInterval = modeItem.detail.pirInterval;
                    workModeInfo.detail.stayTime = modeItem.detail.stayTime;
                    workModeInfo.detail.wakeUpSens = modeItem.detail.wakeUpSens;
                    workModeAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    showItemPicker(0, modeItem.detail.resolution,valueView, null);
                    break;
                case 2:
                    showItemPicker(1, modeItem.detail.pirRecord,valueView, "s");
                    break;
                case 3:
                    showItemPicker(2, modeItem.detail.pirInterval,valueView, "s");
                    break;
                case 4:
                    showItemPicker(3, modeItem.detail.stayTime,valueView, "s");
                    break;
                case 5:
                    showItemPicker(4, modeItem.detail.wakeUpSens,valueView, null);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @SuppressLint({"ResourceAsColor", "ClickableViewAccessibility"})
    class WorkModeAdapter extends BaseQuickAdapter<DevWorkModeInfo.DefModeDetails, BaseViewHolder> {

        public WorkModeAdapter() {
            super(R.layout.item_dev_work_mode);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, DevWorkModeInfo.DefModeDetails modeItem) {
            int position = baseViewHolder.getAdapterPosition();
            FrameLayout item = baseViewHolder.getView(R.id.fLayoutItem);
            ImageView checkBox = baseViewHolder.getView(R.id.ivCheck);
            TextView mainTitle = baseViewHolder.getView(R.id.tvMainTitle);
            TextView subTitle = baseViewHolder.getView(R.id.tvSubTitle);
            boolean isChecked;
            // Both branches below fill the titles the same way; only the colors, the checkbox
            // image and the expand panel differ.
            if (workModeInfo.getModeInt() == modeItem.getModeInt2()){
                isChecked = true;
                checkBox.setImageResource(R.drawable.common_btn_checkbox2_h);
                mainTitle.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c10));
                mainTitle.setText(modeItem.getModeName(getHostContext()));
                subTitle.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c10));
                String modeDesc = modeItem.getModeDesc(getHostContext());
                if (modeDesc == null){
                    subTitle.setVisibility(View.GONE);
                }else{
                    subTitle.setVisibility(View.VISIBLE);
                    subTitle.setText(modeDesc);
                }
                baseViewHolder.setGone(R.id.vDividerLine, false);
                baseViewHolder.setGone(R.id.lLayoutExpand, true);
                // The displayed values come from this row's modeItem.detail, while a picker
                // confirm writes into workModeInfo.detail and updates the text view directly.
                if (modeItem.detail.resolution != null){
                    baseViewHolder.setGone(R.id.fLayoutExpandItem1, true);
                    baseViewHolder.setText(R.id.tvItemTitle1, getHostContext().getString(R.string.device_wm_resolution));
                    baseViewHolder.setText(R.id.tvItemParam1, modeItem.detail.resolution);
                    baseViewHolder.setGone(R.id.ivArrow1, modeItem.isCustomMode());
                    if (modeItem.isCustomMode()){
                        baseViewHolder.getView(R.id.fLayoutExpandItem1).setOnClickListener(new WorkModeClickListener(position, 1, modeItem, baseViewHolder.getView(R.id.tvItemParam1)));
                    }
                }else{
                    baseViewHolder.setGone(R.id.fLayoutExpandItem1,false);
                }
                if (modeItem.detail.pirRecord != null){
                    baseViewHolder.setGone(R.id.fLayoutExpandItem2, true);
                    baseViewHolder.setText(R.id.tvItemTitle2, getHostContext().getString(R.string.device_wm_pirRecord));
                    baseViewHolder.setText(R.id.tvItemParam2, modeItem.detail.pirRecord + " s");
                    baseViewHolder.setGone(R.id.ivArrow2, modeItem.isCustomMode());
                    if (modeItem.isCustomMode()){
                        baseViewHolder.getView(R.id.fLayoutExpandItem2).setOnClickListener(new WorkModeClickListener(position, 2, modeItem, baseViewHolder.getView(R.id.tvItemParam2)));
                    }
                }else{
                    baseViewHolder.setGone(R.id.fLayoutExpandItem2,false);
                }
                if (modeItem.detail.pirInterval != null){
                    baseViewHolder.setGone(R.id.fLayoutExpandItem3, true);
                    baseViewHolder.setText(R.id.tvItemTitle3, getHostContext().getString(R.string.device_wm_pirInterval));
                    baseViewHolder.setText(R.id.tvItemParam3, modeItem.detail.pirInterval + " s");
                    baseViewHolder.setGone(R.id.ivArrow3, modeItem.isCustomMode());
                    if (modeItem.isCustomMode()) {
                        baseViewHolder.getView(R.id.fLayoutExpandItem3).setOnClickListener(new WorkModeClickListener(position, 3, modeItem, baseViewHolder.getView(R.id.tvItemParam3)));
                    }
                }else{
                    baseViewHolder.setGone(R.id.fLayoutExpandItem3,false);
                }
                if (modeItem.detail.stayTime != null){
                    baseViewHolder.setGone(R.id.fLayoutExpandItem4, true);
                    baseViewHolder.setText(R.id.tvItemTitle4, getHostContext().getString(R.string.device_wm_stayTime));
                    baseViewHolder.setText(R.id.tvItemParam4, modeItem.detail.stayTime + " s");
                    baseViewHolder.setGone(R.id.ivArrow4, modeItem.isCustomMode());
                    if (modeItem.isCustomMode()) {
                        baseViewHolder.getView(R.id.fLayoutExpandItem4).setOnClickListener(new WorkModeClickListener(position, 4, modeItem, baseViewHolder.getView(R.id.tvItemParam4)));
                    }
                }else{
                    baseViewHolder.setGone(R.id.fLayoutExpandItem4,false);
                }
            }else{
                isChecked = false;
                checkBox.setImageResource(R.drawable.common_btn_checkbox2_n);
                mainTitle.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c70));
                mainTitle.setText(modeItem.getModeName(getHostContext()));
                subTitle.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c70));
                String modeDesc = modeItem.getModeDesc(getHostContext());
                if (modeDesc == null){
                    subTitle.setVisibility(View.GONE);
                }else{
                    subTitle.setVisibility(View.VISIBLE);
                    subTitle.setText(modeDesc);
                }
                baseViewHolder.setGone(R.id.vDividerLine, true);
                baseViewHolder.setGone(R.id.lLayoutExpand, false);
            }
            // The last row never shows a divider, whichever branch ran above.
            if (position == getData().size() - 1){
                baseViewHolder.setGone(R.id.vDividerLine, false);
            }
            // The touch listener gives pressed feedback, and the click listener does the actual
            // mode selection. Both are attached on every bind, so recycled views get fresh state.
            item.setOnTouchListener(new CheckBoxTouchListener(checkBox,  mainTitle, subTitle, isChecked));
            baseViewHolder.getView(R.id.fLayoutItem).setOnClickListener(new WorkModeClickListener(position, 0, modeItem, null));
        }
    }

    /**
     * Pressed-state feedback for unchecked rows: on finger down the row briefly takes the checked
     * look, and on up or cancel it returns to the unchecked look. It always returns false so the
     * row's click listener still fires.
     */
    class CheckBoxTouchListener implements View.OnTouchListener{
        ImageView checkImage;
        TextView mainTitleView;
        TextView subTitleView;
        /**
         * Holds the row's isChecked value from convert. When true the row already looks checked,
         * so touches are ignored.
         */
        boolean enabled;

        public CheckBoxTouchListener(ImageView checkImage, TextView mainTitleView, TextView subTitleView,  boolean enabled) {
            this.checkImage = checkImage;
            this.mainTitleView = mainTitleView;
            this.subTitleView = subTitleView;
            this.enabled = enabled;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (enabled){
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                checkImage.setImageResource(R.drawable.common_btn_checkbox2_h);
                mainTitleView.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c10));
                subTitleView.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c10));
            }else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)){
                checkImage.setImageResource(R.drawable.common_btn_checkbox2_n);
                mainTitleView.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c70));
                subTitleView.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c70));
            }
            return false;
        }
    }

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
     * Opens a wheel picker for one detail parameter (0 resolution, 1 pirRecord, 2 pirInterval, 3
     * stayTime, 4 wakeUpSens). When the option list is empty, no dialog is shown.
     */
    void showItemPicker(int paramsPosition, @NonNull String curSelectValue, @NonNull TextView valueView, String unit){
        String setItemNameStr = workModeInfo.getSetItemNameStr(getHostContext(), paramsPosition);
        ArrayList<String> items = workModeInfo.getDetailSetList(paramsPosition);
        if (CollectionUtils.isEmpty(items)){
            return;
        }
        int selectedPos = workModeInfo.getDetailSetListValuePos(paramsPosition, curSelectValue);
        ArrayList<String> targetItems;
        // When there is a unit, it is added to each option for display only. For example, options
        // ["10","30"] with unit "s" show as ["10 s","30 s"], while the stored value stays "10" or
        // "30" from the raw list.
        if (!TextUtils.isEmpty(unit)){
            targetItems = new ArrayList<>();
            for (int index = 0; index<items.size(); index++){
                targetItems.add(index, items.get(index) + " " + unit);
            }
        }else{
            targetItems = items;
        }
        pickerDialog = SingleWheelPickerRoundDialog.newInstance(setItemNameStr, "", targetItems,  selectedPos);
        pickerDialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int selectedIndex = pickerDialog.getSelectedPosition();
                // Save is enabled only when the chosen index differs from the one the picker
                // opened on. Once enabled it stays enabled, even if the user later picks the
                // original value again.
                if (selectedPos != selectedIndex){
                    if (!saveButton.isEnabled()){
                        saveButton.setEnabled(true);
                    }
                }
                switch (paramsPosition){
                    case 0:
                        // Resolution and wakeUpSens have no unit, so the raw value is also the
                        // displayed text; the timed values display the text with the unit.
                        workModeInfo.detail.resolution = items.get(selectedIndex);
                        valueView.setText(workModeInfo.detail.resolution);
                        break;
                    case 1:
                        workModeInfo.detail.pirRecord = items.get(selectedIndex);
                        valueView.setText(targetItems.get(selectedIndex));
                        break;
                    case 2:
                        workModeInfo.detail.pirInterval = items.get(selectedIndex);
                        valueView.setText(targetItems.get(selectedIndex));
                        break;
                    case 3:
                        workModeInfo.detail.stayTime = items.get(selectedIndex);
                        valueView.setText(targetItems.get(selectedIndex));
                        break;
                    case 4:
                        workModeInfo.detail.wakeUpSens = items.get(selectedIndex);
                        valueView.setText(workModeInfo.detail.wakeUpSens);
                        break;
                }
                dismissPicker();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        pickerDialog.show(getSupportFragmentManager(), "workModeActivity");
    }

}
