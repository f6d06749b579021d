/*
 * Shows the cloud recordings of one device channel for a chosen day, on top of
 * BaseRecordQueryFragment. readArguments pins the query to public-cloud records and restores the
 * day, and onArgumentsRead builds the event-type filter list from the channel's abilities and
 * value-added rights. The switch title bar leaves this view by posting EventBus events that carry
 * the current day toward the device-record query. A calendar_sync_from_device_record event brings
 * a day back from that side. When cloud storage is not open, a buy prompt replaces the usual empty
 * view, and onCloudOpenedEvent reloads the records once storage becomes open.
 */
package com.mm.android.playmodule.alarmrecord.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorreno.pulltorefreshlistview.Mode;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.dialog.CommonData;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.eventbus.event.StringListEvent;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonSwitchTitle;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.alarmrecord.adapter.VideoPlaybackAdapter;
import com.mm.android.playmodule.calendar.IndexedCalendar;
import com.mm.android.playmodule.calendar.IndexedCalendarPair;
import com.mm.android.playmodule.liveplaybackmix.RecordCalendarFragment;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云录像查询界面
 */
public class CloudRecordQueryFragment extends BaseRecordQueryFragment implements CommonSwitchTitle.OnTitleClickListener {

    /**
     * Four-slot title bar: slots 0 and 3 act as the left and right buttons through
     * setTitleIconForSide, and slots 1 and 2 are the switch tabs, with slot 2 enabled on this
     * screen.
     */
    private CommonSwitchTitle commonSwitchTitle;
    /**
     * Buy prompt that setEmptyViewVisible shows in place of the base empty view.
     */
    private LinearLayout cloudNullLayout;
    private TextView buyTextView;
    // 设备是否支持人体录像模块
    private boolean deviceSupportsHumanRecord = false;

    /**
     * Runs on the enable_title_tap event and restores the tab state that initSwitchTitle first
     * sets: slot 2 enabled, slot 1 disabled.
     */
    private void updateTitleButtonsEnabled() {
        ViewUtils2.setViewEnabled(true, commonSwitchTitle.getTitleView(2));
        ViewUtils2.setViewEnabled(false, commonSwitchTitle.getTitleView(1));
    }

    /**
     * Posts the go_device_record_query id with the current day, so whichever subscriber handles
     * that id can open the device recordings on the same date.
     */
    private void postGoToDeviceRecordQuery() {
        int go_device_record_query = R.id.go_device_record_query;
        EventBus.getDefault().post(new IndexedCalendar(go_device_record_query, getCalendar()));
    }

    /**
     * Pushes HumanCloudRecordQueryFragment into R.id.content_fragment under the tag
     * BaseRecordQueryFragment's simple name, the same tag that onBackPressed and onActivityResult
     * look up.
     */
    private void openHumanRecordQuery() {
        // Guards against a double tap adding the fragment twice.
        if (ViewUtils2.isFastClick()) {
            return;
        }

        // A detached fragment has no activity and so no fragment manager to add to.
        if (getActivity() == null) {
            return;
        }

        Fragment fragment = new HumanCloudRecordQueryFragment();

        // getArguments returns this fragment's own Bundle, so the new fragment shares it, and the
        // "calendar" entry written below also replaces this fragment's stored day.
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }

        // Uses the "calendar" key that readArguments reads, so the pushed fragment can start on
        // the day shown here.
        arguments.putSerializable("calendar", getCalendar());

        fragment.setArguments(arguments);

        // addToBackStack lets a back press pop the human query view. commitAllowingStateLoss lets
        // the commit run even after the activity has saved its state.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
        .add(R.id.content_fragment, fragment, BaseRecordQueryFragment.class.getSimpleName())
                .addToBackStack(null)
                .commitAllowingStateLoss()
        ;
    }

    /**
     * Picks the buy text from the channel's supported value-added type: imouProtect gives the VIP
     * wording and any other type gives the generic cloud-buy wording. When the channel or its
     * rights are null, the text from the layout stays.
     */
    private void initCloudNullView(View convertView){
        cloudNullLayout = (LinearLayout) convertView.findViewById(R.id.ll_cloud_null);
        buyTextView = (TextView) convertView.findViewById(R.id.click_buy);
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceSnCode, channelIndex);
        if(channel!=null){
            VasRight vasRights = channel.getVasRights();
            if(vasRights!=null){
                buyTextView.setText(VasRight.VasType.imouProtect.name().equalsIgnoreCase(vasRights.getSupportVasType())?R.string.play_history_video_cloud_buy_vip:R.string.play_click_to_buy_cloud);
            }
        }
        // Tapping the prompt opens the device picker for this serial and channel, with 1 and the
        // cloudRecordPlay constant passed through.
        cloudNullLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ProviderRouter.getActivityNavigationApi().openDevicePicker(getActivity(),deviceSnCode,channelIndex,1,CommonConstants.cloudRecordPlay);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initSwitchTitle(View contentView) {
        commonSwitchTitle = contentView.findViewById(R.id.common_switch_title);
        commonSwitchTitle.initIcons(
                R.drawable.common_image_nav_back,
                R.drawable.play_module_common_title_edit_selector,
                R.drawable.play_module_record_list_cloud_selector,
                R.drawable.play_module_record_list_device_selector
        );
        commonSwitchTitle.setOnTitleClickListener(this);

        // Enabling slot 2 and disabling slot 1 marks which tab is the current one.
        View cloudTitle = commonSwitchTitle.getTitleView(2);
        cloudTitle.setEnabled(true);
        commonSwitchTitle.getTitleView(1).setEnabled(false);

        commonSwitchTitle.setVisibleBottomDivider(View.GONE);
    }

    /**
     * Only side 0 (left) and side 3 (right) are mapped, so any other side is ignored.
     */
    private void setTitleIconForSide(int drawable, int side) {
        if (side == 3) {
            commonSwitchTitle.setIconRight(drawable);
        } else if (side == 0) {
            commonSwitchTitle.setIconLeft(drawable);
        }
    }

    /**
     * Same side mapping as setTitleIconForSide, but for title text.
     */
    private void setTitleTextForSide(int text, int side) {
        if (side == 3) {
            commonSwitchTitle.setTitleRight(text);
        } else if (side == 0) {
            commonSwitchTitle.setTitleLeft(text);
        }
    }

    /**
     * Runs after the base class reads its arguments and overrides its query type with all cloud
     * events on public cloud storage.
     */
    @Override
    protected void readArguments() {
        super.readArguments();

        {
            eventType = RecordInfo.RecordEventType.CloudAll;
            eventTypes.add(RecordInfo.RecordEventType.CloudAll);

            recordType = RecordInfo.RecordType.PublicCloud;
        }

        // With no arguments the day is now. With arguments but no "calendar" entry the value is
        // null, and this.calendar keeps whatever the base class set.
        Calendar calendar;

        if (this.getArguments() != null) {
            calendar = (Calendar) this.getArguments().getSerializable("calendar");
        } else {
            calendar = Calendar.getInstance();
        }

        if (calendar != null) {
            // Cloned because onClick steps the day in place with add(DATE), and without the clone
            // that would also change the caller's Calendar stored in the Bundle.
            this.calendar = (Calendar) calendar.clone();
        }

        deviceSupportsHumanRecord = this.getArguments() != null && this.getArguments().getBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", false);
    }

    /**
     * Builds the filter menu. "All" always comes first and is preselected, and each capability
     * check below appends one entry in this fixed order. If the channel is not found, the menu
     * holds only "All". Example: a channel with abilities "AiCar" and "FaceDetect" and no
     * value-added rights gets All, Vehicle, Face.
     */
    @Override
    protected void onArgumentsRead() {
        eventTypeList = new ArrayList<>();
        {
            CommonData<RecordInfo.RecordEventType> commonData = new CommonData<>(
                    getString(R.string.play_module_event_type_all),
                    R.drawable.livepreview_icon_alltype,
                    R.drawable.livepreview_bottom_check,
                    RecordInfo.RecordEventType.CloudAll
            );
            commonData.setSelect(true);
            eventTypeList.add(commonData);
        }

        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceSnCode, channelIndex);
        if(channel==null){
            return;
        }
        // The human entry appears with any of three head or human detection abilities, or with the
        // human value-added right alone.
        boolean hasVasRight = channel.hasVasRight(VasRight.VasSupportRight.RightName.human);
        if (channel.hasAbilityInDevice("HeaderDetect")||channel.hasAbilityInDevice("AiHuman")||channel.hasAbilityInDevice("SMDH")||hasVasRight) {
            CommonData<RecordInfo.RecordEventType> commonData = new CommonData<RecordInfo.RecordEventType>(
                    getString(R.string.human),
                    R.drawable.livepreview_icon_person,
                    R.drawable.livepreview_bottom_check,
                    RecordInfo.RecordEventType.CloudHeaderDetect
            );
            eventTypeList.add(commonData);
        }
        // Vehicle needs either the vehicle right or the AiCar ability.
        if (channel.hasVasRight(VasRight.VasSupportRight.RightName.vehicle)||channel.hasAbilityInDevice("AiCar")) {
            CommonData<RecordInfo.RecordEventType> commonData = new CommonData<RecordInfo.RecordEventType>(
                    getString(R.string.play_module_event_type_vehicle),
                    R.drawable.livepreview_icon_vehicle,
                    R.drawable.livepreview_bottom_check,
                    RecordInfo.RecordEventType.CloudVehicle
            );
            eventTypeList.add(commonData);


        }

        // Pet and parcel depend only on value-added rights, not on device abilities.
        if (channel.hasVasRight(VasRight.VasSupportRight.RightName.pet)) {
            CommonData<RecordInfo.RecordEventType> commonData = new CommonData<RecordInfo.RecordEventType>(
                    getString(R.string.play_moudle_message_pet),
                    R.drawable.livepreview_icon_vehicle_petdetection,
                    R.drawable.livepreview_bottom_check,
                    RecordInfo.RecordEventType.CloudPet
            );
            eventTypeList.add(commonData);
        }
        if (channel.hasVasRight(VasRight.VasSupportRight.RightName.parcel)) {
            CommonData<RecordInfo.RecordEventType> commonData = new CommonData<RecordInfo.RecordEventType>(
                    getString(R.string.message_filter_package),
                    R.drawable.ai_icon_package,
                    R.drawable.livepreview_bottom_check,
                    RecordInfo.RecordEventType.CloudParcel
            );
            eventTypeList.add(commonData);
        }
        if (channel.hasAbilityInDevice("FaceDetect")) {
            CommonData<RecordInfo.RecordEventType> commonData = new CommonData<RecordInfo.RecordEventType>(
                    getString(R.string.device_manager_key_type_face),
                    R.drawable.livepreview_icon_face,
                    R.drawable.livepreview_bottom_check,
                    RecordInfo.RecordEventType.CloudFace
            );
            eventTypeList.add(commonData);
        }

        if (channel.hasAbilityInDevice("AbAlarmSound")) {
            CommonData<RecordInfo.RecordEventType> commonData = new CommonData<RecordInfo.RecordEventType>(
                    getString(R.string.play_module_event_type_sound),
                    R.drawable.livepreview_icon_abnormalsound,
                    R.drawable.livepreview_bottom_check,
                    RecordInfo.RecordEventType.CloudAbnormalSound
            );
            eventTypeList.add(commonData);
        }
        // Any of these six motion or PIR abilities adds the single motion entry.
        if (channel.hasAbilityInDevice("AlarmMD")
                || channel.hasAbilityInDevice("MobileDetect")
                || channel.hasAbilityInDevice("AlarmPIR")
                || channel.hasAbilityInDevice("AlarmPIRV2")
                || channel.hasAbilityInDevice("AlarmPIRV3")
                || channel.hasAbilityInDevice("CRMD")
        ) {
            CommonData<RecordInfo.RecordEventType> commonData = new CommonData<RecordInfo.RecordEventType>(
                    getString(R.string.play_module_event_type_motion),
                    R.drawable.message_icon_moveperson,
                    R.drawable.livepreview_bottom_check,
                    RecordInfo.RecordEventType.CloudAlarmMsg
            );
            eventTypeList.add(commonData);
        }
        // Either call ability maps to the callRecord type, the one type here without the Cloud
        // prefix.
        if (channel.hasAbilityInDevice("CallAbility")||channel.hasAbilityInDevice("CAV2")) {
            CommonData<RecordInfo.RecordEventType> commonData = new CommonData<RecordInfo.RecordEventType>(
                    getString(R.string.common_call),
                    R.drawable.ai_icon_hujiao,
                    R.drawable.livepreview_bottom_check,
                    RecordInfo.RecordEventType.callRecord
            );
            eventTypeList.add(commonData);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup root) {
        // Both init helpers need the inflated view, so they run before it is returned.
        View view = inflater.inflate(R.layout.play_module_fragment_cloud_record_query, root, false);

        initSwitchTitle(view);
        initCloudNullView(view);
        return view;
    }

    @Override
    protected void saveStateToBundle(Bundle outState) {
        super.saveStateToBundle(outState);

        // Uses the same key that readArguments reads, so the flag is saved and read under one
        // name.
        outState.putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", deviceSupportsHumanRecord);
    }

    /**
     * The buy prompt is shown only when all four hold: cloud storage not open, not a shared
     * device, visibility requested, and the OEM feature on. It also hides the loading spinner and
     * bypasses the base empty view. Otherwise the prompt is hidden and the base class decides.
     */
    @Override
    public void setEmptyViewVisible(boolean isVisible){
        if(cloudStorageNotOpen && !isShareFrom && isVisible && MediaPlayFuncSupportUtils.isOemFeatureEnabled()){
            cloudNullLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        }else{
            cloudNullLayout.setVisibility(View.GONE);
            super.setEmptyViewVisible(isVisible);
        }
    }

    /**
     * Acts only when selected is true while in edit mode: it leaves edit mode and disables the
     * right title button through setLoadingState(false). Any other call does nothing.
     */
    @Override
    public void setSelectAll(boolean selected) {
        if (selected && isEditMode()) {
            setAdapterEditMode(false);
            setLoadingState(false);
        }
    }

    //BaseRecordQueryFragment
    @Override
    public VideoPlaybackAdapter createRecordAdapter() {
        return new VideoPlaybackAdapter(
                getActivity(),
                deviceSnCode
        );
    }

    @Override
    public void handleEventOnUI(IndexedCalendarPair event) {
        IndexedCalendarPair calendarEvent = event;
        // A day synced from the device-record side is adopted unless it is the day already shown,
        // which skips a needless reload.
        if (calendarEvent.getIndex() == R.id.calendar_sync_from_device_record) {
            Calendar calendar = calendarEvent.getDate();
            LogUtils.debug("CloudRecordQueryFragment", "handleEventOnUI Day = " +
                    calendar.get(Calendar.DAY_OF_MONTH));                       //获取是本月的第几天
            LogUtils.debug("CloudRecordQueryFragment", "handleEventOnUI Day = " +
                    this.calendar.get(Calendar.DAY_OF_MONTH));                       //获取是本月的第几天
            if (isSameDay(calendar)) {
                return;
            }
            onDateSelected(calendar);
        } else if (calendarEvent.getIndex() == R.id.enable_title_tap){
            updateTitleButtonsEnabled();
        }
    }
    /**
     * Posts a clone because day stepping later mutates getCalendar() in place, which would
     * otherwise change the date a receiver holds.
     */
    protected void postCalendarSyncFromCloud() {
        int what = R.id.calendar_sync_from_cloud_record;
        EventBus.getDefault().post(new IndexedCalendarPair(what, (Calendar) getCalendar().clone()));
    }

    /**
     * The flag sets whether title slot 3, the edit button, is enabled. For a shared device without
     * cloud-record authority, that button stays disabled whatever the flag.
     */
    @Override
    protected void setLoadingState(boolean isLoading) {
        if (isShareFrom && !hasCloudRecordAuthority) {
            commonSwitchTitle.setTitleEnabled(false, 3);
        } else {
            commonSwitchTitle.setTitleEnabled(isLoading, 3);
        }
    }

    @Override
    public void setEditable(boolean editable) {
        // In editable mode the left button shows the select-all icon, and otherwise the select
        // icon.
        setTitleIconForSide(editable ? R.drawable.common_nav_icon_selectall : R.drawable.common_nav_icon_select, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (getActivity() == null) {
            return;
        }

        // Passes results on to the human query fragment pushed by openHumanRecordQuery, found by
        // its shared tag, when that fragment is available.
        Fragment fragment = getActivity()
                .getSupportFragmentManager()
                .findFragmentByTag(BaseRecordQueryFragment.class.getSimpleName());

        if (ViewUtils2.isFragmentAvailable(fragment)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back presses are handled in a fixed order, returning true when consumed: a visible calendar
     * fragment, then a visible human query fragment, then leaving edit mode. Only after that does
     * it finish with a result and defer to the base class. With no activity it returns true and
     * does nothing.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() == null) {
            return true;
        }

        Fragment calendarFragment =
                getActivity()
                        .getSupportFragmentManager()
                        .findFragmentByTag(RecordCalendarFragment.class.getSimpleName())
                ;
        if (null != calendarFragment
                && calendarFragment.isAdded()
                && calendarFragment.isVisible()) {
            LogUtils.debug("RecordManagerActivity", "onKeyDown = " + calendarFragment.getClass().getSimpleName());
            ((BaseFragment) calendarFragment).onBackPressed();
            return true;
        }

        Fragment humanCloudRecordQueryFragment =
                getActivity()
                        .getSupportFragmentManager()
                        .findFragmentByTag(BaseRecordQueryFragment.class.getSimpleName())
                ;
        if (null != humanCloudRecordQueryFragment
                && humanCloudRecordQueryFragment.isAdded()
                && humanCloudRecordQueryFragment.isVisible()) {
            LogUtils.debug("RecordManagerActivity", "onKeyDown = " + humanCloudRecordQueryFragment.getClass().getSimpleName());
            ((BaseFragment) humanCloudRecordQueryFragment).onBackPressed();
            return true;
        }

        if (isEditMode()) {
            setAdapterEditMode(false);
            return true;
        }

        finishWithResult();
        return super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each date change also leaves edit mode, so a selection never carries over to another
        // day. Example: showing the 10th, tv_last_day moves the shared calendar to the 9th and
        // reloads.
        int id = v.getId();
        if (id == R.id.ll_video_record_social_share) {
            shareSelectedRecord();
        } else if (id == R.id.ll_video_record_down_load) {
            downloadSelectedRecords();
        } else if (id == R.id.ll_video_record_delete) {
            deleteSelectedRecords();
        } else if (id == R.id.tv_choose_date) {
            showCalendarFragment();
            if (isEditMode()) {
                setAdapterEditMode(false);
            }
        } else if (id == R.id.tv_last_day) {
            getCalendar().add(Calendar.DATE, -1);
            onDateSelected(getCalendar());
            if (isEditMode()) {
                setAdapterEditMode(false);
            }
        } else if (id == R.id.tv_next_day) {
            getCalendar().add(Calendar.DATE, 1);
            onDateSelected(getCalendar());
            if (isEditMode()) {
                setAdapterEditMode(false);
            }
        } else if (id == R.id.human_record_query_btn) {
            openHumanRecordQuery();
        } else if (id == R.id.ll_filter_parent){
            showEventTypeFilter();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Any StringListEvent triggers this. It recomputes cloudStorageNotOpen from the channel's
     * storage status, treating notExist or expired as not open and any other status as open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudOpenedEvent(StringListEvent event){
        boolean notOpen = cloudStorageNotOpen;
        try{
            // These locals shadow the fields and are taken from channelUuid instead.
            String deviceSnCode = DeviceCodeUtils.getSnCode(channelUuid);
            String channelIndex = DeviceCodeUtils.getChannelIndex(channelUuid);
            DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceSnCode, channelIndex);
            cloudStorageNotOpen = (DHChannel.StorageStatus.notExist.name().equals(channel.getStorageStrategyStatus()) || DHChannel.StorageStatus.expired.name().equals(channel.getStorageStrategyStatus()));
        }catch (Exception e){
            cloudStorageNotOpen = false;
        }

        // Records reload only on the change from not open to open. The argument flag is cleared
        // too, so a later read of the arguments sees storage as open.
        if(!cloudStorageNotOpen && notOpen){
            Bundle bundle = getArguments();
            if(bundle!=null){
                bundle.putSerializable("cloud_storage_not_open", false);
            }

            refreshRecords(true, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the adapter's device id and redraws the items each time the fragment resumes.
        if(recordAdapter!=null) {
            recordAdapter.refreshDeviceId();
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the human query button and shows the event filter. The date chooser gets weight 3
        // in its row.
        humanRecordQueryBtn.setVisibility(View.GONE);
        filterParent.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams) chooseDateLayout.getLayoutParams();
        lp.weight = 3;
        chooseDateLayout.setLayoutParams(lp);
    }

    //BaseRecordQueryFragment
    @Override
    public void setRefreshing(boolean isRefreshing) {
        // The share, download and delete buttons start disabled in both branches.
        ViewUtils2.setEnabledForViews(false, shareLayout, downloadLayout, deleteLayout);
        // True enters the editing layout: pull-to-refresh off, bottom action bar shown, date title
        // hidden, save icon on the right and select icon on the left. False restores the browsing
        // layout.
        if (isRefreshing) {
            refreshGridView.setMode(Mode.DISABLED);
            bottomBar.setVisibility(View.VISIBLE);
            dateSelectTitle.setVisibility(View.GONE);
            setTitleIconForSide(R.drawable.play_module_nav_icon_save_selector, 3);
            setTitleIconForSide(R.drawable.common_nav_icon_select, 0);
        } else {
            refreshGridView.setMode(Mode.BOTH);
            bottomBar.setVisibility(View.GONE);
            dateSelectTitle.setVisibility(View.VISIBLE);
            setTitleIconForSide(R.drawable.play_module_common_title_edit_selector, 3);
            setTitleIconForSide(R.drawable.play_module_common_title_back, 0);
        }

        // The human query button stays hidden whichever branch ran.
        humanRecordQueryBtn.setVisibility(View.GONE);
    }

    @Override
    public void onTitleClick(int i) {
        switch (i) {
            // Left button: in edit mode it toggles select-all through shouldSelectAll, and
            // otherwise it leaves the screen with a result.
            case 0:
                if (recordAdapter != null && isEditMode()) {
                    recordAdapter.selectAll(shouldSelectAll(recordAdapter));
                } else {
                    finishWithResult();
                }
                break;
            // Right button toggles edit mode, but entering it is refused while the adapter has no
            // records. With a null adapter the toggle still happens.
            case 3:
                boolean isEditMode = isEditMode();
                if (null != recordAdapter && !isEditMode && recordAdapter.isEmpty()) {
                    break;
                }
                setAdapterEditMode(!isEditMode);
                break;
            // Tab 2 leaves edit mode, then posts the cloud day, the switch to device records and
            // the title-tap enable, in that order.
            case 2:
                if (isEditMode()) {
                    setAdapterEditMode(false);
                }
                postCalendarSyncFromCloud();
                postGoToDeviceRecordQuery();
                postEnableTitleTap();
                break;
        }
    }
}
